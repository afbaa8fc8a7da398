// Stand-in for Minecraft's ItemStack: an item, a count and data components; saved as JSON through the components' codecs.
package net.minecraft.world.item;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack((Item) null, 0);
    private final Item item;
    private int count;
    private final Map<DataComponentType<?>, Object> components = new HashMap<>();

    public ItemStack(ItemLike item) { this(item, 1); }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
    }

    public boolean isEmpty() { return item == null || count <= 0; }
    public Item getItem() { return isEmpty() ? null : item; }
    public boolean is(Item other) { return !isEmpty() && item == other; }
    public int getCount() { return isEmpty() ? 0 : count; }
    public void setCount(int count) { if (this != EMPTY) this.count = count; }
    public void shrink(int n) { setCount(count - n); }
    public void grow(int n) { setCount(count + n); }
    public int getMaxStackSize() { return isEmpty() ? 64 : item.getMaxStackSize(); }

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<? extends T> type) { return (T) components.get(type); }

    public <T> T getOrDefault(DataComponentType<? extends T> type, T fallback) {
        T v = get(type);
        return v == null ? fallback : v;
    }

    @SuppressWarnings("unchecked")
    public <T> T set(DataComponentType<? super T> type, T value) {
        return (T) (value == null ? components.remove(type) : components.put(type, value));
    }

    public ItemStack copy() { return copyWithCount(getCount()); }

    public ItemStack copyWithCount(int n) {
        if (isEmpty()) return EMPTY;
        ItemStack s = new ItemStack(item, n);
        s.components.putAll(components);
        return s;
    }

    public ItemStack split(int n) {
        ItemStack s = copyWithCount(Math.min(n, getCount()));
        shrink(s.getCount());
        return s;
    }

    public Component getHoverName() { return item.getName(this); }
    public boolean hasFoil() { return !isEmpty() && item.isFoil(this); }

    /** The name line, then the item's own lines. */
    public List<Component> getTooltipLines(Item.TooltipContext context, net.minecraft.world.entity.player.Player player, TooltipFlag flag) {
        List<Component> lines = new ArrayList<>();
        lines.add(getHoverName());
        item.appendHoverText(this, context, lines, flag);
        return lines;
    }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        return a.getItem() == b.getItem() && a.components.equals(b.components);
    }

    public static boolean matches(ItemStack a, ItemStack b) {
        return a.getCount() == b.getCount() && isSameItemSameComponents(a, b);
    }

    /** Saves id, count and every persistent component. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public JsonElement save() {
        JsonObject json = new JsonObject();
        json.addProperty("id", BuiltInRegistries.ITEM.getKey(item).toString());
        json.addProperty("count", count);
        JsonObject comps = new JsonObject();
        components.forEach((type, value) -> {
            Codec codec = type.codec();
            if (codec != null) {
                comps.add(BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(type).toString(), (JsonElement) codec.encodeStart(JsonOps.INSTANCE, value).getOrThrow());
            }
        });
        json.add("components", comps);
        return json;
    }

    /** Loads a stack saved by {@link #save()}; a component its codec refuses fails the load. */
    @SuppressWarnings("unchecked")
    public static ItemStack parse(JsonElement element) {
        JsonObject json = element.getAsJsonObject();
        ItemStack s = new ItemStack(Objects.requireNonNull(BuiltInRegistries.ITEM.get(ResourceLocation.parse(json.get("id").getAsString()))),
                json.get("count").getAsInt());
        json.getAsJsonObject("components").entrySet().forEach(e -> {
            DataComponentType<Object> type = (DataComponentType<Object>) BuiltInRegistries.DATA_COMPONENT_TYPE.get(ResourceLocation.parse(e.getKey()));
            s.set(type, type.codec().parse(JsonOps.INSTANCE, e.getValue()).getOrThrow());
        });
        return s;
    }

    @Override
    public String toString() { return isEmpty() ? "empty" : getHoverName().getString() + " x" + count; }
}
