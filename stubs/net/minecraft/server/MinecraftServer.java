// Stand-in of Minecraft 1.20.1's MinecraftServer: the server, with one level, for building and running this mod without the game.
package net.minecraft.server;

import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.server.ServerStartingEvent;

public class MinecraftServer {
    public final Level level = new Level(false);

    public void start() { MinecraftForge.EVENT_BUS.post(new ServerStartingEvent()); }

    /** One game tick: 20 make a second. */
    public void tick() { level.tick(); }
}
