/*
 * Connects raw messages on a bus to method-call handlers: setHandler wraps the listener so each
 * incoming message is decoded into a call. The MethodResult handed to the listener encodes
 * whichever outcome it reports and passes the bytes to the bus's reply.
 */
package unnamed;

/** A method channel on the engine's messenger: decodes each call for its handler and encodes the one reply. */
public final class ChannelEndpoint {
    private final MessageBus messenger;
    private final String name;
    private final StandardCodec codec;

    public ChannelEndpoint(MessageBus messenger, String name, StandardCodec codec) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    public void setHandler(MethodCallListener handler) {
        // A null handler is passed straight through rather than wrapped, so the name is registered
        // with no handler.
        messenger.setMessageHandler(name, handler == null ? null : (message, reply) ->
                handler.onMethodCall(codec.decodeMethodCall(message), new MethodResult() {
                    public void success(Object result) {
                        reply.accept(codec.encodeSuccess(result));
                    }

                    public void error(String errorCode, String errorMessage, Object errorDetails) {
                        reply.accept(codec.encodeError(errorCode, errorMessage, errorDetails));
                    }

                    public void notImplemented() {
                        // Replies with null and no encoded bytes, unlike success and error.
                        reply.accept(null);
                    }
                }));
    }
}
