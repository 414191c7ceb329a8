package unnamed;

import android.app.Activity;
import android.view.Window;

/** The system bars of an activity: which show, in which colours. */
public final class SystemUiPlugin {
    public final Activity activity;
    public boolean edgeToEdgeEnabled;
    /** Both overlays shown: layout stable and fullscreen. */
    public int systemUiFlags = 1280;
    public SystemUiTheme currentTheme;

    public SystemUiPlugin(Activity activity) {
        this.activity = activity;
    }

    public void updateSystemUiOverlays() {
        activity.getWindow().getDecorView().setSystemUiVisibility(systemUiFlags);
        if (currentTheme != null) {
            applyTheme(currentTheme);
        }
    }

    public void applyTheme(SystemUiTheme theme) {
        Window window = activity.getWindow();
        window.setStatusBarColor(theme.statusBarColor);
        window.setNavigationBarColor(theme.navigationBarColor);
        currentTheme = theme;
    }
}
