package unnamed;

import android.content.Intent;

/** A fragment that takes the results of the activities it started. */
public interface FragmentItem {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
