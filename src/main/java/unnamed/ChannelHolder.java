package unnamed;

/** Holds the handler that a method channel's calls go to. */
public final class ChannelHolder {
    public final Object handler;

    public ChannelHolder(Object handler) {
        this.handler = handler;
    }
}
