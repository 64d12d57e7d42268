/*
 * Wraps the water handler registered before it and uses it for both still and flowing water.
 * Wherever the client world is the DARK dimension or the biome at the position is LIGHT, it swaps
 * in its own sprites and a white colour; everywhere else it delegates to the wrapped handler.
 * Sprites stay null until reloadTextures is given an atlas, so until then only the colour is
 * swapped.
 */
package dev.thelight.client;

import dev.thelight.world.LightBiomeIntegration;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.render.fluid.v1.FluidRenderHandler;
import net.fabricmc.fabric.api.client.render.fluid.v1.FluidRenderHandlerRegistry;
import net.minecraft.class_1058;
import net.minecraft.class_1059;
import net.minecraft.class_1920;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3610;
import net.minecraft.class_3612;

/** Replaces the vanilla water visuals in The Light biome and The Dark dimension, delegating elsewhere. */
@Environment(EnvType.CLIENT)
public final class LightWaterRenderHandler implements FluidRenderHandler {
    private static final class_2960 STILL = class_2960.method_60655("thelight", "block/light_water_still");
    private static final class_2960 FLOW = class_2960.method_60655("thelight", "block/light_water_flow");
    private final FluidRenderHandler vanilla;
    private class_1058[] sprites;

    private LightWaterRenderHandler(FluidRenderHandler vanilla) { this.vanilla = vanilla; }

    /**
     * Nothing is registered when still water has no handler yet, because there would be nothing to
     * delegate to.
     */
    public static void register() {
        FluidRenderHandler current = FluidRenderHandlerRegistry.INSTANCE.get(class_3612.field_15910);
        if (current != null) FluidRenderHandlerRegistry.INSTANCE.register(class_3612.field_15910, class_3612.field_15909, new LightWaterRenderHandler(current));
    }

    /**
     * Reads the client's own world rather than the view passed in, and returns false when no world
     * is loaded.
     */
    private boolean inLightBiome(class_2338 pos) {
        class_310 client = class_310.method_1551();
        return client.field_1687 != null && (client.field_1687.method_27983() == LightBiomeIntegration.DARK
                || client.field_1687.method_23753(pos).method_40225(LightBiomeIntegration.LIGHT));
    }

    @Override public class_1058[] getFluidSprites(class_1920 world, class_2338 pos, class_3610 state) {
        return sprites != null && inLightBiome(pos) ? sprites : vanilla.getFluidSprites(world, pos, state);
    }

    @Override public int getFluidColor(class_1920 world, class_2338 pos, class_3610 state) {
        return inLightBiome(pos) ? 0xffffffff : vanilla.getFluidColor(world, pos, state);
    }

    public void reloadTextures(class_1059 atlas) {
        // Still comes before flowing, the order Fabric expects in the sprite array.
        sprites = new class_1058[] { atlas.method_4608(STILL), atlas.method_4608(FLOW) };
    }
}
