// Stand-in for Minecraft 1.21.1's ServerPlayerEntity (class_3222), part of the host game: the player, its screen and its permission level.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/**
 * The player prints its chat messages, status effects and teleports as lines of text.
 */
public class class_3222 extends class_1657 {
    public final class_3244 field_13987 = new class_3244(this);
    private final class_2985 advancements;
    private final String name;
    /**
     * The permission level is a plain field set directly here, while the game takes it from the
     * server's operator list.
     */
    private int permissionLevel;

    public class_3222(class_3218 world, String name, class_2985 advancements) {
        super(world);
        this.name = name;
        this.advancements = advancements == null ? new class_2985(this) : advancements;
    }

    @Override public MinecraftServer method_5682() { return method_37908().method_8503(); }
    @Override public class_2561 method_5477() { return class_2561.method_43470(name); }
    public class_3218 method_51469() { return (class_3218) method_37908(); }
    public class_2985 method_14236() { return advancements; }
    public int getPermissionLevel() { return permissionLevel; }
    public void setPermissionLevel(int level) { permissionLevel = level; }

    @Override
    public void method_7353(class_2561 message, boolean overlay) {
        method_5682().print((overlay ? "[chat] (action bar) " : "[chat] ") + message);
    }

    @Override
    public boolean method_6092(class_1293 effect) {
        method_5682().print("[effect] " + effect.effect().comp_349() + " " + effect.duration() + " " + effect.amplifier());
        return super.method_6092(effect);
    }

    public void method_14251(class_3218 world, double x, double y, double z, float yaw, float pitch) {
        if (world != method_37908()) world.takeEntity(this);
        method_5808(x, y, z, yaw, pitch);
        method_5682().print(String.format(java.util.Locale.ROOT, "[teleport] %s %.1f %.1f %.1f", world.method_27983().method_29177(), x, y, z));
    }

    /** A player's death does not remove it: the server respawns a new player in its place. */
    @Override
    protected void onDeath() {
    }
}
