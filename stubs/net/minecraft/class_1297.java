// Stand-in for Minecraft 1.21.1's Entity (class_1297), part of the host game: position, look, motion, flags, tags and NBT.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public class class_1297 {
    private static int nextId;
    private final class_1299<?> type;
    private class_1937 world;
    private final int id = ++nextId;
    private UUID uuid;
    private double x, y, z;
    private float yaw, pitch, headYaw, bodyYaw;
    private class_243 velocity = class_243.field_1353;
    public boolean field_5960;
    private boolean silent, noGravity, invulnerable, invisible, sneaking, removed;
    private final Set<String> commandTags = new HashSet<>();
    private final List<class_1297> passengers = new ArrayList<>();
    private final class_5819 random;
    private final class_2945 dataTracker;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        this.random = new class_5819(world.method_8409().method_43048(Integer.MAX_VALUE));
        // Mixes the entity's random, its id and System.nanoTime, while the game draws a random
        // UUID from the entity's random alone.
        this.uuid = new UUID(random.method_43048(Integer.MAX_VALUE) * 31L + id, System.nanoTime() ^ id);
        class_2945.class_9222 builder = new class_2945.class_9222(this);
        this.method_5693(builder);
        this.dataTracker = builder.build();
    }

    protected void method_5693(class_2945.class_9222 builder) {
    }

    public class_1299<?> getType() { return type; }
    public int getId() { return id; }
    public class_2945 method_5841() { return dataTracker; }
    public class_1937 method_37908() { return world; }
    public void setWorld(class_1937 world) { this.world = world; }
    public MinecraftServer method_5682() { return world.method_8503(); }
    public class_5819 method_59922() { return random; }
    public UUID method_5667() { return uuid; }
    public void setUuid(UUID uuid) { this.uuid = uuid; }
    /**
     * A literal of the type id's path, where the game gives the custom name or the type's
     * translated name.
     */
    public class_2561 method_5477() { return class_2561.method_43470(type.getId().getPath()); }
    public class_3419 method_5634() { return class_3419.NEUTRAL; }

    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }
    public class_243 method_19538() { return new class_243(x, y, z); }
    public class_2338 method_24515() { return class_2338.method_49638(method_19538()); }
    public int method_31477() { return (int) Math.floor(x); }
    public int method_31478() { return (int) Math.floor(y); }
    public int method_31479() { return (int) Math.floor(z); }
    public float getEyeHeight() { return type.height * .85f; }
    public class_243 method_33571() { return new class_243(x, y + getEyeHeight(), z); }
    public class_238 method_5829() {
        double half = type.width / 2;
        return new class_238(x - half, y, z - half, x + half, y + type.height, z + half);
    }

    public void method_5814(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
    public void method_33574(class_243 pos) { method_5814(pos.field_1352, pos.field_1351, pos.field_1350); }
    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        method_5814(x, y, z);
        method_36456(yaw);
        this.pitch = pitch;
    }
    public void method_5725(class_2338 pos, float yaw, float pitch) {
        method_5808(pos.method_10263() + .5, pos.method_10264(), pos.method_10260() + .5, yaw, pitch);
    }

    public float method_36454() { return yaw; }
    public float method_36455() { return pitch; }
    public void method_36456(float yaw) { this.yaw = yaw; }
    /**
     * Stores any value as given; the game's setter clamps pitch to -90..90.
     */
    public void setPitch(float pitch) { this.pitch = pitch; }
    public void method_5847(float headYaw) { this.headYaw = headYaw; }
    public void method_5636(float bodyYaw) { this.bodyYaw = bodyYaw; }
    public float getHeadYaw() { return headYaw; }
    public float getBodyYaw() { return bodyYaw; }

    /** The look direction from yaw and pitch, as the game computes it. */
    public class_243 method_5828(float tickDelta) {
        // tickDelta is ignored, so there is no interpolation from the last tick's rotation as in
        // the game.
        double pitchRad = Math.toRadians(pitch);
        double yawRad = Math.toRadians(-yaw);
        return new class_243(Math.sin(yawRad) * Math.cos(pitchRad), -Math.sin(pitchRad), Math.cos(yawRad) * Math.cos(pitchRad));
    }

    public double method_5649(double x, double y, double z) {
        double dx = this.x - x, dy = this.y - y, dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }
    public double method_5707(class_243 pos) { return method_5649(pos.field_1352, pos.field_1351, pos.field_1350); }
    public double method_5858(class_1297 other) { return method_5649(other.x, other.y, other.z); }

    public class_243 getVelocity() { return velocity; }
    public void method_18799(class_243 velocity) { this.velocity = velocity; }
    public void method_5762(double x, double y, double z) { velocity = velocity.method_1031(x, y, z); }
    public void method_60491(class_243 velocity) { method_5762(velocity.field_1352, velocity.field_1351, velocity.field_1350); }

    public boolean method_5701() { return silent; }
    public void method_5803(boolean silent) { this.silent = silent; }
    public void method_5875(boolean noGravity) { this.noGravity = noGravity; }
    public void method_5684(boolean invulnerable) { this.invulnerable = invulnerable; }
    public boolean isInvulnerable() { return invulnerable; }
    public boolean method_5767() { return invisible; }
    public void method_5648(boolean invisible) { this.invisible = invisible; }
    public boolean method_5715() { return sneaking; }
    public void method_5660(boolean sneaking) { this.sneaking = sneaking; }
    public boolean method_7325() { return false; }
    public boolean method_5805() { return !removed; }
    public boolean method_31481() { return removed; }
    public boolean method_5810() { return true; }
    public boolean method_5675() { return true; }
    public boolean method_30949(class_1297 other) { return true; }
    protected boolean method_5818(class_1297 passenger) { return passengers.isEmpty(); }
    public List<class_1297> method_5685() { return passengers; }

    public Set<String> method_5752() { return commandTags; }
    public boolean method_5780(String tag) { return commandTags.size() < 1024 && commandTags.add(tag); }
    public boolean method_5738(String tag) { return commandTags.remove(tag); }

    public boolean method_5643(class_1282 source, float amount) { return false; }

    /** Removes the entity from its world. */
    public void method_31472() {
        if (!removed) {
            removed = true;
            world.removeEntity(this);
        }
    }

    /** Whether the entity moves by its velocity at all (a mob without AI does not). */
    protected boolean travels() { return true; }

    /** One game tick: motion with gravity, drag (more on the ground) and block collisions, as plainly as the game's. */
    public void method_5773() {
        if (!travels()) return;
        class_243 v = velocity;
        boolean onGround = false;
        if (!noGravity && !field_5960) v = v.method_1031(0, -.08, 0);
        if (v.method_1027() < 1.0E-6) return;
        double nx = x + v.field_1352, ny = y + v.field_1351, nz = z + v.field_1350;
        if (!field_5960) {
            // Collisions test only the block holding the new feet point, axis by axis, not the
            // entity's box against block shapes as the game does.
            if (blocked(nx, y, z)) { nx = x; v = new class_243(0, v.field_1351, v.field_1350); }
            if (blocked(nx, y, nz)) { nz = z; v = new class_243(v.field_1352, v.field_1351, 0); }
            if (blocked(nx, ny, nz)) { onGround = v.field_1351 < 0; ny = onGround ? Math.floor(ny) + 1 : y; v = new class_243(v.field_1352, 0, v.field_1350); }
        }
        method_5814(nx, ny, nz);
        double drag = onGround ? .546 : .91; // on the ground the block's slipperiness (0.6) times the air drag
        velocity = new class_243(v.field_1352 * drag, v.field_1351 * .98, v.field_1350 * drag);
        if (velocity.method_1027() < 1.0E-5) velocity = class_243.field_1353;
    }

    private boolean blocked(double x, double y, double z) {
        return world.method_8320(class_2338.method_49638(new class_243(x, y, z))).collides();
    }

    protected void method_5749(class_2487 nbt) {
    }

    protected void method_5652(class_2487 nbt) {
    }

    /** Everything the entity saves: the common part, then its own data. */
    public class_2487 writeNbt() {
        class_2487 nbt = new class_2487();
        // The keys differ from the game's: X, Y, Z, MotionX/Y/Z, Yaw and Pitch are single keys,
        // not the Pos, Motion and Rotation lists, and Tags is a compound of true flags, not a list
        // of strings.
        nbt.method_10582("id", type.getId().toString());
        nbt.method_25927("UUID", uuid);
        nbt.method_10549("X", x);
        nbt.method_10549("Y", y);
        nbt.method_10549("Z", z);
        nbt.method_10548("Yaw", yaw);
        nbt.method_10548("Pitch", pitch);
        nbt.method_10549("MotionX", velocity.field_1352);
        nbt.method_10549("MotionY", velocity.field_1351);
        nbt.method_10549("MotionZ", velocity.field_1350);
        nbt.method_10556("Silent", silent);
        nbt.method_10556("NoGravity", noGravity);
        nbt.method_10556("Invulnerable", invulnerable);
        nbt.method_10556("Invisible", invisible);
        class_2487 tags = new class_2487();
        for (String tag : commandTags) tags.method_10556(tag, true);
        nbt.method_10566("Tags", tags);
        method_5652(nbt);
        return nbt;
    }

    public void readNbt(class_2487 nbt) {
        uuid = nbt.method_25926("UUID");
        method_5808(nbt.method_10574("X"), nbt.method_10574("Y"), nbt.method_10574("Z"), nbt.method_10583("Yaw"), nbt.method_10583("Pitch"));
        velocity = new class_243(nbt.method_10574("MotionX"), nbt.method_10574("MotionY"), nbt.method_10574("MotionZ"));
        silent = nbt.method_10577("Silent");
        noGravity = nbt.method_10577("NoGravity");
        invulnerable = nbt.method_10577("Invulnerable");
        invisible = nbt.method_10577("Invisible");
        commandTags.clear();
        commandTags.addAll(nbt.method_10562("Tags").method_10541());
        method_5749(nbt);
    }

    @Override public String toString() {
        return type.getId() + " #" + id + String.format(java.util.Locale.ROOT, " %.1f %.1f %.1f", x, y, z);
    }
}
