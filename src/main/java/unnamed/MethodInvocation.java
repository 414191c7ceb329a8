package unnamed;

/** A call on a method channel, as the MultiTypeHandler handlers take it. */
public class MethodInvocation extends ChannelCall {
    public MethodInvocation(String method, Object arguments) {
        super(method, arguments);
    }
}
