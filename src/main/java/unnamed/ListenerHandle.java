/*
 * Keeps the remove method, its target and the listener together, so remove invokes it reflectively
 * with that one argument; reflective failures reach the caller.
 */
package unnamed;

import java.lang.reflect.Method;

/** Removes a listener that was added by reflection. */
public final class ListenerHandle {
    private final Method removeMethod;
    private final Object target;
    private final Object listener;

    public ListenerHandle(Method removeMethod, Object target, Object listener) {
        this.removeMethod = removeMethod;
        this.target = target;
        this.listener = listener;
    }

    public void remove() throws ReflectiveOperationException {
        removeMethod.invoke(target, listener);
    }
}
