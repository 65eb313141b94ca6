// Stand-in of Forge 47's MinecraftForge, for building and running this mod without the game.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

public final class MinecraftForge {
    /** The game bus: ticks, pickups, server start. */
    public static final IEventBus EVENT_BUS = new EventBus();
}
