// Stand-in for Minecraft 1.21.1's World (class_1937), part of the host game: blocks over flat layers, biomes, time, weather and entities.
package net.minecraft;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Predicate;

import net.minecraft.server.MinecraftServer;

/**
 * Keeps placed blocks and block entities in hash maps over one fixed block per height, unlike the
 * game's chunk storage. It works out day, open sky and ray hits straight from these blocks and the
 * stored time and rain, where the game uses its own darkness and light data. Placing a block here
 * updates no neighbours, unlike the game.
 */
public class class_1937 implements class_4538 {
    public static final class_5321<class_1937> field_25179 = key("overworld");
    public static final class_5321<class_1937> field_25180 = key("the_nether");
    public static final class_5321<class_1937> field_25181 = key("the_end");

    public final boolean field_9236;
    protected final MinecraftServer server;
    private final class_5321<class_1937> registryKey;
    private final int bottomY;
    private final int height;
    private final class_2680[] layers;
    private final BiFunction<Integer, Integer, class_5321<class_1959>> biomeSource;
    final Map<class_2338, class_2680> blocks = new HashMap<>();
    final Map<class_2338, class_2586> blockEntities = new HashMap<>();
    final Map<Long, class_5321<class_1959>> biomes = new HashMap<>();
    protected final List<class_1297> entities = new ArrayList<>();
    private final class_5819 random = new class_5819(0);
    long time;
    long timeOfDay;
    boolean raining;

    /** layers holds the generated blocks from bottomY up; biomeSource gives a column's biome. */
    public class_1937(MinecraftServer server, class_5321<class_1937> registryKey, int bottomY, int height, class_2680[] layers,
            BiFunction<Integer, Integer, class_5321<class_1959>> biomeSource, boolean client) {
        this.server = server;
        this.registryKey = registryKey;
        this.bottomY = bottomY;
        this.height = height;
        this.layers = layers;
        this.biomeSource = biomeSource;
        this.field_9236 = client;
    }

    private static class_5321<class_1937> key(String path) {
        return class_5321.method_29179(class_7924.field_41223, class_2960.method_60655("minecraft", path));
    }

    public class_5321<class_1937> method_27983() { return registryKey; }
    public MinecraftServer method_8503() { return server; }
    public class_5819 method_8409() { return random; }
    public long method_8510() { return time; }
    public long method_8532() { return timeOfDay; }
    public boolean method_8419() { return raining; }
    public void setTimeOfDay(long timeOfDay) { this.timeOfDay = timeOfDay; }
    public void setRaining(boolean raining) { this.raining = raining; }

    /** The nether and the end have a fixed time and no sky light, as their dimension types say. */
    private boolean skyless() { return registryKey == field_25180 || registryKey == field_25181; }

    /** Day while the sky is bright enough: rain darkens it, so a rainy day is shorter, as in the game. */
    public boolean method_8530() {
        long t = Math.floorMod(timeOfDay, 24000L);
        return !skyless() && (raining ? t < 12010 || t >= 23992 : t < 12542 || t >= 23460);
    }

    @Override public int method_31607() { return bottomY; }
    @Override public int method_31600() { return bottomY + height; }

