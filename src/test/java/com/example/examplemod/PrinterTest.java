/*
 * Drives the printer block through a live Play round: placing it, opening its screen, clicking its
 * buttons, ticking time forward, reading its output slot and removing it. The printer(fake) helper
 * places either kind at (2,64,0) with the player facing east and returns the server-side block
 * entity; output reads that entity's single output slot. Several tests change the config partway
 * through, so each test ends by reloading the defaults.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.examplemod.block.MoneyPrinterBlock;
import com.example.examplemod.blockentity.MoneyPrinterBlockEntity;
import com.example.examplemod.client.MoneyPrinterScreen;
import com.example.examplemod.item.MoneyBillItem;
import com.example.examplemod.menu.MoneyPrinterMenu;
import com.example.examplemod.network.PrinterPacket;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.network.PacketDistributor;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class PrinterTest {
    /**
     * Top-left corner of the centred 176 × 166 screen, which is where the screens draw.
     */
    private static final int LEFT = (Minecraft.WIDTH - 176) / 2, TOP = (Minecraft.HEIGHT - 166) / 2;
    private final Play play = new Play();
    private final BlockPos pos = new BlockPos(2, 64, 0);

    private MoneyPrinterBlockEntity printer(boolean fake) {
        play.place(fake ? MoneyRPMod.PRINTER_FAKE_ITEM.get() : MoneyRPMod.PRINTER_REAL_ITEM.get(), pos, Direction.EAST);
        // The block entity is read back from the server level after placing and cast.
        return (MoneyPrinterBlockEntity) play.server.level.m_7702_(pos);
    }

    private ItemStack output(MoneyPrinterBlockEntity printer) { return printer.getOutputHandler().getStackInSlot(0); }

    @AfterEach
    void defaults() { Play.config(null); }

    @Test
    void screenTogglesPrintingPicksBillsAndShowsProgress() {
        MoneyPrinterBlockEntity printer = printer(true);
        // A player facing east gets a printer turned west, toward them.
        assertEquals(Direction.WEST, play.server.level.m_8055_(pos).m_61143_(MoneyPrinterBlock.FACING));
        play.player.useBlock(pos, InteractionHand.MAIN_HAND);
        MoneyPrinterScreen screen = assertInstanceOf(MoneyPrinterScreen.class, play.mc.screen);
        assertEquals("Counterfeit Money Printer", screen.getTitle().getString());

        // The square at +10,+10 starts the printer.
        assertTrue(screen.m_6375_(LEFT + 10, TOP + 10, 0));
        assertTrue(printer.isRunning());
        // After the click at +40,+65 and 50 ticks, the block entity and the client menu both
        // report index 8, the ninth and last denomination.
        assertTrue(screen.m_6375_(LEFT + 40, TOP + 65, 0));
        play.ticks(50);
        assertEquals(8, printer.getCurrencyIndex());
        assertEquals(8, screen.getMenu().getCurrencyIndex());
        var drawn = play.mc.render(0, 0).drawn;
        // The denomination name is drawn at LEFT + 176 − 60 − 8 = LEFT + 108, TOP + 6.
        assertTrue(drawn.contains("text \"10000 Bill\" at " + (LEFT + 176 - 60 - 8) + "," + (TOP + 6)), drawn.toString());
        // Progress after 50 of the cycle's 100 ticks is a 12 × 16 piece taken from 176,14 of the
        // furnace texture, drawn at 79,35.
        assertTrue(drawn.contains("blit minecraft:textures/gui/container/furnace.png at " + (LEFT + 79) + "," + (TOP + 35) + " size 12x16 from 176,14"), drawn.toString());

        // Clicks in the row at +20 pick an index by x: +40 gives 0 and +50 gives 1, each reaching
        // the client menu after one tick.
        assertTrue(screen.m_6375_(LEFT + 40, TOP + 20, 0));
        play.ticks(1);
        assertEquals(0, screen.getMenu().getCurrencyIndex());
        assertTrue(screen.m_6375_(LEFT + 50, TOP + 20, 0));
        play.ticks(1);
        assertEquals(1, screen.getMenu().getCurrencyIndex());
        // A second click on the power square stops the printer.
        screen.m_6375_(LEFT + 10, TOP + 10, 0);
        assertFalse(printer.isRunning());
    }

    @Test
    void printsEveryIntervalUpToAFullStack() {
        MoneyPrinterBlockEntity fake = printer(true);
        fake.toggleRunning();
        // The default 5-second interval is 100 ticks: nothing after 99, one bill on the 100th, two
        // after 200, all fake BILL_1 from the default index.
        play.ticks(99);
        assertTrue(output(fake).m_41619_());
        play.ticks(1);
        assertEquals(1, output(fake).m_41613_());
        play.ticks(100);
        assertEquals(2, output(fake).m_41613_());
        assertEquals(2, MoneyBillItem.getFakeCount(output(fake)));
        assertTrue(output(fake).m_150930_(MoneyRPMod.BILL_1.get()));

        play.server.level.removeBlock(pos);
        MoneyPrinterBlockEntity real = printer(false);
        // Index 4 is the 100 denomination, matching the BILL_100 stack already in the output.
        real.setCurrencyIndex(4);
        real.toggleRunning();
        // The config is loaded after the printer starts and still takes effect: 60 + 8 would make
        // 68, but the output stops at 64, with no fakes from the real printer.
        Play.config("[printer]\nbillsPerCycle = 8\n");
        real.getOutputHandler().setStackInSlot(0, MoneyBillItem.createRealStack(MoneyRPMod.BILL_100.get(), 60));
        play.ticks(100);
        assertEquals(64, output(real).m_41613_());
        assertEquals(0, MoneyBillItem.getFakeCount(output(real)));
        // With the output full, Timer stays at 0 through the next 30 ticks.
        play.ticks(30);
        assertEquals(0, real.saveWithoutMetadata().m_128451_("Timer"));

        // A BILL_5 stack in the output does not match index 4, and one tick later the printer has
        // stopped running.
        real.getOutputHandler().setStackInSlot(0, new ItemStack(MoneyRPMod.BILL_5.get()));
        play.ticks(1);
        assertFalse(real.isRunning());
    }

    @Test
    void outputIsTakenByShiftClickOrCapabilityButRefusesInput() {
        MoneyPrinterBlockEntity printer = printer(false);
        play.player.useBlock(pos, InteractionHand.MAIN_HAND);
        MoneyPrinterMenu menu = (MoneyPrinterMenu) play.player.f_36096_;
        menu.setCarried(MoneyBillItem.createRealStack(MoneyRPMod.BILL_10.get(), 3));
        // The output refuses carried bills on both left and right click: it stays empty and the
        // hand keeps 3.
        menu.m_150399_(0, 0, ClickType.PICKUP, play.player);
        assertTrue(output(printer).m_41619_());
        assertEquals(3, menu.getCarried().m_41613_());
        menu.m_150399_(0, 1, ClickType.PICKUP, play.player);
        assertTrue(output(printer).m_41619_());
        assertEquals(3, menu.getCarried().m_41613_());
        printer.getOutputHandler().setStackInSlot(0, MoneyBillItem.createRealStack(MoneyRPMod.BILL_10.get(), 20));
        // Even with 20 of the same bill already in the output, a left click adds none of the 3
        // carried.
        menu.m_150399_(0, 0, ClickType.PICKUP, play.player);
        assertEquals(20, output(printer).m_41613_());
        menu.setCarried(ItemStack.f_41583_);

        // Shift-click empties the output; all 20 land in inventory index 8, which held the printer
        // item before it was placed.
        menu.m_150399_(0, 0, ClickType.QUICK_MOVE, play.player);
        assertTrue(output(printer).m_41619_());
        assertEquals(20, play.inv.m_8020_(8).m_41613_());

        printer.getOutputHandler().setStackInSlot(0, MoneyBillItem.createRealStack(MoneyRPMod.BILL_10.get(), 20));
        IItemHandler handler = printer.getCapability(ForgeCapabilities.ITEM_HANDLER, Direction.DOWN).resolve().orElseThrow();
        ItemStack offered = new ItemStack(MoneyRPMod.BILL_10.get(), 5);
        // From below, insertItem hands back the whole offered stack, and extractItem takes 15 of
        // 20, leaving 5.
        assertEquals(offered, handler.insertItem(0, offered, false));
        assertEquals(15, handler.extractItem(0, 15, false).m_41613_());
        assertEquals(5, output(printer).m_41613_());

        play.server.level.removeBlock(pos);
        // Once the block is removed, the capability is no longer present.
        assertFalse(printer.getCapability(ForgeCapabilities.ITEM_HANDLER, null).isPresent());
    }

    @Test
    void stateSurvivesSaveAndLoad() {
        MoneyPrinterBlockEntity printer = printer(true);
        printer.setCurrencyIndex(3);
        printer.toggleRunning();
        // 150 ticks: one bill is printed at tick 100, and the next cycle is half done when the
        // state is saved.
        play.ticks(150);
        CompoundTag saved = printer.saveWithoutMetadata();

        MoneyPrinterBlockEntity loaded = new MoneyPrinterBlockEntity(pos, play.server.level.m_8055_(pos));
        // A new block entity loaded from the tag gets back running, index 3 and the 1 bill, and it
        // saves to an identical tag.
        loaded.m_142466_(saved);
        assertTrue(loaded.isRunning());
        assertEquals(3, loaded.getCurrencyIndex());
        assertEquals(1, loaded.getOutputHandler().getStackInSlot(0).m_41613_());
        assertEquals(saved, loaded.saveWithoutMetadata());
    }

    @Test
    void menuClosesWhenThePrinterIsGoneOrFarAndStrayPacketsChangeNothing() {
        MoneyPrinterBlockEntity printer = printer(false);
        // A toggle packet sent before the player has the printer's menu open leaves the printer
        // stopped.
        MoneyRPMod.CHANNEL.send(PacketDistributor.SERVER.noArg(), new PrinterPacket(pos, PrinterPacket.ACTION_TOGGLE, 0));
        assertFalse(printer.isRunning());
        play.player.useBlock(pos, InteractionHand.MAIN_HAND);
        MoneyPrinterMenu menu = (MoneyPrinterMenu) play.player.f_36096_;
        assertTrue(menu.m_6875_(play.player));
        // The menu stays valid next to the printer, stops being valid at (20,64,0), and is valid
        // again at (2,64,1).
        play.player.setPos(20, 64, 0);
        assertFalse(menu.m_6875_(play.player));
        play.player.setPos(2, 64, 1);
        assertTrue(menu.m_6875_(play.player));

        // A toggle for another position is ignored, and a currency of 99 ends as index 8, the last
        // one.
        MoneyRPMod.CHANNEL.send(PacketDistributor.SERVER.noArg(), new PrinterPacket(new BlockPos(9, 64, 9), PrinterPacket.ACTION_TOGGLE, 0));
        MoneyRPMod.CHANNEL.send(PacketDistributor.SERVER.noArg(), new PrinterPacket(pos, PrinterPacket.ACTION_SET_CURRENCY, 99));
        assertFalse(printer.isRunning());
        assertEquals(8, printer.getCurrencyIndex());

        // Removing the block makes the menu invalid, and one tick closes it on the server and
        // clears the client screen.
        play.server.level.removeBlock(pos);
        assertFalse(menu.m_6875_(play.player));
        play.ticks(1);
        assertEquals(null, play.player.f_36096_);
        assertEquals(null, play.mc.screen);
    }
}
