// Stand-in for Minecraft 1.21.1's LivingEntity (class_1309), part of the host game: health, effects, sight and the damage path.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;

public class class_1309 extends class_1297 {
    private final class_5132 attributes;
    private float health;
    private final Map<String, Integer> effects = new LinkedHashMap<>();

    public class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
        this.attributes = FabricDefaultAttributeRegistry.get(type);
        this.health = (float) getAttributeValue(class_5134.field_23716);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
    }

    public double getAttributeValue(class_6880<String> attribute) { return attributes.getValue(attribute); }
    public float getHealth() { return health; }

    /**
     * Always returns true and overwrites any effect with the same id, keeping only its duration;
     * the game can refuse an effect or keep a stronger one.
     */
    public boolean method_6092(class_1293 effect) {
        effects.put(effect.effect().comp_349(), effect.duration());
        return true;
    }

    /** Whether nothing solid stands between this entity's eyes and the other's. */
    public boolean method_6057(class_1297 other) {
        if (other.method_37908() != method_37908() || other.method_33571().squaredDistanceTo(method_33571()) > 128 * 128) return false;
        return method_37908().method_17742(new class_3959(method_33571(), other.method_33571(), class_3959.class_3960.field_17558,
                class_3959.class_242.field_1348, this)).method_17783() == class_239.class_240.MISS;
    }

    /** The game's damage path: the server asks ALLOW_DAMAGE first, then takes the health. */
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (isInvulnerable() || !method_5805() || method_37908().field_9236) return false;
        if (!ServerLivingEntityEvents.ALLOW_DAMAGE.invoker().allowDamage(this, source, amount)) return false;
        // No armor, resistance or hurt cooldown lowers the amount, as the game's would.
        health -= amount;
        if (health <= 0) onDeath();
        return true;
    }

    protected void onDeath() {
        method_31472();
    }

    @Override
    public void method_5773() {
        super.method_5773();
        effects.replaceAll((id, ticks) -> ticks - 1);
        effects.values().removeIf(ticks -> ticks <= 0);
    }

    @Override
    public class_2487 writeNbt() {
        class_2487 nbt = super.writeNbt();
        nbt.method_10548("Health", health);
        return nbt;
    }

    @Override
    public void readNbt(class_2487 nbt) {
        super.readNbt(nbt);
        if (nbt.method_10545("Health")) health = nbt.method_10583("Health");
    }
}
