package com.zalnonor.server;

import com.zalnonor.Config;
import com.zalnonor.ModAttachments;
import com.zalnonor.content.ModRegistry;
import com.zalnonor.content.Upgrades;

import java.util.Iterator;

import net.minecraft.ChatFormatting;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.items.ItemStackHandler;

/** 보존 아이템을 유지하고, 드롭 확률로 사망 파편을 추가로 떨어뜨리는 NeoForge 이벤트 연동. */
public final class ServerEvents {

  /**
   * 플레이어가 죽으면 보존 아이템을 {@link ModAttachments#KEPT_ON_DEATH} 저장소로 옮기고,
   * 플레이어가 처치한 다른 대상은 최대 체력에 비례한 확률로 사망 파편을 드롭한다.
   */
  public static void onDrops(LivingDropsEvent event) {
    LivingEntity dead = event.getEntity();
    if (dead.level().isClientSide) {
      return;
    }
    // Players never drop death shards; their drops only go through the keep logic.
    if (dead instanceof ServerPlayer player) {
      keepPreservedItems(player, event);
      return;
    }
    // 플레이어가 아닌 대상은 사망 파편만 추가로 드롭한다.
    if (!(event.getSource().getEntity() instanceof Player)) {
      return; // 플레이어가 처치한 경우에만 확률이 적용된다.
    }
    // For example, 20 max health at 1.0 per health gives a chance of 0.2 (20%). A chance of 1 or
    // more always drops, and at most one shard drops.
    double chance = dead.getMaxHealth() * Config.DEATH_SHARD_PERCENT_PER_HEALTH.get() / 100.0;
    if (dead.getRandom().nextDouble() < chance) {
      event.getDrops().add(new ItemEntity(dead.level(), dead.getX(), dead.getY(), dead.getZ(),
          new ItemStack(ModRegistry.DEATH_SHARD.get())));
    }
  }

  private static void keepPreservedItems(ServerPlayer player, LivingDropsEvent event) {
    ItemStackHandler kept = player.getData(ModAttachments.KEPT_ON_DEATH);
    Iterator<ItemEntity> it = event.getDrops().iterator();
    while (it.hasNext()) {
      ItemStack stack = it.next().getItem();
      // 8단계 이상의 장소의 기억은 드롭하지 않고 빈 보관 슬롯에 옮긴다.
      if (!stack.is(ModRegistry.PLACE_MEMORY.get())
          || Upgrades.tierOf(stack) < Upgrades.PRESERVE) {
        continue;
      }
      // If there is no empty kept slot, the item stays in the drops and falls as usual.
      for (int i = 0; i < kept.getSlots(); i++) {
        if (kept.getStackInSlot(i).isEmpty()) {
          kept.setStackInSlot(i, stack.copy());
          it.remove();
          break;
        }
      }
    }
  }

  /**
   * 리스폰 시 보관해 둔 아이템을 인벤토리로 돌려주고, 인벤토리에 넣지 못하면 바닥에 떨어뜨린다.
   */
  public static void onRespawn(PlayerEvent.PlayerRespawnEvent event) {
    if (!(event.getEntity() instanceof ServerPlayer player)) {
      return;
    }
    ItemStackHandler kept = player.getData(ModAttachments.KEPT_ON_DEATH);
    boolean any = false;
    for (int i = 0; i < kept.getSlots(); i++) {
      ItemStack stack = kept.getStackInSlot(i);
      if (stack.isEmpty()) {
        continue;
      }
      // The slot is cleared first so the item cannot be returned twice.
      kept.setStackInSlot(i, ItemStack.EMPTY);
      // Whatever the inventory could not take is dropped at the player.
      if (!player.getInventory().add(stack)) {
        player.drop(stack, false);
      }
      any = true;
    }
    if (any) {
      ServerActions.msg(player, "보존된 장소의 기억을 돌려받았습니다.", ChatFormatting.LIGHT_PURPLE);
    }
  }

  private ServerEvents() {
  }
}
