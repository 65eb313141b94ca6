// Stand-in of Forge 47's NetworkHooks, for building and running this mod without the game.
package net.minecraftforge.network;

import java.util.function.Consumer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;

public final class NetworkHooks {
    /**
     * Opens the provider's menu for the player on the server, writes the extra bytes, builds the
     * client's menu from them through the menu type, and opens the screen registered for it.
     */
    public static void openScreen(ServerPlayer player, MenuProvider provider, Consumer<FriendlyByteBuf> extraData) {
        player.closeContainer();
        int id = player.containerCounter = player.containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.m_7208_(id, player.m_150109_(), player);
        if (menu == null) return;
        FriendlyByteBuf buf = new FriendlyByteBuf();
        extraData.accept(buf);
        player.f_36096_ = menu;
        if (player.client == null) return;
        AbstractContainerMenu clientMenu = menu.getType().create(id, player.client.m_150109_(), buf);
        player.client.f_36096_ = clientMenu;
        player.syncToClient();
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft != null && minecraft.player == player.client) {
            minecraft.setScreen(MenuScreens.create(menu.getType(), clientMenu, player.client.m_150109_(), provider.m_5446_()));
        }
    }
}
