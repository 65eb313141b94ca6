// Stand-in of Minecraft 1.20.1's RenderSystem, for building and running this mod without the game.
package com.mojang.blaze3d.systems;

public final class RenderSystem {
    /** The colour that following draws are tinted with, as red, green, blue, alpha. */
    public static final float[] shaderColor = {1, 1, 1, 1};

    public static void setShaderColor(float red, float green, float blue, float alpha) {
        shaderColor[0] = red;
        shaderColor[1] = green;
        shaderColor[2] = blue;
        shaderColor[3] = alpha;
    }
}
