package unnamed;

/** Handles the calls that arrive on a method channel. */
public interface ChannelCallHandler {
    void onMethodCall(ChannelCall call, ChannelResult result);
}
