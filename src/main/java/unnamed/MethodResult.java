package unnamed;

/** The one reply to a method-channel call: a result, an error, or that the method is not implemented. */
public interface MethodResult {
    void success(Object result);

    void error(String errorCode, String errorMessage, Object errorDetails);

    void notImplemented();
}
