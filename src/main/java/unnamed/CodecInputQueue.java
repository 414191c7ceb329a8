package unnamed;

import android.os.Bundle;

/** Queues input buffers and parameters to a media codec. */
public interface CodecInputQueue {
    void setParameters(Bundle params);

    void queueSecureInput(int index, CryptoParams info, long presentationTimeUs, int flags);

    void queueInput(int index, int size, long presentationTimeUs, int flags);

    void onReady();

    void checkPendingError();

    void flush();

    void shutdown();

    void start();
}
