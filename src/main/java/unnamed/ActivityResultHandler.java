package unnamed;

/** Receives the result of a started activity. */
public interface ActivityResultHandler {
    void onActivityResult(Object result);
}
