/*
 * Checks what loading the mod leaves behind: registry entries under the money_rp namespace, the
 * network packet id, the single common config, the creative tab's contents and order, the log line
 * at server start, and how config file values read back. The static block touches Play.MOD so the
 * mod is loaded once before any test. Every test ends by reloading the default config.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.examplemod.config.MoneyRPConfig;
import com.example.examplemod.network.PrinterPacket;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.IForgeRegistry;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class LoadingTest {
    /**
     * The nine denominations, in the order that both the registry check and the tab check expect.
     */
    private static final String[] BILLS = {"1", "5", "10", "20", "100", "500", "1000", "5000", "10000"};

    static { assertNotNull(Play.MOD); }

    /**
     * Paths of the registry's money_rp keys in the registry's own key order, so the list
     * comparisons below also check order.
     */
    private static List<String> names(IForgeRegistry<?> registry) {
        return registry.getKeys().stream().filter(k -> k.getNamespace().equals("money_rp")).map(ResourceLocation::getPath).toList();
    }

    @Test
    void everythingIsRegisteredUnderModNames() {
        List<String> items = names(ForgeRegistries.ITEMS);
        // 9 denominations × 5 kinds = 45 items, plus 3 wallets, the scanner and 2 printers, makes
        // 51.
        assertEquals(51, items.size());
        for (String n : BILLS) {
            for (String kind : new String[] {"bill_", "real_bill_", "fake_bill_", "real_stack_"}) assertTrue(items.contains(kind + n), kind + n);
            // Denomination 1's fake stack is named without a suffix.
            assertTrue(items.contains(n.equals("1") ? "fake_stack" : "fake_stack_" + n));
        }
        assertTrue(items.containsAll(List.of("small_wallet", "medium_wallet", "large_wallet", "scaner_money", "printer_real", "printer_fake")));
        assertEquals(List.of("printer_real", "printer_fake", "scaner_money"), names(ForgeRegistries.BLOCKS));
        assertEquals(List.of("printer"), names(ForgeRegistries.BLOCK_ENTITY_TYPES));
        assertEquals(List.of("printer", "wallet"), names(ForgeRegistries.MENU_TYPES));
        assertEquals(List.of("money_rp_tab"), names(ForgeRegistry.byKey(Registries.f_279569_)));
        assertEquals(0, MoneyRPMod.CHANNEL.idOf(PrinterPacket.class));
        assertEquals(ModConfig.Type.COMMON, Play.MOD.getConfigs().get(0).getType());
        assertEquals("money_rp-common.toml", Play.MOD.getConfigs().get(0).getFileName());
    }

    @Test
    void serverStartLogsTheLine() {
        PrintStream err = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setErr(new PrintStream(out, true));
        // System.err is captured while the server starts and restored in finally, even if start
        // throws.
        try {
            new MinecraftServer().start();
        } finally {
            System.setErr(err);
        }
        assertTrue(out.toString().contains("Money_RP: "), out.toString());
    }

    @Test
    void tabListsItsEntriesInOrder() {
        CreativeModeTab tab = MoneyRPMod.MONEY_RP_TAB.get();
        assertEquals("Money RP", tab.getDisplayName().getString());
        assertTrue(tab.getIconItem().m_150930_(MoneyRPMod.BILL_1.get()));
        List<String> expected = new ArrayList<>();
        // Four entries per denomination, without the plain bill_ items, then the six others: 9 × 4
        // + 6 = 42 entries.
        for (String n : BILLS) expected.addAll(List.of("real_bill_" + n, "real_stack_" + n, "fake_bill_" + n, n.equals("1") ? "fake_stack" : "fake_stack_" + n));
        expected.addAll(List.of("small_wallet", "medium_wallet", "large_wallet", "scaner_money", "printer_real", "printer_fake"));
        assertEquals(expected, tab.getDisplayItems().stream().map(s -> ForgeRegistries.ITEMS.getKey(s.m_41720_()).getPath()).toList());
    }

    @AfterEach
    void defaults() { Play.config(null); }

    @Test
    void configFileSetsValuesCorrectedIntoRange() {
        // An out-of-range 0 reads back as 1 and 99999 as 9999; mediumWalletCapacity, absent from
        // the file, keeps 128.
        Play.config("showMoneyInWallet = false\n[wallet]\nsmallWalletCapacity = 0\nlargeWalletCapacity = 99999\n[printer]\nbillsPerCycle = 8\n");
        assertEquals(8, MoneyRPConfig.getPrinterBillsPerCycle());
        assertEquals(1, MoneyRPConfig.getSmallWalletCapacity());
        assertEquals(9999, MoneyRPConfig.getLargeWalletCapacity());
        assertEquals(128, MoneyRPConfig.getMediumWalletCapacity());
        assertEquals(false, MoneyRPConfig.isShowMoneyInWallet());
        // With no file at all, every value returns to its default: 1 bill per cycle, 64 for the
        // small wallet, a 5-second interval, and the sum shown.
        Play.config(null);
        assertEquals(1, MoneyRPConfig.getPrinterBillsPerCycle());
        assertEquals(64, MoneyRPConfig.getSmallWalletCapacity());
        assertEquals(5, MoneyRPConfig.getPrinterIntervalSeconds());
        assertEquals(true, MoneyRPConfig.isShowMoneyInWallet());
    }
}
