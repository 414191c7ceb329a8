package unnamed;

/** A method-channel reply, as the MultiTypeHandler handlers take it. */
public interface MethodResult extends ChannelReply {
}
