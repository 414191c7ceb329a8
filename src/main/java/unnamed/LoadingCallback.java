package unnamed;

/** Hears that a source wants to go on loading. */
public interface LoadingCallback {
    void onContinueLoadingRequested(LoadableSource source);
}
