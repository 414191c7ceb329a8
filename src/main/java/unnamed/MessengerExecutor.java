package unnamed;

/** The engine's messenger, as the platform-thread channels take it. */
public interface MessengerExecutor extends MessageBus {
}
