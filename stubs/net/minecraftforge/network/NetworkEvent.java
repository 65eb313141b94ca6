// Stand-in of Forge 47's NetworkEvent, for building and running this mod without the game.
package net.minecraftforge.network;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.Event;

public class NetworkEvent extends Event {
    /** What a message handler is given: who sent the message, and work to run on the receiving side's main thread. */
    public static class Context {
        private final ServerPlayer sender;
        private final List<Runnable> work = new ArrayList<>();

        public Context(ServerPlayer sender) { this.sender = sender; }

        public ServerPlayer getSender() { return sender; }
        public void enqueueWork(Runnable runnable) { work.add(runnable); }
        /** Marks the message as handled; the stand-in hands each message to exactly one handler. */
        public void setPacketHandled(boolean handled) { }

        public void runQueuedWork() { work.forEach(Runnable::run); }
    }
}
