/*
 * Declares the mod's settings in one Forge config spec, built once in a static initializer and
 * read through static getters. Wallet capacities sit in a "wallet" section, and the printer's
 * interval and bills per cycle sit in a "printer" section. The show-money flag sits at top level
 * between the two sections. Each getter reads its entry when called, so callers get the loaded
 * value rather than a copy taken at class load.
 */
package com.example.examplemod.config;

import com.example.examplemod.MoneyRPMod;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = MoneyRPMod.MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
public class MoneyRPConfig {
    /**
     * Shared builder that the static block walks in order; each comment call labels the entry or
     * section defined right after it.
     */
    public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    public static final ForgeConfigSpec SPEC;

    public static final ForgeConfigSpec.IntValue SMALL_WALLET_CAPACITY;
    public static final ForgeConfigSpec.IntValue MEDIUM_WALLET_CAPACITY;
    public static final ForgeConfigSpec.IntValue LARGE_WALLET_CAPACITY;
    public static final ForgeConfigSpec.BooleanValue SHOW_MONEY_IN_WALLET;

    // Настройки принтера
    public static final ForgeConfigSpec.IntValue PRINTER_INTERVAL_SECONDS;
    public static final ForgeConfigSpec.IntValue PRINTER_BILLS_PER_CYCLE;

    static {
        BUILDER.comment("Настройки мода Money RP").push("wallet");

        BUILDER.comment("Максимальное количество купюр в маленьком кошельке");
        SMALL_WALLET_CAPACITY = BUILDER.defineInRange("smallWalletCapacity", 64, 1, 9999);

        BUILDER.comment("Максимальное количество купюр в среднем кошельке");
        MEDIUM_WALLET_CAPACITY = BUILDER.defineInRange("mediumWalletCapacity", 128, 1, 9999);

        BUILDER.comment("Максимальное количество купюр в большом кошельке");
        LARGE_WALLET_CAPACITY = BUILDER.defineInRange("largeWalletCapacity", 256, 1, 9999);

        // Closes the wallet section, so the next key is written at top level rather than inside
        // "wallet".
        BUILDER.pop();

        BUILDER.comment("Отображать в GUI кошелька текст «В кошельке: X / Y купюр»");
        SHOW_MONEY_IN_WALLET = BUILDER.define("showMoneyInWallet", true);

        BUILDER.comment("Настройки принтера денег").push("printer");

        BUILDER.comment("Интервал печати в секундах (по умолчанию 5)");
        // Bounded to 1..3600 seconds with a default of 5; the per-cycle count below is bounded to
        // 1..64.
        PRINTER_INTERVAL_SECONDS = BUILDER.defineInRange("printIntervalSeconds", 5, 1, 3600);

        BUILDER.comment("Количество купюр за один цикл печати (по умолчанию 1)");
        PRINTER_BILLS_PER_CYCLE = BUILDER.defineInRange("billsPerCycle", 1, 1, 64);

        BUILDER.pop();

        // Must come after every define, since the built spec holds only the entries defined before
        // this call.
        SPEC = BUILDER.build();
    }

    public static int getSmallWalletCapacity() {
        return SMALL_WALLET_CAPACITY.get();
    }

    public static int getMediumWalletCapacity() {
        return MEDIUM_WALLET_CAPACITY.get();
    }

    public static int getLargeWalletCapacity() {
        return LARGE_WALLET_CAPACITY.get();
    }

    public static boolean isShowMoneyInWallet() {
        return SHOW_MONEY_IN_WALLET.get();
    }

    public static int getPrinterIntervalSeconds() {
        return PRINTER_INTERVAL_SECONDS.get();
    }

    public static int getPrinterBillsPerCycle() {
        return PRINTER_BILLS_PER_CYCLE.get();
    }
}
