package unnamed;

/** Gives a cipher for an algorithm. */
public interface CipherEngineSource {
    Object getCipher(String algorithm);
}
