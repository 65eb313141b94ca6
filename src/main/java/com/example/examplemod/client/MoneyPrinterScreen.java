/*
 * Draws the money printer's container screen and turns clicks into packets for the server. The
 * screen keeps no printer state of its own: progress, the running flag, the currency index and the
 * block position are read from the menu on each frame or click. Clicking the top-left square sends
 * a toggle action, and the arrow boxes above and below the bill slot send a set-currency action
 * with the next or previous index. The bill slot position (BILL_LEFT 32, billTop 29) is computed
 * separately in m_7856_, m_7286_ and m_88315_, so the hit boxes, frame, triangles and icon only
 * line up while those copies agree.
 */
package com.example.examplemod.client;

import com.example.examplemod.MoneyRPMod;
import com.example.examplemod.menu.MoneyPrinterMenu;
import com.example.examplemod.network.PrinterPacket;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.Rect2i;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.PacketDistributor;

public class MoneyPrinterScreen extends AbstractContainerScreen<MoneyPrinterMenu> {
    /**
     * Both textures come from the minecraft namespace, and BG also supplies the progress strip
     * that m_7286_ copies from u 176, v 14.
     */
    private static final ResourceLocation BG = new ResourceLocation("minecraft", "textures/gui/container/furnace.png");
    private static final ResourceLocation SLOT = new ResourceLocation("minecraft", "textures/gui/container/slot.png");
    private static final int PROGRESS_W = 24;
    private static final int PROGRESS_H = 16;
    private static final int BG_GRAY = 0xFFC6C6C6;
    private static final int BILL_SLOT_SIZE = 28;
    private static final int ARROW_SIZE = 14;
    private static final int ARROW_GAP_TOP = 2;
    private static final int ARROW_GAP_BOTTOM = 2;
    private static final float BILL_ICON_SCALE = 1.75f;
    private static final int BILL_LEFT = 32;

    /**
     * Only the sizes of these hit boxes are fixed here; m_7856_ sets their positions relative to
     * f_97735_ and f_97736_.
     */
    private final Rect2i toggleArea = new Rect2i(0, 0, 14, 14);
    private final Rect2i arrowUpArea = new Rect2i(0, 0, ARROW_SIZE, ARROW_SIZE);
    private final Rect2i arrowDownArea = new Rect2i(0, 0, ARROW_SIZE, ARROW_SIZE);
    private final Rect2i billArea = new Rect2i(0, 0, BILL_SLOT_SIZE, BILL_SLOT_SIZE);

