package unnamed;

/** The system bars: the status bar on top, the navigation bar below. */
public enum SystemUiOverlay {
    TOP_OVERLAYS,
    BOTTOM_OVERLAYS
}
