// Stand-in for Minecraft 1.21.1's LivingEntityRenderer (class_922), part of the host game: chooses the render layer a frame draws a living entity with.
package net.minecraft;

public abstract class class_922<T extends class_1309, M> extends class_897<T> {
    protected final M model;

    protected class_922(class_5617.class_5618 context, M model, float shadowRadius) {
        super(context);
        this.model = model;
    }

    /** The game's choice for a visible, non-outlined body: the model's cutout layer over the entity's texture; none when the body is hidden. */
    protected class_1921 method_24302(T entity, boolean showBody, boolean translucent, boolean showOutline) {
        return showBody ? class_1921.method_23578(method_3931(entity)) : null;
    }

    /** The layer a frame draws the entity with, as render() asks for it. */
    public class_1921 chooseLayer(T entity) {
        return method_24302(entity, !entity.method_5767(), false, false);
    }
}
