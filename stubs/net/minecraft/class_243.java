// Stand-in for Minecraft 1.21.1's Vec3d (class_243), part of the host game.
package net.minecraft;

public class class_243 implements class_2374 {
    public static final class_243 field_1353 = new class_243(0, 0, 0);
    public final double field_1352;
    public final double field_1351;
    public final double field_1350;

    public class_243(double x, double y, double z) {
        this.field_1352 = x;
        this.field_1351 = y;
        this.field_1350 = z;
    }

    public static class_243 method_24953(class_2382 pos) { return new class_243(pos.method_10263() + .5, pos.method_10264() + .5, pos.method_10260() + .5); }
    public static class_243 method_24955(class_2382 pos) { return new class_243(pos.method_10263() + .5, pos.method_10264(), pos.method_10260() + .5); }

    public class_243 method_1019(class_243 other) { return method_1031(other.field_1352, other.field_1351, other.field_1350); }
    public class_243 method_1031(double x, double y, double z) { return new class_243(field_1352 + x, field_1351 + y, field_1350 + z); }
    public class_243 method_1020(class_243 other) { return method_1031(-other.field_1352, -other.field_1351, -other.field_1350); }
    public class_243 method_1021(double factor) { return new class_243(field_1352 * factor, field_1351 * factor, field_1350 * factor); }
    public double method_1026(class_243 other) { return field_1352 * other.field_1352 + field_1351 * other.field_1351 + field_1350 * other.field_1350; }
    public double method_1027() { return method_1026(this); }
    public double method_1033() { return Math.sqrt(method_1027()); }
    public class_243 method_1029() {
        double length = method_1033();
        return length < 1.0E-4 ? field_1353 : method_1021(1 / length);
    }
    public double squaredDistanceTo(class_243 other) { return method_1020(other).method_1027(); }

    @Override public double x() { return field_1352; }
    @Override public double y() { return field_1351; }
    @Override public double z() { return field_1350; }
    /**
     * Rounds to two decimals, unlike the game, which prints each coordinate's full double value.
     */
    @Override public String toString() { return String.format(java.util.Locale.ROOT, "(%.2f, %.2f, %.2f)", field_1352, field_1351, field_1350); }
}
