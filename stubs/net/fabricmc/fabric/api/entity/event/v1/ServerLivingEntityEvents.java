// Stand-in for Fabric API's ServerLivingEntityEvents (outside code, small working replacement): any handler may cancel the damage.
package net.fabricmc.fabric.api.entity.event.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1282;
import net.minecraft.class_1309;

public final class ServerLivingEntityEvents {
    public static final Event<AllowDamage> ALLOW_DAMAGE = new Event<>(handlers -> (entity, source, amount) -> {
        for (AllowDamage handler : handlers) if (!handler.allowDamage(entity, source, amount)) return false;
        return true;
    });

    private ServerLivingEntityEvents() {
    }

    @FunctionalInterface
    public interface AllowDamage {
        boolean allowDamage(class_1309 entity, class_1282 source, float amount);
    }
}
