/*
 * The compare-and-set on a future's value field lets only the first caller set it; complete then
 * counts down the future's done latch.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/** Sets a future's value at most once and completes it. */
public final class FutureCore {
    public static final FutureCore helper = new FutureCore();
    private static final AtomicReferenceFieldUpdater<ResultFuture, Object> VALUE =
            AtomicReferenceFieldUpdater.newUpdater(ResultFuture.class, Object.class, "value");

    public boolean casValue(ResultFuture future, Object expected, Object value) {
        // Returns false and changes nothing when the field no longer holds expected.
        return VALUE.compareAndSet(future, expected, value);
    }

    public static void complete(ResultFuture future) {
        future.done.countDown();
    }
}
