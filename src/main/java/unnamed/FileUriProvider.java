package unnamed;

import android.app.Activity;

import java.io.File;
import java.io.IOException;

/** Serves the app's own files under content URIs, each root named after its directory. */
public final class FileUriProvider {
    public static RootMapping getRootMapping(Activity activity, String authority) {
        RootMapping mapping = new RootMapping(authority);
        try {
            mapping.roots.put("files", activity.getFilesDir().getCanonicalFile());
            mapping.roots.put("cache", activity.getCacheDir().getCanonicalFile());
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed to resolve canonical path for the app's directories", e);
        }
        return mapping;
    }

    /** Drops a trailing separator. */
    public static String normalizePath(String path) {
        return path.endsWith(File.separator) ? path.substring(0, path.length() - 1) : path;
    }
}
