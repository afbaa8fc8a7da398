/*
 * Carries out client action requests on the server. The requests cover teleports to the spawn
 * point, the last death point or a named saved waypoint; saving, renaming and deleting waypoints;
 * opening the upgrade menu; and forwarding teleport requests to other players. Each waypoint edit
 * copies the stored list, changes the copy and writes it back with WaypointStore.set. sync then
 * sends the whole list, the capacity, the death-memory flag and the death text to the client. Each
 * teleport hands a callback to TeleportManager.request. The callback checks its conditions again,
 * moves the player through teleport and returns whether it did.
 */
package com.zalnonor.server;

import com.zalnonor.ModAttachments;
import com.zalnonor.Waypoint;
import com.zalnonor.content.UpgradeKind;
import com.zalnonor.content.UpgradeMenu;
import com.zalnonor.content.Upgrades;
import com.zalnonor.content.WaypointStore;
import com.zalnonor.network.ActionPayload;
import com.zalnonor.network.WaypointSyncPayload;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * 클라이언트 요청(액션 페이로드)을 처리하는 서버 전용 액션 모음.
 */
public final class ServerActions {

  /**
   * Names longer than this are cut to their first 32 characters in save and rename, so a
   * 40-character name keeps only 32.
   */
  public static final int MAX_NAME_LENGTH = 32;

  private static final Component UPGRADE_TITLE =
      Component.translatable("container.zalnonor.upgrades");

  private static final String NEED_MEMORY =
      "장소의 기억을 장착해야 위치를 저장하고 이동할 수 있습니다.";

  /** 들어온 페이로드의 액션 번호에 따라 해당 서버 동작을 실행한다. */
  public static void handle(ActionPayload payload, Player p) {
    // Only server-side players are handled, so calls with any other Player instance do nothing.
    if (!(p instanceof ServerPlayer player)) {
      return;
    }
    String arg = payload.arg();
    // SAVE and TP_REQUEST trim the argument, while GOTO, DELETE and RENAME use it as received.
    // Unknown numbers do nothing.
    switch (payload.action()) {
      case ActionPayload.SPAWN -> toSpawn(player);
      case ActionPayload.DEATH -> toDeath(player);
      case ActionPayload.GOTO -> goTo(player, arg);
      case ActionPayload.SAVE -> save(player, arg.trim());
      case ActionPayload.DELETE -> delete(player, arg);
      case ActionPayload.SYNC -> sync(player);
      case ActionPayload.RENAME -> rename(player, arg);
      case ActionPayload.OPEN_UPGRADES -> openUpgrades(player);
      case ActionPayload.TP_REQUEST -> TeleportRequests.send(player, arg.trim());
      default -> {
      }
    }
  }

  private static void toSpawn(ServerPlayer player) {
    // When the respawn position or its dimension is missing, this falls back to the overworld
    // shared spawn. X and Z get 0.5 to centre on the block and Y gets 0.6, so a respawn block at
    // (10, 64, -3) becomes (10.5, 64.6, -2.5).
    TeleportManager.request(player, "스폰 지점", p -> {
      MinecraftServer server = p.server;
      BlockPos pos = p.getRespawnPosition();
      ServerLevel level = server.getLevel(p.getRespawnDimension());
      if (pos == null || level == null) {
        level = server.overworld();
        pos = level.getSharedSpawnPos();
      }
      teleport(p, level, pos.getX() + 0.5, pos.getY() + 0.6, pos.getZ() + 0.5,
          p.getYRot(), p.getXRot());
      msg(p, "스폰 지점으로 이동했습니다.", ChatFormatting.GREEN);
      return true;
    });
  }

  /**
   * 마지막 사망 지점으로 이동한다. 차원을 찾을 수 없거나 사망 지점이 월드 최저 높이보다 아래이면 이동하지 않는다.
   */
  private static void toDeath(ServerPlayer player) {
    // A tier below zero counts as the upgrade being absent, which matches the death flag that sync
    // sends.
    if (Upgrades.tier(player, UpgradeKind.DEATH_MEMORY) < 0) {
      msg(player, "죽음의 기억을 장착해야 사용할 수 있습니다.", ChatFormatting.RED);
      return;
    }
    Optional<GlobalPos> last = player.getLastDeathLocation();
    if (last.isEmpty()) {
      msg(player, "기록된 사망 지점이 없습니다.", ChatFormatting.RED);
      return;
    }
    // The death point is captured now, so the callback uses the location as it was when the
    // request was made.
    GlobalPos gp = last.get();
    TeleportManager.request(player, "사망 지점", p -> {
      // The upgrade is checked again inside the callback, so the move depends on the tier at the
      // moment the callback runs.
      if (Upgrades.tier(p, UpgradeKind.DEATH_MEMORY) < 0) {
        msg(p, "죽음의 기억을 장착해야 사용할 수 있습니다.", ChatFormatting.RED);
        return false;
      }
      ServerLevel level = p.server.getLevel(gp.dimension());
      if (level == null) {
        msg(p, "해당 차원을 찾을 수 없습니다.", ChatFormatting.RED);
        return false;
      }
      BlockPos b = gp.pos();
      if (b.getY() < level.getMinBuildHeight()) {
        msg(p, "사망 지점이 월드 밖이라 이동할 수 없습니다.", ChatFormatting.RED);
        return false;
      }
      // Unlike the spawn teleport, Y is used as stored with no upward offset.
      teleport(p, level, b.getX() + 0.5, b.getY(), b.getZ() + 0.5, p.getYRot(), p.getXRot());
      msg(p, "사망 지점으로 이동했습니다.", ChatFormatting.GREEN);
      return true;
    });
  }

