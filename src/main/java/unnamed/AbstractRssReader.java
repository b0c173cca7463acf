/*
 * Shared base for RSS-style one-dimensional barcode readers built on OneDReader. It keeps reusable
 * width and rounding-error arrays that subclasses reach through getters. The getters return the
 * live arrays, not copies, so values carry over between decodes on one instance. Static helpers
 * test four bar widths against the finder ratio limits and match widths against a table of finder
 * patterns. Two more helpers shift one width by one at the entry with the largest or smallest
 * rounding error.
 */
package unnamed;

import com.google.zxing.oned.OneDReader;

import com.google.zxing.NotFoundException;

public abstract class AbstractRssReader extends OneDReader {
    public static final float MIN_RATIO_VARIANCE = 0.2f;
    public static final float MAX_AVG_VARIANCE = 0.45f;
    public static final float MIN_FINDER_RATIO = 0.7916667f;
    public static final float MAX_FINDER_RATIO = 0.89285713f;
    public final int[] decodeFinderCounters = new int[4];
    public final int[] dataCharacterCounters = new int[8];
    public final float[] oddRoundingErrors = new float[4];
    public final float[] evenRoundingErrors = new float[4];
    /**
     * Each of these is half the length of dataCharacterCounters, so each has four entries.
     */
    public final int[] oddCounts = new int[this.dataCharacterCounters.length / 2];
    public final int[] evenCounts = new int[this.dataCharacterCounters.length / 2];

    @Deprecated
    public static int sumOf(int[] array) {
        return com.google.zxing.common.detector.MathUtils.sum(array);
    }

    public final int[] getDecodeFinderCounters() {
        return this.decodeFinderCounters;
    }

    public final int[] getDataCharacterCounters() {
        return this.dataCharacterCounters;
    }

    public final float[] getOddRoundingErrors() {
        return this.oddRoundingErrors;
    }

    public final float[] getEvenRoundingErrors() {
        return this.evenRoundingErrors;
    }

    public final int[] getOddCounts() {
        return this.oddCounts;
    }

    public final int[] getEvenCounts() {
        return this.evenCounts;
    }

    /**
     * Adds one at the index with the largest error. On ties the earlier index wins, because only a
     * strictly greater error moves the choice. Errors past array.length are never looked at.
     */
    public static void increment(int[] array, float[] errors) {
        int index = 0;
        float highestValue = errors[0];
        for (int i = 1; i < array.length; i++) {
            if (errors[i] > highestValue) {
                highestValue = errors[i];
                index = i;
            }
        }
        array[index] = array[index] + 1;
    }

    /**
     * Mirror of increment: subtracts one at the index with the smallest error, and the earliest
     * index wins on ties.
     */
    public static void decrement(int[] array, float[] errors) {
        int index = 0;
        float lowestValue = errors[0];
        for (int i = 1; i < array.length; i++) {
            if (errors[i] < lowestValue) {
                lowestValue = errors[i];
                index = i;
            }
        }
        array[index] = array[index] - 1;
    }

    /**
     * Example: widths 5, 6, 1, 1 give 11/13 ≈ 0.846, which is inside the ratio limits, and max 6
     * is under 10 × min 1, so the result is true. All zeros give 0/0 = NaN, which fails neither
     * ratio comparison, but then 0 < 0 returns false.
     */
    public static boolean isFinderPattern(int[] counters) {
        int firstTwoSum = counters[0] + counters[1];
        int sum = firstTwoSum + counters[2] + counters[3];
        float ratio = (float) firstTwoSum / sum;
        if (ratio < MIN_FINDER_RATIO || ratio > MAX_FINDER_RATIO) {
            return false;
        }
        int max = Integer.MIN_VALUE;
        int min = Integer.MAX_VALUE;
        for (int counter : counters) {
            if (counter > max) {
                max = counter;
            }
            if (counter < min) {
                min = counter;
            }
        }
        return max < min * 10;
    }

    public static int parseFinderValue(int[] counters, int[][] finderPatterns) throws NotFoundException {
        for (int value = 0; value < finderPatterns.length; value++) {
            // Returns the first index whose variance is under 0.2, with 0.45 as the per-bar limit,
            // so table order decides between several matches. The literals equal
            // MIN_RATIO_VARIANCE and MAX_AVG_VARIANCE. No match throws NotFoundException.
            if (OneDReader.patternMatchVariance(counters, finderPatterns[value], 0.45f) < 0.2f) {
                return value;
            }
        }
        throw NotFoundException.getNotFoundInstance();
    }
}
