package unnamed;

/** The formats that clipboard data can be read in. */
public enum ClipboardFormat {
    PLAIN_TEXT
}
