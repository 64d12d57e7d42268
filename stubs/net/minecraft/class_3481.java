// Stand-in for Minecraft 1.21.1's BlockTags (class_3481), part of the host game.
package net.minecraft;

/**
 * Five of the game's block tag keys, each under a minecraft id.
 */
public final class class_3481 {
    public static final class_6862<class_2248> field_20339 = of("flowers");
    public static final class_6862<class_2248> field_15475 = of("logs");
    public static final class_6862<class_2248> field_15503 = of("leaves");
    public static final class_6862<class_2248> field_15471 = of("planks");
    public static final class_6862<class_2248> field_15463 = of("rails");

    private class_3481() {
    }

    private static class_6862<class_2248> of(String path) {
        return new class_6862<>(class_2960.method_60655("minecraft", path));
    }
}
