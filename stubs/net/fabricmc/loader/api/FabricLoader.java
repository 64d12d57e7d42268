// Stand-in for Fabric Loader's FabricLoader API (the host's loader): the game and config directories and the mods' entrypoints.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.fabricmc.loader.impl.launch.Launcher;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    private final Map<String, List<Object>> entrypoints = new HashMap<>();

    private FabricLoader() {}

    public static FabricLoader getInstance() { return INSTANCE; }

    /** System property fabric.gameDir, else run/. */
    public Path getGameDir() { return Path.of(System.getProperty("fabric.gameDir", "run")); }

    public Path getConfigDir() { return getGameDir().resolve("config"); }

    /** One instance of each class that a fabric.mod.json names under the key, made on first request and kept. */
    public synchronized <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<Object> instances = entrypoints.get(key);
        if (instances == null) {
            instances = new ArrayList<>();
            ClassLoader loader = FabricLoader.class.getClassLoader();
            for (JsonObject mod : Launcher.readModJsons(loader)) {
                JsonObject declared = mod.getAsJsonObject("entrypoints");
                if (declared == null || !declared.has(key)) continue;
                for (JsonElement name : declared.getAsJsonArray(key)) {
                    try {
                        instances.add(Class.forName(name.getAsString(), true, loader).getDeclaredConstructor().newInstance());
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException("cannot create entrypoint " + key + " " + name, e);
                    }
                }
            }
            entrypoints.put(key, instances);
        }
        return instances.stream().map(type::cast).toList();
    }
}
