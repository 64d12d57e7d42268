/*
 * Adds a tracked boolean claimed flag, defaulting to false, to every class_1309 and implements
 * ClaimedMobAccess over it, so a value set on the server reaches clients through the data tracker.
 */
package dev.thelight.mixin;

import dev.thelight.entity.ClaimedMobAccess;

import net.minecraft.class_1309;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1309.class)
public abstract class ClaimedMobMixin implements ClaimedMobAccess {
    @Unique private static final class_2940<Boolean> THELIGHT_CLAIMED = class_2945.method_12791(class_1309.class, class_2943.field_13323);

    /**
     * Injected at TAIL so the entry is defined after vanilla's, giving the flag its false default
     * before anything reads it.
     */
    @Inject(method = "initDataTracker", at = @At("TAIL"))
    private void thelight$initTrackedState(class_2945.class_9222 builder, CallbackInfo info) {
        builder.method_56912(THELIGHT_CLAIMED, false);
    }

    @Override public boolean thelight$isClaimed() { return ((class_1309) (Object) this).method_5841().method_12789(THELIGHT_CLAIMED); }
    @Override public void thelight$setClaimed(boolean claimed) { ((class_1309) (Object) this).method_5841().method_12778(THELIGHT_CLAIMED, claimed); }
}
