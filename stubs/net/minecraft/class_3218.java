// Stand-in for Minecraft 1.21.1's ServerWorld (class_3218), part of the host game: the server side of a dimension, ticked by the server.
package net.minecraft;

import java.util.List;
import java.util.UUID;
import java.util.function.BiFunction;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private class_26 persistentStateManager;

    public class_3218(MinecraftServer server, class_5321<class_1937> registryKey, int bottomY, int height, class_2680[] layers,
            BiFunction<Integer, Integer, class_5321<class_1959>> biomeSource, class_26 persistentStateManager) {
        super(server, registryKey, bottomY, height, layers, biomeSource, false);
        this.persistentStateManager = persistentStateManager;
    }

    public class_26 method_17983() { return persistentStateManager; }

    @Override
    public List<class_3222> method_18456() {
        return entities.stream().filter(entity -> entity instanceof class_3222).map(entity -> (class_3222) entity).toList();
    }

    public class_1297 method_14190(UUID id) {
        for (class_1297 entity : entities) if (entity.method_5667().equals(id)) return entity;
        return null;
    }

    public int method_14199(class_2394 particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        print(String.format(java.util.Locale.ROOT, "[particles] %s %d %.1f %.1f %.1f", particle, count, x, y, z));
        return count;
    }

    @Override
    protected void onLoad(class_1297 entity) {
        ServerEntityEvents.ENTITY_LOAD.invoker().onLoad(entity, this);
    }

    /** One world tick: time, then every entity, then the END_WORLD_TICK handlers. */
    public void tick() {
        time++;
        timeOfDay++;
        for (class_1297 entity : List.copyOf(entities)) {
            if (!entity.method_31481()) entity.method_5773();
        }
        ServerTickEvents.END_WORLD_TICK.invoker().onEndTick(this);
    }

    /** Moves an entity in from another world without a spawn message. */
    public void takeEntity(class_1297 entity) {
        entity.method_37908().getEntities().remove(entity);
        entity.setWorld(this);
        entities.add(entity);
    }

    public void setTime(long time) { this.time = time; }

    /**
     * As on a server restart: saved states and every entity but the players are written to NBT
     * and read back as new objects, each loaded entity passing through ENTITY_LOAD.
     */
    public void restart() {
        persistentStateManager = new class_26(persistentStateManager.save());
        List<class_2487> saved = entities.stream().filter(entity -> !(entity instanceof class_3222)).map(class_1297::writeNbt).toList();
        entities.removeIf(entity -> !(entity instanceof class_3222));
        for (class_2487 nbt : saved) {
            class_1297 entity = class_7923.field_41177.get(class_2960.method_12829(nbt.method_10558("id"))).method_5883(this);
            entity.readNbt(nbt);
            entities.add(entity);
            onLoad(entity);
        }
    }
}
