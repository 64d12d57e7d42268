// Stand-in for Minecraft 1.21.1's MobEntity (class_1308), part of the host game: AI switch, target and looking.
package net.minecraft;

public class class_1308 extends class_1309 {
    private boolean aiDisabled;
    private class_1309 target;
    private final class_1333 lookControl = new class_1333(this);

    public class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
        if (!world.field_9236) method_5959();
    }

    public static class_5132.class_5133 method_26828() {
        return new class_5132.class_5133().method_26868(class_5134.field_23716, 20.0).method_26868(class_5134.field_23719, 0.7);
    }

    protected void method_5959() {
    }

    public boolean method_5987() { return aiDisabled; }
    public void method_5977(boolean aiDisabled) { this.aiDisabled = aiDisabled; }
    /** As in the game, a mob whose AI is off does not travel: no gravity, no pushes. */
    @Override protected boolean travels() { return !aiDisabled; }
    public void method_5980(class_1309 target) { this.target = target; }
    public class_1333 method_5988() { return lookControl; }

    /**
     * Ignores both limits and snaps yaw and pitch onto the target at once; the game turns by at
     * most those amounts per call.
     */
    public void method_5951(class_1297 target, float maxYawChange, float maxPitchChange) {
        method_36456(yawToward(this, target));
        double dy = target.method_33571().field_1351 - method_33571().field_1351;
        double flat = Math.sqrt(method_5649(target.method_23317(), method_23318(), target.method_23321()));
        setPitch((float) -Math.toDegrees(Math.atan2(dy, flat)));
    }

    static float yawToward(class_1297 from, class_1297 target) {
        return (float) Math.toDegrees(Math.atan2(target.method_23321() - from.method_23321(), target.method_23317() - from.method_23317())) - 90f;
    }

    @Override
    public class_2487 writeNbt() {
        class_2487 nbt = super.writeNbt();
        nbt.method_10556("NoAI", aiDisabled);
        return nbt;
    }

    @Override
    public void readNbt(class_2487 nbt) {
        super.readNbt(nbt);
        aiDisabled = nbt.method_10577("NoAI");
    }
}
