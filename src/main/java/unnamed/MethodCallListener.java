package unnamed;

/** Handles the calls that arrive on a method channel. */
public interface MethodCallListener {
    void onMethodCall(MethodInvocation call, MethodResult result);
}
