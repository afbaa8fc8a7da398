// Stand-in for FML's mod loader: finds mods through META-INF/neoforge.mods.toml, builds their @Mod classes,
// registers their @EventBusSubscriber classes and posts the mod-bus registration events.
package net.neoforged.fml;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;
import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.Registries;
import net.minecraft.locale.Language;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Items;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class ModLoader {
    private static final Dist DIST = Dist.CLIENT;
    private static final List<ModContainer> MODS = new ArrayList<>();

    /** Loads every mod on the classpath, once per JVM. */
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
                classes.addAll(scan(Path.of(url.toURI()).getParent().getParent()));
            }
            for (ModContainer mod : MODS) {
                Language.load(mod.getModId());
                construct(mod, classes);
            }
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

    private static List<Class<?>> scan(Path root) throws Exception {
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path f : files.filter(p -> p.toString().endsWith(".class")).toList()) {
                String name = root.relativize(f).toString().replace('/', '.').replace('\\', '.');
                Class<?> c = Class.forName(name.substring(0, name.length() - 6), false, ModLoader.class.getClassLoader());
                if (c.isAnnotationPresent(Mod.class) || c.isAnnotationPresent(EventBusSubscriber.class)) classes.add(c);
            }
        }
        return classes;
    }

    /** Builds the mod's @Mod classes (common before dist-only ones), then registers its subscribers. */
    private static void construct(ModContainer mod, List<Class<?>> classes) throws Exception {
        List<Class<?>> entries = classes.stream().filter(c -> c.isAnnotationPresent(Mod.class)
                        && c.getAnnotation(Mod.class).value().equals(mod.getModId()) && Arrays.asList(c.getAnnotation(Mod.class).dist()).contains(DIST))
                .sorted(Comparator.comparingInt(c -> -c.getAnnotation(Mod.class).dist().length)).toList();
        for (Class<?> c : entries) {
            Constructor<?> ctor = c.getConstructors()[0];
            Object[] args = Arrays.stream(ctor.getParameterTypes())
                    .map(t -> t == IEventBus.class ? mod.getEventBus() : t == ModContainer.class ? mod : t == Dist.class ? DIST : null).toArray();
            ctor.newInstance(args);
        }
        for (Class<?> c : classes) {
            EventBusSubscriber sub = c.getAnnotation(EventBusSubscriber.class);
            if (sub == null || !sub.modid().equals(mod.getModId()) || !Arrays.asList(sub.value()).contains(DIST)) continue;
            boolean modBus = Arrays.stream(c.getMethods()).filter(m -> m.isAnnotationPresent(SubscribeEvent.class))
                    .allMatch(m -> IModBusEvent.class.isAssignableFrom(m.getParameterTypes()[0]));
            (modBus ? mod.getEventBus() : NeoForge.EVENT_BUS).register(c);
        }
    }

    private static void post(net.neoforged.bus.api.Event event) { MODS.forEach(m -> m.getEventBus().post(event)); }

    /** Loads (or writes with defaults) every SERVER config into the given folder. */
    public static void loadServerConfigs(Path folder) {
        MODS.stream().flatMap(m -> m.getConfigs().stream()).filter(c -> c.getType() == ModConfig.Type.SERVER).forEach(c -> c.load(folder));
    }

    public static List<String> namespaces() { return MODS.stream().map(ModContainer::getModId).toList(); }

    public static ModContainer getContainer(String modId) {
        return MODS.stream().filter(m -> m.getModId().equals(modId)).findFirst().orElseThrow();
    }

    private ModLoader() {}
}
