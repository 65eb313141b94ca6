// Stand-in of Forge 47's FMLClientSetupEvent, for building and running this mod without the game.
package net.minecraftforge.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;
import net.minecraftforge.eventbus.api.Event;

public class FMLClientSetupEvent extends Event {
    private final List<Runnable> work = new ArrayList<>();

    /** The loader runs the queued work after the event, on the main thread. */
    public void enqueueWork(Runnable runnable) { work.add(runnable); }

    public void runQueuedWork() { work.forEach(Runnable::run); }
}
