package unnamed;

import android.view.MotionEvent;

import java.util.HashMap;

/** Keeps a copy of each motion event sent to the engine until its id comes back. */
public final class MotionEventTracker {
    private final HashMap<Long, MotionEvent> events = new HashMap<>();
    private long nextId;

    public TouchEventId track(MotionEvent event) {
        TouchEventId id = new TouchEventId(nextId++);
        events.put(id.id, MotionEvent.obtain(event));
        return id;
    }

    public MotionEvent pop(TouchEventId id) {
        return events.remove(id.id);
    }
}
