/*
 * Exercises the wallet items with their menu and screen in a live Play round. It covers opening
 * from either hand, shift-click routing, the capacity limit and where overflow goes, keeping
 * contents in the wallet item, and the screen's money line. open() puts a small wallet at index 0
 * unless something is already there, uses it with the main hand and returns the server player's
 * open menu. Menu slots 0–8 belong to the wallet, 9–35 to the main inventory, and the hotbar
 * starts at 36, as the clicks below show. Config changes are undone after each test.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.examplemod.client.WalletScreen;
import com.example.examplemod.item.MoneyBillItem;
import com.example.examplemod.menu.WalletMenu;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.ItemStackHandler;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class WalletTest {
    private static final int LEFT = (Minecraft.WIDTH - 176) / 2, TOP = (Minecraft.HEIGHT - 166) / 2;
    private final Play play = new Play();

    private static ItemStack bills(Item bill, int count, int fake) {
        ItemStack stack = MoneyBillItem.createRealStack(bill, count);
        MoneyBillItem.setFakeCount(stack, fake);
        return stack;
    }

    private WalletMenu open() {
        // Keeps whatever is already at index 0, so a test can prepare its own wallet there first.
        play.inv.m_6836_(0, play.inv.m_8020_(0).m_41619_() ? new ItemStack(MoneyRPMod.SMALL_WALLET.get()) : play.inv.m_8020_(0));
        play.player.useItem(InteractionHand.MAIN_HAND);
        return (WalletMenu) play.player.f_36096_;
    }

    private void shiftClick(WalletMenu menu, int slot) { menu.m_150399_(slot, 0, ClickType.QUICK_MOVE, play.player); }

    /**
     * Only the text draw calls of a fresh render.
     */
    private List<String> text() { return play.mc.render(0, 0).drawn.stream().filter(l -> l.startsWith("text")).toList(); }

    @AfterEach
    void defaults() { Play.config(null); }

    @Test
    void opensFromEitherHandOnTheServerOnly() {
        WalletMenu menu = open();
        WalletScreen screen = assertInstanceOf(WalletScreen.class, play.mc.screen);
        assertEquals("Small Wallet", screen.getTitle().getString());
        assertEquals(0, screen.getMenu().getWalletSlotIndex());
        // The small wallet's default capacity of 64 is the same in the server menu and in the
        // client screen's menu.
        assertEquals(64, screen.getMenu().getCapacity());
        assertEquals(64, menu.getCapacity());

        play.player.closeContainer();
        play.inv.m_6836_(40, new ItemStack(MoneyRPMod.LARGE_WALLET.get()));
        // A large wallet in the off-hand opens with slot index 40 and capacity 256.
        play.player.useItem(InteractionHand.OFF_HAND);
        assertEquals(40, ((WalletMenu) play.player.f_36096_).getWalletSlotIndex());
        assertEquals(256, ((WalletMenu) play.player.f_36096_).getCapacity());

        play.mc.player.m_150109_().m_6836_(0, new ItemStack(MoneyRPMod.SMALL_WALLET.get()));
        var held = play.mc.player.m_150109_().m_8020_(0);
        // Using the item on the client returns SUCCESS but opens nothing new: the server menu
        // still points at index 40.
        assertEquals(InteractionResult.SUCCESS, held.m_41720_().m_7203_(play.mc.level, play.mc.player, InteractionHand.MAIN_HAND).result());
        assertEquals(40, ((WalletMenu) play.player.f_36096_).getWalletSlotIndex());
    }

    @Test
    void shiftClickMovesBillsIntoTheWalletAndOtherItemsAcrossTheInventory() {
        WalletMenu menu = open();
        play.inv.m_6836_(9, bills(MoneyRPMod.BILL_20.get(), 10, 2));
        play.inv.m_6836_(10, new ItemStack(MoneyRPMod.MEDIUM_WALLET.get()));
        // The bills go into the wallet, and inventory index 9 is left empty.
        shiftClick(menu, 9);
        assertTrue(play.inv.m_8020_(9).m_41619_());
        assertEquals(10, menu.getBills());
        // The medium wallet moves from index 10 to index 1; from there, as menu slot 37, it moves
        // back to the now free index 9, and wallet slot 4 refuses it.
        shiftClick(menu, 10);
        assertTrue(play.inv.m_8020_(1).m_150930_(MoneyRPMod.MEDIUM_WALLET.get()));
        shiftClick(menu, 37);
        assertTrue(play.inv.m_8020_(9).m_150930_(MoneyRPMod.MEDIUM_WALLET.get()));
        assertFalse(menu.f_38839_.get(4).m_5857_(play.inv.m_8020_(9)));

        // Shift-clicking wallet slot 0 sends the bills to inventory index 8, with both fakes kept.
        shiftClick(menu, 0);
        assertEquals(0, menu.getBills());
        assertEquals(2, MoneyBillItem.getFakeCount(play.inv.m_8020_(8)));
    }

    @Test
    void billsPastCapacityGoBackAcrossSlotsWithTheirFakeShare() {
        // Capacity 100, against contents of 64 + 64 + 2 = 130 bills.
        Play.config("[wallet]\nsmallWalletCapacity = 100\n");
        ItemStack wallet = new ItemStack(MoneyRPMod.SMALL_WALLET.get());
        ItemStackHandler contents = new ItemStackHandler(9);
        contents.setStackInSlot(0, bills(MoneyRPMod.BILL_100.get(), 64, 0));
        contents.setStackInSlot(1, bills(MoneyRPMod.BILL_100.get(), 64, 32));
        contents.setStackInSlot(8, bills(MoneyRPMod.BILL_100.get(), 2, 2));
        wallet.m_41784_().m_128365_("WalletInv", contents.serializeNBT());
        play.inv.m_6836_(0, wallet);
        WalletMenu menu = open();
        // A click on empty menu slot 20 enforces the limit and sends 30 bills out. The 2 in wallet
        // slot 8 (both fake) go first, then 28 of slot 1's 64 with 32 × 28 / 64 = 14 fake. That
        // puts 30 bills with 16 fake at inventory index 1 and leaves 18 fake in slot 1.
        menu.m_150399_(20, 0, ClickType.PICKUP, play.player);

        assertEquals(100, menu.getBills());
        ItemStack back = play.inv.m_8020_(1);
        assertEquals(30, back.m_41613_());
        assertEquals(16, MoneyBillItem.getFakeCount(back));
        assertEquals(18, MoneyBillItem.getFakeCount(menu.f_38839_.get(1).m_7993_()));
        assertTrue(menu.f_38839_.get(8).m_7993_().m_41619_());
    }

    @Test
    void overflowGoesToTheGroundWhenTheInventoryIsFull() {
        Play.config("[wallet]\nsmallWalletCapacity = 100\n");
        WalletMenu menu = open();
        // Indexes 1 to 35 are filled and index 0 holds the wallet, so the inventory has no room
        // left.
        for (int i = 1; i < 36; i++) play.inv.m_6836_(i, new ItemStack(MoneyRPMod.MEDIUM_WALLET.get()));
        menu.setCarried(bills(MoneyRPMod.BILL_1.get(), 64, 0));
        menu.m_150399_(0, 0, ClickType.PICKUP, play.player);
        menu.setCarried(bills(MoneyRPMod.BILL_1.get(), 64, 0));
        // 128 bills are placed against a capacity of 100, and the 28 over are dropped as one item
        // entity.
        menu.m_150399_(1, 0, ClickType.PICKUP, play.player);

        assertEquals(100, menu.getBills());
        assertEquals(1, play.server.level.entities.size());
        assertEquals(28, play.server.level.entities.get(0).m_32055_().m_41613_());
    }

    @Test
    void contentsLiveInTheWalletAndTheMenuEndsWhenItLeavesItsSlot() {
        WalletMenu menu = open();
        assertEquals(0, menu.getBills());
        play.inv.m_6836_(9, bills(MoneyRPMod.BILL_5.get(), 7, 0));
        // Index 10 gets m_255036_(2) of index 9's stack, and the two shift-clicks together put 7 +
        // 2 = 9 in wallet slot 0.
        play.inv.m_6836_(10, play.inv.m_8020_(9).m_255036_(2));
        shiftClick(menu, 9);
        shiftClick(menu, 10);
        // Closing the menu writes the contents into the wallet item's WalletInv tag.
        play.player.closeContainer();
        assertTrue(play.inv.m_8020_(0).m_41783_().m_128441_("WalletInv"));

        menu = open();
        assertEquals(9, menu.f_38839_.get(0).m_7993_().m_41613_());
        menu.setCarried(bills(MoneyRPMod.BILL_5.get(), 3, 0));
        // Three more bills make 12, which survive closing and reopening and show in the client
        // menu after a tick.
        menu.m_150399_(0, 0, ClickType.PICKUP, play.player);
        play.player.closeContainer();
        menu = open();
        assertEquals(12, menu.f_38839_.get(0).m_7993_().m_41613_());
        play.ticks(1);
        assertEquals(12, ((WalletMenu) play.mc.player.f_36096_).f_38839_.get(0).m_7993_().m_41613_());

        // Moving the wallet away from index 0 makes the menu invalid, and one tick closes it on
        // both sides.
        play.inv.m_6836_(5, play.inv.m_8020_(0));
        play.inv.m_6836_(0, ItemStack.f_41583_);
        assertFalse(menu.m_6875_(play.player));
        play.ticks(1);
        assertNull(play.player.f_36096_);
        assertNull(play.mc.screen);

        menu = open();
        menu.setCarried(new ItemStack(MoneyRPMod.MEDIUM_WALLET.get()));
        // Clicking the carried medium wallet onto menu slot 36, inventory index 0, replaces the
        // open wallet there, so the menu becomes invalid.
        menu.m_150399_(36, 0, ClickType.PICKUP, play.player);
        assertTrue(play.inv.m_8020_(0).m_150930_(MoneyRPMod.MEDIUM_WALLET.get()));
        assertFalse(menu.m_6875_(play.player));
    }

    @Test
    void screenShowsTheMoneySumWhenTheConfigSaysSo() {
        WalletMenu menu = open();
        play.inv.m_6836_(9, bills(MoneyRPMod.BILL_100.get(), 3, 0));
        play.inv.m_6836_(10, bills(MoneyRPMod.BILL_5.get(), 2, 1));
        play.mc.shiftDown = true;
        // With shift held, clicks at +10,+86 and +28,+86 hit inventory indexes 9 and 10 in a grid
        // of 18-pixel slots starting at 8,84.
        play.mc.screen.m_6375_(LEFT + 8 + 2, TOP + 84 + 2, 0);
        play.mc.screen.m_6375_(LEFT + 26 + 2, TOP + 84 + 2, 0);
        play.ticks(1);
        // 3 × 100 + 2 × 5 = 310, with the fake 5 counted at face value.
        assertTrue(text().contains("text \"In wallet: 310\" at " + (LEFT + 6) + "," + (TOP + 6)), text().toString());

        // Shift-clicking wallet slot 1 takes the two 5s out, leaving 300.
        shiftClick(menu, 1);
        play.ticks(1);
        assertTrue(text().contains("text \"In wallet: 300\" at " + (LEFT + 6) + "," + (TOP + 6)), text().toString());
        // The line is gone without a tick, so the config is read when the screen draws.
        Play.config("showMoneyInWallet = false\n");
        assertTrue(text().stream().noneMatch(l -> l.contains("In wallet")), text().toString());
    }
}