    public MoneyPrinterScreen(MoneyPrinterMenu menu, Inventory playerInv, Component title) {
        super(menu, playerInv, title);
        // f_97731_ becomes 166 - 94 = 72, where m_280003_ draws the inventory label, and f_97729_
        // is set to -1000.
        this.f_97726_ = 176;
        this.f_97727_ = 166;
        this.f_97731_ = this.f_97727_ - 94;
        this.f_97729_ = -1000;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // With these constants the bill slot spans x 32..60 and y 29..57 from the GUI corner. The
        // up box sits at (39, 13), since 32 + (28 - 14) / 2 = 39 and 29 - 14 - 2 = 13, and the
        // down box sits at (39, 59), since 29 + 28 + 2 = 59.
        int billCenterY = 43;
        int billTop = billCenterY - 14;
        // The toggle box covers 4..18 on both axes, the same square that m_7286_ fills red or
        // green.
        toggleArea.m_173047_(this.f_97735_ + 4); toggleArea.m_173054_(this.f_97736_ + 4);

        // Arrow columns placement, centred on the bill slot like the triangles drawn there
        arrowUpArea.m_173047_(this.f_97735_ + BILL_LEFT + (BILL_SLOT_SIZE - ARROW_SIZE) / 2); arrowUpArea.m_173054_(this.f_97736_ + billTop - ARROW_SIZE - ARROW_GAP_TOP);
        billArea.m_173047_(this.f_97735_ + BILL_LEFT); billArea.m_173054_(this.f_97736_ + billTop);
        arrowDownArea.m_173047_(this.f_97735_ + BILL_LEFT + (BILL_SLOT_SIZE - ARROW_SIZE) / 2); arrowDownArea.m_173054_(this.f_97736_ + billTop + BILL_SLOT_SIZE + ARROW_GAP_BOTTOM);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Only the first mouse button is handled here, and the coordinates are truncated to int
        // for the hit tests.
        if (button == 0) {
            int mx = (int) mouseX, my = (int) mouseY;
            if (toggleArea.m_110087_(mx, my)) {
                // The index is unused by the toggle action and sent as 0.
                MoneyRPMod.CHANNEL.send(PacketDistributor.SERVER.noArg(), new PrinterPacket(this.f_97732_.getBlockPos(), PrinterPacket.ACTION_TOGGLE, 0));
                return true;
            } else if (arrowUpArea.m_110087_(mx, my)) {
                var bills = MoneyRPMod.getAllBillItems();
                // Stepping up wraps to the first bill: with 3 bills, index 2 becomes (2 + 1) % 3 =
                // 0. The screen changes nothing locally and shows whatever getCurrencyIndex
                // returns afterwards.
                int idx = (this.f_97732_.getCurrencyIndex() + 1) % bills.size();
                MoneyRPMod.CHANNEL.send(PacketDistributor.SERVER.noArg(), new PrinterPacket(this.f_97732_.getBlockPos(), PrinterPacket.ACTION_SET_CURRENCY, idx));
                return true;
            } else if (arrowDownArea.m_110087_(mx, my)) {
                var bills = MoneyRPMod.getAllBillItems();
                // Adding bills.size() before the modulo keeps the result non-negative: with 3
                // bills, index 0 becomes (0 - 1 + 3) % 3 = 2.
                int idx = (this.f_97732_.getCurrencyIndex() - 1 + bills.size()) % bills.size();
                MoneyRPMod.CHANNEL.send(PacketDistributor.SERVER.noArg(), new PrinterPacket(this.f_97732_.getBlockPos(), PrinterPacket.ACTION_SET_CURRENCY, idx));
                return true;
            }
        }
        // Clicks outside the three boxes, or with other buttons, go to the superclass so normal
        // slot interaction still works.
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    protected void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        // Resets the shader colour to opaque white so the textures are drawn untinted.
        RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
        guiGraphics.m_280218_(BG, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_);
        // These BG_GRAY fills paint over two regions of the furnace texture, x 55..76 by y 4..71
        // and x 104..140 by y 28..60.
        guiGraphics.m_280509_(this.f_97735_ + 55, this.f_97736_ + 4, this.f_97735_ + 76, this.f_97736_ + 71, BG_GRAY);
        guiGraphics.m_280509_(this.f_97735_ + 104, this.f_97736_ + 28, this.f_97735_ + 140, this.f_97736_ + 60, BG_GRAY);

        // Bill slot frame (28x28)
        int billCenterY = 43;
        int billTop = billCenterY - 14;
        // The frame is drawn at the bill slot position, with 256x256 passed as the texture size.
        guiGraphics.m_280163_(SLOT, this.f_97735_ + BILL_LEFT, this.f_97736_ + billTop, 0, 0, BILL_SLOT_SIZE, BILL_SLOT_SIZE, 256, 256);

        // Progress arrow
        int progress = this.f_97732_.getProgress();
        int maxProgress = this.f_97732_.getMaxProgress();
        // Nothing is drawn while progress is zero, and the maxProgress check prevents a division
        // by zero. The width scales linearly: progress 50 of 100 gives (int)(24 * 50 / 100.0) = 12
        // pixels.
        if (maxProgress > 0 && progress > 0) {
            int w = (int) (PROGRESS_W * (double) progress / maxProgress);
            guiGraphics.m_280218_(BG, this.f_97735_ + 79, this.f_97736_ + 35, 176, 14, w, PROGRESS_H);
        }

        // Power square (top-left)
        guiGraphics.m_280509_(this.f_97735_ + 4, this.f_97736_ + 4, this.f_97735_ + 18, this.f_97736_ + 18, this.f_97732_.isRunning() ? 0xFF22AA22 : 0xFFAA2222);

        // Arrow triangles (centered over bill)
        int arrowCx = this.f_97735_ + BILL_LEFT + BILL_SLOT_SIZE / 2;
        // Both triangles centre on x 32 + 14 = 46. The up triangle's top is 29 - 9 - 2 = 18, so
        // its five rows fill y 18..23 inside the up hit box (13..27). The down triangle starts at
        // 59, the same top as its hit box.
        drawArrowUp(guiGraphics, arrowCx, this.f_97736_ + billTop - 9 - ARROW_GAP_TOP, 0xFF404040);
        drawArrowDown(guiGraphics, arrowCx, this.f_97736_ + billTop + BILL_SLOT_SIZE + ARROW_GAP_BOTTOM, 0xFF404040);
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // The background layer is drawn first and the superclass draws next. The bill icon and
        // name follow, and m_280072_ runs last so it lands above them.
        this.m_280273_(guiGraphics);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);

