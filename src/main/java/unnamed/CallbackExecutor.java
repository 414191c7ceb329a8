package unnamed;

import java.util.concurrent.Executor;

/** Runs the window-layout callbacks. */
public interface CallbackExecutor extends Executor {
}
