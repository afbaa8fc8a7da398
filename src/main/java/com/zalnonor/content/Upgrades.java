package com.zalnonor.content;

import com.zalnonor.ModAttachments;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * 업그레이드 등급별 수치와 강화 재료.
 */
public final class Upgrades {

    private Upgrades() {}

    /** 네더라이트 등급. */
    public static final int NETHERITE = 7;

    /** 등급 이름 (인덱스 = 등급). */
    public static final String[] TIER_NAMES = {"기본", "구리", "철", "금", "청금석", "다이아몬드", "에메랄드",
            "네더라이트", "보존"};

    /** 등급별 대기시간 단축량(틱). 등급 7 이상은 즉시 이동. */
    private static final int[] ACCEL_TICKS = {20, 26, 32, 38, 42, 48, 54};

    /** 목표 등급별 강화 재료 (해당 없으면 null). */
    public static Item tierMaterial(int targetTier) {
        // Targets outside 1 to 7 give null, including tier 8, whose upgrade text is written
        // separately.
        return switch (targetTier) {
            case 1 -> Items.COPPER_INGOT;
            case 2 -> Items.IRON_INGOT;
            case 3 -> Items.GOLD_INGOT;
            case 4 -> Items.LAPIS_LAZULI;
            case 5 -> Items.DIAMOND;
            case 6 -> Items.EMERALD;
            case 7 -> Items.NETHERITE_INGOT;
            default -> null;
        };
    }

    public static int tierOf(ItemStack stack) {
        // A stack without the tier component reads as tier 0, the base tier.
        return stack.getOrDefault(ModRegistry.TIER.get(), 0);
    }

    /** 플레이어 업그레이드 슬롯의 해당 업그레이드 등급 (미장착이면 -1). */
    public static int tier(Player player,
                           UpgradeKind kind) {
        ItemStack s = player.getData(
                ModAttachments.UPGRADES).getStackInSlot(kind.slot);
        // An item of a different kind in this slot also gives -1, the same as an empty slot.
        if (s.isEmpty() || !(s.getItem() instanceof UpgradeItem u) || u.kind != kind) return -1;
        return tierOf(s);
    }

    /** 저장 위치 용량: 기본(0) 1칸 + 등급당 1칸, 최대 8칸. */
    public static int placeCapacity(int tier) { return Math.min(tier, 7) + 1; }

    /** 수호: 텔레포트 대기 중 막을 수 있는 공격 횟수 = 등급+1 (미장착이면 0). */
    public static int guardCharges(int tier) { return tier < 0 ? 0 : tier + 1; }

    /** 움직임 허용 범위: 1.5칸 + 등급 (미장착이면 0.5칸). */
    public static double moveRadius(int tier) { return tier < 0 ? 0.5 : 1.5 + tier; }

    /** 보존 등급: 인벤토리에 있어도 죽을 때 떨어지지 않음. */
    public static final int PRESERVE = 8;

    public static int accelReductionTicks(int tier) {
        // Not equipped (-1) gives no reduction.
        if (tier < 0) return 0;
        // Integer.MAX_VALUE marks instant travel. ACCEL_TICKS only has indices 0 to 6.
        if (tier >= 7) return Integer.MAX_VALUE;
        return ACCEL_TICKS[tier];
    }

    /** "2초" / "1.5초" 꼴. */
    public static String ticksText(int ticks) {
        // 40 ticks gives "2초". 26 ticks gives "1.3초". String.format uses the default locale, so
        // the decimal mark may differ.
        if (ticks % 20 == 0) return (ticks / 20) + "초";
        return String.format("%.1f초", ticks / 20.0);
    }

    /** "3칸" / "6.5칸" 꼴. */
    public static String radiusText(double r) {
        // The int cast drops the trailing ".0": 3.0 gives "3칸", 6.5 gives "6.5칸".
        String s = r == Math.floor(r) ? String.valueOf((int) r) : String.valueOf(r);
        return s + "칸";
    }
}
