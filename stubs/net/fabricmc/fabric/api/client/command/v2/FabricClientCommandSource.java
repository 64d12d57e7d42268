// Stand-in for Fabric API's FabricClientCommandSource (outside code, small working replacement): where a client command's feedback goes.
package net.fabricmc.fabric.api.client.command.v2;

import net.minecraft.class_2561;

@FunctionalInterface
public interface FabricClientCommandSource {
    /** Shows the message in the player's chat. */
    void sendFeedback(class_2561 message);
}
