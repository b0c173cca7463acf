/*
 * Reports OpusRecorder failures to the statistics artifact under module "Audio" and point
 * "OpusRecorder", with the dimensions wh and err_msg and no measures. The static initializer
 * registers that dimension layout once, when the class loads, and this runs before any onError in
 * the class can commit. Registration is skipped, and not retried, if the artifact is missing at
 * that moment. onError commits one record per call. trackError instead sends a custom event
 * through DoraemonUT carrying a file path and a stack trace. Exceptions thrown while registering
 * or committing are swallowed.
 */
package com.alibaba.doraemon.impl.audio.track;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.impl.statistics.ut.DoraemonUT;
import com.alibaba.doraemon.statistics.Statistics;
import com.alibaba.mtl.appmonitor.model.DimensionSet;
import com.alibaba.mtl.appmonitor.model.DimensionValueSet;
import com.alibaba.mtl.appmonitor.model.MeasureSet;
import com.alibaba.mtl.appmonitor.model.MeasureValueSet;

import java.util.HashMap;

/**
 * OpusRecorder 录音日志埋点
 */
public class OpusRecorderTrack {
    private static final String MODULE = "Audio";
    private static final String MODULE_POINT = "OpusRecorder";

    /**
     * Key of the dimension that says where the error came from; WHERE_1 to WHERE_4 are the values
     * offered for it.
     */
    public static final String WHERE = "wh";
    public static final String WHERE_1 = "1";
    public static final String WHERE_2 = "2";
    public static final String WHERE_3 = "3";
    public static final String WHERE_4 = "4";

    public static final String ERR_MSG = "err_msg";
    private static final String LOG_TAG = "OpusRecorderTrack";

    public static final String OPUS_RECORDER_STOP_ERROR = "opus_recorder_stop_error";
    public static final String OPUS_RECORDER_INIT_ERROR = "opus_recorder_init_error";
    public static final String OPUS_RECORDER_WRITE_ERROR = "opus_recorder_write_error";


    static {
        // Runs once per class load; the dimension set must be registered before commits that use
        // these dimension keys.
        register();
    }

    /**
     * Does nothing when the statistics artifact is absent; the measure set is empty because only
     * the two dimensions carry data.
     */
    public static void onError(final String where, final String errMsg) {
        final Statistics statistics = (Statistics) Doraemon.getArtifact("STATISTICS");
        if (statistics != null) {
            try {
                DimensionValueSet dimension = DimensionValueSet.create();
                MeasureValueSet measureValue = MeasureValueSet.create();
                dimension.setValue(WHERE, where);
                dimension.setValue(ERR_MSG, errMsg);
                statistics.commit(MODULE, MODULE_POINT, dimension, measureValue);
            } catch (Exception e) {
            }
        }
    }

    private static void register() {
        final Statistics statistics = (Statistics) Doraemon.getArtifact("STATISTICS");
        if (statistics != null) {
            try {
                // 度量参数定义
                MeasureSet measures = MeasureSet.create();
                DimensionSet dimensions = DimensionSet.create();
                dimensions.addDimension(WHERE);
                dimensions.addDimension(ERR_MSG);
                // The module, point and dimension names here must match those used in onError, or
                // commits will not fit the registered layout.
                statistics.register(MODULE, MODULE_POINT, dimensions, measures);
            } catch (Throwable throwable) {
            }
        }
    }


    /**
     * Entries are added only when present: an empty path and a null throwable give an empty map,
     * but the event is still sent under tag.
     */
    public static void trackError(String tag, String filePath, Throwable throwable) {
        HashMap<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(filePath))
            map.put("filePath", filePath);
        if (throwable != null)
            map.put("stack", android.util.Log.getStackTraceString(throwable));

        try {
            DoraemonUT.customEvent(null, tag, map);
        } catch (Exception e) {
        }
    }
}
