/*
 * Caches interned strings in a fixed table with one entry per slot, chosen by hash & mask, so
 * every slot is reachable only when size is a power of two. Callers supply the hash. A hit needs
 * the same hash, length and characters. A slot holding a different string is never replaced; the
 * call returns a new uninterned String instead.
 */
package unnamed;

public class StringInterner {
    public final int mask;
    public final Entry[] table;

    public static class Entry {
        public final char[] chars;
        public final int hash;
        public final String value;

        public Entry(String value, int hash) {
            this.value = value;
            this.chars = value.toCharArray();
            this.hash = hash;
        }
    }

    public StringInterner(int size) {
        // Example with size 16: mask is 15, so "$ref" with hash 1185263 goes to slot 15 and
        // "@type" with hash 62680954 goes to slot 10.
        this.mask = size - 1;
        this.table = new Entry[size];
        // pre-seed the table with the two reserved keys
        internString("$ref", 0, 4, 1185263);
        internString("@type", 0, 5, 62680954);
    }

    public static String substring(String value, int offset, int length) {
        char[] chars = new char[length];
        value.getChars(offset, length + offset, chars, 0);
        return new String(chars);
    }

    public String internString(String value, int offset, int length, int hash) {
        int index = this.mask & hash;
        Entry entry = this.table[index];
        if (entry != null) {
            if (hash == entry.hash && length == entry.chars.length && value.regionMatches(offset, entry.value, 0, length)) {
                return entry.value;
            }
            return substring(value, offset, length);
        }
        // The region is copied out only when it is shorter than value, so the entry holds exactly
        // the requested characters.
        if (length != value.length()) {
            value = substring(value, offset, length);
        }
        String interned = value.intern();
        this.table[index] = new Entry(interned, hash);
        return interned;
    }

    public String internChars(char[] chars, int offset, int length, int hash) {
        int index = this.mask & hash;
        Entry entry = this.table[index];
        if (entry != null) {
            if (hash == entry.hash && length == entry.chars.length) {
                for (int i = 0; i < length; i++) {
                    if (chars[offset + i] != entry.chars[i]) {
                        // Any differing character gives a fresh uninterned copy.
                        return new String(chars, offset, length);
                    }
                }
                return entry.value;
            }
            return new String(chars, offset, length);
        }
        String interned = new String(chars, offset, length).intern();
        Entry newEntry = new Entry(interned, hash);
        this.table[index] = newEntry;
        return interned;
    }
}
