package unnamed;

import java.util.function.Consumer;

/** A channel of plain messages on the engine's messenger, encoded by a JSON codec. */
public final class MessageChannel {
    public final MessengerExecutor messenger;
    public final String name;
    public final JsonCodec codec;

    /** The task queue is unused: replies arrive on the messenger's own thread. */
    public MessageChannel(MessengerExecutor messenger, String name, JsonCodec codec, Object taskQueue) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    public void send(Object message, Consumer<Object> callback) {
        messenger.send(name, codec.encode(message), reply -> callback.accept(reply == null ? null : codec.decode(reply)));
    }
}
