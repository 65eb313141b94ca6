// Stand-in of Forge 47's SimpleChannel: messages by id, carried as bytes, for building and running this mod without the game.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private record Message<M>(Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                              BiConsumer<M, Supplier<NetworkEvent.Context>> handler) { }

    private final ResourceLocation name;
    private final Supplier<String> version;
    private final Predicate<String> serverAccepted;
    private final Map<Integer, Message<?>> byId = new HashMap<>();
    private final Map<Class<?>, Integer> ids = new HashMap<>();

    /**
     * clientAccepted is dropped, and serverAccepted is tested on each send. Forge checks both
     * predicates during the connection handshake.
     */
    public SimpleChannel(ResourceLocation name, Supplier<String> version, Predicate<String> clientAccepted, Predicate<String> serverAccepted) {
        this.name = name;
        this.version = version;
        this.serverAccepted = serverAccepted;
    }

    public <M> void registerMessage(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                                    BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        if (byId.containsKey(id)) throw new IllegalArgumentException("Duplicate message id " + id + " on " + name);
        byId.put(id, new Message<>(type, encoder, decoder, handler));
        ids.put(type, id);
    }

    /** The id a message type was registered under, or -1. */
    public int idOf(Class<?> type) { return ids.getOrDefault(type, -1); }

    /**
     * To the server: the id and the message are written as bytes, read back on the server's
     * side and handed to the handler with the client's server player as the sender.
     */
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        if (target.distributor() != PacketDistributor.SERVER) throw new UnsupportedOperationException("Only messages to the server are carried here");
        if (!serverAccepted.test(version.get())) throw new IllegalStateException("The server does not accept version " + version.get() + " of " + name);
        Integer id = ids.get(message.getClass());
        if (id == null) throw new IllegalArgumentException("Unregistered message " + message.getClass().getName());
        FriendlyByteBuf buf = new FriendlyByteBuf();
        buf.m_130130_(id);
        encode(byId.get(id), message, buf);
        receive(buf, new NetworkEvent.Context(Minecraft.getInstance().serverPlayer()));
    }

    @SuppressWarnings("unchecked")
    private static <M> void encode(Message<M> codec, Object message, FriendlyByteBuf buf) { codec.encoder.accept((M) message, buf); }

    @SuppressWarnings("unchecked")
    private void receive(FriendlyByteBuf buf, NetworkEvent.Context context) {
        Message<Object> codec = (Message<Object>) byId.get(buf.m_130242_());
        codec.handler.accept(codec.decoder.apply(buf), () -> context);
        // Queued work runs at once, inside send and on the sender's thread. Forge runs it later,
        // on the receiving side's main thread.
        context.runQueuedWork();
    }
}
