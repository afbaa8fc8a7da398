package com.zalnonor.network;

import java.util.List;

/**
 * 클라이언트 쪽 위치 목록 캐시. 서버가 보낸 WaypointSyncPayload로 갱신.
 */
public final class WaypointCache {

    private WaypointCache() {}

    public static volatile List<WaypointSyncPayload.Entry> entries = List.of();
    public static volatile int max = 0;
    /** 죽음 위치 업그레이드 장착 여부와 표시 정보. */
    public static volatile boolean deathEquipped = false;
    public static volatile String deathInfo = "";

    /** 캐시가 갱신될 때 호출되는 콜백. */
    public static volatile Runnable listener;

    /**
     * Fields are assigned one at a time, so a reader on another thread may briefly see old and new
     * values mixed.
     */
    static void update(WaypointSyncPayload p) {
        entries = List.copyOf(p.entries());
        max = p.max();
        deathEquipped = p.deathEquipped();
        deathInfo = p.deathInfo();
        // listener is read once into a local, so a concurrent reset to null between the check and
        // the call cannot cause a null dereference.
        Runnable l = listener;
        if (l != null) {
            l.run();
        }
    }
}
