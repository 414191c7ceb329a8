package unnamed;

import java.security.GeneralSecurityException;
import java.security.Provider;

import javax.crypto.Cipher;

/** Makes ciphers, from a given provider or, with none, the default one. */
public final class CipherEngine {
    public Object getInstance(String algorithm, Provider provider) {
        try {
            return provider == null ? Cipher.getInstance(algorithm) : Cipher.getInstance(algorithm, provider);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
