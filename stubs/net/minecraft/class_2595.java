// Stand-in for Minecraft 1.21.1's ChestBlockEntity (class_2595), part of the host game: 27 slots.
package net.minecraft;

public class class_2595 extends class_2586 {
    private final class_1799[] stacks = new class_1799[27];

    public class_2595(class_2338 pos) {
        super(pos);
    }

    public void method_5447(int slot, class_1799 stack) { stacks[slot] = stack; }
}
