// Stand-in for Minecraft 1.21.1's HitResult (class_239) and HitResult.Type (class_240), part of the host game.
package net.minecraft;

public abstract class class_239 {
    private final class_240 type;

    protected class_239(class_240 type) {
        this.type = type;
    }

    public class_240 method_17783() { return type; }

    public enum class_240 { MISS, field_1332 }
}
