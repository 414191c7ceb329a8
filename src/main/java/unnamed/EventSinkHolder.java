package unnamed;

/** The sink that an event channel's events go to, while it listens. */
public final class EventSinkHolder {
    public EventSink sink;
}
