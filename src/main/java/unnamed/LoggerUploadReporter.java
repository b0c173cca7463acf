/*
 * Reports the outcome of log uploads as a user-tracking event. The first report registers the
 * event's six dimension keys and its single fileSize measure with UserTrackLogger; an
 * AtomicBoolean makes sure this registration happens at most once. Every report then commits the
 * event with string tags and numeric counts. UploadEventBuilder produces a tag map whose keys are
 * those six registered dimensions.
 */
package unnamed;

import com.alibaba.doraemon.utils.AppUtil;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class LoggerUploadReporter {

    public static final String TAG = "LoggerUploadTracker";

    public static final String UPLOAD_EVENT = "loggerUpload";
    public static final String LOGGER_TYPE_KEY = "loggerType";
    public static final String RESULT_KEY = "result";
    public static final String ERROR_CODE_KEY = "errorCode";
    public static final String ERROR_DESC_KEY = "errorDesc";
    public static final String BACKGROUND_KEY = "background";
    public static final String LOGIN_KEY = "login";
    public static final String FILE_SIZE_KEY = "fileSize";

    public static final String TRACE_VALUE = "trace";
    public static final String HOLMES_VALUE = "holmes";

    public static final String SUCCESS_VALUE = "success";
    public static final String MISS_VALUE = "miss";
    public static final String UPLOAD_FAIL_VALUE = "uploadFail";

    public static final AtomicBoolean initialized = new AtomicBoolean(false);

    public static void ensureInitialized() {
        // compareAndSet lets only the first caller through, even when calls overlap; every later
        // call skips registration.
        if (initialized.compareAndSet(false, true)) {
            HashSet<String> eventKeys = new HashSet<>();
            eventKeys.add(LOGGER_TYPE_KEY);
            eventKeys.add(RESULT_KEY);
            eventKeys.add(ERROR_CODE_KEY);
            eventKeys.add(ERROR_DESC_KEY);
            eventKeys.add(BACKGROUND_KEY);
            eventKeys.add(LOGIN_KEY);

            HashSet<String> countKeys = new HashSet<>();
            countKeys.add(FILE_SIZE_KEY);
            // fileSize is registered as a measure, apart from the string dimensions.
            UserTrackLogger.registerEvent(UPLOAD_EVENT, eventKeys, countKeys);
        }
    }

    public static void reportFileSize(Map<String, String> uploadTags, long size) {
        HashMap<String, Double> countPoint = new HashMap<>();
        // The long size is widened to double, which stays exact up to 2^53.
        countPoint.put(FILE_SIZE_KEY, (double) size);
        report(uploadTags, countPoint);
    }

    /**
     * Registration is checked on every call before commitEvent, so callers need no separate setup
     * step.
     */
    public static void report(Map<String, String> uploadTags, Map<String, Double> countPoint) {
        ensureInitialized();
        UserTrackLogger.commitEvent(UPLOAD_EVENT, uploadTags, countPoint);
    }

    public static class UploadEventBuilder {
        /**
         * By default the builder describes a trace upload with result success, error code 0, an
         * empty description and login true.
         */
        public String loggerType = TRACE_VALUE;
        public String result = SUCCESS_VALUE;
        public int errorCode = 0;
        public String errorDesc = "";
        public boolean login = true;

        public UploadEventBuilder setLoggerType(String loggerType) {
            this.loggerType = loggerType;
            return this;
        }

        public UploadEventBuilder setResult(String result) {
            this.result = result;
            return this;
        }

        public UploadEventBuilder setErrorCode(int errorCode) {
            this.errorCode = errorCode;
            return this;
        }

        public UploadEventBuilder setErrorDesc(String errorDesc) {
            this.errorDesc = errorDesc;
            return this;
        }

        public UploadEventBuilder setLogin(boolean login) {
            this.login = login;
            return this;
        }

        public Map<String, String> toMap() {
            HashMap<String, String> map = new HashMap<>();
            map.put(LOGGER_TYPE_KEY, loggerType);
            map.put(RESULT_KEY, result);
            // Numbers and booleans are turned into strings; for example, errorCode 0 becomes "0"
            // and login true becomes "true".
            map.put(ERROR_CODE_KEY, String.valueOf(errorCode));
            map.put(ERROR_DESC_KEY, errorDesc);
            // The background state is read when toMap runs, not when the builder is created or
            // configured.
            map.put(BACKGROUND_KEY, String.valueOf(AppUtil.isAppBackgroundCompat()));
            map.put(LOGIN_KEY, String.valueOf(login));
            return map;
        }
    }
}
