// Stand-in for Minecraft 1.21.1's MinecraftServer, the host game's server: worlds from the game and the mods' data, players, commands, ticks.
package net.minecraft.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.stream.Stream;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1937;
import net.minecraft.class_1959;
import net.minecraft.class_1972;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2680;
import net.minecraft.class_26;
import net.minecraft.class_2960;
import net.minecraft.class_2989;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3324;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

import terrablender.core.TerraBlender;

/**
 * Builds every world in its constructor, runs the mods' entrypoints once, and holds players,
 * commands and advancements; unlike the game's server it generates no terrain, giving each world
 * fixed block layers and a biome function of x and z.
 */
public class MinecraftServer {
    private static boolean bootstrapped;
    private final Consumer<String> out;
    private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();
    private final class_2378<class_1959> biomes = new class_2378<>(class_7924.field_41236);
    private final class_3324 playerManager = new class_3324();
    /**
     * Advancements are read once from the class path's data folders at construction, not loaded
     * from reloadable data packs as in the game.
     */
    private final class_2989 advancementLoader = new class_2989(readData("advancement"));
    private final class_2170 commandManager = new class_2170();

    public MinecraftServer(Consumer<String> out) {
        this.out = out;
        bootstrap();
        for (class_5321<class_1959> key : class_1972.OVERWORLD) class_2378.method_10230(biomes, key.method_29177(), new class_1959());
        class_2378.method_10230(biomes, class_1972.NETHER_WASTES.method_29177(), new class_1959());
        class_2378.method_10230(biomes, class_1972.THE_END.method_29177(), new class_1959());
        readData("worldgen/biome").keySet().forEach(id -> class_2378.method_10230(biomes, id, new class_1959()));
        // Every overworld column gets the same layers and the same single biome, unlike the game's
        // noise generation.
        class_2680[] superflat = layers(class_2246.BEDROCK, class_2246.field_10566, class_2246.field_10566, class_2246.field_10219);
        addWorld(class_1937.field_25179, -64, 384, superflat, (x, z) -> class_1972.field_9451);
        addWorld(class_1937.field_25180, 0, 256, layers(class_2246.BEDROCK, class_2246.NETHERRACK, class_2246.NETHERRACK, class_2246.NETHERRACK), (x, z) -> class_1972.NETHER_WASTES);
        addWorld(class_1937.field_25181, 0, 256, layers(class_2246.field_10471, class_2246.field_10471, class_2246.field_10471), (x, z) -> class_1972.THE_END);
        Map<class_2960, JsonObject> types = readData("dimension_type");
        readData("dimension").forEach((id, json) -> {
            JsonObject type = types.get(class_2960.method_12829(json.get("type").getAsString()));
            // Each data dimension reuses the overworld's flat layers whatever its generator says,
            // and only min_y and height are read from its dimension type.
            addWorld(class_5321.method_29179(class_7924.field_41223, id), type.get("min_y").getAsInt(), type.get("height").getAsInt(), superflat,
                    biomeSource(json.getAsJsonObject("generator").getAsJsonObject("biome_source")));
        });
        // The registry access argument is null here, while the game passes a real one to this
        // callback.
        CommandRegistrationCallback.EVENT.invoker().register(commandManager.getDispatcher(), null, class_2170.class_5364.INTEGRATED);
    }

    /** Once per game start: the mods' main entrypoints, then TerraBlender's, before any world exists. */
    public static synchronized void bootstrap() {
        if (bootstrapped) return;
        bootstrapped = true;
        FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        TerraBlender.initialize();
    }

    private static class_2680[] layers(class_2248... blocks) {
        return Arrays.stream(blocks).map(class_2248::method_9564).toArray(class_2680[]::new);
    }

    /** A data dimension's biome source: checkerboard squares of 2^(scale+2) blocks, or one fixed biome. */
    private static BiFunction<Integer, Integer, class_5321<class_1959>> biomeSource(JsonObject source) {
        // The source's type field is never read: any biomes list is treated as a checkerboard,
        // unlike the game, which chooses the source by its type.
        if (source.has("biomes")) {
            JsonArray list = source.getAsJsonArray("biomes");
            int shift = (source.has("scale") ? source.get("scale").getAsInt() : 2) + 2;
            return (x, z) -> biomeKey(list.get(Math.floorMod((x >> shift) + (z >> shift), list.size())).getAsString());
        }
        return (x, z) -> source.has("biome") ? biomeKey(source.get("biome").getAsString()) : class_1972.field_9451;
    }

