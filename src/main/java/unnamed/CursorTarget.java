package unnamed;

import android.view.PointerIcon;

/** Shows a mouse pointer icon. */
public interface CursorTarget {
    void setPointerIcon(PointerIcon icon);
}
