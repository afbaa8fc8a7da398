// Stand-in for Minecraft's RecipeManager.
package net.minecraft.world.item.crafting;

import com.google.gson.*;
import java.util.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.DataFiles;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class RecipeManager {
    public static final RecipeManager INSTANCE = new RecipeManager();
    private final List<Shapeless> recipes = new ArrayList<>();

    private record Shapeless(List<Item> ingredients, Item result, int count) {}

    public void load(List<String> namespaces) {
        recipes.clear();
        for (JsonElement e : DataFiles.list(namespaces, "recipe").values()) {
            JsonObject json = e.getAsJsonObject();
            // Skips every type except shapeless crafting and reads each ingredient as one item id;
            // Minecraft also loads shaped, smelting and other types and accepts tag ingredients.
            if (!json.get("type").getAsString().equals("minecraft:crafting_shapeless")) continue;
            List<Item> ingredients = new ArrayList<>();
            json.getAsJsonArray("ingredients").forEach(i -> ingredients.add(item(i.getAsJsonObject().get("item").getAsString())));
            JsonObject result = json.getAsJsonObject("result");
            recipes.add(new Shapeless(ingredients, item(result.get("id").getAsString()),
                    result.has("count") ? result.get("count").getAsInt() : 1));
        }
    }

    private static Item item(String id) {
        Item item = BuiltInRegistries.ITEM.get(ResourceLocation.parse(id));
        if (item == null) throw new IllegalStateException("Unknown item in recipe: " + id);
        return item;
    }

    public ItemStack craft(CraftingContainer grid) {
        List<Item> items = new ArrayList<>();
        for (int i = 0; i < grid.getContainerSize(); i++) if (!grid.getItem(i).isEmpty()) items.add(grid.getItem(i).getItem());
        for (Shapeless r : recipes) {
            List<Item> left = new ArrayList<>(items);
            if (left.size() == r.ingredients.size() && r.ingredients.stream().allMatch(left::remove)) {
                return new ItemStack(r.result, r.count);
            }
        }
        return ItemStack.EMPTY;
    }
}
