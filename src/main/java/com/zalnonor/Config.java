/*
 * Defines the server-side configuration spec. Six tunable values are defined in order on one
 * shared builder inside the static block, and SPEC is built only after all of them exist. The
 * public fields are the handles other code reads values through; ZalnoNor registers SPEC as a
 * SERVER config.
 */
package com.zalnonor;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * 서버 설정(ModConfig.Type.SERVER).
 */
public final class Config {
    /**
     * Shared builder that collects each define call; it is used only by the static block below.
     */
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    /**
     * Range 0 to 86400 seconds; the bounds are enforced by defineInRange.
     */
    public static final ModConfigSpec.IntValue COOLDOWN_SECONDS;
    public static final ModConfigSpec.IntValue WARMUP_SECONDS;
    public static final ModConfigSpec.BooleanValue CANCEL_ON_DAMAGE;
    public static final ModConfigSpec.BooleanValue OPS_BYPASS;
    /**
     * A percent, not a fraction: a mob with 40 max health at the default 0.05 gives 40 × 0.05 = 2%
     * drop chance.
     */
    public static final ModConfigSpec.DoubleValue DEATH_SHARD_PERCENT_PER_HEALTH;
    /**
     * Unlike the field above, this is a fraction from 0.0 to 1.0, so the default 0.05 means a 5%
     * chance per chest.
     */
    public static final ModConfigSpec.DoubleValue PLACE_SHARD_CHANCE;

    public static final ModConfigSpec SPEC;

    static {
        COOLDOWN_SECONDS = BUILDER
                .comment("텔레포트 후 다음 텔레포트까지 기다려야 하는 시간(초). 0 = 쿨타임 없음")
                .defineInRange("cooldownSeconds", 10, 0, 86400);
        WARMUP_SECONDS = BUILDER
                .comment("텔레포트 전에 가만히 있어야 하는 시간(초). 0 = 즉시 이동")
                .defineInRange("warmupSeconds", 3, 0, 600);
        CANCEL_ON_DAMAGE = BUILDER
                .comment("대기 중에 데미지를 받으면 텔레포트 취소")
                .define("cancelOnDamage", true);
        OPS_BYPASS = BUILDER
                .comment("OP(권한 2 이상)는 쿨타임/대기시간 무시")
                .define("opsBypass", false);
        DEATH_SHARD_PERCENT_PER_HEALTH = BUILDER
                .comment("죽음의 편린 드롭 확률(%) = 처치한 몹의 최대 체력 × 이 값. 기본 0.05 → 좀비(20) 1%")
                .defineInRange("deathShardPercentPerHealth", 0.05, 0.0, 100.0);
        PLACE_SHARD_CHANCE = BUILDER
                .comment("전리품 상자 하나에 장소의 편린이 들어갈 확률 (0.025 = 2.5%)")
                .defineInRange("placeShardChance", 0.05, 0.0, 1.0);
        // Must run after every define call. ZalnoNor registers SPEC as a SERVER config.
        SPEC = BUILDER.build();
    }

    /**
     * Holder for static fields only; never instantiated.
     */
    private Config() {}
}
