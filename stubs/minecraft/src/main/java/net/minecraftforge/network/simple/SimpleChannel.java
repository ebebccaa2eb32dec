// Stand-in for Forge's SimpleChannel: each message goes through its encoder into a FriendlyByteBuf
// and through its decoder out of it, to the handler, with a context for the receiving side.
package net.minecraftforge.network.simple;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

public class SimpleChannel {
    private static final List<SimpleChannel> CHANNELS = new ArrayList<>();
    private final ResourceLocation name;
    private final String version;
    private final Predicate<String> clientAccepts, serverAccepts;
    private final Map<Class<?>, Message<?>> messages = new LinkedHashMap<>();

    public SimpleChannel(ResourceLocation name, String version, Predicate<String> clientAccepts, Predicate<String> serverAccepts) {
        this.name = name;
        this.version = version;
        this.clientAccepts = clientAccepts;
        this.serverAccepts = serverAccepts;
        CHANNELS.add(this);
    }

    public static List<SimpleChannel> all() {
        return CHANNELS;
    }

    public ResourceLocation getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    /** Both ends of the stand-in game run the same mod, so each must accept the other's version. */
    public boolean acceptsOwnVersion() {
        return clientAccepts.test(version) && serverAccepts.test(version);
    }

    /** id, class and direction of each registered message, in registration order */
    public List<String> describeMessages() {
        List<String> out = new ArrayList<>();
        messages.values().forEach(m -> out.add(m.id + " " + m.type.getSimpleName() + " " + m.direction));
        return out;
    }

    private static final class Message<M> {
        Class<M> type;
        int id;
        NetworkDirection direction;
        BiConsumer<M, FriendlyByteBuf> encoder;
        Function<FriendlyByteBuf, M> decoder;
        BiConsumer<M, Supplier<NetworkEvent.Context>> handler;
    }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id, NetworkDirection direction) {
        Message<M> m = new Message<>();
        m.type = type;
        m.id = id;
        m.direction = direction;
        return new MessageBuilder<>(this, m);
    }

    public static class MessageBuilder<M> {
        private final SimpleChannel channel;
        private final Message<M> m;

        MessageBuilder(SimpleChannel channel, Message<M> m) {
            this.channel = channel;
            this.m = m;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> e) {
            m.encoder = e;
            return this;
        }

        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> d) {
            m.decoder = d;
            return this;
        }

        /**
         * Stored just as consumerNetworkThread stores it; Forge's main-thread variant also
         * enqueues the handler on the main thread and marks the packet handled, which this stub
         * leaves to the handler.
         */
        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> h) {
            m.handler = h;
            return this;
        }

        public MessageBuilder<M> consumerNetworkThread(BiConsumer<M, Supplier<NetworkEvent.Context>> h) {
            m.handler = h;
            return this;
        }

        public void add() {
            if (channel.messages.values().stream().anyMatch(o -> o.id == m.id)) throw new IllegalStateException("Duplicate message id " + m.id);
            channel.messages.put(m.type, m);
        }
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M msg, NetworkDirection direction, ServerPlayer sender) {
        Message<M> m = (Message<M>) messages.get(msg.getClass());
        if (m == null) throw new IllegalArgumentException("Unregistered message " + msg.getClass() + " on " + name);
        if (m.direction != null && m.direction != direction) throw new IllegalStateException(msg.getClass().getSimpleName() + " is registered for " + m.direction);
        // Each message round-trips through a fresh buffer in this JVM and reaches the handler at
        // once, instead of crossing a connection as in Forge.
        FriendlyByteBuf buf = new FriendlyByteBuf();
        buf.writeByte(m.id);
        m.encoder.accept(msg, buf);
        int id = buf.readByte();
        if (id != m.id) throw new IllegalStateException("Bad message id");
        M decoded = m.decoder.apply(buf);
        NetworkEvent.Context ctx = new NetworkEvent.Context(direction, sender);
        m.handler.accept(decoded, () -> ctx);
    }

    public <M> void sendToServer(M msg) {
        deliver(msg, NetworkDirection.PLAY_TO_SERVER, Minecraft.m_91087_().getSingleplayerServerPlayer());
    }

    public <M> void sendTo(M msg, Connection connection, NetworkDirection direction) {
        deliver(msg, direction, direction == NetworkDirection.PLAY_TO_SERVER ? connection.player() : null);
    }
}
