// Stand-in for Fabric API's FluidRenderHandler (outside code, small working replacement): a fluid's sprites and tint.
package net.fabricmc.fabric.api.client.render.fluid.v1;

import net.minecraft.class_1058;
import net.minecraft.class_1059;
import net.minecraft.class_1920;
import net.minecraft.class_2338;
import net.minecraft.class_3610;

public interface FluidRenderHandler {
    /** Still sprite, then flowing sprite. */
    class_1058[] getFluidSprites(class_1920 view, class_2338 pos, class_3610 state);

    /** The tint; -1 leaves the sprite as it is. */
    default int getFluidColor(class_1920 view, class_2338 pos, class_3610 state) { return -1; }

    /** Called on each resource reload with the block atlas. */
    default void reloadTextures(class_1059 atlas) {
    }
}
