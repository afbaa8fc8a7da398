// Stand-in for Mojang's PoseStack: render transforms; the stand-in draws nothing, so it only keeps the stack depth.
package com.mojang.blaze3d.vertex;

public class PoseStack {
    private int depth;

    public void pushPose() { depth++; }
    public void popPose() { depth--; }

    public void translate(double x, double y, double z) {
    }
}
