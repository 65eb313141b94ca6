/*
 * Presents a wallet item's stored bills as a nine-slot item handler for WalletMenu. The contents
 * live in an inner ItemStackHandler, loaded from the wallet stack's WalletInv tag at construction.
 * Every change writes them back to the wallet in the player's inventory slot and asks the menu to
 * recompute its money sum. Only MoneyBillItem stacks are accepted, up to 64 per slot. Capacity is
 * not enforced on insert; WalletMenu calls extractOverflow after each click to pull the excess
 * back out.
 */
package com.example.examplemod.menu;

import com.example.examplemod.item.MoneyBillItem;
import com.example.examplemod.item.WalletItem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandlerModifiable;
import net.minecraftforge.items.ItemStackHandler;

import org.jetbrains.annotations.NotNull;

public class WalletItemHandler implements IItemHandlerModifiable {

    private final Player player;
    private final WalletMenu menu;
    private final int walletSlotIndex;
    private final int capacity;
    /**
     * The wallet stack in the slot when the menu opened; another stack put in that slot later is
     * not this wallet.
     */
    private final ItemStack openedWallet;
    /**
     * Holds the actual stacks, and every public handler method below delegates here, so the bill
     * filter, slot limit and save hook apply to all callers.
     */
    private final ItemStackHandler internal;

    public WalletItemHandler(Player player, WalletMenu menu, int walletSlotIndex, int capacity) {
        this.player = player;
        this.menu = menu;
        this.walletSlotIndex = walletSlotIndex;
        this.capacity = capacity;
        this.openedWallet = player.m_150109_().m_8020_(walletSlotIndex);
        this.internal = new ItemStackHandler(9) {
            @Override
            protected void onContentsChanged(int slot) {
                // Each change is saved to the wallet's tag first, then the menu total is
                // recomputed from the same contents.
                saveToWallet();
                menu.updateMoneySum();
            }

            @Override
            public boolean isItemValid(int slot, @NotNull ItemStack stack) {
                return stack.m_41720_() instanceof MoneyBillItem;
            }

            @Override
            public int getSlotLimit(int slot) {
                // This per-slot cap lets the nine slots hold up to 576 bills whatever the
                // capacity; extractOverflow trims the excess.
                return 64;
            }

            @Override
            public void setStackInSlot(int slot, @NotNull ItemStack stack) {
                // Non-bill stacks are dropped silently, while an empty stack is still let through
                // so a slot can be cleared.
                if (!stack.m_41619_() && !(stack.m_41720_() instanceof MoneyBillItem)) return;
                super.setStackInSlot(slot, stack);
            }

            @Override
            @NotNull
            public ItemStack insertItem(int slot, @NotNull ItemStack stack, boolean simulate) {
                if (stack.m_41619_() || !(stack.m_41720_() instanceof MoneyBillItem)) {
                    // Returning the stack unchanged means nothing was inserted.
                    return stack;
                }
                return super.insertItem(slot, stack, simulate);
            }
        };
        // Runs after internal is assigned, since loading fills it.
        loadFromWallet();
    }

    ItemStack getWalletStack() {
        ItemStack stack = player.m_150109_().m_8020_(walletSlotIndex);
        // If the inventory slot no longer holds this wallet, an empty stack comes back, so
        // loading finds nothing and saving writes nothing.
        if (stack != openedWallet || !(stack.m_41720_() instanceof WalletItem)) {
            return ItemStack.f_41583_;
        }
        return stack;
    }

    private void loadFromWallet() {
        ItemStack wallet = getWalletStack();
        // No wallet or no tag leaves all nine slots empty.
        if (wallet.m_41619_() || !wallet.m_41782_()) {
            return;
        }
        CompoundTag tag = wallet.m_41783_();
        if (tag != null && tag.m_128441_("WalletInv")) {
            internal.deserializeNBT(tag.m_128469_("WalletInv"));
        }
    }

