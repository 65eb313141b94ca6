// Stand-in of Forge 47's SlotItemHandler: a menu slot over an item handler's slot, for building and running this mod without the game.
package net.minecraftforge.items;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class SlotItemHandler extends Slot {
    private final IItemHandler itemHandler;

    public SlotItemHandler(IItemHandler itemHandler, int index, int x, int y) {
        super(new SimpleContainer(0), index, x, y);
        this.itemHandler = itemHandler;
    }

    public IItemHandler getItemHandler() { return itemHandler; }
    @Override public ItemStack m_7993_() { return itemHandler.getStackInSlot(getSlotIndex()); }
    /** set: hands the stack to the handler, then setChanged, which (as in Forge) tells the handler nothing. */
    @Override public void m_5852_(ItemStack stack) { ((IItemHandlerModifiable) itemHandler).setStackInSlot(getSlotIndex(), stack); m_6654_(); }
    @Override public boolean m_5857_(ItemStack stack) { return !stack.m_41619_() && itemHandler.isItemValid(getSlotIndex(), stack); }
    @Override public int m_6641_() { return itemHandler.getSlotLimit(getSlotIndex()); }
    @Override public boolean mayPickup(Player player) { return !itemHandler.extractItem(getSlotIndex(), 1, true).m_41619_(); }
    @Override public ItemStack remove(int count) { return itemHandler.extractItem(getSlotIndex(), count, false); }
}
