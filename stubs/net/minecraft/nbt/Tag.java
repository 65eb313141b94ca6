// Stand-in of Minecraft 1.20.1's Tag: the NBT value kinds that are not plain numbers or strings, for building and running this mod without the game.
package net.minecraft.nbt;

public interface Tag {
    Tag copy();
}
