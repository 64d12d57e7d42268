// Stand-in for Minecraft 1.21.1's RegistryEntry (class_6880) and its Reference, part of the host game.
package net.minecraft;

public final class class_6880<T> {
    private final class_5321<T> key;
    private final T value;

    public class_6880(class_5321<T> key, T value) {
        this.key = key;
        this.value = value;
    }

    public boolean method_40225(class_5321<T> key) { return this.key == key; }
    public T comp_349() { return value; }
    public class_5321<T> key() { return key; }
}
