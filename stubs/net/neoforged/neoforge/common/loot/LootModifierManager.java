// Stand-in for NeoForge's LootModifierManager.
package net.neoforged.neoforge.common.loot;

import com.google.gson.JsonElement;
import com.mojang.serialization.JsonOps;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import java.util.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.DataFiles;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public class LootModifierManager {
    private final List<IGlobalLootModifier> modifiers = new ArrayList<>();

    public void load() {
        modifiers.clear();
        // Only this one file is read, whereas NeoForge merges this list from every loaded data
        // pack.
        JsonElement list = DataFiles.read("data/neoforge/loot_modifiers/global_loot_modifiers.json");
        if (list == null) return;
        for (JsonElement entry : list.getAsJsonObject().getAsJsonArray("entries")) {
            ResourceLocation id = ResourceLocation.parse(entry.getAsString());
            JsonElement json = DataFiles.read("data/" + id.getNamespace() + "/loot_modifiers/" + id.getPath() + ".json");
            if (json == null) throw new IllegalStateException("Missing loot modifier " + id);
            ResourceLocation type = ResourceLocation.parse(json.getAsJsonObject().get("type").getAsString());
            var codec = BuiltInRegistries.get(NeoForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS).get(type);
            if (codec == null) throw new IllegalStateException("Unknown loot modifier type " + type);
            modifiers.add(codec.decode(JsonOps.INSTANCE, json.getAsJsonObject()).getOrThrow());
        }
    }

    public ObjectArrayList<ItemStack> apply(ObjectArrayList<ItemStack> loot, LootContext context) {
        for (IGlobalLootModifier m : modifiers) loot = m.apply(loot, context);
        return loot;
    }
}
