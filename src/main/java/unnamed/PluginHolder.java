package unnamed;

/** Holds the plugin that a channel's calls, or a notifier's errors, go to. */
public final class PluginHolder {
    public Object plugin;

    public PluginHolder(Object plugin) {
        this.plugin = plugin;
    }
}
