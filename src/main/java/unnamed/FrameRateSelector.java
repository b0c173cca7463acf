/*
 * Chooses a camera frame-rate range for a desired fps and reports each choice. A direct filter
 * gives the answer. A penalty-based scorer supplies a fallback when the filter finds nothing, and
 * a second pick that is logged for comparison. Range bounds are in fps times 1000, so 30 fps is
 * 30000.
 */
package unnamed;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.webrtc.mozi.CameraEnumerationAndroid;

import owt.base.statistics.McsStatistic;
import owt.base.statistics.StatisticEvent;

public class FrameRateSelector implements CameraEnumerationAndroid.FrameRateDelegate {
    public static final String TAG = "MoziFrameRateSelector";
    public PublishConfig source;
    /**
     * Static, so it is shared by every instance; -1 means nothing has been reported yet.
     */
    public static int lastReportedRate = -1;
    public FrameRateSelector(PublishConfig source) {
        this.source = source;
    }

    public static class FrameRateEvent extends StatisticEvent {
        public static final String EVENT_FRAME_RATE = "frame_rate";
        public static final String RESULT_ERROR = "error";
        public static final String RESULT_NEW_NONE = "new_none";
        public static final String RESULT_SAME = "same";
        public static final String RESULT_NEW = "new";
        public String selectType;
        public String supportedList;
        public String oldRange;
        public String newRange;
        public int rate;
        public FrameRateEvent() {
            super(EVENT_FRAME_RATE);
        }
    }
    public static void reportEvent(String selectType, String supportedList, String newRange, String oldRange, int rate) {
        AppLogger.info(TAG, String.format("selectType:%s, supportedList:%s, newRange:%s, oldRange:%s", selectType, supportedList, newRange, oldRange));
        // Every call is logged, but a statistics event goes out only when the desired rate differs
        // from the last reported one, whatever range was chosen.
        if (lastReportedRate == rate) {
            return;
        }
        lastReportedRate = rate;
        FrameRateEvent event = new FrameRateEvent();
        event.selectType = selectType;
        event.supportedList = supportedList;
        event.oldRange = oldRange;
        event.newRange = newRange;
        event.rate = rate;
        McsStatistic.onEvent(event);
    }
    public static abstract class FrameRateScorer<T> implements Comparator<T> {

        @Override
        public int compare(T l, T r) {
            // Orders ranges by ascending penalty, so Collections.min returns the range with the
            // lowest penalty.
            return score(l) - score(r);
        }

        /**
         * score represents panalty, the lower, the better
         */
        public abstract int score(T framerateRange);
    }
    // 最优帧率可调节范围 0 ~ 10fps
    public static final int MAX_RANGE_MIN = 10 * 1000;
    public static CameraEnumerationAndroid.CaptureFormat.FramerateRange pickBestRange(List<CameraEnumerationAndroid.CaptureFormat.FramerateRange> supportedFramerates, final int desireDynamicFps) {
        FrameRateScorer<CameraEnumerationAndroid.CaptureFormat.FramerateRange> scoreFunction = new FrameRateScorer<CameraEnumerationAndroid.CaptureFormat.FramerateRange>() {
            private static final int OFFSET_THRESHOLD = 5000;
            private static final int OFFSET_WEIGHT = 3;
            private static final int LOW_WEIGHT = 1;
            private static final int HIGH_WEIGHT = 4;
            private static final int MAX_THRESHOLD = 8000;
            private static final int MIN_WEIGHT = 1;

            @Override
            public int score(CameraEnumerationAndroid.CaptureFormat.FramerateRange framerateRange) {
                // Adds a penalty for a high minimum to a penalty for the distance between the
                // maximum and the desired rate. Example at 30 fps: [7000, 30000] scores 7000 + 0 =
                // 7000, while [15000, 30000] scores 8000 + 4*7000 + 0 = 36000, so a low minimum
                // weighs heavily.
                int panalty = penalty(framerateRange.min, MAX_THRESHOLD, MIN_WEIGHT, HIGH_WEIGHT)
                        + penalty(Math.abs(desireDynamicFps * 1000 - framerateRange.max),
                        OFFSET_THRESHOLD, LOW_WEIGHT, OFFSET_WEIGHT);
                return panalty;
            }

            public final int penalty(int offset, int threshold, int lowFactor, int highFactor) {
                // Piecewise linear: lowFactor per unit up to threshold, then highFactor per unit
                // beyond it, continuous at the threshold.
                return offset < threshold ? lowFactor * offset : (lowFactor * threshold + highFactor * (offset - threshold));
            }
        };

        return Collections.min(supportedFramerates, scoreFunction);
    }
    // 寻找最近的帧率
    @Override
    public CameraEnumerationAndroid.CaptureFormat.FramerateRange getClosestSupportedFramerateRange(List<CameraEnumerationAndroid.CaptureFormat.FramerateRange> supportedFramerates,
                                                                                             final int desireDynamicFps) {
        // A null list returns null without logging or reporting.
        if (supportedFramerates == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        CameraEnumerationAndroid.CaptureFormat.FramerateRange maxRange = null;
        for (CameraEnumerationAndroid.CaptureFormat.FramerateRange range : supportedFramerates) {
            sb.append(range.toString());
            // Skips ranges that cannot reach the desired rate and ranges whose minimum is above 10
            // fps.
            if (range.max < 1000 * desireDynamicFps || range.min > MAX_RANGE_MIN) {
                continue;
            }
            // Among the remaining ranges, keeps the lowest maximum and breaks ties with the lower
            // minimum. Example at 30 fps: from [15000, 30000], [7000, 30000] and [7000, 60000],
            // only the last two pass the filter, and [7000, 30000] wins.
            if (maxRange == null || maxRange.max > range.max || (maxRange.max == range.max && maxRange.min > range.min)) {
                maxRange = range;
            }
        }
        // The scorer runs over the full list, including ranges the filter skipped.
        CameraEnumerationAndroid.CaptureFormat.FramerateRange range = pickBestRange(supportedFramerates, desireDynamicFps);
        if (maxRange == null && range == null) {
            reportEvent(FrameRateEvent.RESULT_ERROR, sb.toString(), "-", "-", desireDynamicFps);
        } else if (maxRange == null) {
            reportEvent(FrameRateEvent.RESULT_NEW_NONE, sb.toString(), "-", range.toString(), desireDynamicFps);
            // The scorer's pick is used only when the filter kept nothing.
            maxRange = range;
        } else if (maxRange.equals(range)) {
            reportEvent(FrameRateEvent.RESULT_SAME, sb.toString(), maxRange.toString(), range.toString(), desireDynamicFps);
        } else {
            reportEvent(FrameRateEvent.RESULT_NEW, sb.toString(), maxRange.toString(), range.toString(), desireDynamicFps);
        }
        return maxRange;
    }
}
