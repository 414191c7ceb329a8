package unnamed;

import android.os.Build;
import android.view.View;
import android.view.Window;

/** Window settings across API levels. */
public final class WindowHelper {
    /** Below API 30 the decor's layout flags (stable, hide navigation, fullscreen: 0x700) stand for not fitting. */
    public static void setDecorFitsSystemWindows(Window window, boolean fits) {
        if (Build.VERSION.SDK_INT >= 30) {
            window.setDecorFitsSystemWindows(fits);
        } else {
            View decor = window.getDecorView();
            int flags = decor.getSystemUiVisibility();
            decor.setSystemUiVisibility(fits ? flags & ~0x700 : flags | 0x700);
        }
    }
}
