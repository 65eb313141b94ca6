// Stand-in of Minecraft 1.20.1's FormattedText: text that can be measured, for building and running this mod without the game.
package net.minecraft.network.chat;

public interface FormattedText {
    String getString();
}
