/*
 * Shows the wallet container screen: a dispenser texture centred in the window, the title and
 * inventory labels, and the menu's money total when MoneyRPConfig allows it. Nothing is sent to
 * the server, and all drawing reads menu and screen fields during the frame.
 */
package com.example.examplemod.client;

import com.example.examplemod.config.MoneyRPConfig;
import com.example.examplemod.menu.WalletMenu;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class WalletScreen extends AbstractContainerScreen<WalletMenu> {

    private static final ResourceLocation TEXTURE = new ResourceLocation("minecraft", "textures/gui/container/dispenser.png");

    public WalletScreen(WalletMenu menu, Inventory playerInv, Component title) {
        super(menu, playerInv, title);
        // f_97731_ becomes 166 - 94 = 72. f_97729_ is set to -1000, the y that m_280003_ passes
        // when drawing f_96539_, which places that label far above the visible area.
        this.f_97727_ = 166;
        this.f_97731_ = this.f_97727_ - 94;
        this.f_97729_ = -1000;
    }

    @Override
    protected void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
        // The corner is computed from the window size instead of being read from f_97735_ and
        // f_97736_. For a window 300 tall, y = (300 - 166) / 2 = 67.
        int x = (this.f_96543_ - this.f_97726_) / 2;
        int y = (this.f_96544_ - this.f_97727_) / 2;
        guiGraphics.m_280218_(TEXTURE, x, y, 0, 0, this.f_97726_, this.f_97727_);
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(guiGraphics);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        this.m_280072_(guiGraphics, mouseX, mouseY);
    }

    @Override
    protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        guiGraphics.m_280614_(this.f_96547_, this.f_96539_, this.f_97728_, this.f_97729_, 0x404040, false);
        // The sum is drawn at (6, 6) through the gui.money_rp.wallet.sum translation key, with the
        // total as its argument, and only while the config flag is on.
        if (MoneyRPConfig.isShowMoneyInWallet()) {
            int sum = this.f_97732_.getMoneySum();
            Component moneyText = Component.m_237110_("gui.money_rp.wallet.sum", sum);
            guiGraphics.m_280614_(this.f_96547_, moneyText, 6, 6, 0x404040, false);
        }
        guiGraphics.m_280614_(this.f_96547_, this.f_169604_, this.f_97730_, this.f_97731_, 0x404040, false);
    }
}
