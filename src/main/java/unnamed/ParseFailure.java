package unnamed;

import java.io.IOException;

/** Loaded data that could not be parsed. */
public final class ParseFailure extends IOException {
    private ParseFailure(String message, Throwable cause) {
        super(message, cause);
    }

    public static ParseFailure malformed(String message, Throwable cause) {
        return new ParseFailure(message, cause);
    }
}
