// Stand-in for Minecraft 1.21.1's MaterialRules (class_6686), part of the host game: surface rules, evaluated plainly for one surface position.
package net.minecraft;

import java.util.List;

public final class class_6686 {
    /** STONE_DEPTH_FLOOR: true on the floor's surface block. */
    public static final class_6693 field_35222 = MaterialRuleContext::floor;

    private class_6686() {
    }

    public static class_6708 method_39047(class_2680 state) { return context -> state; }

    public static class_6708 method_39049(class_6693 condition, class_6708 rule) {
        return context -> condition.test(context) ? rule.apply(context) : null;
    }

    public static class_6708 method_39050(class_6708... rules) {
        return context -> {
            for (class_6708 rule : rules) {
                class_2680 state = rule.apply(context);
                if (state != null) return state;
            }
            return null;
        };
    }

    /** Passes where the noise at the position is at least min; the host knows only the surface noise. */
    public static class_6693 method_39052(class_5321<?> noise, double min) { return context -> context.surfaceNoise() >= min; }

    @SafeVarargs
    public static class_6693 method_39055(class_5321<class_1959>... biomes) {
        List<class_5321<class_1959>> keys = List.of(biomes);
        return context -> keys.contains(context.biome());
    }

    /** MaterialRule: the block for a surface position, or null when the rule does not apply there. */
    public interface class_6708 {
        class_2680 apply(MaterialRuleContext context);
    }

    /** MaterialCondition. */
    public interface class_6693 {
        boolean test(MaterialRuleContext context);
    }

    /** The surface position a rule is evaluated for. */
    public record MaterialRuleContext(class_5321<class_1959> biome, int x, int y, int z, boolean floor) {
        /** A deterministic surface noise in [-1, 1] from x and z. */
        public double surfaceNoise() { return Math.sin(x * .173) * Math.cos(z * .131); }
    }
}
