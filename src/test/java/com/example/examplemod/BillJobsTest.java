/*
 * Checks the server-side jobs around bill stacks in a live Play round. These are the end-of-tick
 * pass that turns placeholder items into bills and rewrites stored tags, item pickup that merges
 * bills with their share of fakes, menu clicks that split and join bill stacks, and the scanner
 * block. Each test fills slots of the server player's inventory, runs a tick or a click, and
 * compares sizes and fake counts. Client-side copies are set up alongside to show that client
 * ticks and client calls leave them alone.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.examplemod.block.ScanerMoneyBlock;
import com.example.examplemod.item.MoneyBillItem;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

class BillJobsTest {
    private final Play play = new Play();

    /**
     * Starts from a real stack and then marks fake of the count bills as fake.
     */
    private static ItemStack bills(int count, int fake) {
        ItemStack stack = MoneyBillItem.createRealStack(MoneyRPMod.BILL_100.get(), count);
        MoneyBillItem.setFakeCount(stack, fake);
        return stack;
    }

    /**
     * Checks item, size and fake count together, with the stack's text as the failure message.
     */
    private static void assertBills(int count, int fake, ItemStack stack) {
        assertTrue(stack.m_150930_(MoneyRPMod.BILL_100.get()), stack.toString());
        assertEquals(count, stack.m_41613_());
        assertEquals(fake, MoneyBillItem.getFakeCount(stack));
    }

    @Test
    void placeholdersTurnIntoBillsOnTheServerOnly() {
        // Indexes 0, 5 and 40 (40 is the off-hand index, per WalletTest) get three kinds of
        // placeholder; the client's own placeholder must survive a client level tick unchanged.
        play.inv.m_6836_(0, new ItemStack(MoneyRPMod.REAL_STACK_100.get()));
        play.inv.m_6836_(5, new ItemStack(MoneyRPMod.FAKE_BILL_5.get()));
        play.inv.m_6836_(40, new ItemStack(MoneyRPMod.FAKE_STACK.get()));
        play.mc.player.m_150109_().m_6836_(0, new ItemStack(MoneyRPMod.FAKE_STACK.get()));
        play.mc.level.tick();
        assertTrue(play.mc.player.m_150109_().m_8020_(0).m_150930_(MoneyRPMod.FAKE_STACK.get()));

        // After one server tick the real stack is 64 BILL_100 with 0 fake, the single fake 5 is
        // one BILL_5 with 1 fake, and the fake stack is 64 BILL_1 with all 64 fake.
        play.server.tick();
        assertBills(64, 0, play.inv.m_8020_(0));
        ItemStack five = play.inv.m_8020_(5);
        assertTrue(five.m_150930_(MoneyRPMod.BILL_5.get()));
        assertEquals(1, MoneyBillItem.getFakeCount(five));
        assertEquals(1, five.m_41613_());
        assertTrue(play.inv.m_8020_(40).m_150930_(MoneyRPMod.BILL_1.get()));
        assertEquals(64, MoneyBillItem.getFakeCount(play.inv.m_8020_(40)));
    }

    @Test
    void endOfTickNormalizesStoredFakeCountAndBudget() {
        // The stack starts as 10 bills, all fake, and m_41764_(4) leaves its stored 'mfr' at 10,
        // above the size the server tick later brings it to.
        ItemStack stack = bills(10, 10);
        stack.m_41764_(4);
        play.inv.m_6836_(20, stack);
        ItemStack onClient = stack.m_41777_();
        play.mc.player.m_150109_().m_6836_(20, onClient);
        // The client copy still holds 10 after a client tick; only the server tick rewrites both
        // 'mfr' and 'mb' to 4.
        play.mc.level.tick();
        assertEquals(10, onClient.m_41783_().m_128451_("mfr"));

        play.server.tick();
        assertEquals(4, stack.m_41783_().m_128451_("mfr"));
        assertEquals(4, stack.m_41783_().m_128451_("mb"));
    }

    @Test
    void pickupMergesBillsWithTheirFakeShareAndLeavesTheRest() {
        play.inv.m_6836_(0, bills(60, 0));
        // Indexes 1 to 35 hold wallets, so slot 0's 60 bills are the only place the dropped bills
        // can go.
        for (int i = 1; i < 36; i++) play.inv.m_6836_(i, new ItemStack(MoneyRPMod.SMALL_WALLET.get()));
        ItemEntity dropped = new ItemEntity(play.server.level, play.player.x, play.player.y, play.player.z, bills(10, 5));
        play.server.level.entities.add(dropped);
        // Only 4 bills fit, carrying 5 × 4 / 10 = 2 fakes, so slot 0 ends at 64 with 2 fake; the
        // entity keeps 6 bills with 3 fake and stays in the world.
        play.server.tick();

        assertBills(64, 2, play.inv.m_8020_(0));
        assertBills(6, 3, dropped.m_32055_());
        assertEquals(List.of(dropped), play.server.level.entities);
    }

    @Test
    void nonBillsArePickedUpThePlainWay() {
        ItemEntity wallet = new ItemEntity(play.server.level, play.player.x, play.player.y, play.player.z, new ItemStack(MoneyRPMod.LARGE_WALLET.get()));
        play.server.level.entities.add(wallet);
        // A wallet is not a bill, so it goes into empty index 0 and the entity is removed.
        play.server.tick();
        assertTrue(play.inv.m_8020_(0).m_150930_(MoneyRPMod.LARGE_WALLET.get()));
        assertTrue(play.server.level.entities.isEmpty());
    }

    @Test
    void clicksInAMenuMoveFakeBillsInProportion() {
        BlockPos pos = new BlockPos(1, 64, 0);
        play.place(MoneyRPMod.PRINTER_REAL_ITEM.get(), pos, Direction.NORTH);
        // Opening the real printer gives a menu whose slots 1, 2 and 3 are inventory indexes 9, 10
        // and 11, as the checks below show.
        play.player.useBlock(pos, InteractionHand.MAIN_HAND);
        AbstractContainerMenu menu = play.player.f_36096_;
        play.inv.m_6836_(9, bills(20, 0));

        menu.setCarried(bills(10, 3));
        // A left click drops all 10 carried bills onto the 20 in index 9: 30 bills, 0 + 3 = 3
        // fake, and an empty hand.
        menu.m_150399_(1, 0, ClickType.PICKUP, play.player);
        assertBills(30, 3, play.inv.m_8020_(9));
        assertTrue(menu.getCarried().m_41619_());

        menu.setCarried(bills(5, 5));
        // A right click places one of 5 all-fake bills, whose share is 5 × 1 / 5 = 1 fake.
        menu.m_150399_(2, 1, ClickType.PICKUP, play.player);
        assertBills(1, 1, play.inv.m_8020_(10));
        // One bill from the remaining 4 (all 4 fake) joins index 9, giving 31 bills with 4 fake
        // and leaving 3 bills, 3 fake, in the hand.
        menu.m_150399_(1, 1, ClickType.PICKUP, play.player);
        assertBills(31, 4, play.inv.m_8020_(9));
        assertBills(3, 3, menu.getCarried());

        menu.setCarried(ItemStack.f_41583_);
        play.inv.m_6836_(11, bills(5, 2));
        // A right click with an empty hand picks up 3 of the 5 bills with 2 × 3 / 5 = 1 fake
        // (rounded down), leaving 2 bills with 1 fake.
        menu.m_150399_(3, 1, ClickType.PICKUP, play.player);
        assertBills(3, 1, menu.getCarried());
        assertBills(2, 1, play.inv.m_8020_(11));
    }

    @Test
    void scannerFacesThePlayerAndReportsRealAndFakeCounts() {
        BlockPos pos = new BlockPos(0, 64, -1);
        // Placed by a player facing north, the scanner is turned south, toward the player.
        play.place(MoneyRPMod.SCANER_MONEY_ITEM.get(), pos, Direction.NORTH);
        assertEquals(Direction.SOUTH, play.server.level.m_8055_(pos).m_61143_(ScanerMoneyBlock.FACING));

        play.inv.m_6836_(0, bills(10, 3));
        // 10 bills with 3 fake in hand give CONSUME and a single chat line splitting them 7 real
        // and 3 fake.
        assertEquals(InteractionResult.CONSUME, play.player.useBlock(pos, InteractionHand.MAIN_HAND));
        assertEquals(List.of("Scanner: 7 real, 3 fake"), play.player.chat.stream().map(c -> c.getString()).toList());

        play.inv.m_6836_(0, new ItemStack(MoneyRPMod.SMALL_WALLET.get()));
        // With no bills in hand the block passes.
        assertEquals(InteractionResult.PASS, play.player.useBlock(pos, InteractionHand.MAIN_HAND));
        play.mc.player.m_150109_().m_6836_(0, bills(10, 3));
        var state = play.server.level.m_8055_(pos);
        // Calling the block's m_6227_ directly with the client level and client player returns
        // SUCCESS, but neither player gets a chat line.
        assertEquals(InteractionResult.SUCCESS, state.m_60734_().m_6227_(state, play.mc.level, pos, play.mc.player, InteractionHand.MAIN_HAND, null));
        assertEquals(1, play.player.chat.size());
        assertTrue(play.mc.player.chat.isEmpty());
    }
}
