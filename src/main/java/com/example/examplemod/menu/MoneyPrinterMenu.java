/*
 * Builds the printer menu on both sides: one output slot backed by the block entity's output
 * handler, then the 27 main inventory slots and 9 hotbar slots, plus four integers read through
 * the getters. The server builds it from a live block entity and its ContainerData. The client
 * rebuilds it from a position read off the buffer and a local four-field ContainerData registered
 * with m_38884_. Shift-click only empties the output slot into the player's slots. The menu stays
 * valid only while a PRINTER_REAL or PRINTER_FAKE block passes the check at the stored position.
 */
package com.example.examplemod.menu;

import com.example.examplemod.MoneyRPMod;
import com.example.examplemod.blockentity.MoneyPrinterBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.SlotItemHandler;

public class MoneyPrinterMenu extends AbstractContainerMenu {

    /**
     * Null on the client when no MoneyPrinterBlockEntity is found at the position, and m_6875_
     * then returns false.
     */
    private final MoneyPrinterBlockEntity blockEntity;
    private final ContainerData data;
    /**
     * Kept separately so the menu still has its position when blockEntity is null.
     */
    private final BlockPos blockPos;

    // Server-side constructor
    public MoneyPrinterMenu(int containerId, Inventory playerInv, MoneyPrinterBlockEntity blockEntity, ContainerData data) {
        super(MoneyRPMod.PRINTER_MENU.get(), containerId);
        this.blockEntity = blockEntity;
        this.data = data;
        this.blockPos = blockEntity.m_58899_();

        // Output slot (index 0)
        this.m_38897_(new SlotItemHandler(blockEntity.getOutputHandler(), 0, 104, 35));

        // Player inventory (27 slots)
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                // Main inventory uses inventory indices 9–35: row 0 col 0 is index 9 at (8, 84),
                // and row 2 col 8 is index 35 at (152, 120). Registration order makes them menu
                // slots 1–27, after the output slot.
                this.m_38897_(new Slot(playerInv, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
            }
        }
        // Hotbar (9 slots)
        for (int col = 0; col < 9; ++col) {
            // Hotbar uses inventory indices 0–8 on one row at y 142, which become menu slots
            // 28–36.
            this.m_38897_(new Slot(playerInv, col, 8 + col * 18, 142));
        }

        this.m_38884_(data);
    }

    public MoneyPrinterMenu(int containerId, Inventory playerInv, FriendlyByteBuf buf) {
        // The BlockPos read from the buffer selects the private constructor, and the anonymous
        // ContainerData simply holds whatever values are written into its four fields.
        this(containerId, playerInv, buf.m_130135_(), new ContainerData() {
            int run, currency, timer, interval;

            @Override
            public int m_6413_(int index) {
                // Index 0 is the running flag, 1 the currency index, 2 the timer and 3 the
                // interval, matching the getters below; any other index reads 0.
                return switch (index) {
                    case 0 -> run;
                    case 1 -> currency;
                    case 2 -> timer;
                    case 3 -> interval;
                    default -> 0;
                };
            }

            @Override
            public void m_8050_(int index, int value) {
                // Writes to indices outside 0–3 are ignored.
                if (index == 0) run = value;
                else if (index == 1) currency = value;
                else if (index == 2) timer = value;
                else if (index == 3) interval = value;
            }

            @Override
            public int m_6499_() {
                // Four values, matching indices 0–3 of the getter and setter.
                return 4;
            }
        });
    }

    private MoneyPrinterMenu(int containerId, Inventory playerInv, BlockPos pos, ContainerData data) {
        super(MoneyRPMod.PRINTER_MENU.get(), containerId);
        this.blockPos = pos;
        this.data = data;
        var be = playerInv.f_35978_.m_9236_().m_7702_(pos);
        // If nothing is at pos, or it is not a MoneyPrinterBlockEntity, blockEntity is left null.
        this.blockEntity = be instanceof MoneyPrinterBlockEntity p ? p : null;

        if (this.blockEntity != null) {
            this.m_38897_(new SlotItemHandler(this.blockEntity.getOutputHandler(), 0, 104, 35));
        } else {
            // Without a block entity, a throwaway one-slot SimpleContainer keeps slot 0 present,
            // so the inventory and hotbar keep menu indices 1–36.
            this.m_38897_(new Slot(new SimpleContainer(1), 0, 104, 35));
        }

        // Same inventory and hotbar layout as the server constructor; the two must agree slot for
        // slot.
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                this.m_38897_(new Slot(playerInv, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
            }
        }
        for (int col = 0; col < 9; ++col) {
            this.m_38897_(new Slot(playerInv, col, 8 + col * 18, 142));
        }

        this.m_38884_(data);
    }

    public boolean isRunning() {
        // Any non-zero value at index 0 counts as running.
        return data.m_6413_(0) != 0;
    }

    public int getCurrencyIndex() {
        return data.m_6413_(1);
    }

    public int getProgress() {
        return data.m_6413_(2);
    }

    public int getMaxProgress() {
        return data.m_6413_(3);
    }

    public MoneyPrinterBlockEntity getBlockEntity() {
        return blockEntity;
    }

    public BlockPos getBlockPos() {
        return blockPos;
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        // Shift-clicking a player slot moves nothing; only the output slot at index 0 is handled.
        if (index != 0) return ItemStack.f_41583_; // output slot only

        Slot slot = this.f_38839_.get(0);
        if (slot == null || !slot.m_6657_()) return ItemStack.f_41583_;

        ItemStack stack = slot.m_7993_();
        // Tries to move the output stack into menu slots 1 to the end, covering the player's
        // inventory and hotbar. If none of it fits, the slot is left as it was.
        if (!this.m_38903_(stack, 1, f_38839_.size(), true)) {
            return ItemStack.f_41583_;
        }
        // The merge shrinks stack in place, so an emptied stack clears the slot and a partly moved
        // one is written back with its remaining count.
        slot.m_5852_(stack.m_41619_() ? ItemStack.f_41583_ : stack);
        slot.m_6654_();
        // Returns empty even after a move, whereas WalletMenu returns a copy of the moved stack.
        return ItemStack.f_41583_;
    }

    @Override
    public boolean m_6875_(Player player) {
        // Requires a block entity that is in a level, and a passing check against either
        // PRINTER_REAL or PRINTER_FAKE at blockPos.
        return blockEntity != null
            && blockEntity.m_58904_() != null
            && (m_38889_(ContainerLevelAccess.m_39289_(blockEntity.m_58904_(), blockPos), player, MoneyRPMod.PRINTER_REAL.get())
            || m_38889_(ContainerLevelAccess.m_39289_(blockEntity.m_58904_(), blockPos), player, MoneyRPMod.PRINTER_FAKE.get()));
    }
}
