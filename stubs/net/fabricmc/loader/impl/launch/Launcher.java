// Stand-in for Fabric Loader's launcher (the host's loader): starts Mixin with the mods' configs and runs a main class through the transforming class loader.
package net.fabricmc.loader.impl.launch;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

public final class Launcher {
    static TransformingClassLoader loader;

    private Launcher() {}

    /** The one transforming class loader of this JVM, with Mixin started on first use. */
    public static synchronized ClassLoader classLoader() {
        if (loader != null) return loader;
        ClassLoader parent = Launcher.class.getClassLoader();
        URL[] urls = parent instanceof URLClassLoader u ? u.getURLs() : javaClassPath();
        loader = new TransformingClassLoader(urls, parent); // the Mixin service reads configs and classes through it
        MixinBootstrap.init();
        for (JsonObject mod : readModJsons(loader)) {
            if (!mod.has("mixins")) continue;
            // Every listed config is added; Fabric Loader skips an object entry whose environment
            // names the other side.
            for (JsonElement config : mod.getAsJsonArray("mixins"))
                Mixins.addConfiguration(config.isJsonObject() ? config.getAsJsonObject().get("config").getAsString() : config.getAsString());
        }
        // Always CLIENT here; Fabric Loader sets SERVER when running a dedicated server.
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        try {
            Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
            gotoPhase.setAccessible(true);
            gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot move Mixin to its DEFAULT phase", e);
        }
        return loader;
    }

    /** Every fabric.mod.json that the given loader sees, parsed. */
    public static List<JsonObject> readModJsons(ClassLoader from) {
        List<JsonObject> mods = new ArrayList<>();
        try {
            // Only fabric.mod.json files on this class path count; Fabric Loader also finds mods
            // in the game directory's mods folder.
            for (URL url : Collections.list(from.getResources("fabric.mod.json"))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    mods.add(JsonParser.parseReader(reader).getAsJsonObject());
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return mods;
    }

    private static URL[] javaClassPath() {
        return Arrays.stream(System.getProperty("java.class.path").split(File.pathSeparator)).map(entry -> {
            try {
                return Path.of(entry).toUri().toURL();
            } catch (MalformedURLException e) {
                throw new IllegalArgumentException(entry, e);
            }
        }).toArray(URL[]::new);
    }

    /** Runs args[0]'s main(String[]) through the transforming class loader with the remaining arguments. */
    public static void main(String[] args) throws Throwable {
        ClassLoader classLoader = classLoader();
        Thread.currentThread().setContextClassLoader(classLoader);
        Method main = Class.forName(args[0], true, classLoader).getMethod("main", String[].class);
        try {
            main.invoke(null, (Object) Arrays.copyOfRange(args, 1, args.length));
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