  private static void openUpgrades(ServerPlayer player) {
    // The menu is built over the upgrade attachment of the player who opens it.
    player.openMenu(new SimpleMenuProvider(
        (id, inv, p) -> new UpgradeMenu(id, inv, p.getData(ModAttachments.UPGRADES)),
        UPGRADE_TITLE));
  }

  /**
   * Sends the warning and returns false when no place memory is equipped, and each caller stops on
   * false.
   */
  private static boolean requireMemory(ServerPlayer player) {
    if (WaypointStore.memory(player).isEmpty()) {
      msg(player, NEED_MEMORY, ChatFormatting.RED);
      return false;
    }
    return true;
  }

  private static void save(ServerPlayer player, String name) {
    if (!requireMemory(player)) {
      return;
    }
    // The stored list is copied so that removeIf and add touch nothing until WaypointStore.set
    // writes the copy back.
    List<Waypoint> list = new ArrayList<>(WaypointStore.get(player));
    if (name.isEmpty()) {
      // An empty name gets a numbered default from the current count plus one, so with 3 saved
      // entries the number is 4.
      name = "위치 " + (list.size() + 1);
    }
    if (name.length() > MAX_NAME_LENGTH) {
      name = name.substring(0, MAX_NAME_LENGTH);
    }
    final String finalName = name;
    // An entry with the same name is removed first, so an overwrite skips the capacity check and
    // the new entry moves to the end. With capacity 5 and 5 entries saved, an existing name can be
    // saved again but a new name is refused.
    boolean overwrite = list.removeIf(w -> w.name().equals(finalName));
    int max = WaypointStore.capacity(player);
    if (!overwrite && list.size() >= max) {
      msg(player, "저장 위치는 최대 " + max + "개까지입니다. 하나를 삭제한 뒤 다시 시도해 주세요.",
          ChatFormatting.RED);
      return;
    }
    list.add(new Waypoint(finalName, player.level().dimension(),
        player.getX(), player.getY(), player.getZ(), player.getYRot(), player.getXRot()));
    WaypointStore.set(player, list);
    msg(player,
        "'" + finalName + "' " + (overwrite ? "위치를 덮어썼습니다." : "위치를 저장했습니다."),
        ChatFormatting.GREEN);
    sync(player);
  }

  private static void rename(ServerPlayer player, String arg) {
    // The argument has the form old name, newline, new name, and it is ignored if it has no
    // newline. Only the new name is trimmed and truncated.
    int sep = arg.indexOf('\n');
    if (sep < 0) {
      return;
    }
    String from = arg.substring(0, sep);
    String to = arg.substring(sep + 1).trim();
    if (to.length() > MAX_NAME_LENGTH) {
      to = to.substring(0, MAX_NAME_LENGTH);
    }
    if (to.isEmpty()) {
      msg(player, "새 이름을 입력해 주세요.", ChatFormatting.RED);
      return;
    }
    // Renaming to the same name returns silently, before the memory check runs.
    if (to.equals(from)) {
      return;
    }
    if (!requireMemory(player)) {
      return;
    }
    List<Waypoint> list = new ArrayList<>(WaypointStore.get(player));
    final String newName = to;
    if (list.stream().anyMatch(w -> w.name().equals(newName))) {
      msg(player, "같은 이름의 저장 위치가 이미 있습니다.", ChatFormatting.RED);
      return;
    }
    // Only the first match is replaced, and it keeps its list position, coordinates and rotation.
    for (int i = 0; i < list.size(); i++) {
      Waypoint w = list.get(i);
      if (w.name().equals(from)) {
        list.set(i, new Waypoint(newName, w.dimension(),
            w.x(), w.y(), w.z(), w.yRot(), w.xRot()));
        WaypointStore.set(player, list);
        msg(player, "'" + from + "'의 이름을 '" + newName + "'(으)로 변경했습니다.",
            ChatFormatting.GREEN);
        sync(player);
        return;
      }
    }
    msg(player, "해당 저장 위치가 없습니다.", ChatFormatting.RED);
  }

