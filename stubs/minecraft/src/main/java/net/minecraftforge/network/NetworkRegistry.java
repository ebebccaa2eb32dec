// Stand-in for Forge's NetworkRegistry: builds SimpleChannels.
package net.minecraftforge.network;

import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkRegistry {
    public static final String ABSENT_VERSION = "ABSENT \uD83E\uDD14";
    public static final Marker ABSENT = new Marker(ABSENT_VERSION);

    public record Marker(String version) {
    }

    public static class ChannelBuilder {
        private ResourceLocation name;
        private Supplier<String> version;
        private Predicate<String> client, server;

        public static ChannelBuilder named(ResourceLocation name) {
            ChannelBuilder b = new ChannelBuilder();
            b.name = name;
            return b;
        }

        public ChannelBuilder networkProtocolVersion(Supplier<String> v) {
            version = v;
            return this;
        }

        public ChannelBuilder clientAcceptedVersions(Predicate<String> p) {
            client = p;
            return this;
        }

        public ChannelBuilder serverAcceptedVersions(Predicate<String> p) {
            server = p;
            return this;
        }

        /**
         * No duplicate-name check here; Forge refuses a second channel with the same name.
         */
        public SimpleChannel simpleChannel() {
            return new SimpleChannel(name, version.get(), client, server);
        }
    }
}
