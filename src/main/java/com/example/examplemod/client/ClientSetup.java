/*
 * Runs on the client's mod event bus during client setup and binds the wallet and printer menu
 * types to factories that build WalletScreen and MoneyPrinterScreen from the menu, player
 * inventory and title.
 */
package com.example.examplemod.client;

import com.example.examplemod.MoneyRPMod;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = MoneyRPMod.MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientSetup {
    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // Both bindings go through enqueueWork instead of running directly inside the event
        // handler.
        event.enqueueWork(() -> {
            MenuScreens.m_96206_(MoneyRPMod.WALLET_MENU.get(), (menu, playerInv, title) -> new WalletScreen(menu, playerInv, title));
            MenuScreens.m_96206_(MoneyRPMod.PRINTER_MENU.get(), (menu, playerInv, title) -> new MoneyPrinterScreen(menu, playerInv, title));
        });
    }
}
