/*
 * Runs one scripted single-player session and prints each step. It loads the mod for the client
 * side, starts a server and attaches a client, then lists the creative tab. Next it puts a
 * fake-bill placeholder in the hotbar and ticks once, places and uses a scanner, and runs a fake
 * printer for five seconds. Last it opens a small wallet and shift-clicks the bills into it. All
 * steps act on the same server player and on the client's current screen, so each screen click
 * only works while the screen opened by the step before it is showing.
 */
import com.example.examplemod.MoneyRPMod;
import com.example.examplemod.item.MoneyBillItem;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistry;

/** The host's part of one short single-player round: loads the mod as a client with an integrated server, and prints what the player sees. */
public class MoneyRPExample {
    public static void main(String[] args) {
        ModLoader.load(Dist.CLIENT);
        MinecraftServer server = new MinecraftServer();
        server.start();
        Minecraft mc = new Minecraft(server);

        // The tab is looked up by registry key; LoadingTest checks that money_rp_tab is the mod's
        // only tab, and that its icon is BILL_1.
        CreativeModeTab tab = ForgeRegistry.byKey(Registries.f_279569_).getValue(new ResourceLocation(MoneyRPMod.MODID, "money_rp_tab"));
        System.out.println("Creative tab \"" + tab.getDisplayName().getString() + "\", icon " + tab.getIconItem() + ":");
        tab.getDisplayItems().forEach(stack -> System.out.println("  " + stack));

        ServerPlayer player = mc.serverPlayer();
        Inventory inventory = player.m_150109_();
        inventory.m_6836_(0, new ItemStack(MoneyRPMod.FAKE_STACK_100.get()));
        System.out.println("Hotbar slot 1: " + inventory.m_8020_(0));
        // BillJobsTest shows placeholders becoming bills only on the server's tick, so the line
        // below reads the server player's slot again, now with a fake count.
        mc.tick();
        System.out.println("After a tick: " + inventory.m_8020_(0) + ", " + MoneyBillItem.getFakeCount(inventory.m_8020_(0)) + " of them fake");

        BlockPos scanner = new BlockPos(0, 64, -1);
        place(player, new ItemStack(MoneyRPMod.SCANER_MONEY_ITEM.get()), scanner);
        // With the bills still in the selected first hotbar slot, using the scanner writes one
        // real/fake count line to the player's chat.
        player.useBlock(scanner, InteractionHand.MAIN_HAND);
        player.chat.forEach(line -> System.out.println("Chat: " + line.getString()));

        BlockPos printer = new BlockPos(2, 64, 0);
        // Facing east, the printer ends up turned west, toward the player, as PrinterTest checks.
        player.facing = Direction.EAST;
        place(player, new ItemStack(MoneyRPMod.PRINTER_FAKE_ITEM.get()), printer);
        player.useBlock(printer, InteractionHand.MAIN_HAND);
        // Top-left corner of the centred 176 × 166 screen; for example, a width of 320 gives (320
        // − 176) / 2 = 72.
        int left = (Minecraft.WIDTH - 176) / 2, top = (Minecraft.HEIGHT - 166) / 2;
        System.out.println("Screen \"" + mc.screen.getTitle().getString() + "\" opens; the player clicks the power square");
        mc.screen.m_6375_(left + 10, top + 10, 0);
        // 5 × 20 = 100 ticks, one cycle at the default five-second interval, which PrinterTest
        // shows is when the first bill appears.
        for (int tick = 0; tick < 5 * 20; tick++) mc.tick();
        mc.render(0, 0).drawn.stream().filter(line -> line.startsWith("text")).forEach(line -> System.out.println("Printer screen: " + line));
        // Menu slot 0 is the printer's output slot.
        System.out.println("Printer output after 5 seconds: " + player.f_36096_.f_38839_.get(0).m_7993_());

        player.m_150109_().m_6836_(1, new ItemStack(MoneyRPMod.SMALL_WALLET.get()));
        // Selects inventory index 1, where the wallet was just put, so useItem opens the wallet.
        player.m_150109_().f_35977_ = 1;
        player.useItem(InteractionHand.MAIN_HAND);
        System.out.println("Screen \"" + mc.screen.getTitle().getString() + "\" opens; the player shift-clicks the bills in hotbar slot 1");
        mc.shiftDown = true;
        // The hotbar row starts at 8,142 inside the screen, so +1 lands inside the first hotbar
        // slot, which holds the bills; shiftDown makes it a shift-click.
        mc.screen.m_6375_(left + 8 + 1, top + 142 + 1, 0);
        mc.tick();
        mc.render(0, 0).drawn.stream().filter(line -> line.startsWith("text")).forEach(line -> System.out.println("Wallet screen: " + line));
    }

    /** The player holds the block item in hotbar slot 9, places it, and goes back to slot 1. */
    static void place(ServerPlayer player, ItemStack item, BlockPos pos) {
        player.m_150109_().m_6836_(8, item);
        player.m_150109_().f_35977_ = 8;
        player.placeBlock(pos);
        // Reselects index 0 so the next steps act on the bills held there.
        player.m_150109_().f_35977_ = 0;
    }
}
