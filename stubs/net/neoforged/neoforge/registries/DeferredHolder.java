// Stand-in for NeoForge's DeferredHolder.
package net.neoforged.neoforge.registries;

import java.util.Objects;
import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.*;

public class DeferredHolder<R, T extends R> implements Supplier<T> {
    private final ResourceKey<? extends Registry<R>> registry;
    private final ResourceLocation id;

    protected DeferredHolder(ResourceKey<? extends Registry<R>> registry, ResourceLocation id) {
        this.registry = registry;
        this.id = id;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        // Looks up the entry on each call; NeoForge binds and caches it.
        return (T) Objects.requireNonNull(BuiltInRegistries.get(registry).get(id), () -> "Registry entry not present: " + id);
    }
}
