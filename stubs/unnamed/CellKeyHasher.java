/* Stand-in for a class of the AMap location SDK that no registry serves. */
package unnamed;

/** The offline store's keys: a cell key string hashed to 64 bits (FNV-1a), a MAC checked. */
public final class CellKeyHasher {
    private CellKeyHasher() {
    }

    public static long encodeMac(String key) {
        long h = 0xcbf29ce484222325L;
        if (key != null) {
            for (int i = 0; i < key.length(); i++) {
                h ^= key.charAt(i);
                h *= 0x100000001b3L;
            }
        }
        return h;
    }

    /** The MAC as it is; -1 when it is not a 48-bit address (0, or wider). */
    public static long parseMac(long mac) {
        return mac <= 0 || (mac >>> 48) != 0 ? -1 : mac;
    }
}