    /**
     * The game returns the saved world spawn; this always gives the surface of column 0,0.
     */
    public class_2338 method_43126() { return new class_2338(0, method_8624(class_2902.class_2903.field_13203, 0, 0), 0); }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        int y = pos.method_10264();
        // Heights outside the world give plain air here, where the game gives void air.
        if (y < bottomY || y >= bottomY + height) return class_2246.field_10124.method_9564();
        class_2680 placed = blocks.get(pos);
        if (placed != null) return placed;
        return y - bottomY < layers.length ? layers[y - bottomY] : class_2246.field_10124.method_9564();
    }

    @Override public class_3610 method_8316(class_2338 pos) { return method_8320(pos).getFluidState(); }
    @Override public class_2586 method_8321(class_2338 pos) { return blockEntities.get(pos); }

    public boolean method_8501(class_2338 pos, class_2680 state) {
        class_2680 old = method_8320(pos);
        if (pos.method_10264() < bottomY || pos.method_10264() >= bottomY + height || old.equals(state)) return false;
        blocks.put(pos, state);
        if (!state.method_26204().blockEntity) blockEntities.remove(pos);
        else if (old.method_26204() != state.method_26204()) blockEntities.put(pos, state.method_26204().createBlockEntity(pos));
        print("[block] " + pos + " " + state);
        return true;
    }

    /**
     * drop and breaker are ignored: nothing is dropped and no break effect happens, unlike the
     * game.
     */
    public boolean method_8651(class_2338 pos, boolean drop, class_1297 breaker) {
        return !method_8320(pos).method_26215() && method_8501(pos, class_2246.field_10124.method_9564());
    }

    @Override
    public int method_8624(class_2902.class_2903 type, int x, int z) {
        for (int y = method_31600() - 1; y >= bottomY; y--) {
            class_2680 state = method_8320(new class_2338(x, y, z));
            boolean counts = type == class_2902.class_2903.field_13202 ? !state.method_26215()
                    : (state.collides() || !state.getFluidState().method_15769()) && !state.method_26164(class_3481.field_15503);
            if (counts) return y + 1;
        }
        return bottomY;
    }

    /** Open to the sky when the world has sky light and no block that dims it (a full block, leaves, a fluid) stands at or above pos. */
    @Override
    public boolean method_8311(class_2338 pos) {
        if (skyless()) return false;
        for (int y = pos.method_10264(); y < method_31600(); y++) {
            class_2338 at = new class_2338(pos.method_10263(), y, pos.method_10260());
            class_2680 state = method_8320(at);
            if (state.method_26212(this, at) || state.method_26164(class_3481.field_15503) || !state.getFluidState().method_15769()) return false;
        }
        return true;
    }

    @Override
    public class_6880<class_1959> method_23753(class_2338 pos) {
        class_5321<class_1959> key = biomes.get(column(pos.method_10263(), pos.method_10260()));
        if (key == null) key = biomeSource.apply(pos.method_10263(), pos.method_10260());
        return new class_6880<>(key, new class_1959());
    }

    public void setBiome(int x, int z, class_5321<class_1959> biome) { biomes.put(column(x, z), biome); }

    private static long column(int x, int z) { return ((long) x << 32) ^ (z & 0xffffffffL); }

    /** Steps along the ray and stops at the first block that has a collision shape. */
    @Override
    public class_3965 method_17742(class_3959 context) {
        class_243 step = context.end().method_1020(context.start());
        int steps = (int) Math.ceil(step.method_1033() / .05);
        for (int i = 0; i <= steps; i++) {
            class_2338 pos = class_2338.method_49638(context.start().method_1019(step.method_1021(steps == 0 ? 0 : (double) i / steps)));
            if (method_8320(pos).collides()) return new class_3965(class_239.class_240.field_1332, pos);
        }
        return new class_3965(class_239.class_240.MISS, class_2338.method_49638(context.end()));
    }

    public boolean method_8649(class_1297 entity) {
        if (entity.method_31481() || entities.contains(entity)) return false;
        entity.setWorld(this);
        entities.add(entity);
        print("[spawn] " + entity);
        onLoad(entity);
        return true;
    }

    protected void onLoad(class_1297 entity) {
    }

    public void removeEntity(class_1297 entity) {
        if (entities.remove(entity)) print("[removed] " + entity);
    }

    public List<class_1297> getEntities() { return entities; }

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1297 entity : List.copyOf(entities)) {
            if (type.isInstance(entity) && !entity.method_31481() && entity.method_5829().intersects(box) && predicate.test(type.cast(entity))) found.add(type.cast(entity));
        }
        return found;
    }

    public List<? extends class_1657> method_18456() {
        return entities.stream().filter(entity -> entity instanceof class_1657).map(entity -> (class_1657) entity).toList();
    }

    /**
     * A negative maxDistance is not unlimited here, as it is in the game, and a player exactly at
     * maxDistance counts here but not in the game.
     */
    public class_1657 method_18460(class_1297 from, double maxDistance) {
        return method_18456().stream().filter(player -> !player.method_7325() && player.method_5858(from) <= maxDistance * maxDistance)
                .min(Comparator.comparingDouble(player -> player.method_5858(from))).orElse(null);
    }

    /**
     * Only prints: no player hears anything, and except, category, volume and pitch are ignored,
     * unlike the game.
     */
    public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        print("[sound] " + sound + " " + pos);
    }

    protected void print(String line) {
        if (server != null) server.print(line);
    }
}
