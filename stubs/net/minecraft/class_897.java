// Stand-in for Minecraft 1.21.1's EntityRenderer (class_897), part of the host game: the texture and light of an entity.
package net.minecraft;

public abstract class class_897<T extends class_1297> {
    protected class_897(class_5617.class_5618 context) {
    }

    public abstract class_2960 method_3931(T entity);

    /** There is no light engine here: block light is 0 unless the renderer raises it. */
    protected int method_24087(T entity, class_2338 pos) { return 0; }

    public int getLight(T entity) { return method_24087(entity, entity.method_24515()); }
}
