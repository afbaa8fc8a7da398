package com.zalnonor.content;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.level.ItemLike;

/**
 * 3x3 조합 판정: 강화 레시피를 먼저 확인한 뒤 일반 레시피를 찾는다.
 */
public final class TeleportRecipes {

    /**
     * 조합 칸의 내용에 맞는 결과물을 돌려준다. 맞는 레시피가 없으면 빈 스택.
     */
    public static ItemStack match(CraftingContainer grid) {
        // Slots are read row-major: 0 to 2 form the top row, 4 is the centre and 7 is the bottom
        // middle.
        ItemStack[] s = new ItemStack[9];
        for (int i = 0; i < 9; i++) {
            s[i] = grid.getItem(i);
        }

        // Upgrade recipes are tried first, so a match there wins over every base recipe.
        ItemStack enhanced = enhance(s);
        if (!enhanced.isEmpty()) {
            return enhanced;
        }

        // Ender Pearl + 토템 + 회복 나침반 + 저장된 죽음의 파편 → 죽음의 기억, 무정형
        if (shapeless(s,
                is(Items.ENDER_PEARL),
                is(Items.TOTEM_OF_UNDYING),
                is(Items.RECOVERY_COMPASS),
                is(ModRegistry.STORED_DEATH.get()))) {
            return new ItemStack(ModRegistry.DEATH_MEMORY.get());
        }
        // Compass + 저장된 장소의 파편 + Ender Pearl → 장소의 기억, 한 가로줄에 이 순서로
        if (anyRow(s, is(Items.COMPASS), is(ModRegistry.STORED_PLACE.get()), is(Items.ENDER_PEARL))) {
            return new ItemStack(ModRegistry.PLACE_MEMORY.get());
        }
        // 보호기: Potion(저항) + 기계장치, 무정형
        if (shapeless(s, potionWith(MobEffects.DAMAGE_RESISTANCE), is(ModRegistry.MECHANISM.get()))) {
            return new ItemStack(ModRegistry.GUARD.get());
        }
        // 이동기: 고대 잔해 + 기계장치, 무정형
        if (shapeless(s, is(Items.ANCIENT_DEBRIS), is(ModRegistry.MECHANISM.get()))) {
            return new ItemStack(ModRegistry.MOVER.get());
        }
        // 가속기: Clock + Potion(신속) + Wind Charge, 무정형
        if (shapeless(s, is(Items.CLOCK), potionWith(MobEffects.MOVEMENT_SPEED), is(Items.WIND_CHARGE))) {
            return new ItemStack(ModRegistry.ACCELERATOR.get());
        }
        return ItemStack.EMPTY;
    }

    private static ItemStack enhance(ItemStack[] s) {
        Item mech = ModRegistry.MECHANISM.get();

        // The place memory being upgraded must sit in the bottom middle. That cell is null in the
        // pattern, so exact() skips it.
        ItemStack place = s[7];
        if (place.is(ModRegistry.PLACE_MEMORY.get())) {
            int t = Upgrades.tierOf(place);
            Item shard = ModRegistry.PLACE_SHARD.get();
            // Worked example: a tier 3 memory needs tierMaterial(4) across the top row and in the
            // bottom corners, mechanisms beside the centre and a place shard in the centre, giving
            // tier 4. A tier 8 memory matches nothing.
            if (t < Upgrades.NETHERITE) {
                // 장소의 기억 1~7단계: 다음 단계 재료, 기계장치 두 개, 가운데에 장소의 파편
                Item x = Upgrades.tierMaterial(t + 1);
                if (exact(s, x, x, x, mech, shard, mech, x, null, x)) {
                    return withTier(place, t + 1);
                }
            } else if (t == Upgrades.NETHERITE) {
                // 장소의 기억 8단계: 윗줄 Netherite Ingot, 아랫줄 양옆에 Totem
                Item n = Items.NETHERITE_INGOT;
                Item totem = Items.TOTEM_OF_UNDYING;
                if (exact(s, n, n, n, mech, shard, mech, totem, null, totem)) {
                    return withTier(place, Upgrades.PRESERVE);
                }
            }
        }

        // Only guard, mover and accelerator are upgraded from the centre slot here.
        ItemStack mid = s[4];
        if (mid.getItem() instanceof UpgradeItem u
                && (u.kind == UpgradeKind.GUARD || u.kind == UpgradeKind.MOVER
                || u.kind == UpgradeKind.ACCELERATOR)) {
            int t = Upgrades.tierOf(mid);
            // An item already at maxTier matches no recipe.
            if (t < u.kind.maxTier) {
                // 가운데 강화 아이템을 다음 단계 재료와 위아래 기계장치로 둘러싼다
                Item x = Upgrades.tierMaterial(t + 1);
                // Material goes in all four corners and both side middles, with mechanisms
                // directly above and below the centre item.
                if (exact(s, x, mech, x, x, null, x, x, mech, x)) {
                    return withTier(mid, t + 1);
                }
            }
        }
        return ItemStack.EMPTY;
    }

