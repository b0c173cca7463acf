package unnamed;

import android.content.Context;

/**
 * The application context, the settings of the LiteRPC channel (request timeout, heartbeat
 * interval) and the base URL of the HTTP account API (setting "account_base_url" in
 * SharedPreferences "network_settings").
 */
public final class AppContextHolder {
    public static final AppContextHolder INSTANCE = new AppContextHolder();
    public static final String KEY_BASE_URL = "account_base_url";

    public static volatile Context context;

    public long requestTimeoutMs = 10_000L;
    public long tokenCheckIntervalMs = 30_000L;

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public String getBaseUrl() {
        Context ctx = context != null ? context : com.alibaba.doraemon.Doraemon.getContext();
        if (ctx == null) {
            return "";
        }
        String url = ctx.getSharedPreferences(TrustedCertificates.PREFS, Context.MODE_PRIVATE).getString(KEY_BASE_URL, "");
        return url == null ? "" : url;
    }
}
