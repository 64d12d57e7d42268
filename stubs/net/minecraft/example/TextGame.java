// The example: a text-mode stand-in for the game (the host's part, and no more). One singleplayer game, driven by lines on
// standard input, printing what the player would see and hear. See README.md for its lines.
package net.minecraft.example;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.function.Consumer;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1959;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.server.MinecraftServer;

/**
 * Drives one singleplayer session from typed lines: the constructor joins one player at permission
 * level 4, slash lines go to client and then server commands, and other lines act on the world
 * directly rather than through the game's input handling and checks.
 */
public final class TextGame {
    private final MinecraftServer server;
    private final class_310 client;
    private class_3222 player;

    public TextGame(Consumer<String> out) {
        server = new MinecraftServer(out);
        player = server.join("Player");
        player.setPermissionLevel(4);
        client = class_310.start(server);
        client.tick(player);
    }

    public MinecraftServer server() { return server; }
    public class_3222 player() { return player; }

    public static void main(String[] args) throws IOException {
        TextGame game = new TextGame(System.out::println);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.trim().equals("quit"); line = in.readLine()) {
            game.run(line.trim());
        }
    }

    /** One input line; a malformed line prints how it went wrong. */
    public void run(String line) {
        if (line.isEmpty() || line.startsWith("#")) return;
        if (line.startsWith("/")) {
            if (!client.executeCommand(line.substring(1), player)) server.runCommand(player, line.substring(1));
            return;
        }
        String[] w = line.split("\\s+");
        try {
            switch (w[0]) {
                case "tick" -> {
                    for (int i = Integer.parseInt(w[1]); i > 0; i--) {
                        server.tick();
                        client.tick(player);
                    }
                }
                case "summon" -> {
                    class_1299<?> type = class_7923.field_41177.get(class_2960.method_12829(w[1]));
                    if (type == null) throw new IllegalArgumentException("Unknown entity: " + w[1]);
                    class_1297 entity = type.method_5883(player.method_51469());
                    entity.method_5814(d(w[2]), d(w[3]), d(w[4]));
                    player.method_51469().method_8649(entity);
                }
                case "setblock" -> player.method_51469().method_8501(pos(w, 1), state(w[4]));
                case "fill" -> {
                    class_2338 a = pos(w, 1), b = pos(w, 4);
                    class_2680 state = state(w[7]);
                    // Fills every block of the box with no size limit, unlike the game's fill
                    // command, which refuses boxes above its block limit.
                    for (int x = Math.min(a.method_10263(), b.method_10263()); x <= Math.max(a.method_10263(), b.method_10263()); x++)
                        for (int y = Math.min(a.method_10264(), b.method_10264()); y <= Math.max(a.method_10264(), b.method_10264()); y++)
                            for (int z = Math.min(a.method_10260(), b.method_10260()); z <= Math.max(a.method_10260(), b.method_10260()); z++)
                                player.method_51469().method_8501(new class_2338(x, y, z), state);
                }
                case "biome" -> {
                    class_2960 id = class_2960.method_12829(w[5]);
                    if (id == null || server.getBiomes().get(id) == null) throw new IllegalArgumentException("Unknown biome: " + w[5]);
                    class_5321<class_1959> key = class_5321.method_29179(class_7924.field_41236, id);
                    for (int x = Math.min(i(w[1]), i(w[3])); x <= Math.max(i(w[1]), i(w[3])); x++)
                        for (int z = Math.min(i(w[2]), i(w[4])); z <= Math.max(i(w[2]), i(w[4])); z++)
                            player.method_51469().setBiome(x, z, key);
                }
                case "tp" -> {
                    class_2960 id = class_2960.method_12829(w[1]);
                    class_3218 world = id == null ? null : server.method_3847(class_5321.method_29179(class_7924.field_41223, id));
                    if (world == null) throw new IllegalArgumentException("Unknown dimension: " + w[1]);
                    player.method_14251(world, d(w[2]), d(w[3]), d(w[4]), player.method_36454(), player.method_36455());
                }
                case "look" -> {
                    class_243 to = new class_243(d(w[1]), d(w[2]), d(w[3])).method_1020(player.method_33571());
                    player.method_36456((float) Math.toDegrees(Math.atan2(to.field_1350, to.field_1352)) - 90f);
                    player.setPitch((float) -Math.toDegrees(Math.atan2(to.field_1351, Math.hypot(to.field_1352, to.field_1350))));
                }
                case "time" -> server.getWorlds().forEach(world -> world.setTimeOfDay(Long.parseLong(w[1])));
                case "weather" -> server.getWorlds().forEach(world -> world.setRaining(w[1].equals("rain")));
                case "op" -> player.setPermissionLevel(i(w[1]));
                case "console" -> server.runCommand(null, line.substring(line.indexOf('/') + 1));
                case "attack" -> attack();
                // The player respawns at once, with no death screen and no wait for the player to
                // choose, as the game has.
                case "kill" -> player = server.respawn(player);
                case "restart" -> server.getWorlds().forEach(class_3218::restart);
                case "frame" -> client.frame(player);
                case "entities" -> {
                    for (class_1297 entity : player.method_51469().getEntities()) {
                        server.print("[entity] " + entity + (entity instanceof class_1309 living ? " health=" + living.getHealth() : "")
                                + " tags=" + entity.method_5752() + (entity instanceof class_1308 mob && mob.method_5987() ? " NoAI" : "")
                                + (entity.method_5767() ? " Invisible" : "") + (entity.method_5701() ? " Silent" : ""));
                    }
                }
                default -> throw new IllegalArgumentException("Unknown line: " + line);
            }
        } catch (RuntimeException error) {
            server.print("[error] " + (error.getMessage() == null ? error : error.getMessage()));
        }
    }

    /** The player hits the first living entity along its look, within reach and before any block. */
    private void attack() {
        class_243 eye = player.method_33571(), look = player.method_5828(1f);
        // Samples the look every 0.1 blocks up to 4.5 and stops at any colliding block, where the
        // game traces the ray exactly and lets a survival player reach entities only 3 blocks
        // away.
        for (double d = 0; d <= 4.5; d += .1) {
            class_243 at = eye.method_1019(look.method_1021(d));
            if (player.method_51469().method_8320(class_2338.method_49638(at)).collides()) break;
            for (class_1309 target : player.method_51469().method_8390(class_1309.class, new net.minecraft.class_238(at.field_1352, at.field_1351, at.field_1350,
                    at.field_1352, at.field_1351, at.field_1350).method_1014(.05), entity -> entity != player)) {
                server.print("[attack] " + target + (target.method_5643(new class_1282(player), 1f) ? " hurt" : " no damage"));
                return;
            }
        }
        server.print("[attack] nothing in reach");
    }

    private static class_2680 state(String text) {
        class_2680 state = class_2680.parse(text);
        if (state == null) throw new IllegalArgumentException("Unknown block: " + text);
        return state;
    }

    private static class_2338 pos(String[] w, int from) { return new class_2338(i(w[from]), i(w[from + 1]), i(w[from + 2])); }
    private static int i(String text) { return Integer.parseInt(text); }
    private static double d(String text) { return Double.parseDouble(text); }
}
