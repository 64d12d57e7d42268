// Stand-in for Minecraft 1.21.1's MinecraftClient (class_310), part of the host game: the client of the text-mode example (commands, ticks, frames).
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.render.fluid.v1.FluidRenderHandler;
import net.fabricmc.fabric.api.client.render.fluid.v1.FluidRenderHandlerRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.DimensionRenderingRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.server.MinecraftServer;

import org.joml.Matrix4f;

/**
 * Runs a text-mode client. start runs the mods' client entrypoints, registers client commands and
 * builds the entity renderers. executeCommand, tick and frame each first point the client world at
 * the player's world, and frame reports what it would draw as printed lines.
 */
public class class_310 {
    /** The game's textures of the vanilla living entities the example has. */
    private static final Map<class_1299<?>, String> VANILLA_TEXTURES = new LinkedHashMap<>();
    static {
        VANILLA_TEXTURES.put(class_1299.COW, "cow/cow");
        VANILLA_TEXTURES.put(class_1299.PIG, "pig/pig");
        VANILLA_TEXTURES.put(class_1299.SHEEP, "sheep/sheep");
        VANILLA_TEXTURES.put(class_1299.CHICKEN, "chicken");
        VANILLA_TEXTURES.put(class_1299.BEE, "bee/bee");
        VANILLA_TEXTURES.put(class_1299.PARROT, "parrot/parrot_red_blue");
        VANILLA_TEXTURES.put(class_1299.BAT, "bat");
        VANILLA_TEXTURES.put(class_1299.LLAMA, "llama/creamy");
        VANILLA_TEXTURES.put(class_1299.FROG, "frog/temperate_frog");
        VANILLA_TEXTURES.put(class_1299.COD, "fish/cod");
        VANILLA_TEXTURES.put(class_1299.WOLF, "wolf/wolf");
        VANILLA_TEXTURES.put(class_1299.CAT, "cat/tabby");
        VANILLA_TEXTURES.put(class_1299.VILLAGER, "villager/villager");
        VANILLA_TEXTURES.put(class_1299.ZOMBIE, "zombie/zombie");
        VANILLA_TEXTURES.put(class_1299.ENDER_DRAGON, "enderdragon/dragon");
    }
    /** Textures outlive one example game, like the mod's caches of them: one manager per JVM. */
    private static final class_1060 TEXTURES = new class_1060();
    private static class_310 instance;
    private static boolean clientEntrypointsCalled;

    public class_638 field_1687;
    public final class_757 field_1773;
    private final MinecraftServer server;
    private final class_3300 resources = new class_3300();
    private final CommandDispatcher<FabricClientCommandSource> commands = new CommandDispatcher<>();
    private final Map<class_1299<?>, class_897<?>> renderers = new LinkedHashMap<>();

    private class_310(MinecraftServer server) {
        this.server = server;
        this.field_1773 = new class_757(resources);
    }

    public static class_310 method_1551() { return instance; }
    public class_3300 method_1478() { return resources; }
    public class_1060 method_1531() { return TEXTURES; }

    /**
     * Starts the client of a game: the mods' client entrypoints (once per JVM: their registrations are static),
     * this client's command tree, then the resource load (block atlas for the fluid handlers, entity renderers).
     */
    public static class_310 start(MinecraftServer server) {
        class_310 client = new class_310(server);
        // Each start replaces the client that method_1551 returns, while the game has one client
        // for the whole process.
        instance = client;
        if (!clientEntrypointsCalled) {
            clientEntrypointsCalled = true;
            FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        }
        ClientCommandRegistrationCallback.EVENT.invoker().register(client.commands, null);
        FluidRenderHandlerRegistry.INSTANCE.reloadTextures(new class_1059(client.resources));
        class_5617.class_5618 context = new class_5617.class_5618(EntityModelLayerRegistry.createModels());
        VANILLA_TEXTURES.forEach((type, path) -> client.renderers.put(type, vanillaRenderer(context,
                class_2960.method_60655("minecraft", "textures/entity/" + path + ".png"))));
        EntityRendererRegistry.getFactories().forEach((type, factory) -> client.renderers.put(type, factory.create(context)));
        return client;
    }

