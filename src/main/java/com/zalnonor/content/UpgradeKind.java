package com.zalnonor.content;

/**
 * 업그레이드 슬롯의 종류 (= 고정 슬롯 0~4 매핑, 최대 등급).
 */
public enum UpgradeKind {
    DEATH_MEMORY(0, 0),   // 마지막 죽음 위치 이동 (등급 없음)
    PLACE_MEMORY(1, 8),   // 저장 위치 용량 + 보존
    GUARD(2, 7),          // 공격 방어
    MOVER(3, 7),          // 움직임 허용 범위
    ACCELERATOR(4, 7);    // 대기시간 단축

    public final int slot;
    public final int maxTier;
    /**
     * slot is the fixed index in the player's upgrade container. maxTier 0 turns off the glow and
     * the upgrade hints.
     */
    UpgradeKind(int slot, int maxTier) {
        this.slot = slot;
        this.maxTier = maxTier;
    }
}
