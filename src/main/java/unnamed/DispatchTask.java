package unnamed;

/** Hands one audio event (8: an audio sink error) with its error to the dispatcher's listener. */
public final class DispatchTask implements Runnable {
    private final AudioEventDispatcher dispatcher;
    private final Exception error;
    private final int event;

    public DispatchTask(AudioEventDispatcher dispatcher, Exception error, int event) {
        this.dispatcher = dispatcher;
        this.error = error;
        this.event = event;
    }

    @Override
    public void run() {
        dispatcher.listener.accept(error, event);
    }
}
