/*
 * Client teleport menu with quick actions, a paged list of other online players, a paged list of
 * saved waypoints read from WaypointCache, and a name box for saving or renaming. Buttons never
 * change the lists themselves; they only send an ActionPayload to the server, and the waypoint
 * list changes when WaypointCache's listener fires and calls rebuildWidgets. init builds every
 * widget from the fields (page indices, nameDraft, renamingFrom), so state that must survive a
 * rebuild lives in fields, not widgets. A direct init call ends by sending SYNC, while
 * rebuildWidgets suppresses it so rebuilds caused by cache updates do not request yet another
 * sync.
 */
package com.zalnonor.client;

import com.zalnonor.network.ActionPayload;
import com.zalnonor.network.WaypointCache;
import com.zalnonor.network.WaypointSyncPayload;
import com.zalnonor.server.ServerActions;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntConsumer;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * 텔레포트 메뉴. 왼쪽은 다른 플레이어 목록, 오른쪽은 저장된 위치 목록이다.
 */
public class TeleportScreen extends Screen {

    /**
     * Panel size in GUI pixels; init centres it on screen through left and top.
     */
    private static final int W = 320;
    private static final int H = 232;
    /**
     * Rows per page in each list. ROW_H is the vertical step, leaving 2 pixels between the 20-high
     * buttons.
     */
    private static final int ROWS = 5;
    private static final int ROW_H = 22;

    private int left;
    private int top;
    /**
     * Page indices persist across rebuildWidgets because the same screen instance is reused; init
     * clamps them to the current page count.
     */
    private int playerPage = 0;
    private int wpPage = 0;
    /**
     * The typed name is kept here because each rebuild creates a fresh EditBox, which is refilled
     * from this field.
     */
    private String nameDraft = "";
    /** 이름 변경 중인 위치의 기존 이름. null 이면 새 위치 저장 모드 */
    private String renamingFrom = null;
    /** rebuildWidgets 중 동기화 요청(SYNC) 전송을 막는 플래그 */
    private boolean suppressSync = false;

    public TeleportScreen() {
        super(Component.literal("텔레포트 메뉴"));
    }

