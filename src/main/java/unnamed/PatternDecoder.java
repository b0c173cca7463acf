/*
 * Decodes the measured bar and space widths of a PDF417 codeword into its symbol value. decode
 * first tries an exact lookup of the widths resampled to 17 modules, then falls back to the
 * nearest entry of PATTERNS, a table of width ratios built once from PDF417Common.SYMBOL_TABLE.
 */
package unnamed;

import com.google.zxing.common.detector.MathUtils;
import com.google.zxing.pdf417.PDF417Common;
/**
 * 将一组连续数字（解析到元组）的形式，解析成有效的数字
 */
public final class PatternDecoder {
    public static final float[][] PATTERNS;

    static {
        // 把每个码字转换成 8 个元素的宽度比例（以 17 为单位），作为这个[i] 的模式串
        PATTERNS = new float[PDF417Common.SYMBOL_TABLE.length][8];
        // 对每个数字，都要求出这个数字类型
        for (int i = 0; i < PDF417Common.SYMBOL_TABLE.length; i++) {
            int pattern = PDF417Common.SYMBOL_TABLE[i];
            int lastBit = pattern & 1; // 获取末尾的bit位
            for (int j = 0; j < 8; j++) {
                int currentBit;
                float val = 0;
                // Runs are read from the low bit, so they fill PATTERNS[i] from index 7 downward;
                // low bits 0b0011 give a first run of 2, stored as 2/17.
                while ((currentBit = pattern & 1) == lastBit) {
                    val += 1.0f;
                    pattern >>= 1;
                }
                // 不管是什么bit，都按照 1/17，乘以val等份
                PATTERNS[i][7 - j] = val / 17.0f;
                lastBit = currentBit;
            }

        }
    }

    // 如果一个数字出现为 100% 匹配的，则直接返回
    public static int decodeExact(int[] bins) {
        // 可先简单处理，如果这串数字就是预设
        int key = runsToBits(bins);
        // A -1 lookup means the bits match no known symbol; otherwise the bit pattern itself is
        // returned.
        if (PDF417Common.getCodeword(key) == -1) {
            return -1;
        } else {
            return key;
        }
    }

    /**
     * 按照最短的 0~1 距离，找到最现实的数字结果
     */
    public static int nearestPattern(int[] bins) {
        // 首先看看拿到的数字有多宽
        final int width = MathUtils.sum(bins);
        float[] convertedBins = new float[8];
        // A total width of 0 or 1 leaves the normalized bins all zero.
        if (width > 1) {
            for (int i = 0; i < 8; i++) {
                convertedBins[i] = (bins[i] / (float) width);
            }
        }
        // 每一个已知的元组
        int bestPattern = -1;
        float bestVariance = Float.MAX_VALUE;
        float variance;
        for (int i = 0; i < PATTERNS.length; i++) {
            float[] pattern = PATTERNS[i];
            // 点线编码和 0~1 的浮点编码，计算相似度
            variance = 0.0f;
            for (int j = 0; j < 8; j++) {
                // 计算这个模式吓，每个元组到达目标的距离
                float diff = pattern[j] - convertedBins[j];
                // The break stops summing once the distance reaches the best found so far.
                variance += diff * diff;
                // 当前的距离已经超过了已知最近距离
                if (variance >= bestVariance)
                    break;
            }
            // 距离更小，更新最优结果
            if (variance < bestVariance) {
                bestVariance = variance;
                // 于是这个模式数字，就是当前最优占位数字
                bestPattern = PDF417Common.SYMBOL_TABLE[i];
            }
        }
        return bestPattern;
    }

    /**
     * The fallback normalizes the raw widths, not the resampled bins.
     */
    public static int decode(int[] sequence) {
        // 完全一致的结果返回即可
        int expect = decodeExact(toEightBins(sequence));
        if (expect != -1) {
            return expect;
        }
        // 最相似的结果
        return nearestPattern(sequence);
    }

    /**
     * 将游程按 17 等分重新采样为 8 个区间的计数
     */
    public static int[] toEightBins(int[] sequence) {
        final float moduleSize = MathUtils.sum(sequence);

        int pattern = sequence[0];

        int patternSum = 0;
        int patternPos = 0;
        int[] bins = new int[8];
        for (int i = 0; i < 17; i++) {
            // Sample i sits at (i + 0.5) × total / 17, and the run index advances once the current
            // run ends at or before that point; widths 2,2,2,2,2,2,2,3 give those same bins, and
            // the bins always sum to 17.
            if (patternSum + pattern <= (i * moduleSize / 17.0f + moduleSize / 17.0f / 2.0f)) {
                patternSum += pattern;
                pattern = sequence[++patternPos];
            }
            // 当前采样点落入的区间计数加一
            bins[patternPos]++;
        }
        return bins;
    }

    // 将游程长度转换为位串
    public static int runsToBits(int[] runs) {
        long val = 0;
        for (int i = 0; i < runs.length; i++) {
            // Even-index runs are 1 bits and odd-index runs are 0 bits, most significant first,
            // e.g. runs 2,1,3 give 110111, which is 55.
            for (int j = 0; j < runs[i]; j++) {
                // 偶数下标的游程，位值为 1
                val = val << 1 | (i % 2 == 0 ? 1 : 0);
            }
        }
        return (int) val;
    }
}
