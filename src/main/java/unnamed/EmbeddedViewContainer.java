package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

/** Holds a platform view on screen until it is released. */
public final class EmbeddedViewContainer extends FrameLayout {
    public boolean released;

    public EmbeddedViewContainer(Context context) {
        super(context);
    }

    public void release() {
        released = true;
    }
}