    @Override
    protected void init() {
        // Recomputed on every init, so a resize re-centres the panel.
        left = (this.width - W) / 2;
        top = (this.height - H) / 2;

        // 캐시가 갱신되면 이 화면이 열려 있을 때 위젯을 다시 만든다.
        WaypointCache.listener = () -> {
            // Rebuilds only while this screen is still the current one, so a cache update arriving
            // after another screen replaced it does nothing here.
            if (this.minecraft != null && this.minecraft.screen == this) rebuildWidgets();
        };

        // ── 빠른 이동 ──
        int bw = 97;
        addRenderableWidget(Button.builder(Component.literal("스폰으로 이동"), b -> {
            send(ActionPayload.SPAWN, "");
            onClose();
        }).bounds(left + 10, top + 22, bw, 20).build());
        Button death = Button.builder(Component.literal("사망 지점으로"), b -> {
            send(ActionPayload.DEATH, "");
            onClose();
        }).bounds(left + 14 + bw, top + 22, bw, 20).build();
        // First disabled when the upgrade is not equipped, then when no death point is recorded;
        // only otherwise does the tooltip show the destination.
        if (!WaypointCache.deathEquipped) {
            death.active = false;
            death.setTooltip(Tooltip.create(Component.literal("죽음의 기억을 장착하면 사용할 수 있습니다.")));
        } else if (WaypointCache.deathInfo.isEmpty()) {
            death.active = false;
            death.setTooltip(Tooltip.create(Component.literal("기록된 사망 지점이 없습니다.")));
        } else {
            death.setTooltip(Tooltip.create(Component.literal("이동: " + WaypointCache.deathInfo)));
        }
        addRenderableWidget(death);
        // Unlike the other quick actions, this button does not close the menu itself.
        addRenderableWidget(Button.builder(Component.literal("업그레이드"), b -> send(ActionPayload.OPEN_UPGRADES, ""))
                .bounds(left + 18 + bw * 2, top + 22, bw, 20)
                .tooltip(Tooltip.create(Component.literal("업그레이드 장착 칸 열기")))
                .build());

        // Columns span left+10 to left+155 and left+165 to left+310 of the 320-wide panel, with
        // the divider drawn at left+159 between them.
        int colW = 145;
        int lx = left + 10;       // 플레이어 열
        int rx = left + 165;      // 위치 열
        int listTop = top + 64;

        // ── 플레이어(좌) ──
        List<String> players = otherPlayers();
        int pPages = pages(players.size());
        // Keeps the page valid after the list shrinks. For example, 6 players give 2 pages; if one
        // leaves, the count drops to 1 page and page 1 clamps to 0. pages() is at least 1, so the
        // result is never negative.
        playerPage = Math.min(playerPage, pPages - 1);
        for (int i = 0; i < ROWS; i++) {
            // Absolute list index for this row; e.g. page 1, row 2 is index 7.
            int idx = playerPage * ROWS + i;
            if (idx >= players.size()) break;
            String name = players.get(idx);
            // Each button captures its own name, so a click targets the row's player even if the
            // list has changed since.
            addRenderableWidget(Button.builder(Component.literal(name), b -> {
                send(ActionPayload.TP_REQUEST, name);
                onClose();
            }).bounds(lx, listTop + i * ROW_H, colW, 20)
              .tooltip(Tooltip.create(Component.literal(name + " 님에게 TP 요청 보내기"))).build());
        }
        // The pager shifts the page by -1 or +1 and rebuilds; its buttons are disabled at either
        // end.
        addPager(lx, top + 178, colW, playerPage, pPages, d -> {
            playerPage += d;
            rebuildWidgets();
        });

        // ── 저장한 위치(우) ──
        List<WaypointSyncPayload.Entry> wps = WaypointCache.entries;
        int wPages = pages(wps.size());
        // Clamped like the player page, for when entries are deleted from the last page.
        wpPage = Math.min(wpPage, wPages - 1);
        for (int i = 0; i < ROWS; i++) {
            int idx = wpPage * ROWS + i;
            if (idx >= wps.size()) break;
            WaypointSyncPayload.Entry e = wps.get(idx);
            int y = listTop + i * ROW_H;
            String info = dimName(e.dimension()) + "  " + e.x() + ", " + e.y() + ", " + e.z();
            // Waypoints are identified by name here. Edit mode, rename and delete all match on
            // e.name(), so duplicate names would share edit state.
            boolean editing = e.name().equals(renamingFrom);
            // Entries past the allowed count stay listed but cannot be travelled to. For example,
            // max 3 disables the 4th entry onward, and max 0 disables every row.
            boolean enabled = idx < WaypointCache.max;   // 저장 가능 개수를 넘은 항목은 비활성화

            Button go = Button.builder(Component.literal(e.name()), b -> {
                send(ActionPayload.GOTO, e.name());
                onClose();
            }).bounds(rx, y, colW - 44, 20)
              .tooltip(Tooltip.create(Component.literal(enabled ? "이동: " + info
                      : "비활성화됨: 저장 가능 개수(" + WaypointCache.max + "개)를 넘었습니다.\n" + info))).build();
            go.active = !editing && enabled;   // 이름 변경 중인 항목으로는 이동하지 않는다.
            addRenderableWidget(go);

            // 이름 변경 모드 토글: 아래 입력칸에 기존 이름을 채운다.
            addRenderableWidget(Button.builder(
                            editing ? Component.literal("✎").withStyle(ChatFormatting.YELLOW) : Component.literal("✎"),
                            b -> {
                                // Toggling only changes fields; the rebuild then redraws the
                                // pencil colour, the box hint and the save label from them.
                                if (editing) {
                                    renamingFrom = null;
                                    nameDraft = "";
                                } else {
                                    renamingFrom = e.name();
                                    nameDraft = e.name();
                                }
                                rebuildWidgets();
                            })
                    .bounds(rx + colW - 42, y, 20, 20)
                    .tooltip(Tooltip.create(Component.literal(editing
                            ? "이름 변경 취소" : "'" + e.name() + "' 이름 변경"))).build());

            addRenderableWidget(Button.builder(Component.literal("X").withStyle(ChatFormatting.RED), b -> {
                // Leaving rename mode for a deleted entry stops the save button from sending a
                // RENAME for a name that is gone. The list is not rebuilt here; it changes when
                // the cache listener fires.
                if (e.name().equals(renamingFrom)) {
                    renamingFrom = null;
                    nameDraft = "";
                }
                send(ActionPayload.DELETE, e.name());
            }).bounds(rx + colW - 20, y, 20, 20)
              .tooltip(Tooltip.create(Component.literal("'" + e.name() + "' 삭제"))).build());
        }
        addPager(rx, top + 178, colW, wpPage, wPages, d -> {
            wpPage += d;
            rebuildWidgets();
        });

        // ── 하단: 이름 입력 + [저장] ──
        EditBox nameBox = new EditBox(this.font, rx, top + 202, colW - 42, 20, Component.literal("이름"));
        // The client limit follows the server's constant, so names typed here are not longer than
        // the server accepts.
        nameBox.setMaxLength(ServerActions.MAX_NAME_LENGTH);
        nameBox.setValue(nameDraft);
        nameBox.setHint(Component.literal(renamingFrom != null ? "새 이름" : "위치 이름"));
        // Mirrors every edit into nameDraft, which is what the save button sends and what the next
        // rebuild restores.
        nameBox.setResponder(s -> nameDraft = s);
        boolean hasMemory = WaypointCache.max > 0;       // 장소의 기억 장착 여부
        nameBox.setEditable(hasMemory);
        this.addRenderableWidget(nameBox);
        // Focuses the box only in rename mode, so the prefilled old name can be edited at once.
        if (renamingFrom != null) this.setInitialFocus(nameBox);

        boolean renaming = renamingFrom != null;
        Button saveBtn = Button.builder(Component.literal(renaming ? "변경" : "저장"), b -> {
            if (renamingFrom != null) {
                // Old and new names travel as one argument joined by a newline, e.g. renaming home
                // to base sends "home\nbase".
                send(ActionPayload.RENAME, renamingFrom + "\n" + nameDraft);
                renamingFrom = null;
            } else {
                send(ActionPayload.SAVE, nameDraft);
            }
            // Clears both the field and the live box, so the text is gone even before the rebuild.
            nameDraft = "";
            nameBox.setValue("");
            // Rebuilds so the label, hint and header return to save mode after a rename.
            rebuildWidgets();
        }).bounds(rx + colW - 40, top + 202, 40, 20)
          .tooltip(Tooltip.create(Component.literal(
                  !hasMemory ? "장소의 기억을 장착해야 저장할 수 있습니다."
                          : renaming ? "'" + renamingFrom + "'의 이름을 변경" : "지금 서 있는 위치를 저장"))).build();
        // The button stays visible but inactive without the memory, so its tooltip can still
        // explain why.
        saveBtn.active = hasMemory;
        addRenderableWidget(saveBtn);

        addRenderableWidget(Button.builder(Component.literal("닫기"), b -> this.onClose()).bounds(lx, top + 202, colW, 20).build());

        // 위치 목록 동기화 요청
        send(ActionPayload.SYNC, "");
    }

