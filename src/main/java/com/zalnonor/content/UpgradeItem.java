/*
 * Defines the upgrade item, whose behaviour depends on its UpgradeKind and on the tier read from
 * the stack through Upgrades.tierOf. The tier adds a suffix to the name, turns on the glint once
 * it reaches the kind's maxTier, and drives the tooltip. The tooltip has a per-kind effect line
 * built from the Upgrades formulas, then upgrade guidance, then an equip hint. Place-memory items
 * also list the waypoints that WaypointStore reads from the stack.
 */
package com.zalnonor.content;

import com.zalnonor.Waypoint;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

/** 업그레이드 슬롯 아이템 한 종류. 등급이 이름·툴팁·광채에 반영됨. */
public class UpgradeItem extends Item {

    /**
     * Set at construction; it chooses the tooltip branch and the maxTier used for the glint and
     * the upgrade guidance.
     */
    public final UpgradeKind kind;

    public UpgradeItem(UpgradeKind kind, Properties props) {
        super(props);
        this.kind = kind;
    }

    @Override
    public Component getName(ItemStack stack) {
        MutableComponent name =
                Component.translatable(getDescriptionId());
        int t = Upgrades.tierOf(stack);
        // Tier 0 keeps the plain translated name; tier 3 appends " +3 (", TIER_NAMES[3] and ")",
        // so tiers must lie in 0..8 to index TIER_NAMES.
        if (t > 0) {
            name.append(Component.literal(
                    " +" + t + " (" + Upgrades.TIER_NAMES[t] + ")"));
        }
        return name;
    }

    /** 최대 등급이면 광채. */
    @Override
    public boolean isFoil(ItemStack stack) {
        // The maxTier > 0 check keeps DEATH_MEMORY, whose maxTier is 0, from glinting at tier 0.
        return kind.maxTier > 0 && Upgrades.tierOf(stack) >= kind.maxTier;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext ctx, List<Component> lines, TooltipFlag flag) {
        int t = Upgrades.tierOf(stack);
        switch (kind) {
            case DEATH_MEMORY -> line(lines, "마지막으로 죽은 지점으로 이동할 수 있습니다.", ChatFormatting.AQUA);
            case GUARD -> line(lines, "텔레포트 대기 중 공격을 " + Upgrades.guardCharges(t)
                    + "번 막습니다.", ChatFormatting.AQUA);
            case MOVER -> line(lines, "텔레포트 대기 중 " + Upgrades.radiusText(Upgrades.moveRadius(t))
                    + "까지 움직여도 됩니다.", ChatFormatting.AQUA);
            // From tier 7 onward, accelReductionTicks returns Integer.MAX_VALUE, so that case gets
            // fixed text; tier 2 gives 32 ticks, shown as 1.6 seconds.
            case ACCELERATOR -> line(lines, t >= 7 ? "텔레포트 대기시간 없음 (즉시 이동)"
                            : "텔레포트 대기시간 -" + Upgrades.ticksText(Upgrades.accelReductionTicks(t)),
                    ChatFormatting.AQUA);
            case PLACE_MEMORY -> placeMemoryLines(stack, t, lines);
        }
        // 강화 안내: 최대면 '최대 강화' / 보존 직전이면 특수 문구 / 그 외엔 다음 강화 재료
        if (kind.maxTier > 0) {
            if (t >= kind.maxTier) {
                line(lines, "최대 강화", ChatFormatting.GOLD);
            } else if (kind == UpgradeKind.PLACE_MEMORY && t == Upgrades.NETHERITE) {
                line(lines, "다음 강화: 보존 (네더라이트 주괴·불사의 토템)", ChatFormatting.GRAY);
            } else {
                lines.add(Component.literal("다음 강화 재료: ")
                        .append(Component.translatable(
                                Upgrades.tierMaterial(t + 1).getDescriptionId()))
                        .withStyle(ChatFormatting.GRAY));
            }
        }
        line(lines, "Shift+F → 업그레이드 칸에 장착", ChatFormatting.DARK_GRAY);
    }

    /** 위치 업그레이드에 저장된 위치 목록을 툴팁에 추가. */
    private static void placeMemoryLines(ItemStack stack, int t, List<Component> lines) {
        List<Waypoint> wps = WaypointStore.list(stack);
        // Capacity is min(t, 7) + 1: tier 0 holds one slot, and tiers 7 and 8 hold eight.
        int cap = Upgrades.placeCapacity(t);
        line(lines, "저장된 위치: " + wps.size() + " / " + cap, ChatFormatting.AQUA);
        // Entries past the capacity stay listed but are dimmed; at tier 0 with three waypoints,
        // only the first is gray.
        for (int i = 0; i < wps.size(); i++) {
            Waypoint w = wps.get(i);
            // Math.floor before the cast rounds negative coordinates down, so x = -0.5 shows as
            // -1.
            String text = " - " + w.name() + " (" + dimName(w.dimension()) + " "
                    + (int) Math.floor(w.x()) + ", " + (int) Math.floor(w.y()) + ", "
                    + (int) Math.floor(w.z()) + ")";
            // 용량에 안 들어가는(비활성) 슬롯은 어둡게
            line(lines, text, i < cap ? ChatFormatting.GRAY : ChatFormatting.DARK_GRAY);
        }
        if (t >= Upgrades.PRESERVE) {
            line(lines, "인벤토리에 있어도 죽을 때 떨어지지 않습니다.", ChatFormatting.LIGHT_PURPLE);
        }
    }

    private static void line(List<Component> lines, String text, ChatFormatting color) {
        lines.add(Component.literal(text).withStyle(color));
    }

    private static String dimName(ResourceKey<Level> key) {
        if (key == Level.OVERWORLD) return "오버월드";
        if (key == Level.NETHER) return "네더";
        if (key == Level.END) return "엔드";
        // Any other dimension shows its full namespace:path id.
        return key.location().toString();
    }
}
