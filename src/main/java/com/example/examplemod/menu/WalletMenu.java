/*
 * Builds a nine-slot wallet screen backed by WalletItemHandler, with the player's 27 main
 * inventory slots and 9 hotbar slots below. Both public constructors funnel into one private
 * constructor. It builds the handler, adds slots in a fixed order (wallet 0–8, inventory 9–35,
 * hotbar 36–44) and registers a single-value ContainerData holding the money total. Shift-click
 * routing in m_7648_ depends on that order. After every server-side click, m_150399_ pulls bills
 * beyond capacity out of the wallet and hands them back to the player.
 */
package com.example.examplemod.menu;

import com.example.examplemod.MoneyRPMod;
import com.example.examplemod.item.MoneyBillItem;
import com.example.examplemod.item.WalletItem;

import java.util.List;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandlerModifiable;
import net.minecraftforge.items.SlotItemHandler;

public class WalletMenu extends AbstractContainerMenu {

    /**
     * Top-left of the wallet grid; each column and row adds 18, so the centre slot sits at (80,
     * 35).
     */
    public static final int WALLET_SLOT_START_X = 62;
    public static final int WALLET_SLOT_START_Y = 17;

    private final int walletSlotIndex;
    private final int capacity;
    private final WalletItemHandler walletHandler;
    /**
     * One value at index 0, set by updateMoneySum and read by getMoneySum.
     */
    private final ContainerData moneyData;

    public WalletMenu(int containerId, Inventory playerInv, int walletSlotIndex, int capacity) {
        this(containerId, playerInv, walletSlotIndex, capacity, new SimpleContainerData(1));
    }

    public WalletMenu(int containerId, Inventory playerInv, FriendlyByteBuf buf) {
        // The buffer must carry the wallet slot index followed by the capacity, in that order.
        this(containerId, playerInv, buf.readInt(), buf.readInt(), new SimpleContainerData(1));
    }

