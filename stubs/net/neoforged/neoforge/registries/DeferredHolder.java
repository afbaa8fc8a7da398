// Stand-in for NeoForge's DeferredHolder: a registry entry looked up by id once registered.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class DeferredHolder<R, T extends R> implements Supplier<T> {
    private final ResourceKey<? extends Registry<R>> registry;
    private final ResourceLocation id;

    protected DeferredHolder(ResourceKey<? extends Registry<R>> registry, ResourceLocation id) {
        this.registry = registry;
        this.id = id;
    }

    public ResourceLocation getId() { return id; }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        R value = BuiltInRegistries.get(registry).get(id);
        if (value == null) throw new NullPointerException("Registry entry not present: " + id);
        return (T) value;
    }

    public T value() { return get(); }
}