    private static class_5321<class_1959> biomeKey(String id) {
        return class_5321.method_29179(class_7924.field_41236, class_2960.method_12829(id));
    }

    private void addWorld(class_5321<class_1937> key, int bottomY, int height, class_2680[] layers, BiFunction<Integer, Integer, class_5321<class_1959>> biomes) {
        worlds.put(key, new class_3218(this, key, bottomY, height, layers, biomes, new class_26(Map.of())));
    }

    /** Every data/<namespace>/<kind>/**.json on the class path, by id. */
    static Map<class_2960, JsonObject> readData(String kind) {
        Map<class_2960, JsonObject> found = new LinkedHashMap<>();
        try {
            for (URL url : Collections.list(MinecraftServer.class.getClassLoader().getResources("data"))) {
                URI uri = url.toURI();
                try (FileSystem jar = uri.getScheme().equals("jar") ? FileSystems.newFileSystem(uri, Map.of()) : null;
                        Stream<Path> namespaces = Files.list(Path.of(uri))) {
                    for (Path namespace : namespaces.toList()) {
                        Path folder = namespace.resolve(kind);
                        if (!Files.isDirectory(folder)) continue;
                        try (Stream<Path> files = Files.walk(folder)) {
                            for (Path file : files.filter(f -> f.toString().endsWith(".json")).toList()) {
                                String path = folder.relativize(file).toString().replace('\\', '/');
                                found.put(class_2960.method_60655(namespace.getFileName().toString().replace("/", ""), path.substring(0, path.length() - 5)),
                                        JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8)).getAsJsonObject());
                            }
                        }
                    }
                }
            }
        } catch (IOException error) {
            throw new UncheckedIOException(error);
        } catch (URISyntaxException error) {
            throw new IllegalStateException(error);
        }
        return found;
    }

    public void print(String line) { out.accept(line); }

    public class_3218 method_3847(class_5321<class_1937> key) { return worlds.get(key); }
    public class_3218 method_30002() { return worlds.get(class_1937.field_25179); }
    public Set<class_5321<class_1937>> method_29435() { return worlds.keySet(); }
    public class_3324 method_3760() { return playerManager; }
    public class_2989 method_3851() { return advancementLoader; }
    public class_2378<class_1959> getBiomes() { return biomes; }
    public List<class_3218> getWorlds() { return List.copyOf(worlds.values()); }

    /** Runs a command typed by the player, or at the console (no player, level 4), as the server does. */
    public void runCommand(class_3222 player, String command) {
        commandManager.execute(this, new class_2168(this, player, player == null ? 4 : player.getPermissionLevel()), command);
    }

    /** A player joins at the overworld spawn. */
    public class_3222 join(String name) {
        class_3218 world = method_30002();
        class_3222 player = new class_3222(world, name, null);
        player.method_5725(world.method_43126(), 0f, 0f);
        playerManager.getPlayerList().add(player);
        world.method_8649(player);
        return player;
    }

    /** The player died: a new player object takes its place at the overworld spawn, then AFTER_RESPAWN. */
    public class_3222 respawn(class_3222 dead) {
        print("[chat] " + dead.method_5477().getString() + " died");
        dead.method_37908().getEntities().remove(dead);
        class_3218 world = method_30002();
        class_3222 player = new class_3222(world, dead.method_5477().getString(), dead.method_14236());
        player.setUuid(dead.method_5667());
        player.setPermissionLevel(dead.getPermissionLevel());
        player.method_5725(world.method_43126(), 0f, 0f);
        playerManager.getPlayerList().set(playerManager.getPlayerList().indexOf(dead), player);
        world.takeEntity(player);
        ServerPlayerEvents.AFTER_RESPAWN.invoker().afterRespawn(dead, player, false);
        return player;
    }

    public void tick() {
        for (class_3218 world : getWorlds()) world.tick();
    }
}
