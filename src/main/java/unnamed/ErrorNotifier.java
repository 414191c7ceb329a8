package unnamed;

/** Two error listeners: a PluginHolder's plugin and a CompositeHandler's value, each a Consumer of Exception. */
public final class ErrorNotifier {
    public final PluginHolder pluginHolder;
    public final CompositeHandler compositeHandler;

    public ErrorNotifier(PluginHolder pluginHolder, CompositeHandler compositeHandler) {
        this.pluginHolder = pluginHolder;
        this.compositeHandler = compositeHandler;
    }
}
