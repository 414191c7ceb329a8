package unnamed;

/** Takes the events of an event channel; the engine hands it in. */
public interface EventSink {
}
