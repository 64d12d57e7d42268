/*
 * Draws a fixed sphere of radius 100 around the render origin, split by azimuth into a white half
 * and a near-black half. render builds every quad into one buffer through point, draws it once and
 * then restores depth state; the caller supplies the WorldRenderContext whose position matrix
 * places the sphere.
 */
package dev.thelight.client;

import com.mojang.blaze3d.systems.RenderSystem;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.minecraft.class_286;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_757;

import org.joml.Matrix4f;

@Environment(EnvType.CLIENT)
public final class DarkSkyRenderer {
    private DarkSkyRenderer() {
    }

    public static void render(WorldRenderContext context) {
        Matrix4f matrix = context.positionMatrix();
        // Depth testing and depth writes are off for the draw, so the sphere is neither occluded
        // nor writes depth that would hide later geometry; both are switched back on at the end,
        // and leaving them off would break all later rendering.
        RenderSystem.disableDepthTest();
        RenderSystem.depthMask(false);
        RenderSystem.setShader(class_757::method_34540);

        class_287 buffer = class_289.method_1348().method_60827(class_293.class_5596.field_27382, class_290.field_1576);
        int azimuthSteps = 64;
        int elevationSteps = 16;
        // 64 slices by 16 bands give 1024 quads; slices 0 to 31 get shade 0xff and slices 32 to 63
        // get 0x01.
        for (int azimuth = 0; azimuth < azimuthSteps; azimuth++) {
            // One half of the sphere is white, the other almost black
            int shade = azimuth < azimuthSteps / 2 ? 0xff : 0x01;
            for (int elevation = 0; elevation < elevationSteps; elevation++) {
                point(buffer, matrix, azimuth, elevation, azimuthSteps, elevationSteps, shade);
                point(buffer, matrix, azimuth + 1, elevation, azimuthSteps, elevationSteps, shade);
                point(buffer, matrix, azimuth + 1, elevation + 1, azimuthSteps, elevationSteps, shade);
                point(buffer, matrix, azimuth, elevation + 1, azimuthSteps, elevationSteps, shade);
            }
        }
        class_286.method_43433(buffer.method_60800());
        RenderSystem.depthMask(true);
        RenderSystem.enableDepthTest();
    }

    private static void point(class_287 buffer, Matrix4f matrix, int azimuth, int elevation, int azimuthSteps, int elevationSteps, int shade) {
        // Slice 64, reached through azimuth + 1, maps to 2π and meets slice 0; elevation runs from
        // -π/2 at band 0 to π/2 at band 16, so band 8 gives e = 0 and y = 0.
        double a = azimuth * Math.PI * 2.0 / azimuthSteps;
        double e = elevation * Math.PI / elevationSteps - Math.PI / 2.0;
        float radius = 100.0f;
        float x = (float) (Math.cos(e) * Math.cos(a) * radius);
        float y = (float) (Math.sin(e) * radius);
        float z = (float) (Math.cos(e) * Math.sin(a) * radius);
        buffer.method_22918(matrix, x, y, z).method_1336(shade, shade, shade, 0xff);
    }
}
