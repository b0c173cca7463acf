/*
 * Writes one of two AI prefixes depending on whether the weight is below 10000, and strips that
 * 10000 offset from the value.
 */
package unnamed;

public final class WeightAiDecoder extends AbstractDecoder {
    public WeightAiDecoder(com.google.zxing.common.BitArray information) {
        super(information, 0);
    }

    @Override
    public void appendAiPrefix(StringBuilder buf, int weight) {
        // For example, 12345 gives "(3203)" and normalizeValue returns 2345, while 9876 gives
        // "(3202)" and stays 9876.
        if (weight < 10000) {
            buf.append("(3202)");
        } else {
            buf.append("(3203)");
        }
    }

    @Override
    public int normalizeValue(int value) {
        return value < 10000 ? value : value - 10000;
    }

    /**
     * The int argument is ignored, so this matches the one-argument constructor.
     */
    public WeightAiDecoder(com.google.zxing.common.BitArray information, int i) {
        super(information, 0);
    }
}
