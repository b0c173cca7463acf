/*
 * Derives a level from device CPU load by sampling the aggregate line of /proc/stat. The first
 * updateUsage call only stores a baseline of busy and idle jiffies. Each later call turns the
 * change since the previous sample into a busy percentage held in usage. getFactor samples only
 * below API 26, turns usage into a free percentage and maps it through findLevel from the base
 * class.
 */
package unnamed;

import android.os.Build;

import com.alibaba.doraemon.utils.IOUtils;

import java.io.RandomAccessFile;
import java.math.BigDecimal;

public class CpuUsageTracker extends ScaledLevelCalculator {

    public static final String TAG = "DeviceCpuTracker";
    /**
     * Cleared before the first read, so a failing first read leaves both baselines at zero and the
     * next call measures against them.
     */
    public volatile boolean firstSample;
    public volatile double lastTotal;
    public volatile double lastIdle;
    /**
     * Busy percentage from 0 to 100, taken from the latest successful delta. It is -1 until a
     * delta exists, and a failed read keeps the old value.
     */
    public float usage;


    public CpuUsageTracker(float bias) {
        super(bias);
        firstSample = true;
        lastTotal = 0;
        lastIdle = 0;
        usage = -1;
    }

    /**
     * Converts through Double.toString so the decimal text, not the binary value, is divided.
     * ROUND_DOWN truncates, so 1 / 3 at scale 2 gives 0.33. A zero divisor throws
     * ArithmeticException.
     */
    public final double divideScaled(double v1, double v2, int scale) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.divide(b2, scale, BigDecimal.ROUND_DOWN).doubleValue();
    }

    public final void updateUsage() {
        RandomAccessFile reader = null;
        if (firstSample) {
            firstSample = false;
            try {
                reader = new RandomAccessFile("/proc/stat", "r");
                String load = reader.readLine();
                // The line starts with "cpu" followed by two spaces, so splitting on one space
                // leaves an empty token at index 1. Indices 2 to 8 are user, nice, system, idle,
                // iowait, irq and softirq.
                String[] toks = load.split(" ");
                lastIdle = Double.parseDouble(toks[5]);
                // lastTotal holds busy jiffies only, with idle excluded; the delta below adds idle
                // back in.
                lastTotal = Double.parseDouble(toks[2]) + Double.parseDouble(toks[3]) + Double.parseDouble(toks[4])
                        + Double.parseDouble(toks[6]) + Double.parseDouble(toks[8]) + Double.parseDouble(toks[7]);
            } catch (Throwable e) {
            } finally {
                IOUtils.close(reader);
            }
        } else {
            try {
                reader = new RandomAccessFile("/proc/stat", "r");
                String load = reader.readLine();
                String[] toks = load.split(" ");
                double idle = Double.parseDouble(toks[5]);
                double values= Double.parseDouble(toks[2]);
                double c2 = Double.parseDouble(toks[3]);
                double c3 = Double.parseDouble(toks[4]);
                double c6 = Double.parseDouble(toks[6]);
                double c7 = Double.parseDouble(toks[8]);
                double c5 = Double.parseDouble(toks[7]);
                double cpu = values + c2 + c3 + c6 + c7 + c5;
                double total = cpu + idle;
                double u = 0;
                // Guards the division: when no jiffies have elapsed, usage becomes 0. Example: a
                // previous busy count of 1000 and idle of 3000, now busy 1300 and idle 3700, gives
                // 300 * 100 / 1000 = 30.00.
                if (0 != total - (lastTotal + lastIdle)) {
                    u = divideScaled((cpu - lastTotal) * 100, total - (lastTotal + lastIdle), 2);
                    u = u < 0 ? 0 : u;
                    u = u > 100 ? 100 : u;
                }
                lastTotal = cpu;
                lastIdle = idle;
                usage = (float) u;
            } catch (Throwable e) {
            } finally {
                IOUtils.close(reader);
            }
        }
    }

    @Override
    public int getFactor() {
        // /proc/stat is only sampled below API 26
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            updateUsage();
        }
        // A usage of 37.5 gives (int) 62.5 = 62. The initial -1 gives 101, which is what findLevel
        // sees until a delta has been computed.
        int ui = (int) (100 - usage);
        ui = Math.max(0, ui);
        int result = findLevel(ui);
        AppLogger.info(TAG, "DeviceTracker, runtime cpu stats: " + usage + ", final: " + result);
        return result;
    }
}