  private static void goTo(ServerPlayer player, String name) {
    if (!requireMemory(player)) {
      return;
    }
    Waypoint wp = find(player, name);
    if (wp == null) {
      msg(player, "해당 저장 위치가 없습니다.", ChatFormatting.RED);
      return;
    }
    int max = WaypointStore.capacity(player);
    // Entries at an index of the capacity or higher are disabled, so with capacity 3 the fourth
    // entry (index 3) is refused.
    if (WaypointStore.get(player).indexOf(wp) >= max) {
      msg(player, "비활성화된 위치입니다. 지금은 위에서 " + max + "개까지만 이동할 수 있습니다.",
          ChatFormatting.RED);
      return;
    }
    TeleportManager.request(player, "'" + wp.name() + "'", p -> {
      // The callback fails if the player's current list no longer contains this waypoint.
      if (!WaypointStore.get(p).contains(wp)) {
        msg(p, "장착한 장소의 기억에 그 위치가 없어 이동하지 못했습니다.", ChatFormatting.RED);
        return false;
      }
      ServerLevel level = p.server.getLevel(wp.dimension());
      if (level == null) {
        msg(p, "해당 차원을 찾을 수 없습니다.", ChatFormatting.RED);
        return false;
      }
      teleport(p, level, wp.x(), wp.y(), wp.z(), wp.yRot(), wp.xRot());
      msg(p, "'" + wp.name() + "'(으)로 이동했습니다.", ChatFormatting.GREEN);
      return true;
    });
  }

  private static void delete(ServerPlayer player, String name) {
    if (!requireMemory(player)) {
      return;
    }
    List<Waypoint> list = new ArrayList<>(WaypointStore.get(player));
    // The message appears only when something was removed, but the client is synced in either
    // case.
    if (list.removeIf(w -> w.name().equals(name))) {
      WaypointStore.set(player, list);
      msg(player, "'" + name + "'을(를) 삭제했습니다.", ChatFormatting.YELLOW);
    }
    sync(player);
  }

  /**
   * Returns the first entry with an exactly matching name, or null if none matches.
   */
  private static Waypoint find(ServerPlayer player, String name) {
    for (Waypoint w : WaypointStore.get(player)) {
      if (w.name().equals(name)) {
        return w;
      }
    }
    return null;
  }

  /** 현재 목록, 활성 용량, 죽음의 기억 장착 여부와 사망 지점 정보를 클라이언트에 전송한다. */
  public static void sync(ServerPlayer player) {
    List<WaypointSyncPayload.Entry> entries = new ArrayList<>();
    for (Waypoint w : WaypointStore.get(player)) {
      // Coordinates are floored for display, so x = -0.3 is sent as -1.
      entries.add(new WaypointSyncPayload.Entry(w.name(), w.dimension().location().toString(),
          (int) Math.floor(w.x()), (int) Math.floor(w.y()), (int) Math.floor(w.z())));
    }
    // The death text is empty when no death is recorded.
    String deathInfo = player.getLastDeathLocation()
        .map(gp -> dimName(gp.dimension()) + " " + gp.pos().getX() + ", "
            + gp.pos().getY() + ", " + gp.pos().getZ())
        .orElse("");
    boolean death = Upgrades.tier(player, UpgradeKind.DEATH_MEMORY) >= 0;
    PacketDistributor.sendToPlayer(player, new WaypointSyncPayload(
        entries, WaypointStore.capacity(player), death, deathInfo));
  }

  /** 탑승물에서 내린 뒤 텔레포트하고, 낙하 거리를 초기화하며 목적지에서 효과음을 재생한다. */
  public static void teleport(ServerPlayer player, ServerLevel level,
      double x, double y, double z, float yRot, float xRot) {
    // The player is dismounted first, so the teleport moves the player alone.
    if (player.isPassenger()) {
      player.stopRiding();
    }
    player.teleportTo(level, x, y, z, yRot, xRot);
    // Resetting the fall distance keeps fall damage that built up before the teleport from
    // applying at the destination.
    player.fallDistance = 0;
    // With a null player argument, the sound is sent to everyone nearby, including the teleported
    // player.
    level.playSound(null, x, y, z, SoundEvents.ENDERMAN_TELEPORT, SoundSource.PLAYERS, 1.0F, 1.0F);
  }

  public static void msg(ServerPlayer player, String text, ChatFormatting color) {
    player.sendSystemMessage(Component.literal(text).withStyle(color));
  }

  public static String dimName(ResourceKey<Level> key) {
    if (key == Level.OVERWORLD) {
      return "오버월드";
    }
    if (key == Level.NETHER) {
      return "네더";
    }
    if (key == Level.END) {
      return "엔드";
    }
    // Any dimension other than the three vanilla ones is shown by its full resource id.
    return key.location().toString();
  }

  /**
   * The class holds only static members, so it cannot be instantiated.
   */
  private ServerActions() {
  }
}
