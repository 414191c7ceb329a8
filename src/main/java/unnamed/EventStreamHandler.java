package unnamed;

/** Starts and stops the events of an event channel. */
public interface EventStreamHandler {
    void onCancel();

    void setEventSink(EventSink sink);
}
