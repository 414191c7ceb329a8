package unnamed;

import android.content.Context;
import android.util.SparseArray;

import java.util.HashSet;

/** The platform views by id, their containers, the ids waiting to be shown and the motion events sent. */
public final class EmbeddedViewsController {
    public final Context context;
    public final SparseArray<EmbeddedView> embeddedViews = new SparseArray<>();
    public final SparseArray<EmbeddedViewContainer> viewContainers = new SparseArray<>();
    public final HashSet<Integer> pendingViewIds = new HashSet<>();
    public final MotionEventTracker motionEventTracker = new MotionEventTracker();

    public EmbeddedViewsController(Context context) {
        this.context = context;
    }
}
