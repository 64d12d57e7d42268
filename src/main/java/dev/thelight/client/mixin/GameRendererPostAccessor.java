/*
 * Exposes class_757's loadPostProcessor as a callable method; cast a class_757 to this interface
 * to load a post-processing shader by id.
 */
package dev.thelight.client.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_757;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Environment(EnvType.CLIENT)
@Mixin(class_757.class)
public interface GameRendererPostAccessor {
    @Invoker("loadPostProcessor")
    void thelight$loadPostProcessor(class_2960 id);
}
