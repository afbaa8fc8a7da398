package com.zalnonor;

import java.util.function.Supplier;

import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.items.ItemStackHandler;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/**
 * 모드가 쓰는 데이터 부착 타입들입니다.
 */
public final class ModAttachments {

    /**
     * 부착 타입 등록기
     */
    public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES = DeferredRegister.create(NeoForgeRegistries.Keys.ATTACHMENT_TYPES, ZalnoNor.MODID);

    /**
     * 업그레이드 칸(5칸). 사망 후에도 복사된다.
     */
    public static final Supplier<AttachmentType<ItemStackHandler>> UPGRADES = ATTACHMENT_TYPES.register("upgrades",
            () -> AttachmentType.serializable(() -> new ItemStackHandler(5))
                    .copyOnDeath()
                    .build());

    /**
     * 사망 시 보존되는 아이템 칸(36칸). 사망 후에도 복사된다.
     */
    public static final Supplier<AttachmentType<ItemStackHandler>> KEPT_ON_DEATH = ATTACHMENT_TYPES.register(
            "kept_on_death",
            () -> AttachmentType.serializable(() -> new ItemStackHandler(36))
                    .copyOnDeath()
                    .build());

    /**
     * Static holder only. ATTACHMENT_TYPES must be registered on the mod bus, which ZalnoNor does,
     * before the UPGRADES or KEPT_ON_DEATH suppliers are resolved.
     */
    private ModAttachments() {}
}
