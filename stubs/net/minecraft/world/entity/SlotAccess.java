// Stand-in of Minecraft 1.20.1's SlotAccess, for building and running this mod without the game.
package net.minecraft.world.entity;

import net.minecraft.world.item.ItemStack;

public interface SlotAccess {
    ItemStack get();

    /** set */
    boolean m_142104_(ItemStack stack);
}
