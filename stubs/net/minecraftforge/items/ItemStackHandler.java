// Stand-in of Forge 47's ItemStackHandler: an item handler over its own list of stacks, for building and running this mod without the game.
package net.minecraftforge.items;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.item.ItemStack;

public class ItemStackHandler implements IItemHandlerModifiable {
    protected List<ItemStack> stacks;

    public ItemStackHandler(int size) { setSize(size); }

    /**
     * Slots live in a plain ArrayList, which accepts null stacks; Forge keeps them in a
     * NonNullList, which rejects null.
     */
    public void setSize(int size) { stacks = new ArrayList<>(Collections.nCopies(size, ItemStack.f_41583_)); }

    @Override public int getSlots() { return stacks.size(); }
    /**
     * A slot out of range fails with the list's IndexOutOfBoundsException. Forge validates the
     * index first and throws a RuntimeException naming the valid range.
     */
    @Override public ItemStack getStackInSlot(int slot) { return stacks.get(slot); }
    @Override public int getSlotLimit(int slot) { return 64; }
    @Override public boolean isItemValid(int slot, ItemStack stack) { return true; }

    @Override
    public void setStackInSlot(int slot, ItemStack stack) {
        stacks.set(slot, stack);
        onContentsChanged(slot);
    }

    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        if (stack.m_41619_() || !isItemValid(slot, stack)) return stack;
        ItemStack existing = stacks.get(slot);
        int limit = Math.min(getSlotLimit(slot), stack.m_41741_());
        if (!existing.m_41619_()) {
            if (!ItemStack.isSameItemSameTags(stack, existing)) return stack;
            limit -= existing.m_41613_();
        }
        if (limit <= 0) return stack;
        int move = Math.min(limit, stack.m_41613_());
        if (!simulate) {
            if (existing.m_41619_()) stacks.set(slot, stack.m_255036_(move));
            else existing.m_41769_(move);
            onContentsChanged(slot);
        }
        return move == stack.m_41613_() ? ItemStack.f_41583_ : stack.m_255036_(stack.m_41613_() - move);
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        ItemStack existing = stacks.get(slot);
        if (amount <= 0 || existing.m_41619_()) return ItemStack.f_41583_;
        int take = Math.min(amount, Math.min(existing.m_41613_(), existing.m_41741_()));
        if (!simulate) {
            stacks.set(slot, take == existing.m_41613_() ? ItemStack.f_41583_ : existing.m_255036_(existing.m_41613_() - take));
            onContentsChanged(slot);
        }
        return existing.m_255036_(take);
    }

    /** The stacks under "Items", each with its "Slot", and the "Size". */
    public CompoundTag serializeNBT() {
        ListTag items = new ListTag();
        for (int i = 0; i < stacks.size(); i++) {
            if (stacks.get(i).m_41619_()) continue;
            CompoundTag item = new CompoundTag();
            item.m_128405_("Slot", i);
            items.add(stacks.get(i).save(item));
        }
        CompoundTag tag = new CompoundTag();
        tag.m_128365_("Items", items);
        tag.m_128405_("Size", stacks.size());
        return tag;
    }

    public void deserializeNBT(CompoundTag tag) {
        // Nothing like Forge's onLoad hook runs after the stacks are read.
        setSize(tag.m_128441_("Size") ? tag.m_128451_("Size") : stacks.size());
        for (CompoundTag item : tag.getList("Items")) {
            int slot = item.m_128451_("Slot");
            if (slot >= 0 && slot < stacks.size()) stacks.set(slot, ItemStack.of(item));
        }
    }

    protected void onContentsChanged(int slot) { }
}
