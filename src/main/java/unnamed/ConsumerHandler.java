/*
 * Backs the dynamic proxy of a Consumer: an accept call is handed to the executor, which runs the
 * layout callback with the accepted value, while equality and hash follow the proxy's identity.
 */
package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/** Backs a Consumer proxy: each accepted value goes to the callback, run by the executor. */
public final class ConsumerHandler implements InvocationHandler {
    private final LayoutStateCallback callback;
    private final CallbackExecutor executor;

    public ConsumerHandler(LayoutStateCallback callback, CallbackExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        switch (method.getName()) {
            case "accept":
                executor.execute(() -> callback.onLayoutChanged(args[0]));
                return null;
            case "equals":
                return proxy == args[0];
            case "hashCode":
                return System.identityHashCode(proxy);
            // Any other method, such as toString, gets this description.
            default:
                return "ConsumerHandler(" + callback + ")";
        }
    }
}
