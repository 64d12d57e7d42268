/*
 * Client-side setup for the mod: registers the model layer and renderer for THE_LIGHT, the water
 * render handler, and the sky renderer for the DARK dimension key. It also adds a client command
 * that stores a Dark brightness level, and a per-tick handler that loads or drops the
 * post-processing shader thelight:shaders/post/the_dark.json. The command and the tick handler
 * meet through TheLightConfig: the command writes darkBrightness, and the handler reads it on
 * every tick the player spends in the Dark.
 */
package dev.thelight;

import com.mojang.brigadier.arguments.FloatArgumentType;

import dev.thelight.client.DarkSkyRenderer;
import dev.thelight.client.LightWaterRenderHandler;
import dev.thelight.client.TheLightModel;
import dev.thelight.client.TheLightRenderer;
import dev.thelight.client.mixin.GameRendererPostAccessor;
import dev.thelight.world.LightBiomeIntegration;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.DimensionRenderingRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_2561;
import net.minecraft.class_2960;

@Environment(EnvType.CLIENT)
public final class TheLightClient implements ClientModInitializer {
    /**
     * Edge flag set by the tick handler, so the shader loads once on entering the Dark and is
     * dropped once on leaving, not on every tick. It starts false, so the first tick in the Dark
     * triggers the load.
     */
    private boolean darkShaderActive;

    @Override
    public void onInitializeClient() {
        EntityModelLayerRegistry.registerModelLayer(TheLightModel.LAYER, TheLightModel::getTexturedModelData);
        EntityRendererRegistry.register(TheLightMod.THE_LIGHT, TheLightRenderer::new);
        LightWaterRenderHandler.register();
        DimensionRenderingRegistry.registerSkyRenderer(LightBiomeIntegration.DARK, DarkSkyRenderer::render);

        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) ->
            dispatcher.register(ClientCommandManager.literal("thelightbrightness")
                .then(ClientCommandManager.argument("level", FloatArgumentType.floatArg(0.4f, 1.4f))
                    .executes(context -> {
                        // floatArg(0.4f, 1.4f) makes Brigadier reject out-of-range input before
                        // executes runs, matching the clamp in setDarkBrightness. For example, 2.0
                        // fails to parse, while 0.9 is stored and saved.
                        float level = FloatArgumentType.getFloat(context, "level");
                        TheLightConfig.setDarkBrightness(level);
                        context.getSource().sendFeedback(class_2561.method_43470("The Dark brightness set to " + level + " (0.4–1.4)."));
                        return 1;
                    }))));

        // Switch the Dark post-processing shader on and off as the player enters or leaves the dimension
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // A null field_1687 counts as not in the Dark, so a loaded shader is dropped in that
            // case too.
            boolean inDark = client.field_1687 != null
                && client.field_1687.method_27983() == LightBiomeIntegration.DARK;
            if (inDark && !darkShaderActive) {
                ((GameRendererPostAccessor) client.field_1773).thelight$loadPostProcessor(
                    class_2960.method_60655("thelight", "shaders/post/the_dark.json"));
                darkShaderActive = true;
            } else if (!inDark && darkShaderActive) {
                client.field_1773.method_3207();
                darkShaderActive = false;
            }
            // Re-sent on every tick in the Dark, so a new level from /thelightbrightness takes
            // effect on the next tick without reloading the shader. The null check skips ticks
            // where method_3183 returns nothing.
            if (inDark && client.field_1773.method_3183() != null) {
                client.field_1773.method_3183().method_57799("DarkBrightness", TheLightConfig.INSTANCE.darkBrightness);
            }
        });
    }
}
