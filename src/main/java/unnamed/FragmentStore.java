package unnamed;

import java.util.HashMap;

/** The active fragments, by their who. */
public final class FragmentStore extends HashMap<String, FragmentItem> {
    public FragmentItem findByWho(String who) {
        return get(who);
    }
}
