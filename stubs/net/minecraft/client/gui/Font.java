// Stand-in of Minecraft 1.20.1's Font: every character is 6 pixels wide, for building and running this mod without the game.
package net.minecraft.client.gui;

import net.minecraft.network.chat.FormattedText;

public class Font {
    /** width */
    public int m_92852_(FormattedText text) { return text.getString().length() * 6; }
}
