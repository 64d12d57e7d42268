// Stand-in for Minecraft 1.21.1's SoundEvents (class_3417), part of the host game: the sounds the mod plays.
package net.minecraft;

/**
 * Sound events the example plays, each with a minecraft id; far fewer than the game's list.
 */
public final class class_3417 {
    public static final class_3414 field_14541 = of("block.wooden_door.close");
    public static final class_3414 field_14547 = of("entity.parrot.imitate.creeper");
    public static final class_3414 field_14573 = of("block.grass.step");
    public static final class_3414 field_14575 = of("entity.wolf.growl");
    public static final class_3414 field_14603 = of("entity.sheep.ambient");
    public static final class_3414 field_14615 = of("entity.pig.ambient");
    public static final class_3414 field_14713 = of("entity.enderman.scream");
    public static final class_3414 field_14724 = of("entity.wolf.ambient");
    public static final class_3414 field_14780 = of("entity.cow.ambient");
    public static final class_3414 field_14784 = of("entity.minecart.riding");
    public static final class_3414 field_14802 = of("block.portal.ambient");
    public static final class_3414 field_14879 = of("entity.enderman.teleport");
    public static final class_3414 field_14921 = of("block.stone.step");
    public static final class_3414 field_14938 = of("entity.cat.hiss");
    public static final class_3414 field_14967 = of("entity.enderman.stare");
    public static final class_3414 field_14982 = of("block.chest.open");
    public static final class_3414 field_15026 = of("block.stone.break");
    public static final class_3414 field_15071 = of("block.conduit.ambient.short");
    public static final class_3414 field_15080 = of("block.wooden_trapdoor.close");
    public static final class_3414 field_15102 = of("block.fire.extinguish");
    public static final class_3414 field_17265 = of("block.bell.use");
    public static final class_3414 field_17481 = of("item.book.page_turn");
    public static final class_3414 field_26955 = of("block.candle.extinguish");
    public static final class_3414 field_28976 = of("block.deepslate.place");
    public static final class_3414 field_38068 = of("entity.warden.heartbeat");
    public static final class_3414 field_38075 = of("entity.warden.roar");
    public static final class_6880<class_3414> field_14564 = new class_6880<>(null, of("ambient.cave"));

    private class_3417() {
    }

    /**
     * Each sound is built directly and never added to a registry, unlike the game's sounds, which
     * are each registered.
     */
    private static class_3414 of(String id) {
        return new class_3414(class_2960.method_60655("minecraft", id));
    }
}
