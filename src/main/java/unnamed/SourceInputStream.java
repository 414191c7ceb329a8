package unnamed;

import java.io.FilterInputStream;
import java.io.InputStream;

/** The stream that a source loads. */
public final class SourceInputStream extends FilterInputStream {
    public SourceInputStream(InputStream in) {
        super(in);
    }
}
