/*
 * Rates current memory pressure as one weighted level. It samples system RAM, the Dalvik heap, the
 * native heap and the process virtual size, and turns each usage percentage into a headroom score
 * of 100 minus the percent. Each score is mapped through the inherited findLevel, and the four
 * levels are blended. Low-memory devices give system RAM the largest weight (0.5), while other
 * devices give virtual size the largest weight (0.5). Each call logs the figures it used.
 */
package unnamed;

import android.os.Build;

import com.alibaba.doraemon.utils.MemoryUtil;

/**
 * 跟踪设备运行时内存使用
 */
public class DeviceMemoryTracker extends ScaledLevelCalculator {
    public static final String TAG = "DeviceMemoryTracker";

    /**
     * 是否低内存（本地可用内存）设备
     */
    public static final boolean isLowMemoryDevice = MoziConfUtils.isDnFeatureEnabled();
    /**
     * VSS虚拟内存数预设值
     */
    public static final long vssLimitKb = isLowMemoryDevice ? 512 * 1024 : Math.round((Build.VERSION.SDK_INT >= 27 ? 3.8f : 2.9) * 1024);

    public DeviceMemoryTracker(float curve) {
        super(curve);
    }

    @Override
    public int getFactor() {
        // 内存使用
        long[] memInfo = MemoryUtil.getMemInfo();
        long memTotalMb = memInfo[0];
        // The free figure is the total minus entries 1 to 3 of the memory array, and memPercent is
        // that figure's share of the total.
        long memFreeMb = memTotalMb - (memInfo[1] + memInfo[2] + memInfo[3]);
        int memPercent = (int) (memFreeMb * 100D / memTotalMb);

        // 堆内存使用
        long jvmMaxMb = Runtime.getRuntime().maxMemory() >> 10;
        long[] dalvikInfo = MemoryUtil.getHeapDalvik();
        long jvmLimitMb = jvmMaxMb;
        long jvmUseMb = (dalvikInfo[1]) >> 10;
        int jvmPercent = (int) (dalvikInfo[1] * 100D / jvmLimitMb);

        // 原生内存使用
        long vssLimitMb = vssLimitKb;
        // The native limit is 70% of vssLimitKb, for example 3891 * 0.7 = 2723.7, which rounds to
        // 2724.
        long nativeLimitMb = Math.round(vssLimitMb * 0.7);

        long[] nativeInfo = MemoryUtil.getHeapNative();
        long nativeUseMb = nativeInfo[1] >> 10;
        int nativePercent = (int) (nativeUseMb * 100D / nativeLimitMb); // 基于可用原生内存计算

        // 虚拟内存使用
        long vmUseMb = ProcessMemory.getVmSizeMb();
        int vmUsePercent = (int) (vmUseMb * 100D / vssLimitMb);

        // A percentage above 100 clamps the score to 0, for example 130 gives 0 rather than -30.
        int score1 = Math.max(0, 100 - memPercent);
        int level1 = this.findLevel(score1);     // 内存总分

        int score2 = Math.max(0, 100 - jvmPercent);
        int level2 = this.findLevel(score2);     // jvm分

        int score3 = Math.max(0, 100 - nativePercent);
        int level3 = this.findLevel(score3);     // native分

        int score4 = Math.max(0, 100 - vmUsePercent);
        int level4 = this.findLevel(score4);     // vss分

        int finalPercent;
        if (isLowMemoryDevice) {
            // Weights sum to 1, so the result stays on the same level scale. For example, level1 =
            // 4 with the other levels at 0 gives round(2.0) = 2 here, but round(0.4) = 0 in the
            // branch below.
            finalPercent = Math.round(level4 * 0.1f + (level3 * 0.2f + (level2 * 0.2f + level1 * 0.5f)));
        } else {
            finalPercent = Math.round(level4 * 0.5f + (level3 * 0.2f + (level2 * 0.2f + level1 * 0.1f)));
        }

        String memoryText = String.format("ram: [total: %sMB, use: %sMB, percent: %s, level: %s]", memTotalMb, memFreeMb, memPercent, level1);
        String jvmText = String.format("jvm: [total: %sMB, use: %sMB, percent: %s, level: %s]", jvmMaxMb >> 10, jvmUseMb, jvmPercent, level2);
        String nativeText = String.format("native: [total: %sMB, use: %sMB, percent: %s, level: %s]", nativeLimitMb, nativeUseMb, nativePercent, level3);
        String vssText = String.format("vss: [max: %sMB, use: %sMB, percent: %s, level: %s]", vssLimitMb, vmUseMb, vmUsePercent, level4);

        StringBuilder debug = StringAppendUtil.appendAll("DeviceTracker, runtime memory states, ", memoryText, ", ", jvmText, ", ");
        BuilderAppendUtil.appendAll(debug, nativeText, ", ", vssText, ", final: ");
        AppLogger.info(TAG, debug.append(finalPercent).toString());

        return finalPercent;
    }
}
