package unnamed;

import android.net.Uri;

/** Where a DASH segment is loaded from. */
public final class SegmentUri {
    public final Uri uri;

    public SegmentUri(Uri uri) {
        this.uri = uri;
    }
}
