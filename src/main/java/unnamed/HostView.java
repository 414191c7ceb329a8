package unnamed;

import android.content.Context;
import android.view.View;

/** The view that the engine draws into; it shows the mouse pointer icon. */
public class HostView extends View implements CursorTarget {
    public HostView(Context context) {
        super(context);
    }
}
