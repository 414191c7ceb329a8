package unnamed;

import android.net.Uri;

import java.io.IOException;

/** Parses what a stream loaded from a URI holds. */
public interface UriStreamParser {
    Object parseXmlFromUri(Uri uri, SourceInputStream stream) throws IOException;
}
