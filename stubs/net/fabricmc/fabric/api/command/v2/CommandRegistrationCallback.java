// Stand-in for Fabric API's CommandRegistrationCallback (outside code, small working replacement).
package net.fabricmc.fabric.api.command.v2;

import com.mojang.brigadier.CommandDispatcher;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_7225;

public interface CommandRegistrationCallback {
    Event<CommandRegistrationCallback> EVENT = new Event<>(handlers -> (dispatcher, access, environment) -> handlers.forEach(h -> h.register(dispatcher, access, environment)));

    void register(CommandDispatcher<class_2168> dispatcher, class_7225.class_7874 registryAccess, class_2170.class_5364 environment);
}
