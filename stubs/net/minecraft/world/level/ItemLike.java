// Stand-in of Minecraft 1.20.1's ItemLike, for building and running this mod without the game.
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

public interface ItemLike {
    /** asItem */
    Item m_5456_();
}
