package unnamed;

/** Hears each new window layout of an activity. */
public interface LayoutStateCallback {
    void onLayoutChanged(Object windowLayoutInfo);
}
