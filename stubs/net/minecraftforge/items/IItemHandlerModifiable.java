// Stand-in of Forge 47's IItemHandlerModifiable, for building and running this mod without the game.
package net.minecraftforge.items;

import net.minecraft.world.item.ItemStack;

public interface IItemHandlerModifiable extends IItemHandler {
    void setStackInSlot(int slot, ItemStack stack);
}
