// Stand-in for Minecraft 1.21.1's NbtCompound (class_2487), part of the host game: named values, missing keys read as zero.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class class_2487 implements class_2520 {
    /**
     * Keys keep insertion order here; the game's compound is hash-based, with no set order.
     */
    private final Map<String, Object> values = new LinkedHashMap<>();

    public Set<String> method_10541() { return values.keySet(); }
    public boolean method_10545(String key) { return values.containsKey(key); }

    /**
     * Returns the element just put; the game's put returns the element it replaced, or null.
     */
    public class_2520 method_10566(String key, class_2520 element) { values.put(key, element); return element; }
    public void method_10582(String key, String value) { values.put(key, value); }
    public void method_10569(String key, int value) { values.put(key, value); }
    public void method_10544(String key, long value) { values.put(key, value); }
    public void method_10548(String key, float value) { values.put(key, value); }
    public void method_10549(String key, double value) { values.put(key, value); }
    public void method_10556(String key, boolean value) { values.put(key, (byte) (value ? 1 : 0)); }
    /**
     * Stored as two longs here; the game writes a UUID as four ints, and its UUID check looks for
     * that form.
     */
    public void method_25927(String key, UUID value) { values.put(key, new long[] {value.getMostSignificantBits(), value.getLeastSignificantBits()}); }

    public class_2487 method_10562(String key) { return values.get(key) instanceof class_2487 compound ? compound : new class_2487(); }
    public String method_10558(String key) { return values.get(key) instanceof String text ? text : ""; }
    public int method_10550(String key) { return values.get(key) instanceof Number n ? n.intValue() : 0; }
    public long method_10537(String key) { return values.get(key) instanceof Number n ? n.longValue() : 0L; }
    public float method_10583(String key) { return values.get(key) instanceof Number n ? n.floatValue() : 0f; }
    public double method_10574(String key) { return values.get(key) instanceof Number n ? n.doubleValue() : 0.0; }
    public boolean method_10577(String key) { return method_10550(key) != 0; }
    public boolean method_25928(String key) { return values.get(key) instanceof long[] bits && bits.length == 2; }
    public UUID method_25926(String key) {
        long[] bits = (long[]) values.get(key);
        return new UUID(bits[0], bits[1]);
    }

    @Override public class_2487 copy() {
        class_2487 copy = new class_2487();
        values.forEach((key, value) -> copy.values.put(key, value instanceof class_2520 element ? element.copy()
                : value instanceof long[] bits ? bits.clone() : value));
        return copy;
    }

    @Override public String toString() { return values.toString(); }
}
