/*
 * Base for writers that append a value derived from FieldConfig.seed to a StringBuilder:
 * subclasses supply the payload text and the number that is then written zero-padded.
 */
package unnamed;

import com.google.android.gms.common.util.NumberUtils;

public abstract class FixedWidthRecordWriter extends GeneralDecoderBase {
    public FixedWidthRecordWriter(com.google.zxing.common.BitArray bitRow) {
        super(bitRow, 0);
    }

    public abstract void appendPayload(StringBuilder sb, int i);

    public abstract int computeValue(int i);

    public final void appendPaddedValue(StringBuilder sb, int min, int max) {
        int value = NumberUtils.clamp(FieldConfig.seed, min, max);
        appendPayload(sb, value);
        int computedValue = computeValue(value);
        // Left-pads the value with zeros to six digits.
        int divisor = 100000;
        // Each of the five divisors, 100000 down to 10, that exceeds the value adds one zero, so
        // 42 becomes "000042"; values of six or more digits get no zeros.
        for (int i = 0; i < 5; i++) {
            if (computedValue / divisor == 0) {
                sb.append('0');
            }
            divisor /= 10;
        }
        sb.append(computedValue);
    }

    public FixedWidthRecordWriter(com.google.zxing.common.BitArray bitRow, int i) {
        super(bitRow, 0);
    }
}
