package unnamed;

import java.util.function.BiConsumer;
import java.util.function.Consumer;

/** The engine's messenger: binary messages by channel name, each with one reply (null when nobody answers). */
public interface MessageBus {
    void setMessageHandler(String channel, BiConsumer<byte[], Consumer<byte[]>> handler);

    void send(String channel, byte[] message, Consumer<byte[]> callback);
}
