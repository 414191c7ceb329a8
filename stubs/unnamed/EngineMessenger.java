// Stand-in for the engine's binary messenger (the host hands the real one in): it keeps the handler registered
// for each channel name and delivers each message to it, handing the reply to the sender's callback.
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

public final class EngineMessenger implements MessengerExecutor {
    private final Map<String, BiConsumer<byte[], Consumer<byte[]>>> handlers = new HashMap<>();

    @Override
    public void setMessageHandler(String channel, BiConsumer<byte[], Consumer<byte[]>> handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    @Override
    public void send(String channel, byte[] message, Consumer<byte[]> callback) {
        BiConsumer<byte[], Consumer<byte[]>> handler = handlers.get(channel);
        if (handler == null) {
            callback.accept(null);
        } else {
            handler.accept(message, callback);
        }
    }
}
