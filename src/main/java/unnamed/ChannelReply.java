package unnamed;

/** A method-channel reply, as the HostAdapter handlers use it. */
public interface ChannelReply extends ChannelResult {
}
