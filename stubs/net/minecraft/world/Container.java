// Stand-in of Minecraft 1.20.1's Container: numbered item slots, for building and running this mod without the game.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

public interface Container {
    /** getContainerSize */
    int m_6643_();
    /** getItem */
    ItemStack m_8020_(int slot);
    /** setItem */
    void m_6836_(int slot, ItemStack stack);

    /** Takes up to count items out of the slot; an emptied slot is cleared. */
    default ItemStack removeItem(int slot, int count) {
        ItemStack taken = m_8020_(slot).split(count);
        if (m_8020_(slot).m_41619_()) m_6836_(slot, ItemStack.f_41583_);
        return taken;
    }

    default int getMaxStackSize() { return 64; }
}