        // Current bill icon in the middle (scaled 1.75x)
        var bills = MoneyRPMod.getAllBillItems();
        // The index is clamped into the list, so an out-of-range value from the menu still picks a
        // bill: index 5 with 3 bills draws bill 2, and a negative index draws bill 0.
        int idx = Math.max(0, Math.min(this.f_97732_.getCurrencyIndex(), bills.size() - 1));
        if (!bills.isEmpty()) {
            int billCenterY = 43;
            int billTop = billCenterY - 14;
            int iconX = this.f_97735_ + BILL_LEFT;
            int iconY = this.f_97736_ + billTop;
            int slotCenterX = iconX + BILL_SLOT_SIZE / 2;
            int slotCenterY = iconY + BILL_SLOT_SIZE / 2;
            // The 16-pixel item icon is placed 6 pixels in, so its centre falls on the slot centre
            // (6 + 8 = 14). Scaling by 1.75 about that centre then gives 16 * 1.75 = 28 pixels,
            // exactly BILL_SLOT_SIZE.
            int renderX = iconX + 6;
            int renderY = iconY + 6;
            // The transform moves to the slot centre, scales and moves back, so the icon grows
            // around the slot centre instead of toward the GUI corner. The closing call at the end
            // keeps this transform off later drawing.
            guiGraphics.m_280168_().m_85836_();
            guiGraphics.m_280168_().m_252880_(slotCenterX, slotCenterY, 0);
            guiGraphics.m_280168_().m_85841_(BILL_ICON_SCALE, BILL_ICON_SCALE, 1f);
            guiGraphics.m_280168_().m_252880_(-slotCenterX, -slotCenterY, 0);
            ItemStack icon = new ItemStack(bills.get(idx));
            guiGraphics.m_280480_(icon, renderX, renderY);
            guiGraphics.m_280370_(this.f_96547_, icon, renderX, renderY);
            guiGraphics.m_280168_().m_85849_();

            // Currency name: translated item name, aligned right
            Component billName = icon.m_41786_();
            int nameW = this.f_96547_.m_92852_(billName);
            // The name's right edge sits 8 pixels inside the right border: with f_97726_ 176 and a
            // 40-pixel name, x = 176 - 40 - 8 = 128 past the left edge.
            guiGraphics.m_280614_(this.f_96547_, billName, this.f_97735_ + this.f_97726_ - nameW - 8, this.f_97736_ + 6, 0x404040, false);
        }
        this.m_280072_(guiGraphics, mouseX, mouseY);
    }

    @Override
    protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        // Inventory label
        guiGraphics.m_280614_(this.f_96547_, this.f_169604_, this.f_97730_, this.f_97731_, 0x404040, false);
    }

    // Triangle arrow helpers (11px wide, 5px tall)
    private void drawArrowUp(GuiGraphics g, int cx, int top, int color) {
        // The rows widen by 2 pixels each, to 3, 5, 7, 9 and then 11 pixels, and row n covers cx -
        // n through cx + n because the right bound of the fill is exclusive.
        g.m_280509_(cx - 1, top + 0, cx + 2, top + 1, color);
        g.m_280509_(cx - 2, top + 1, cx + 3, top + 2, color);
        g.m_280509_(cx - 3, top + 2, cx + 4, top + 3, color);
        g.m_280509_(cx - 4, top + 3, cx + 5, top + 4, color);
        g.m_280509_(cx - 5, top + 4, cx + 6, top + 5, color);
    }
    private void drawArrowDown(GuiGraphics g, int cx, int top, int color) {
        // This mirrors drawArrowUp: the 11-pixel row comes first and the 3-pixel row last, so the
        // point faces down.
        g.m_280509_(cx - 5, top + 0, cx + 6, top + 1, color);
        g.m_280509_(cx - 4, top + 1, cx + 5, top + 2, color);
        g.m_280509_(cx - 3, top + 2, cx + 4, top + 3, color);
        g.m_280509_(cx - 2, top + 3, cx + 3, top + 4, color);
        g.m_280509_(cx - 1, top + 4, cx + 2, top + 5, color);
    }
}
