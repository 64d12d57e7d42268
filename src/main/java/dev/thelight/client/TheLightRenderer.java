/*
 * Renders TheLightEntity with a TheLightModel built from its model layer, a single fixed texture
 * and a shadow radius of zero.
 */
package dev.thelight.client;

import dev.thelight.entity.TheLightEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_5617;
import net.minecraft.class_909;

@Environment(EnvType.CLIENT)
public final class TheLightRenderer extends class_909<TheLightEntity, TheLightModel> {
    private static final class_2960 TEXTURE = class_2960.method_60655("thelight", "textures/entity/the_light_split.png");
    public TheLightRenderer(class_5617.class_5618 context) {
        super(context, new TheLightModel(context.method_32167(TheLightModel.LAYER)), 0.0f);
    }
    @Override public class_2960 method_3931(TheLightEntity entity) { return TEXTURE; }
    /**
     * Block light is never below 7, so a level of 0 renders as 7 while a level of 12 stays 12.
     */
    @Override protected int method_24087(TheLightEntity entity, class_2338 pos) { return Math.max(super.method_24087(entity, pos), 7); }
}
