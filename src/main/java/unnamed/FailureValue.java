package unnamed;

/** The failure that a future completed with. */
public final class FailureValue {
    public final Exception exception;

    public FailureValue(Exception exception) {
        this.exception = exception;
    }
}
