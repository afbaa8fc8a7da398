// Stand-in for FML's mod loader.
package net.neoforged.fml;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.Registries;
import net.minecraft.locale.Language;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Items;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.*;
import net.neoforged.fml.common.*;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.*;

public final class ModLoader {
    /**
     * The side is always the client in this stub; FML takes it from the running environment.
     */
    private static final Dist DIST = Dist.CLIENT;
    private static final List<ModContainer> MODS = new ArrayList<>();

    public static synchronized void load() {
        if (!MODS.isEmpty()) return;
        try {
            Class.forName(Items.class.getName());
            Class.forName(MenuType.class.getName());
            Language.load("minecraft");
            List<Class<?>> classes = new ArrayList<>();
            for (URL url : Collections.list(ModLoader.class.getClassLoader().getResources("META-INF/neoforge.mods.toml"))) {
                Config toml = new TomlParser().parse(new InputStreamReader(url.openStream(), StandardCharsets.UTF_8));
                for (Config mod : toml.<List<Config>>get("mods")) MODS.add(new ModContainer(mod.get("modId")));
                Path root = Path.of(url.toURI()).getParent().getParent();
                try (var files = Files.walk(root)) {
                    for (Path f : files.filter(p -> p.toString().endsWith(".class")).toList()) {
                        String name = root.relativize(f).toString().replace('/', '.').replace('\\', '.');
                        Class<?> c = Class.forName(name.substring(0, name.length() - 6), false, ModLoader.class.getClassLoader());
                        if (c.isAnnotationPresent(Mod.class) || c.isAnnotationPresent(EventBusSubscriber.class)) classes.add(c);
                    }
                }
            }
            for (ModContainer mod : MODS) {
                Language.load(mod.getModId());
                construct(mod, classes);
            }
            // RegisterEvent goes out only for these registries; FML posts it for every registry.
            for (var key : List.of(Registries.BLOCK, Registries.ITEM, Registries.DATA_COMPONENT_TYPE, Registries.MENU,
                    Registries.CREATIVE_MODE_TAB, NeoForgeRegistries.Keys.ATTACHMENT_TYPES, NeoForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS)) {
                post(new RegisterEvent(key));
            }
            post(new RegisterPayloadHandlersEvent());
            post(new RegisterKeyMappingsEvent(Minecraft.KEY_MAPPINGS));
            post(new RegisterMenuScreensEvent());
        } catch (Exception e) {
            throw new IllegalStateException("Mod loading failed", e);
        }
    }

    private static void construct(ModContainer mod, List<Class<?>> classes) throws Exception {
        for (Class<?> c : classes.stream().filter(k -> k.isAnnotationPresent(Mod.class)
                        && k.getAnnotation(Mod.class).value().equals(mod.getModId()) && on(k.getAnnotation(Mod.class).dist()))
                .sorted(Comparator.comparingInt(k -> -k.getAnnotation(Mod.class).dist().length)).toList()) {
            // Only the first public constructor is used and other parameter types get null; FML
            // rejects such a constructor.
            var ctor = c.getConstructors()[0];
            ctor.newInstance(Arrays.stream(ctor.getParameterTypes()).map(t -> t == IEventBus.class ? mod.getEventBus()
                    : t == ModContainer.class ? mod : t == Dist.class ? DIST : null).toArray());
        }
        for (Class<?> c : classes) {
            EventBusSubscriber sub = c.getAnnotation(EventBusSubscriber.class);
            // An empty modid never matches here; FML then uses the mod that holds the class.
            if (sub == null || !sub.modid().equals(mod.getModId()) || !on(sub.value())) continue;
            (sub.bus() == EventBusSubscriber.Bus.MOD ? mod.getEventBus() : NeoForge.EVENT_BUS).register(c);
        }
    }

    private static boolean on(Dist[] dists) { return Arrays.asList(dists).contains(DIST); }
    private static void post(Event event) { MODS.forEach(m -> m.getEventBus().post(event)); }

    public static void loadServerConfigs(Path folder) {
        MODS.stream().flatMap(m -> m.getConfigs().stream()).filter(c -> c.getType() == ModConfig.Type.SERVER).forEach(c -> c.load(folder));
    }

    public static List<String> namespaces() { return MODS.stream().map(ModContainer::getModId).toList(); }

    public static ModContainer getContainer(String modId) {
        return MODS.stream().filter(m -> m.getModId().equals(modId)).findFirst().orElseThrow();
    }

    private ModLoader() {}
}
