package unnamed;

import com.google.android.gms.common.Feature;

/**
 * The service feature that ServiceBridge.startSmsCodeRetriever asks for (auth-api-phone keeps its
 * feature table internal).
 */
public final class SmsFeatures {
    public static final Feature CODE_BROWSER = new Feature("sms_code_browser", 2L);

    private SmsFeatures() {
    }
}