    /**
     * Ceiling division with a floor of 1: 0 items give 1 page, 5 give 1, and 6 give 2.
     */
    private static int pages(int count) {
        return Math.max(1, (count + ROWS - 1) / ROWS);
    }

    /** ◀ ▶ 페이지 버튼. 누르면 move에 -1/+1을 넘긴다. */
    private void addPager(int x, int y, int w, int page, int pages, IntConsumer move) {
        Button prev = Button.builder(Component.literal("◀"), b -> move.accept(-1)).bounds(x, y, 20, 18).build();
        Button next = Button.builder(Component.literal("▶"), b -> move.accept(1)).bounds(x + w - 20, y, 20, 18).build();
        // Prev is off on the first page and next is off on the last; with one page both are off.
        prev.active = page > 0;
        next.active = page < pages - 1;
        addRenderableWidget(prev);
        addRenderableWidget(next);
    }

    /** 위젯을 다시 만든다. 이때 init()의 동기화 요청은 보내지 않는다. */
    @Override
    protected void rebuildWidgets() {
        // The old widgets are dropped before init adds a full new set; without this, buttons would
        // pile up on each rebuild.
        clearWidgets();
        // Without this, focus could stay on a widget from the previous set.
        clearFocus();   // 이전 위젯의 포커스를 지운다.
        // The flag is set only around init, so a SYNC send inside init is skipped during rebuilds
        // but not on the first build.
        suppressSync = true;
        init();
        suppressSync = false;
    }

    /**
     * 서버에 동작을 보낸다. 위젯 재구성 중에는 동기화 요청(SYNC)을 건너뛴다.
     */
    private void send(int action, String arg) {
        // Only SYNC is filtered; user actions are still sent during a rebuild.
        if (action == ActionPayload.SYNC && suppressSync) return;
        PacketDistributor.sendToServer(new ActionPayload(action, arg));
    }

