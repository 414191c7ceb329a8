package unnamed;

import java.util.concurrent.CountDownLatch;

/** A future that completes once, with the failure set on it. */
public final class ResultFuture {
    volatile Object value;
    final CountDownLatch done = new CountDownLatch(1);

    /** Waits until the future completes and gives back its failure. */
    public Exception getFailure() throws InterruptedException {
        done.await();
        return ((FailureValue) value).exception;
    }
}
