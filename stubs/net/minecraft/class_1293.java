// Stand-in for Minecraft 1.21.1's StatusEffectInstance (class_1293), part of the host game.
package net.minecraft;

/**
 * Unlike the game's, this record's duration never counts down.
 */
public record class_1293(class_6880<String> effect, int duration, int amplifier, boolean ambient, boolean showParticles, boolean showIcon) {
    public class_1293(class_6880<String> effect, int duration, int amplifier) {
        this(effect, duration, amplifier, false, true, true);
    }

    public class_1293(class_6880<String> effect, int duration, int amplifier, boolean ambient, boolean showParticles) {
        this(effect, duration, amplifier, ambient, showParticles, showParticles);
    }
}