    private static class_922<class_1309, Void> vanillaRenderer(class_5617.class_5618 context, class_2960 texture) {
        return new class_922<>(context, null, .5f) {
            @Override public class_2960 method_3931(class_1309 entity) { return texture; }
        };
    }

    /** The client world follows the player's dimension. */
    private void follow(class_3222 player) {
        class_3218 world = player.method_51469();
        if (field_1687 == null || field_1687.getServerWorld() != world) field_1687 = new class_638(world);
    }

    /** Runs the command if its first word is a client command root; false leaves it to the server. */
    public boolean executeCommand(String command, class_3222 player) {
        int space = command.indexOf(' ');
        if (commands.getRoot().getChild(space < 0 ? command : command.substring(0, space)) == null) return false;
        follow(player);
        try {
            commands.execute(command, message -> server.print("[chat] " + message));
        } catch (CommandSyntaxException error) {
            for (String line : error.getMessage().split("\n")) server.print("[chat] " + line);
        }
        return true;
    }

    public void tick(class_3222 player) {
        follow(player);
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    /** Draws one frame and prints what it drew: the sky, living entities within 32 blocks, water within 8, the post chain. */
    public void frame(class_3222 player) {
        follow(player);
        class_3218 world = player.method_51469();
        DimensionRenderingRegistry.SkyRenderer sky = DimensionRenderingRegistry.getSkyRenderer(world.method_27983());
        if (sky != null) {
            class_286.takeDrawn();
            sky.render(Matrix4f::new);
            List<Integer> colors = class_286.takeDrawn().stream().flatMap(buffer -> buffer.colors().stream()).toList();
            long white = colors.stream().filter(c -> (c & 0xffffff) == 0xffffff).count();
            long dark = colors.stream().filter(c -> (c & 0xf0f0f0) == 0).count();
            server.print("[render] sky " + world.method_27983().method_29177() + " vertices=" + colors.size() + " white=" + white + " dark=" + dark);
        }
        for (class_1297 entity : List.copyOf(world.getEntities())) {
            // Entities are taken within a fixed 32 blocks of the player, with no view-frustum
            // culling, while the game culls by frustum and by each entity's render distance.
            if (!(entity instanceof class_1309 living) || entity == player || entity.method_5858(player) > 32 * 32) continue;
            @SuppressWarnings("unchecked")
            class_897<class_1309> renderer = (class_897<class_1309>) renderers.get(entity.getType());
            if (!(renderer instanceof class_922<class_1309, ?> livingRenderer)) continue;
            class_1921 layer = livingRenderer.chooseLayer(living);
            if (layer != null) server.print("[render] entity " + entity.getType().getId() + " layer=" + layer + " light=" + renderer.getLight(living));
        }
        class_2338 center = player.method_24515();
        // Fluids are looked up block by block in a 17-block cube around the player on every frame,
        // while the game builds fluid geometry into chunk meshes when sections are rebuilt.
        for (int y = -8; y <= 8; y++) for (int z = -8; z <= 8; z++) for (int x = -8; x <= 8; x++) {
            class_2338 pos = new class_2338(center.method_10263() + x, center.method_10264() + y, center.method_10260() + z);
            class_3610 fluid = world.method_8316(pos);
            FluidRenderHandler handler = fluid.method_15769() ? null : FluidRenderHandlerRegistry.INSTANCE.get(fluid.fluid());
            if (handler == null) continue;
            class_1058[] sprites = handler.getFluidSprites(world, pos, fluid);
            server.print(String.format(Locale.ROOT, "[render] water %d %d %d color=%s sprites=%s,%s", pos.method_10263(), pos.method_10264(), pos.method_10260(),
                    Integer.toHexString(handler.getFluidColor(world, pos, fluid)), sprites[0], sprites[1]));
        }
        if (field_1773.method_3183() != null) server.print("[render] post " + field_1773.method_3183());
    }
}
