/*
 * Mutable holder of a running bit count and one of three modes, starting at NUMERIC with 0 bits;
 * addBits adds to the count, setBitCount overwrites it, and neither checks the range.
 */
package unnamed;

public final class SegmentState {
    public int bitCount = 0;
    public SegmentState.Mode mode;

    public SegmentState() {
        this.mode = SegmentState.Mode.NUMERIC;
    }

    public int getBitCount() {
        return this.bitCount;
    }

    public void addBits(int n) {
        this.bitCount += n;
    }

    public boolean isAlphaMode() {
        return this.mode == SegmentState.Mode.ALPHA;
    }

    public boolean isIsoIec646Mode() {
        return this.mode == SegmentState.Mode.ISO_IEC_646;
    }

    public boolean isNumericMode() {
        return this.mode == SegmentState.Mode.NUMERIC;
    }

    public void setAlphaMode() {
        this.mode = SegmentState.Mode.ALPHA;
    }

    public void setIsoIec646Mode() {
        this.mode = SegmentState.Mode.ISO_IEC_646;
    }

    public void setNumericMode() {
        this.mode = SegmentState.Mode.NUMERIC;
    }

    public void setBitCount(int n) {
        this.bitCount = n;
    }

    /**
     * Only one mode is current at a time; each set method replaces it.
     */
    public enum Mode {
        NUMERIC,
        ALPHA,
        ISO_IEC_646;
    }
}
