/*
 * Pools bitmaps so that a lookup only returns one with exactly the requested width, height and
 * config. Both put and get turn those three attributes into a Key taken from the KeyPool. The
 * GroupedLinkedMap then groups bitmaps under equal keys, hands them out on get and gives one up on
 * removeLast for eviction. The describe, getKey, createKey and Key.toString paths all go through
 * formatDescription, so log text and key text share one form.
 */
package unnamed;

import android.graphics.Bitmap;

public class AttributeStrategy implements LruPoolStrategy {
    public final KeyPool keyPool = new KeyPool(0);

    public final GroupedLinkedMap<Key, Bitmap> groupedMap = new GroupedLinkedMap<>();

    @Override
    public void put(Bitmap bitmap) {
        // The key is built from the bitmap's current dimensions and config, so a later get finds
        // this bitmap only with those same three values.
        Key key = this.keyPool.obtain(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        this.groupedMap.put(key, bitmap);
    }

    @Override
    public String describe(Bitmap bitmap) {
        return describeBitmap(bitmap);
    }

    @Override
    public String getKey(int width, int height, Bitmap.Config config) {
        return formatDescription(width, height, config);
    }

    @Override
    public Bitmap get(int width, int height, Bitmap.Config config) {
        Key key = this.keyPool.obtain(width, height, config);
        return this.groupedMap.get(key);
    }

    @Override
    public Bitmap removeLast() {
        return this.groupedMap.removeLast();
    }

    @Override
    public String toString() {
        return "AttributeStrategy:\n  " + this.groupedMap;
    }

    public static String createKey(int width, int height, Bitmap.Config config) {
        return formatDescription(width, height, config);
    }

    public static String describeBitmap(Bitmap bitmap) {
        return formatDescription(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
    }

    public static String formatDescription(int width, int height, Bitmap.Config config) {
        return TextConcat.concat("[", width, "x", height, "], ").append(config).toString();
    }

    @Override
    public int getSizeInBytes(Bitmap bitmap) {
        return BitmapUtils.getAllocationSize(bitmap);
    }

    public static class KeyPool extends ObjectPool2<Key> {
        public KeyPool() {
        }

        /**
         * The int argument is ignored; this constructor behaves like the no-argument one.
         */
        public KeyPool(int unused) {
        }

        /**
         * Overwrites all three fields of whatever Key acquire returns, so a reused key carries no
         * values from an earlier use.
         */
        public Key obtain(int width, int height, Bitmap.Config config) {
            Key result = acquire();
            result.set(width, height, config);
            return result;
        }

        @Override
        public Key create() {
            return new Key(this);
        }
    }

    public static class Key implements ActionCallback2 {
        public Bitmap.Config config;
        public int height;
        public final KeyPool pool;
        public int width;

        public Key(KeyPool pool) {
            this.pool = pool;
        }

        @Override
        public void run() {
            this.pool.release(this);
        }

        public void set(int width, int height, Bitmap.Config config) {
            this.width = width;
            this.height = height;
            this.config = config;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof Key)) {
                return false;
            }
            Key other = (Key) o;
            // Configs are compared by identity, which is enough for the Bitmap.Config enum; two
            // null configs count as equal.
            if (this.width != other.width || this.height != other.height || this.config != other.config) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Example: width 100 and height 50 give (100*31+50)*31 = 97650, plus the config hash,
            // or plus 0 when config is null.
            int result = (this.width * 31) + this.height;
            int result2 = result * 31;
            Bitmap.Config config = this.config;
            return result2 + (config != null ? config.hashCode() : 0);
        }

        @Override
        public String toString() {
            return AttributeStrategy.formatDescription(this.width, this.height, this.config);
        }
    }
}
