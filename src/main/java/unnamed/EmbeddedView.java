package unnamed;

import android.view.View;

/** A platform view that the app embeds; it is handed in. */
public interface EmbeddedView {
    View getView();

    void dispose();
}
