/*
 * Holds the two bar colours that SystemUiPlugin.applyTheme passes to the window's status-bar and
 * navigation-bar setters.
 */
package unnamed;

/** The colours of the system bars. */
public final class SystemUiTheme {
    public final int statusBarColor;
    public final int navigationBarColor;

    public SystemUiTheme(int statusBarColor, int navigationBarColor) {
        this.statusBarColor = statusBarColor;
        this.navigationBarColor = navigationBarColor;
    }
}
