// Stand-in of Forge 47's IEventBus, for building and running this mod without the game.
package net.minecraftforge.eventbus.api;

public interface IEventBus {
    /** A Class registers its static @SubscribeEvent methods, any other object its instance ones. */
    void register(Object target);

    /** Calls every listener whose event type the event is an instance of; true when it was cancelled. */
    boolean post(Event event);
}
