package unnamed;

import java.util.function.Consumer;

/** Hands an error to a listener: tag 7, a PluginHolder's plugin; tag 5, a CompositeHandler's value. */
public final class TaggedTask implements Runnable {
    private final int tag;
    private final Object target;
    private final Exception error;

    public TaggedTask(int tag, Object target, Exception error) {
        this.tag = tag;
        this.target = target;
        this.error = error;
    }

    @Override
    public void run() {
        Object listener = tag == 7 ? ((PluginHolder) target).plugin : ((CompositeHandler) target).value;
        ((Consumer<Exception>) listener).accept(error);
    }
}
