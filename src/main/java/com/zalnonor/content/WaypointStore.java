package com.zalnonor.content;

import com.zalnonor.ModAttachments;
import com.zalnonor.Waypoint;

import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * 장착된 위치 업그레이드에 저장된 위치 목록 접근 유틸.
 */
public final class WaypointStore {

    private WaypointStore() {}

    /** 장착된 위치 업그레이드 ItemStack (없으면 EMPTY). */
    public static ItemStack memory(Player player) {
        ItemStack s = player.getData(ModAttachments.UPGRADES)
                .getStackInSlot(UpgradeKind.PLACE_MEMORY.slot);
        // Any other item in the PLACE_MEMORY slot counts as nothing equipped.
        return s.is(ModRegistry.PLACE_MEMORY.get()) ? s : ItemStack.EMPTY;
    }

    public static List<Waypoint> get(Player player) {
        return list(memory(player));
    }

    /** 위치 업그레이드 스택의 위치 목록 (빈 스택이면 빈 목록). */
    public static List<Waypoint> list(ItemStack memory) {
        // Both an empty stack and a stack with no waypoint component give an immutable empty list.
        if (memory.isEmpty()) return List.of();
        return memory.getOrDefault(ModRegistry.WAYPOINTS.get(), List.of());
    }

    public static boolean set(Player player, List<Waypoint> list) {
        ItemStack m = memory(player);
        // Returns false and stores nothing when no place upgrade is equipped.
        if (m.isEmpty()) return false;
        // An immutable copy is stored, so later changes to the caller's list do not reach the
        // stack. List.copyOf throws on null elements.
        m.set(ModRegistry.WAYPOINTS.get(), List.copyOf(list));
        return true;
    }

    /** 현재 장착한 위치 업그레이드의 사용 가능 슬롯 수 (0 = 장착 안 함). */
    public static int capacity(Player player) {
        ItemStack m = memory(player);
        return m.isEmpty() ? 0 : Upgrades.placeCapacity(Upgrades.tierOf(m));
    }
}
