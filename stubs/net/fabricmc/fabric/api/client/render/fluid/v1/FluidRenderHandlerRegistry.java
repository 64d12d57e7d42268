// Stand-in for Fabric API's FluidRenderHandlerRegistry (outside code, small working replacement): handlers by fluid, vanilla water's from the start.
package net.fabricmc.fabric.api.client.render.fluid.v1;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;

import net.minecraft.class_1058;
import net.minecraft.class_1059;
import net.minecraft.class_1920;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_3610;
import net.minecraft.class_3611;
import net.minecraft.class_3612;

public final class FluidRenderHandlerRegistry {
    public static final FluidRenderHandlerRegistry INSTANCE = new FluidRenderHandlerRegistry();
    private final FluidRenderHandler vanillaWater = new VanillaWater();
    private final Map<class_3611, FluidRenderHandler> handlers = new HashMap<>();

    private FluidRenderHandlerRegistry() {
        register(class_3612.field_15910, class_3612.field_15909, vanillaWater);
    }

    public FluidRenderHandler get(class_3611 fluid) { return handlers.get(fluid); }

    public void register(class_3611 still, class_3611 flow, FluidRenderHandler handler) {
        handlers.put(still, handler);
        handlers.put(flow, handler);
    }

    /** On a resource reload: vanilla water (the game's own fluid renderer, registered or wrapped) and every registered handler get the new block atlas. */
    public void reloadTextures(class_1059 atlas) {
        LinkedHashSet<FluidRenderHandler> all = new LinkedHashSet<>(handlers.values());
        all.add(vanillaWater);
        for (FluidRenderHandler handler : all) handler.reloadTextures(atlas);
    }

    /** The game's water: its own sprites, tinted with the plains water colour (this host's biomes have no colours of their own). */
    private static final class VanillaWater implements FluidRenderHandler {
        private class_1058[] sprites;

        @Override public class_1058[] getFluidSprites(class_1920 view, class_2338 pos, class_3610 state) { return sprites; }
        @Override public int getFluidColor(class_1920 view, class_2338 pos, class_3610 state) { return 0x3f76e4; }

        @Override
        public void reloadTextures(class_1059 atlas) {
            sprites = new class_1058[] { atlas.method_4608(class_2960.method_60655("minecraft", "block/water_still")),
                    atlas.method_4608(class_2960.method_60655("minecraft", "block/water_flow")) };
        }
    }
}
