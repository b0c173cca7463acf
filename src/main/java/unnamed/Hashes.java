package unnamed;

import com.google.common.hash.HashFunction;
import com.google.common.hash.Hashing;

/**
 * Holds the SHA-256 hash function.
 */
public final class Hashes {

    /**
     * Shared instance built with the standard algorithm name SHA-256 (guava's own, whose
     * MessageDigest-backed class is package-private).
     */
    public static final HashFunction SHA256 = Hashing.sha256();
}
