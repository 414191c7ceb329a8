package unnamed;

import android.util.Log;

import java.io.File;

/** Logs a note about a file. */
public final class Messages {
    public static void note(File file, String prefix) {
        Log.w("FileUriProvider", prefix + file);
    }
}
