// Stand-in for Fabric API's WorldRenderContext (outside code, small working replacement): what a world render callback is given.
package net.fabricmc.fabric.api.client.rendering.v1;

import org.joml.Matrix4f;

@FunctionalInterface
public interface WorldRenderContext {
    Matrix4f positionMatrix();
}
