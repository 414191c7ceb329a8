package unnamed;

import java.util.Map;

/** The mouse-cursor plugin: connects a HostAdapter over itself to the mouse-cursor channel's handler. */
public final class CursorController {
    public static Map<String, Integer> cursorMap;
    public final HostView view;

    public CursorController(HostView view, MultiTypeHandler mouseCursorChannel) {
        this.view = view;
        mouseCursorChannel.payload = new HostAdapter(19, this);
    }
}
