/*
 * Sends a player's request to change a money printer from client to server. encode and decode must
 * write and read position, action and value in the same order. handle checks the sender and block
 * on the server, then toggles the printer or sets its currency index; other action codes do
 * nothing.
 */
package com.example.examplemod.network;

import com.example.examplemod.blockentity.MoneyPrinterBlockEntity;
import com.example.examplemod.menu.MoneyPrinterMenu;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.network.NetworkEvent;

public class PrinterPacket {

    /**
     * Actions travel as one byte, and decode masks it with 0xFF, so a written 255 reads back as
     * 255, not -1.
     */
    public static final int ACTION_TOGGLE = 0;
    public static final int ACTION_SET_CURRENCY = 1;

    private final BlockPos pos;
    private final int action;
    private final int value;

    public PrinterPacket(BlockPos pos, int action, int value) {
        this.pos = pos;
        this.action = action;
        this.value = value;
    }

    public static void encode(PrinterPacket packet, FriendlyByteBuf buf) {
        buf.m_130064_(packet.pos);
        buf.writeByte(packet.action);
        buf.m_130130_(packet.value);
    }

    public static PrinterPacket decode(FriendlyByteBuf buf) {
        // Java evaluates these arguments left to right, matching the order encode writes them.
        return new PrinterPacket(buf.m_130135_(), buf.readByte() & 0xFF, buf.m_130242_());
    }

    public static void handle(PrinterPacket packet, Supplier<NetworkEvent.Context> ctx) {
        // The checks and changes run as queued work, not directly in this method.
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;
            // Only a player with this printer's menu open, and still close enough to use it, may change it.
            if (!(player.f_36096_ instanceof MoneyPrinterMenu menu) || !menu.getBlockPos().equals(packet.pos) || !menu.m_6875_(player)) return;

            Level level = player.m_9236_();
            if (!level.m_46805_(packet.pos)) return;

            BlockEntity be = level.m_7702_(packet.pos);
            if (!(be instanceof MoneyPrinterBlockEntity printer)) return;

            if (packet.action == ACTION_TOGGLE) {
                printer.toggleRunning();
            } else if (packet.action == ACTION_SET_CURRENCY) {
                // Only this action uses value; toggling ignores it.
                printer.setCurrencyIndex(packet.value);
            }
        });
        // The packet is marked handled right away, before the queued work runs.
        ctx.get().setPacketHandled(true);
    }
}
