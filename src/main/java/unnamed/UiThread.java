package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Runs tasks on the main thread. */
public final class UiThread {
    public static void run(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
