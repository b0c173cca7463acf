/*
 * Holds the first three FinderPattern entries of an array from ZXing's QR detector, in array
 * order.
 */
package unnamed;

import com.google.zxing.qrcode.detector.FinderPattern;

public final class TripleHolder {
    /**
     * The array needs at least three elements; a shorter one throws
     * ArrayIndexOutOfBoundsException, and any extra elements are ignored.
     */
    public TripleHolder(FinderPattern[] parts) {
        this.first = parts[0];
        this.second = parts[1];
        this.third = parts[2];
    }

    public FinderPattern getFirst() {
        return this.first;
    }

    public FinderPattern getSecond() {
        return this.second;
    }

    public FinderPattern getThird() {
        return this.third;
    }

    public final FinderPattern first;
    public final FinderPattern second;
    public final FinderPattern third;
}
