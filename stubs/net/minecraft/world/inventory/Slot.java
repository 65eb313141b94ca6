// Stand-in of Minecraft 1.20.1's Slot: one container slot shown in a menu, for building and running this mod without the game.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class Slot {
    public final Container container;
    private final int slot;
    /** The slot's index in its menu. */
    public int index;
    public final int x, y;

    public Slot(Container container, int slot, int x, int y) {
        this.container = container;
        this.slot = slot;
        this.x = x;
        this.y = y;
    }

    /** Forge's getSlotIndex: the slot's index in its container. */
    public int getSlotIndex() { return slot; }
    /** getItem */
    public ItemStack m_7993_() { return container.m_8020_(slot); }
    /** hasItem */
    public boolean m_6657_() { return !m_7993_().m_41619_(); }
    /** set */
    public void m_5852_(ItemStack stack) { container.m_6836_(slot, stack); m_6654_(); }
    /** setChanged */
    public void m_6654_() { }
    /** getMaxStackSize */
    public int m_6641_() { return container.getMaxStackSize(); }
    /** getMaxStackSize(stack) */
    public int m_5866_(ItemStack stack) { return Math.min(m_6641_(), stack.m_41741_()); }
    /** mayPlace */
    public boolean m_5857_(ItemStack stack) { return true; }
    public boolean mayPickup(Player player) { return true; }
    public ItemStack remove(int count) { return container.removeItem(slot, count); }

    /** Puts up to count of the stack in this slot, where it fits; returns what is left of the stack. */
    public ItemStack safeInsert(ItemStack stack, int count) {
        if (stack.m_41619_() || !m_5857_(stack)) return stack;
        ItemStack in = m_7993_();
        int move = Math.min(Math.min(count, stack.m_41613_()), m_5866_(stack) - in.m_41613_());
        if (move <= 0) return stack;
        if (in.m_41619_()) {
            m_5852_(stack.split(move));
        } else if (ItemStack.isSameItemSameTags(in, stack)) {
            stack.m_41774_(move);
            in.m_41769_(move);
            m_5852_(in);
        }
        return stack;
    }
}