    /**
     * 자신을 뺀 접속 중인 플레이어 이름(대소문자 무시 정렬).
     */
    private List<String> otherPlayers() {
        List<String> names = new ArrayList<>();
        Minecraft mc = Minecraft.getInstance();
        ClientPacketListener conn = mc.getConnection();
        // Returns an empty list when there is no connection or player yet, which the page logic
        // treats as one empty page.
        if (conn == null || mc.player == null) return names;
        String me = mc.player.getGameProfile().getName();
        for (PlayerInfo info : conn.getOnlinePlayers()) {
            String n = info.getProfile().getName();
            // Excludes the local player by matching profile name.
            if (!n.equals(me)) names.add(n);
        }
        // Sorted case-insensitively, so a name's page position does not depend on capitalisation.
        names.sort(String.CASE_INSENSITIVE_ORDER);
        return names;
    }

    /**
     * Vanilla dimension ids get short display names; any other id is shown unchanged.
     */
    private static String dimName(String id) {
        return switch (id) {
            case "minecraft:overworld" -> "오버월드";
            case "minecraft:the_nether" -> "네더";
            case "minecraft:the_end" -> "엔드";
            default -> id;
        };
    }

    @Override
    public void renderBackground(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        super.renderBackground(g, mouseX, mouseY, partialTick);
        // Draws a 1-pixel border by filling a rectangle one pixel larger on each side, then the
        // panel over it.
        g.fill(left - 1, top - 1, left + W + 1, top + H + 1, 0xFF8B8B8B);
        g.fill(left, top, left + W, top + H, 0xE0101018);
        // 두 컬럼 사이 구분선.
        g.fill(left + 159, top + 50, left + 160, top + 196, 0xFF555555);
    }

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        // The superclass draws the background and widgets first, so the text drawn below appears
        // on top.
        super.render(g, mouseX, mouseY, partialTick);

        g.drawCenteredString(this.font, this.title, this.width / 2, top + 8, 0xFFFFFF);

        g.drawString(this.font, "플레이어 (클릭 → TP 요청)", left + 10, top + 52, 0xFFD27F);
        List<WaypointSyncPayload.Entry> wps = WaypointCache.entries;
        // 이름 변경 중이면 대상 이름, 아니면 저장 개수를 표시한다.
        String wpHeader = renamingFrom != null ? "이름 변경 중: " + renamingFrom
                : WaypointCache.max == 0 ? "저장된 위치"
                : "저장된 위치 (" + wps.size() + "/" + WaypointCache.max + ")";
        // The header turns yellow while renaming, to match the yellow pencil on the row being
        // edited.
        g.drawString(this.font, wpHeader, left + 165, top + 52,
                renamingFrom != null ? 0xFFFF55 : 0xFFD27F);

        // Recomputed each frame, so the empty message and page count follow joins and leaves even
        // though the buttons only change on a rebuild.
        List<String> players = otherPlayers();
        if (players.isEmpty()) {
            g.drawString(this.font, "접속한 다른 플레이어가 없습니다.", left + 14, top + 70, 0x888888);
        }
        if (WaypointCache.max == 0) {
            g.drawString(this.font, "장소의 기억을 장착해야", left + 169, top + 70, 0xFF8888);
            g.drawString(this.font, "위치를 저장할 수 있습니다.", left + 169, top + 82, 0xFF8888);
            g.drawString(this.font, "[업그레이드]에서 장착", left + 169, top + 98, 0x888888);
        } else if (wps.isEmpty()) {
            g.drawString(this.font, "저장된 위치가 없습니다.", left + 169, top + 70, 0x888888);
        }

        // Pages are shown 1-based; the text sits at column start + 72, about the middle of the
        // 145-wide column.
        g.drawCenteredString(this.font, (playerPage + 1) + " / " + pages(players.size()),
                left + 10 + 72, top + 183, 0xAAAAAA);
        g.drawCenteredString(this.font, (wpPage + 1) + " / " + pages(wps.size()),
                left + 165 + 72, top + 183, 0xAAAAAA);
    }

    @Override
    public void removed() {
        // Detaches the listener when the screen closes, so later cache updates no longer call back
        // into this screen.
        WaypointCache.listener = null;
        super.removed();
    }

    @Override
    public boolean isPauseScreen() {
        // Returning false keeps a single-player world running while the menu is open.
        return false;
    }
}
