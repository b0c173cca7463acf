/*
 * Sends one step of the DDidRead event as a step count under the general category through
 * ZeroUsability; the STEP_ constants are the step names kept here.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.doraemon.usability.ZeroUsability;

public class DidReadReporter {
    public final static String EVENT_DID_READ = "DDidRead";
    public final static String STEP_SP_S = "step_sp_s";
    public final static String STEP_DEC_SP_S = "step_dec_sp_s";
    public final static String STEP_SP_A = "step_sp_a";
    public final static String STEP_DEC_SP_A = "step_dec_sp_a";
    public final static String STEP_FILE_S = "step_file_s";
    public final static String STEP_DEC_FILE_S = "step_dec_file_s";
    public final static String STEP_DID_RES = "step_did_res";
    public final static String CATEGORY = "general";

    public static void reportDidRead(String step) {
        // Null or empty step names are dropped without a report.
        if (!TextUtils.isEmpty(step)) {
            // Any exception from the reporting library is swallowed, so a report can never fail
            // the caller.
            try {
                ZeroUsability.reportStepCount(CATEGORY, EVENT_DID_READ, step);
            } catch (Exception e) {
                // do nothing
            }
        }
    }
}
