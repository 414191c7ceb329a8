package unnamed;

import android.media.MediaCodec;

/** How a secure input buffer is encrypted. */
public final class CryptoParams {
    public final MediaCodec.CryptoInfo cryptoInfo = new MediaCodec.CryptoInfo();
}
