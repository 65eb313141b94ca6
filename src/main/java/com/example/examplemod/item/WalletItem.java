/*
 * Wallet items that, when used, open a wallet menu for the held stack. The capacity comes from the
 * config entry for the wallet's size at each use. The capacity and the wallet's inventory index
 * are fixed when the menu opens. Both go to the server-side menu and are written to the opening
 * packet's extra data, slot first, then capacity.
 */
package com.example.examplemod.item;

import com.example.examplemod.config.MoneyRPConfig;
import com.example.examplemod.menu.WalletMenu;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.MenuConstructor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;

public class WalletItem extends Item {
    public enum WalletType {
        SMALL, MEDIUM, LARGE
    }

    private final WalletType type;

    public WalletItem(WalletType type) {
        super(new Properties().m_41487_(1));
        this.type = type;
    }

    public WalletType getWalletType() {
        return type;
    }

    /**
     * Reads the config at each call, so a changed capacity applies to the next opening, not to a
     * menu already open.
     */
    public int getCapacity() {
        return switch (type) {
            case SMALL -> MoneyRPConfig.getSmallWalletCapacity();
            case MEDIUM -> MoneyRPConfig.getMediumWalletCapacity();
            case LARGE -> MoneyRPConfig.getLargeWalletCapacity();
        };
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // A stack that is not this exact item passes through without opening anything.
        if (stack.m_41720_() != this) return InteractionResultHolder.m_19098_(stack);
        if (level.f_46443_) return InteractionResultHolder.m_19090_(stack);

        int capacity = getCapacity();
        // 40 — слот второй руки в инвентаре игрока
        int walletSlot = (hand == InteractionHand.MAIN_HAND) ? player.m_150109_().f_35977_ : 40;

        MenuConstructor provider = (id, inv, p) ->
            new WalletMenu(id, inv, walletSlot, capacity);

        Component title = Component.m_237115_(stack.m_41778_());

        NetworkHooks.openScreen(
            (ServerPlayer) player,
            new SimpleMenuProvider(provider, title),
            buf -> {
                // The write order is the order the receiving side must read in: slot index, then
                // capacity.
                buf.writeInt(walletSlot);
                buf.writeInt(capacity);
            }
        );

        return InteractionResultHolder.m_19096_(stack);
    }
}
