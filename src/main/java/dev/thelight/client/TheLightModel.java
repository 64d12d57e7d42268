/*
 * Client-only model for The Light: it adds no parts beyond its parent's, and getTexturedModelData
 * supplies the part data on a 64 by 64 texture, keyed by LAYER.
 */
package dev.thelight.client;

import dev.thelight.entity.TheLightEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_5601;
import net.minecraft.class_5605;
import net.minecraft.class_5607;
import net.minecraft.class_572;
import net.minecraft.class_630;

/** The Light's model: a plain biped on a 64 × 64 texture. */
@Environment(EnvType.CLIENT)
public final class TheLightModel extends class_572<TheLightEntity> {
    public static final class_5601 LAYER = new class_5601(class_2960.method_60655("thelight", "the_light"), "main");

    public TheLightModel(class_630 root) {
        super(root);
    }

    /**
     * Passes 0f to method_32011, then sizes the texture 64 by 64, which must match the texture's
     * pixel size.
     */
    public static class_5607 getTexturedModelData() {
        return class_5607.method_32110(class_572.method_32011(class_5605.field_27715, 0f), 64, 64);
    }
}
