// Stand-in of Minecraft 1.20.1's GuiGraphics: records what each call would draw, since the renderer is not rebuilt, for building and running this mod without the game.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    private final PoseStack pose = new PoseStack();
    /** One line for each draw, in screen coordinates. */
    public final List<String> drawn = new ArrayList<>();

    /** blit */
    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
        drawn.add("blit " + texture + " at " + at(x, y) + " size " + width + "x" + height + " from " + u + "," + v);
    }

    /** blit from a texture of the given size */
    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        drawn.add("blit " + texture + " at " + at(x, y) + " size " + width + "x" + height + " from " + (int) u + "," + (int) v);
    }

    /** fill */
    public void m_280509_(int x1, int y1, int x2, int y2, int argb) {
        drawn.add(String.format("fill %s to %s #%08X", at(x1, y1), at(x2, y2), argb));
    }

    /** pose */
    public PoseStack m_280168_() { return pose; }

    /** renderItem */
    public void m_280480_(ItemStack stack, int x, int y) { drawn.add("item " + stack.m_41786_().getString() + " at " + at(x, y)); }

    /** renderItemDecorations: the count of a stack of more than one. */
    public void m_280370_(Font font, ItemStack stack, int x, int y) {
        if (stack.m_41613_() > 1) drawn.add("count " + stack.m_41613_() + " at " + at(x, y));
    }

    /** drawString; returns the x where the text ends. */
    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        drawn.add("text \"" + text.getString() + "\" at " + at(x, y));
        return x + font.m_92852_(text);
    }

    private String at(int x, int y) { return pose.x(x) + "," + pose.y(y); }
}
