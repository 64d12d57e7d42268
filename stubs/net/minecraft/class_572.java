// Stand-in for Minecraft 1.21.1's BipedEntityModel (class_572), part of the host game: head, hat, body, arms and legs.
package net.minecraft;

import java.util.List;

public class class_572<T extends class_1309> {
    public final class_630 head, hat, body, rightArm, leftArm, rightLeg, leftLeg;

    public class_572(class_630 root) {
        head = root.getChild("head");
        hat = root.getChild("hat");
        body = root.getChild("body");
        rightArm = root.getChild("right_arm");
        leftArm = root.getChild("left_arm");
        rightLeg = root.getChild("right_leg");
        leftLeg = root.getChild("left_leg");
    }

    public static class_5609 method_32011(class_5605 dilation, float pivotOffsetY) {
        return new class_5609(List.of("head", "hat", "body", "right_arm", "left_arm", "right_leg", "left_leg"));
    }
}
