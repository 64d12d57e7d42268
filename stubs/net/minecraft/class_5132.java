// Stand-in for Minecraft 1.21.1's DefaultAttributeContainer (class_5132) and its Builder (class_5133), part of the host game.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/**
 * Default attribute values keyed by attribute id. An attribute that was never set reads as 0 here,
 * while the game's container throws an IllegalArgumentException.
 */
public class class_5132 {
    private final Map<String, Double> values;

    private class_5132(Map<String, Double> values) {
        this.values = values;
    }

    public double getValue(class_6880<String> attribute) {
        return values.getOrDefault(attribute.comp_349(), 0.0);
    }

    public static class class_5133 {
        private final Map<String, Double> values = new HashMap<>();

        public class_5133 method_26868(class_6880<String> attribute, double value) {
            values.put(attribute.comp_349(), value);
            return this;
        }

        public class_5132 method_26866() { return new class_5132(new HashMap<>(values)); }
    }
}