    public List<ItemStack> extractOverflow() {
        List<ItemStack> overflowStacks = new ArrayList<>();
        // Capacity counts bills, not money: capacity 100 with 130 bills stored gives an overflow
        // of 30.
        int overflow = getTotalNotes() - capacity;
        if (overflow <= 0) {
            return overflowStacks;
        }

        // Walks from the last slot backwards, so higher-numbered slots are drained first. With
        // overflow 30, a slot 8 holding 20 gives up all 20, then a slot 7 holding 64 gives up 10.
        for (int i = internal.getSlots() - 1; i >= 0 && overflow > 0; i--) {
            ItemStack inSlot = internal.getStackInSlot(i);
            if (inSlot.m_41619_()) {
                continue;
            }

            int take = Math.min(overflow, inSlot.m_41613_());

            // Copy of the stack holding the amount to take out
            ItemStack refund = inSlot.m_255036_(take);

            // Split fake_count proportionally for mixed stacks
            if (inSlot.m_41720_() instanceof MoneyBillItem) {
                int fakeTotal = MoneyBillItem.getFakeCount(inSlot);
                // Fake bills go with the refund in proportion to how much of the stack is taken,
                // as computed by proportionalFake. The rest stay on the slot, so the two fake
                // counts still add up to fakeTotal.
                int fakeTake = MoneyBillItem.proportionalFake(fakeTotal, inSlot.m_41613_(), take);
                MoneyBillItem.setFakeCount(refund, fakeTake);
                MoneyBillItem.setFakeCount(inSlot, fakeTotal - fakeTake);
            }

            // Reduce the wallet slot
            inSlot.m_41774_(take);
            // Writing the slot back through setStackInSlot fires onContentsChanged, which saves
            // the wallet and refreshes the menu total after each slot.
            if (inSlot.m_41619_()) {
                internal.setStackInSlot(i, ItemStack.f_41583_);
            } else {
                internal.setStackInSlot(i, inSlot);
            }

            overflowStacks.add(refund);
            overflow -= take;
        }

        // Empty list when the wallet is at or under capacity.
        return overflowStacks;
    }

    private void saveToWallet() {
        ItemStack wallet = getWalletStack();
        if (wallet.m_41619_()) {
            return;
        }
        // Replaces the whole WalletInv entry with the current contents, creating the wallet's tag
        // if it has none.
        wallet.m_41784_().m_128365_("WalletInv", internal.serializeNBT());
    }

    public int getTotalNotes() {
        int total = 0;
        for (int i = 0; i < internal.getSlots(); i++) {
            // Counts bills across all slots; empty slots add 0.
            total += internal.getStackInSlot(i).m_41613_();
        }
        return total;
    }

    public int getMoneySum() {
        int total = 0;
        for (int i = 0; i < internal.getSlots(); i++) {
            ItemStack stack = internal.getStackInSlot(i);
            // Money per slot is count times nominal, so 3 bills of nominal 50 add 150; an empty
            // slot has count 0 and adds nothing.
            total += stack.m_41613_() * MoneyBillItem.getNominal(stack);
        }
        return total;
    }

    @Override
    public int getSlots() {
        return internal.getSlots();
    }

    @NotNull
    @Override
    public ItemStack getStackInSlot(int slot) {
        return internal.getStackInSlot(slot);
    }

    @NotNull
    @Override
    public ItemStack insertItem(int slot, @NotNull ItemStack stack, boolean simulate) {
        return internal.insertItem(slot, stack, simulate);
    }

    @NotNull
    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        return internal.extractItem(slot, amount, simulate);
    }

    @Override
    public int getSlotLimit(int slot) {
        return internal.getSlotLimit(slot);
    }

    @Override
    public boolean isItemValid(int slot, @NotNull ItemStack stack) {
        return internal.isItemValid(slot, stack);
    }

    @Override
    public void setStackInSlot(int slot, @NotNull ItemStack stack) {
        // Goes through the inner override, so non-bill stacks are ignored here too.
        internal.setStackInSlot(slot, stack);
    }
}
