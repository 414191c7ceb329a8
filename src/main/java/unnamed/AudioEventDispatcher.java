package unnamed;

import android.os.Handler;

import java.util.function.ObjIntConsumer;

/** Hands audio events to the renderer's listener on the handler's thread; with no handler, none. */
public final class AudioEventDispatcher {
    public final Handler handler;
    public final ObjIntConsumer<Exception> listener;

    public AudioEventDispatcher(Handler handler, ObjIntConsumer<Exception> listener) {
        this.handler = handler;
        this.listener = listener;
    }
}
