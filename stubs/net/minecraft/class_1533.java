// Stand-in for Minecraft 1.21.1's ItemFrameEntity (class_1533), part of the host game: hangs on the block behind its facing.
package net.minecraft;

public class class_1533 extends class_1297 {
    private class_2338 attachment;
    private class_2350 facing = class_2350.NORTH;

    public class_1533(class_1299<? extends class_1533> type, class_1937 world) {
        super(type, world);
        method_5875(true);
    }

    public class_1533(class_1937 world, class_2338 pos, class_2350 facing) {
        this(class_1299.ITEM_FRAME, world);
        this.attachment = pos;
        this.facing = facing;
        method_5814(pos.method_10263() + .5, pos.method_10264() + .25, pos.method_10260() + .5);
    }

    public boolean method_6888() {
        class_2338 behind = attachment.offset(facing.getOpposite());
        return method_37908().method_8320(behind).method_26212(method_37908(), behind);
    }
}
