// Stand-in of Minecraft 1.20.1's Minecraft: the client, its player and level, the open screen, joined to an integrated server, for building and running this mod without the game.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.level.Level;

public class Minecraft {
    /** The GUI-scaled window size that screens are laid out in. */
    public static final int WIDTH = 427, HEIGHT = 240;
    private static Minecraft instance;
    public final MinecraftServer server;
    public final Level level = new Level(true);
    public final Player player = new Player(level);
    public final Font font = new Font();
    public Screen screen;
    public boolean shiftDown;

    /** Joins the server as single-player does: the server gets a player for this client. */
    public Minecraft(MinecraftServer server) {
        this.server = server;
        new ServerPlayer(server.level, player);
        instance = this;
    }

    public static Minecraft getInstance() { return instance; }

    /** The server's player of this client. */
    public ServerPlayer serverPlayer() {
        for (Player p : server.level.players) if (p instanceof ServerPlayer sp && sp.client == player) return sp;
        return null;
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) screen.init(this, WIDTH, HEIGHT);
    }

    /** A server tick, then the client's: the screen closes with its menu. */
    public void tick() {
        server.tick();
        if (screen != null && player.f_36096_ == null) screen = null;
    }

    /** A click in the open screen goes to the server's menu, and the result comes back to the client. */
    public void clickSlot(int containerId, int slot, int button, ClickType type) {
        ServerPlayer sp = serverPlayer();
        if (sp.f_36096_ == null || sp.f_36096_.containerId != containerId) return;
        sp.f_36096_.m_150399_(slot, button, type, sp);
        sp.syncToClient();
    }

    /** What the open screen draws with the mouse at (mouseX, mouseY). */
    public GuiGraphics render(int mouseX, int mouseY) {
        GuiGraphics graphics = new GuiGraphics();
        if (screen != null) screen.m_88315_(graphics, mouseX, mouseY, 0);
        return graphics;
    }
}
