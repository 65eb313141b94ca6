// Stand-in of Minecraft 1.20.1's PoseStack: the stack of 2D transforms that GUI drawing goes through, for building and running this mod without the game.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

public class PoseStack {
    /** Each pose maps (x, y) to (tx + x * sx, ty + y * sy), kept as {tx, ty, sx, sy}. */
    private final Deque<float[]> poses = new ArrayDeque<>();

    public PoseStack() { poses.push(new float[] {0, 0, 1, 1}); }

    /** pushPose */
    public void m_85836_() { poses.push(poses.peek().clone()); }
    /** popPose */
    public void m_85849_() { poses.pop(); }

    /** translate */
    public void m_252880_(float x, float y, float z) {
        float[] p = poses.peek();
        p[0] += x * p[2];
        p[1] += y * p[3];
    }

    /** scale */
    public void m_85841_(float x, float y, float z) {
        float[] p = poses.peek();
        p[2] *= x;
        p[3] *= y;
    }

    public int x(float x) { return Math.round(poses.peek()[0] + x * poses.peek()[2]); }
    public int y(float y) { return Math.round(poses.peek()[1] + y * poses.peek()[3]); }
}
