// Stand-in of Minecraft 1.20.1's ServerPlayer: a player on the server, paired with its client's player, for building and running this mod without the game.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {
    /** The client's own player that this server player belongs to, or null without a client. */
    public final Player client;
    public int containerCounter;

    public ServerPlayer(Level level, Player client) {
        super(level);
        this.client = client;
    }

    /** Closes the open menu on both sides; what the cursor carried goes back to the inventory or the ground. */
    public void closeContainer() {
        if (f_36096_ == null) return;
        var carried = f_36096_.getCarried();
        if (!carried.m_41619_() && !m_150109_().m_36054_(carried)) m_36176_(carried, false);
        f_36096_ = null;
        if (client != null) client.f_36096_ = null;
    }

    /** Each tick: an open menu that is no longer valid closes; otherwise the client gets the inventory and the menu as they stand. */
    public void tickMenu() {
        if (f_36096_ != null && !f_36096_.m_6875_(this)) closeContainer();
        syncToClient();
    }

    public void syncToClient() {
        if (client == null) return;
        for (int i = 0; i < m_150109_().m_6643_(); i++) client.m_150109_().m_6836_(i, m_150109_().m_8020_(i).m_41777_());
        if (f_36096_ != null && client.f_36096_ != null) f_36096_.broadcastTo(client.f_36096_);
    }
}
