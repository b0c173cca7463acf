/*
 * Counts surface texture create, release and dispose events per call-stack string passed to the
 * monitor hook, and logs the running count for each event. The three maps are kept separately, so
 * one stack's totals can be compared across them.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.webrtc.mozi.SurfaceTextureHelper;

public class TextureMonitor implements SurfaceTextureHelper.Monitor {
    public static final String TAG = "McsTextureMonitor";
    /**
     * Keyed by the stack string given to the callback; each value is how many times that stack has
     * been seen.
     */
    public Map<String, Integer> createCounts;
    public Map<String, Integer> releaseCounts;
    public Map<String, Integer> disposeCounts;

    public TextureMonitor() {
        createCounts = new ConcurrentHashMap<>();
        releaseCounts = new ConcurrentHashMap<>();
        disposeCounts = new ConcurrentHashMap<>();
    }

    @Override
    public void onCreate(String stack) {
        // Stacks that StringUtils9.isEmpty rejects are neither counted nor logged.
        if (StringUtils9.isEmpty(stack)) {
            return;
        }

        Integer count;
        // The lock makes read, increment and write one step; ConcurrentHashMap alone would let two
        // concurrent calls read the same count. The first call for a stack stores 1, the next 2.
        synchronized (createCounts) {
            count = createCounts.get(stack);
            if (count == null) {
                count = 1;
            } else {
                count = count + 1;
            }
            createCounts.put(stack, count);
        }

        // Logged outside the lock, with the count this call produced.
        AppLogger.info(TAG, StringUtils9.concat("surface create count ", String.valueOf(count), stack));
    }

    @Override
    public void onDispose(String stack) {
        if (StringUtils9.isEmpty(stack)) {
            return;
        }

        Integer count;
        synchronized (disposeCounts) {
            count = disposeCounts.get(stack);
            if (count == null) {
                count = 1;
            } else {
                count = count + 1;
            }
            disposeCounts.put(stack, count);
        }

        AppLogger.info(TAG, StringUtils9.concat("surface dispose count ", String.valueOf(count), stack));
    }

    @Override
    public void onRelease(String stack) {
        if (StringUtils9.isEmpty(stack)) {
            return;
        }

        Integer count;
        synchronized (releaseCounts) {
            count = releaseCounts.get(stack);
            if (count == null) {
                count = 1;
            } else {
                count = count + 1;
            }
            releaseCounts.put(stack, count);
        }

        AppLogger.info(TAG, StringUtils9.concat("surface release count ", String.valueOf(count), stack));
    }


}