    private TeleportRecipes() {
    }

    private static ItemStack withTier(ItemStack base, int tier) {
        // Copying keeps the base item's other components. The count is forced to 1 whatever the
        // input stack size.
        ItemStack out = base.copyWithCount(1);
        out.set(ModRegistry.TIER.get(), tier);
        return out;
    }

    private static Predicate<ItemStack> is(ItemLike item) {
        return st -> st.is(item.asItem());
    }

    /** 해당 효과를 가진 물약(일반/투척/잔류) */
    private static Predicate<ItemStack> potionWith(Holder<MobEffect> effect) {
        return st -> {
            if (!(st.is(Items.POTION) || st.is(Items.SPLASH_POTION) || st.is(Items.LINGERING_POTION))) {
                return false;
            }
            PotionContents pc = st.get(DataComponents.POTION_CONTENTS);
            if (pc == null) {
                return false;
            }
            for (MobEffectInstance inst : pc.getAllEffects()) {
                // Effects are compared by their registered value, so a potion of any form or level
                // that carries the effect counts.
                if (inst.getEffect().value() == effect.value()) {
                    return true;
                }
            }
            return false;
        };
    }

    /** 무정형: 비어있지 않은 슬롯 전부가 요구 목록과 1:1 (순서 무관) */
    @SafeVarargs
    private static boolean shapeless(ItemStack[] s, Predicate<ItemStack>... reqs) {
        List<ItemStack> items = new ArrayList<>();
        for (ItemStack st : s) {
            if (!st.isEmpty()) {
                items.add(st);
            }
        }
        // Every non-empty slot must be claimed by exactly one requirement, so one extra or one
        // missing item fails the match.
        if (items.size() != reqs.length) {
            return false;
        }
        boolean[] used = new boolean[items.size()];
        // Each requirement takes the first unused item it accepts.
        for (Predicate<ItemStack> req : reqs) {
            boolean found = false;
            for (int i = 0; i < items.size(); i++) {
                if (!used[i] && req.test(items.get(i))) {
                    used[i] = true;
                    found = true;
                    break;
                }
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }

    /** 어느 한 가로줄이 a, b, c 순서로 맞고 다른 줄이 모두 비어 있으면 true */
    private static boolean anyRow(ItemStack[] s, Predicate<ItemStack> a,
                                  Predicate<ItemStack> b, Predicate<ItemStack> c) {
        for (int r = 0; r < 3; r++) {
            int o = r * 3;
            // All three cells must match in order, and then every cell outside that row must be
            // empty.
            if (a.test(s[o]) && b.test(s[o + 1]) && c.test(s[o + 2])) {
                boolean othersEmpty = true;
                for (int i = 0; i < 9; i++) {
                    if (i / 3 != r && !s[i].isEmpty()) {
                        othersEmpty = false;
                        break;
                    }
                }
                if (othersEmpty) {
                    return true;
                }
            }
        }
        return false;
    }

    /** 3x3 그리드에서 항목별 패턴 매칭. pattern[i]가 null이면 그 칸은 검사하지 않음 */
    private static boolean exact(ItemStack[] s, Item... pattern) {
        // The pattern must have nine entries. A null cell may hold anything, including nothing.
        for (int i = 0; i < 9; i++) {
            if (pattern[i] != null && (s[i].isEmpty() || !s[i].is(pattern[i]))) {
                return false;
            }
        }
        return true;
    }
}
