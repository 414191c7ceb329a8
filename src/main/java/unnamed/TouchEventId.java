package unnamed;

/** The id under which a motion event is tracked. */
public final class TouchEventId {
    public final long id;

    public TouchEventId(long id) {
        this.id = id;
    }
}