    private WalletMenu(int containerId, Inventory playerInv, int walletSlotIndex, int capacity, ContainerData moneyData) {
        super(MoneyRPMod.WALLET_MENU.get(), containerId);
        this.walletSlotIndex = walletSlotIndex;
        this.capacity = capacity;
        // Assigned before the handler is built, because handler changes call back into
        // updateMoneySum, which writes to moneyData.
        this.moneyData = moneyData;
        // The menu passes itself in while still constructing, and the handler loads the wallet's
        // contents right away.
        this.walletHandler = new WalletItemHandler(playerInv.f_35978_, this, walletSlotIndex, capacity);

        // Wallet slots (3x3 grid)
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 3; ++col) {
                // Row-major index: row 1, col 2 is handler slot 5 at (98, 35).
                int slotIndex = col + row * 3;
                this.m_38897_(new WalletSlot(walletHandler, slotIndex,
                    WALLET_SLOT_START_X + col * 18,
                    WALLET_SLOT_START_Y + row * 18));
            }
        }

        // Player inventory (27 slots)
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                // Inventory indices 9–35 land on menu slots 9–35, because the wallet takes 0–8.
                this.m_38897_(new Slot(playerInv, col + row * 9 + 9,
                    8 + col * 18, 84 + row * 18));
            }
        }

        // Hotbar (9 slots)
        for (int col = 0; col < 9; ++col) {
            // Hotbar indices 0–8 become menu slots 36–44.
            this.m_38897_(new Slot(playerInv, col, 8 + col * 18, 142));
        }

        this.m_38884_(this.moneyData);
        // Fills the total from whatever the wallet held at load time.
        updateMoneySum();
    }

    public int getWalletSlotIndex() {
        return walletSlotIndex;
    }

    public int getCapacity() {
        return capacity;
    }

    public int getBills() {
        return walletHandler.getTotalNotes();
    }

    public int getMoneySum() {
        // Reads the stored value rather than recomputing it, so the result is only as fresh as the
        // last updateMoneySum call.
        return moneyData.m_6413_(0);
    }

    public void updateMoneySum() {
        this.moneyData.m_8050_(0, walletHandler.getMoneySum());
    }

    @Override
    public boolean m_6875_(Player player) {
        // On the client this always passes. Only the server checks that the player's slot at
        // walletSlotIndex still holds the wallet the menu was opened on, so moving the wallet away,
        // or swapping another in, makes the menu invalid there.
        if (player.m_9236_().f_46443_) return true;
        ItemStack wallet = walletHandler.getWalletStack();
        return wallet.m_41720_() instanceof WalletItem;
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        // These bounds repeat the constructor's slot order: wallet 0–8, inventory 9–35, hotbar
        // 36–44, with end exclusive at 45.
        int walletSlots = 9;
        int playerInvStart = walletSlots;
        int hotbarStart = walletSlots + 27;
        int end = hotbarStart + 9;

        ItemStack stack = ItemStack.f_41583_;
        Slot slot = this.f_38839_.get(index);
        if (slot == null || !slot.m_6657_()) return stack;

        ItemStack stackInSlot = slot.m_7993_();
        // A copy of the original is kept as the return value, since the merges below shrink
        // stackInSlot in place.
        stack = stackInSlot.m_41777_();

        // Wallet slots empty into all 36 player slots. Capacity is not checked when bills move in;
        // overflow is trimmed after the click in m_150399_.
        if (index < walletSlots) {
            // Wallet slot → player inventory
            if (!this.m_38903_(stackInSlot, playerInvStart, end, true)) {
                return ItemStack.f_41583_;
            }
        } else {
            // Player slot → wallet (filter for bills)
            if (stackInSlot.m_41720_() instanceof MoneyBillItem) {
                // Any bill from the player goes to the wallet. If no wallet slot takes any of it,
                // nothing moves, even when the hotbar had room.
                if (!this.m_38903_(stackInSlot, 0, walletSlots, false)) {
                    return ItemStack.f_41583_;
                }
            } else if (index < hotbarStart) {
                // Player inv → hotbar
                if (!this.m_38903_(stackInSlot, hotbarStart, end, false)) {
                    // Non-bills move between main inventory (9–35) and hotbar (36–44).
                    return ItemStack.f_41583_;
                }
            } else {
                // Hotbar → player inv
                if (!this.m_38903_(stackInSlot, playerInvStart, hotbarStart, false)) {
                    return ItemStack.f_41583_;
                }
            }
        }

        // An emptied source slot is cleared; otherwise m_6654_ is called on the slot.
        if (stackInSlot.m_41619_()) {
            slot.m_5852_(ItemStack.f_41583_);
        } else {
            slot.m_6654_();
        }
        // Refreshes the total after any move, including moves that never touched the wallet
        // handler.
        updateMoneySum();
        return stack;
    }

    @Override
    public void m_150399_(int slotId, int button, ClickType clickType, Player player) {
        // The click is applied first so the overflow check sees the resulting contents; the client
        // stops here.
        super.m_150399_(slotId, button, clickType, player);
        if (player.m_9236_().f_46443_) return;

        // After any click, check for overflow
        List<ItemStack> overflowStacks = walletHandler.extractOverflow();
        // extractOverflow has already taken these bills out of the wallet, so each one is handed
        // to the player here.
        for (ItemStack overflow : overflowStacks) {
            if (overflow.m_41619_()) continue;

            // Merge overflow bills into the player inventory first
            ItemStack rest = overflow;
            if (overflow.m_41720_() instanceof MoneyBillItem) {
                // Bills are first merged by MoneyBillItem.mergeIntoPlayerInventory, which returns
                // what it could not place.
                rest = MoneyBillItem.mergeIntoPlayerInventory(player, overflow);
            }

            // A leftover that m_36054_ cannot add is passed to m_36176_ instead.
            if (!rest.m_41619_() && !player.m_150109_().m_36054_(rest)) {
                player.m_36176_(rest, false);
            }
        }
        updateMoneySum();
    }

    /**
     * The limit and validity overrides only call super, so they come from WalletItemHandler: bills
     * only, 64 per slot. setChanged writes the slot's stack back, so a stack merged in place is
     * saved to the wallet.
     */
    private static class WalletSlot extends SlotItemHandler {
        WalletSlot(WalletItemHandler itemHandler, int index, int xPosition, int yPosition) {
            super(itemHandler, index, xPosition, yPosition);
        }

        @Override
        public void m_6654_() {
            ((IItemHandlerModifiable) getItemHandler()).setStackInSlot(getSlotIndex(), this.m_7993_());
        }

        @Override
        public int m_6641_() {
            return super.m_6641_();
        }

        @Override
        public int m_5866_(ItemStack stack) {
            return super.m_5866_(stack);
        }

        @Override
        public boolean m_5857_(ItemStack stack) {
            // Validity is decided by the wallet handler, which only accepts MoneyBillItems
            return super.m_5857_(stack);
        }
    }
}
