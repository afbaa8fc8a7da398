/*
 * Global loot modifier that may add one place shard to loot tables whose path starts with
 * "chests/". For each such table it rolls the context's random source once against the configured
 * chance. The codec reads only the inherited conditions.
 */
package com.zalnonor.content;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.zalnonor.Config;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.common.loot.LootModifier;

/**
 * 장소의 파편을 상자 루트에 가끔 추가.
 * 확률은 Config.PLACE_SHARD_CHANCE 설정을 따른다.
 */
public class PlaceShardModifier extends LootModifier {

    public static final MapCodec<PlaceShardModifier> CODEC = RecordCodecBuilder.mapCodec(inst ->
            codecStart(inst).apply(inst, PlaceShardModifier::new));

    public PlaceShardModifier(LootItemCondition[] conditions) {
        super(conditions);
    }

    @Override
    protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> loot, LootContext context) {
        ResourceLocation table = context.getQueriedLootTableId();
        // A table with no id is skipped. With a chance of 0.25, a shard is added when nextDouble()
        // returns less than 0.25, so about one chest in four gets one.
        if (table != null && table.getPath().startsWith("chests/")
                && context.getRandom().nextDouble() < Config.PLACE_SHARD_CHANCE.get()) {
            loot.add(new ItemStack(ModRegistry.PLACE_SHARD.get()));
        }
        return loot;
    }

    @Override
    public MapCodec<? extends IGlobalLootModifier> codec() {
        return CODEC;
    }
}
