// Stand-in of Forge 47's ModLoader: finds the mod, builds it, fires registration, loads its configs and runs client setup, for building and running this mod without the game.
package net.minecraftforge.fml;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

public final class ModLoader {
    private static Dist dist;
    private static FMLJavaModLoadingContext context;

    /** The loaded mod's context; the mod is loaded once per JVM, on the side first asked for. */
    public static synchronized FMLJavaModLoadingContext load(Dist side) {
        if (context != null) {
            if (dist != side) throw new IllegalStateException("The mod is already loaded on " + dist);
            return context;
        }
        try {
            URL toml = ModLoader.class.getClassLoader().getResource("META-INF/mods.toml");
            if (toml == null) throw new IllegalStateException("No META-INF/mods.toml on the class path");
            Config mods;
            try (var reader = new InputStreamReader(toml.openStream(), StandardCharsets.UTF_8)) {
                mods = new TomlParser().parse(reader);
            }
            String modId = mods.<List<Config>>get("mods").get(0).get("modId");
            List<Class<?>> classes = modClasses(Path.of(toml.toURI()).getParent().getParent());
            Class<?> modClass = classes.stream().filter(c -> c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(modId))
                .findFirst().orElseThrow(() -> new IllegalStateException("No @Mod(\"" + modId + "\") class"));
            FMLJavaModLoadingContext ctx = new FMLJavaModLoadingContext(modId, new EventBus());
            modClass.getConstructor(FMLJavaModLoadingContext.class).newInstance(ctx);
            for (Class<?> c : classes) {
                Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
                if (sub == null || !Arrays.asList(sub.value()).contains(side) || !(sub.modid().isEmpty() || sub.modid().equals(modId))) continue;
                (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? ctx.getModEventBus() : MinecraftForge.EVENT_BUS).register(c);
            }
            for (ForgeRegistry<?> registry : ForgeRegistry.all()) ctx.getModEventBus().post(new RegisterEvent(registry));
            // Every config, SERVER ones included, is read from one config folder in the working
            // directory. Forge reads SERVER configs per world, from that world's serverconfig
            // folder, when a server starts.
            for (ModConfig config : ctx.getConfigs()) config.load(Path.of("config"));
            // Only client setup is posted here. Forge also fires its common setup event on both
            // sides before this, and this stub never posts it.
            if (side == Dist.CLIENT) {
                FMLClientSetupEvent setup = new FMLClientSetupEvent();
                ctx.getModEventBus().post(setup);
                setup.runQueuedWork();
            }
            dist = side;
            return context = ctx;
        } catch (ReflectiveOperationException | java.io.IOException | java.net.URISyntaxException e) {
            throw new IllegalStateException("Loading the mod failed", e);
        }
    }

    /** The mod's own classes beside its mods.toml; the stand-in's packages are not the mod's. */
    private static List<Class<?>> modClasses(Path root) throws java.io.IOException {
        try (Stream<Path> files = Files.walk(root)) {
            return files.map(p -> root.relativize(p).toString().replace('\\', '/'))
                .filter(n -> n.endsWith(".class") && !n.startsWith("net/minecraft/") && !n.startsWith("net/minecraftforge/") && !n.startsWith("com/mojang/"))
                .<Class<?>>map(n -> {
                    try {
                        return (Class<?>) Class.forName(n.substring(0, n.length() - 6).replace('/', '.'), false, ModLoader.class.getClassLoader());
                    } catch (ClassNotFoundException e) {
                        throw new IllegalStateException(e);
                    }
                }).toList();
        }
    }
}
