/*
 * Replaces the render layer of living-entity renderers at the start of getRenderLayer when the
 * mob's claimed flag is set. It does the same when the mob is in the DARK dimension and is neither
 * TheLightEntity nor class_1510. The replacement layer uses the half-white, half-black copy that
 * ClaimedTextures derives from the renderer's own texture; in every other case the method runs
 * unchanged.
 */
package dev.thelight.client.mixin;

import dev.thelight.client.ClaimedTextures;
import dev.thelight.entity.ClaimedMobAccess;
import dev.thelight.entity.TheLightEntity;
import dev.thelight.world.LightBiomeIntegration;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1309;
import net.minecraft.class_1510;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_922;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_922.class)
public abstract class ClaimedMobRendererMixin {
    @Inject(method = "getRenderLayer", at = @At("HEAD"), cancellable = true)
    private void thelight$replaceClaimedTexture(class_1309 entity, boolean showBody, boolean translucent, boolean showOutline, CallbackInfoReturnable<class_1921> result) {
        boolean nativeDarkVariant = entity.method_37908().method_27983() == LightBiomeIntegration.DARK
                && !(entity instanceof TheLightEntity) && !(entity instanceof class_1510);
        if (((ClaimedMobAccess) entity).thelight$isClaimed() || nativeDarkVariant) {
            // The cast through Object reaches the renderer this mixin is applied to.
            class_2960 original = ((class_922) (Object) this).method_3931(entity);
            result.setReturnValue(class_1921.method_23578(ClaimedTextures.forOriginal(original)));
        }
    }
}
