// Stand-in of Forge 47's ServerStartingEvent, for building and running this mod without the game.
package net.minecraftforge.event.server;

import net.minecraftforge.eventbus.api.Event;

public class ServerStartingEvent extends Event {
}
