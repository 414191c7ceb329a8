package unnamed;

import java.util.ArrayDeque;
import java.util.Deque;

/** The fragment manager: the fragments, and the launches that wait for a result, oldest first. */
public final class FragmentController {
    public final Deque<LaunchedFragmentInfo> launchedFragments = new ArrayDeque<>();
    public final FragmentStore fragmentStore = new FragmentStore();
}
