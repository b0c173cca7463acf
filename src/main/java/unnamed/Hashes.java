package unnamed;

/**
 * Holds the SHA-256 hash function.
 */
public final class Hashes {

    /**
     * Shared instance built with the standard algorithm name SHA-256.
     */
    public static final ConstraintsProvider SHA256 = new HashFunctionImpl("SHA-256", "Hashing.sha256()");
}
