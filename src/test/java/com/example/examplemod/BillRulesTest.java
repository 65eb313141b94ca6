/*
 * Tests MoneyBillItem's static stack helpers and the printer's east-facing shape without a server,
 * using a bill item built here and a bare Player on a new Level.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.examplemod.block.MoneyPrinterBlock;
import com.example.examplemod.item.MoneyBillItem;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.Test;

class BillRulesTest {
    private final Item bill = new MoneyBillItem(new Item.Properties(), 100);

    @Test
    void fakeCountIsClampedToTheStack() {
        // All 64 bills of a fake stack count as fake; after m_41764_(10) the fake count reads 10,
        // never more than the stack holds.
        ItemStack fake = MoneyBillItem.createFakeStack(bill, 64);
        assertEquals(64, MoneyBillItem.getFakeCount(fake));
        assertEquals(0, MoneyBillItem.getRealCount(fake));
        fake.m_41764_(10);
        assertEquals(10, MoneyBillItem.getFakeCount(fake));
        assertEquals(0, MoneyBillItem.getFakeCount(MoneyBillItem.createFakeStack(bill, 0)));
        assertEquals(0, MoneyBillItem.getFakeCount(MoneyBillItem.createRealStack(bill, 5)));
    }

    @Test
    void mergeFillsStacksTo64AndKeepsTheFakeTotal() {
        Player player = new Player(new Level(false));
        player.m_150109_().m_6836_(3, MoneyBillItem.createRealStack(bill, 60));
        ItemStack incoming = MoneyBillItem.createFakeStack(bill, 10);
        MoneyBillItem.setFakeCount(incoming, 5);

        // Slot 3 takes 4 of the 10 incoming bills with 5 × 4 / 10 = 2 fake; the other 6 come back
        // with 3 fake rather than going into an empty slot.
        ItemStack rest = MoneyBillItem.mergeIntoPlayerInventory(player, incoming);

        ItemStack target = player.m_150109_().m_8020_(3);
        assertEquals(64, target.m_41613_());
        assertEquals(2, MoneyBillItem.getFakeCount(target));
        assertEquals(6, rest.m_41613_());
        assertEquals(3, MoneyBillItem.getFakeCount(rest));
        // A zero-size stack merges to an empty result.
        assertTrue(MoneyBillItem.mergeIntoPlayerInventory(player, MoneyBillItem.createRealStack(bill, 0)).m_41619_());
    }

    @Test
    void proportionalShareRoundsAsDocumented() {
        // Each expected value is the first argument times the third, divided by the second,
        // rounded down: 12/10 gives 1, 1/3 gives 0, 10/5 gives 2, and a second argument of 0 gives
        // 0.
        assertEquals(1, MoneyBillItem.proportionalFake(3, 10, 4));
        assertEquals(0, MoneyBillItem.proportionalFake(1, 3, 1));
        assertEquals(2, MoneyBillItem.proportionalFake(5, 5, 2));
        assertEquals(0, MoneyBillItem.proportionalFake(3, 0, 2));
    }

    @Test
    void printerShapeTurnedOnceFacesEast() {
        MoneyPrinterBlock block = new MoneyPrinterBlock(BlockBehaviour.Properties.m_284310_(), false);
        // The shape is asked for with null level, position and context, so here it depends on the
        // block state alone.
        var east = block.m_5940_(block.m_49966_().m_61124_(MoneyPrinterBlock.FACING, Direction.EAST), null, null, null);
        assertEquals(7, east.m_83299_().size());
        assertTrue(east.m_83299_().contains(new AABB(0.1875, 0.25, 0.046875, 0.3125, 0.3125, 0.125)));
    }
}
