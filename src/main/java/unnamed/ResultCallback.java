package unnamed;

/** Receives the result of a started IntentSender. */
public interface ResultCallback {
    void onIntentSenderResult(Object result);
}
