// Stand-in for Fabric API's ClientCommandRegistrationCallback (outside code, small working replacement).
package net.fabricmc.fabric.api.client.command.v2;

import com.mojang.brigadier.CommandDispatcher;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_7225;

@FunctionalInterface
public interface ClientCommandRegistrationCallback {
    Event<ClientCommandRegistrationCallback> EVENT = new Event<>(handlers -> (dispatcher, access) -> handlers.forEach(h -> h.register(dispatcher, access)));

    void register(CommandDispatcher<FabricClientCommandSource> dispatcher, class_7225.class_7874 registryAccess);
}
