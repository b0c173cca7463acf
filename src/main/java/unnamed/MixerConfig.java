/*
 * Immutable holder that extends ZXing's DetectorResult: the bit matrix and result points go to the
 * superclass, and three mixer values are set once in the constructor and read through getters.
 */
package unnamed;

import com.google.zxing.common.DetectorResult;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.ResultPoint;

public final class MixerConfig extends DetectorResult {

    public final boolean enabled;
    public final int maxCount;
    public final int minCount;

    /**
     * Values are stored as given, with no check that minCount does not exceed maxCount.
     */
    public MixerConfig(BitMatrix matrix, ResultPoint[] resultPoints, boolean mixerEnabledFlag, int mixerMaxCount, int mixerMinCount) {
        super(matrix, resultPoints);
        this.enabled = mixerEnabledFlag;
        this.maxCount = mixerMaxCount;
        this.minCount = mixerMinCount;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public int getMinCount() {
        return minCount;
    }
}
