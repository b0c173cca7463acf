/*
 * Wraps a Bitmap as a tagged value and records its byte size, computed once at construction as
 * bytes per row times row count, e.g. 400 × 50 = 20,000.
 */
package unnamed;

import android.graphics.Bitmap;

public class BitmapSizedValue extends TaggedValue<Bitmap> {
    public int size;

    public BitmapSizedValue(String id, String tag, Bitmap value) {
        super(id, tag, value);
        this.size = value.getRowBytes() * value.getHeight();
    }

    public int getSize() {
        return this.size;
    }

    @Override
    public String toString() {
        return String.format("value: %s size: %d", this.value.toString(), Integer.valueOf(this.size));
    }
}
