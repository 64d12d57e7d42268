// Stand-in for Minecraft 1.21.1's EntityType (class_1299) with its Builder (class_1300) and EntityFactory (class_4049), part of the host game.
package net.minecraft;

public class class_1299<T extends class_1297> {
    public static final class_1299<class_1429> COW = vanilla("cow", class_1429::new, .9f, 1.4f);
    public static final class_1299<class_1429> PIG = vanilla("pig", class_1429::new, .9f, .9f);
    public static final class_1299<class_1429> SHEEP = vanilla("sheep", class_1429::new, .9f, 1.3f);
    public static final class_1299<class_1428> CHICKEN = vanilla("chicken", class_1428::new, .4f, .7f);
    public static final class_1299<class_4466> BEE = vanilla("bee", class_4466::new, .7f, .6f);
    public static final class_1299<class_1453> PARROT = vanilla("parrot", class_1453::new, .5f, .9f);
    public static final class_1299<class_1420> BAT = vanilla("bat", class_1420::new, .5f, .9f);
    public static final class_1299<class_1501> LLAMA = vanilla("llama", class_1501::new, .9f, 1.87f);
    public static final class_1299<class_7102> FROG = vanilla("frog", class_7102::new, .5f, .5f);
    public static final class_1299<class_1422> COD = vanilla("cod", class_1422::new, .5f, .3f);
    public static final class_1299<class_1493> WOLF = vanilla("wolf", class_1493::new, .6f, .85f);
    public static final class_1299<class_1451> CAT = vanilla("cat", class_1451::new, .6f, .7f);
    public static final class_1299<class_1646> VILLAGER = vanilla("villager", class_1646::new, .6f, 1.95f);
    public static final class_1299<class_1314> ZOMBIE = vanilla("zombie", class_1314::new, .6f, 1.95f);
    public static final class_1299<class_1510> ENDER_DRAGON = vanilla("ender_dragon", class_1510::new, 16f, 8f);
    public static final class_1299<class_1695> MINECART = vanilla("minecart", class_1695::new, .98f, .7f);
    public static final class_1299<class_1690> BOAT = vanilla("boat", class_1690::new, 1.375f, .5625f);
    public static final class_1299<class_1538> LIGHTNING_BOLT = vanilla("lightning_bolt", class_1538::new, 0f, 0f);
    public static final class_1299<class_1533> ITEM_FRAME = vanilla("item_frame", class_1533::new, .5f, .5f);
    /**
     * Has no factory, so creating a player throws here, while the game's player type creates
     * nothing and returns null; it is also kept out of the registry.
     */
    public static final class_1299<class_3222> PLAYER = new class_1299<>(null, class_1311.MISC, .6f, 1.8f);

    private final class_4049<T> factory;
    private final class_1311 group;
    final float width;
    final float height;

    private class_1299(class_4049<T> factory, class_1311 group, float width, float height) {
        this.factory = factory;
        this.group = group;
        this.width = width;
        this.height = height;
    }

    /**
     * Gives every vanilla type the CREATURE group; in the game, for instance, zombie is MONSTER
     * and minecart MISC.
     */
    private static <T extends class_1297> class_1299<T> vanilla(String id, class_4049<T> factory, float width, float height) {
        return class_2378.method_10230(class_7923.field_41177, class_2960.method_60655("minecraft", id), new class_1299<>(factory, class_1311.CREATURE, width, height));
    }

    public T method_5883(class_1937 world) {
        return factory.create(this, world);
    }

    public class_2960 getId() {
        return this == PLAYER ? class_2960.method_60655("minecraft", "player") : class_7923.field_41177.getId(this);
    }


    @FunctionalInterface
    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }

    public static class class_1300<T extends class_1297> {
        private final class_4049<T> factory;
        private final class_1311 group;
        private float width = .6f;
        private float height = 1.8f;

        private class_1300(class_4049<T> factory, class_1311 group) {
            this.factory = factory;
            this.group = group;
        }

        public static <T extends class_1297> class_1300<T> method_5903(class_4049<T> factory, class_1311 group) {
            return new class_1300<>(factory, group);
        }

        public class_1300<T> method_17687(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * Tracking range and interval are dropped; the game's builder stores them on the type.
         */
        public class_1300<T> method_27299(int range) { return this; }
        public class_1300<T> method_27300(int interval) { return this; }

        public class_1299<T> method_5905(String id) {
            return new class_1299<>(factory, group, width, height);
        }
    }
}
