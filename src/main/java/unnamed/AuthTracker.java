/*
 * Times sign-in and token refresh for AuthManager. recordRegister or startRefresh stamps an
 * elapsed-realtime start, and the matching result call builds that point's dimensions and its cost
 * from the stamp, then hands them to UserTrackLogger. The two starts are separate fields, so a
 * login and a refresh can overlap, and every public method locks the one instance.
 */
package unnamed;

import android.os.SystemClock;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * AuthManager's sign-in statistics, as its LogoutTracker keeps the logouts': each registration
 * of a token ends in one "DLogin" point (temp login or not, success, whether it logged out, code,
 * message, time since the registration started), each token refresh in one "DRefresh" point.
 */
public class AuthTracker {
    public static final String LOGIN_POINT = "DLogin";
    public static final String REFRESH_POINT = "DRefresh";
    private static final AuthTracker INSTANCE = new AuthTracker();

    /**
     * Zero until the first recordRegister, and commit then reports a cost of 0. A result does not
     * clear it, so a second result without a new registration measures from the old start.
     */
    public long registerStart;
    public long refreshStart;

    public AuthTracker() {
        // Both points are registered with the same six dimensions and one measure. A registration
        // failure is only printed, and later tracking still runs.
        HashSet<String> dimensions = new HashSet<>(Arrays.asList("ver", "temp", "ret", "logout", "code", "msg"));
        HashSet<String> measures = new HashSet<>(Arrays.asList("cost"));
        try {
            UserTrackLogger.register(LOGIN_POINT, dimensions, measures);
            UserTrackLogger.register(REFRESH_POINT, dimensions, measures);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static AuthTracker getInstance() {
        return INSTANCE;
    }

    public synchronized void recordRegister(boolean isTempLogin) {
        registerStart = SystemClock.elapsedRealtime();
    }

    public synchronized void recordLoginResult(boolean isTempLogin, boolean success, boolean isLogout, String code, String msg) {
        commit(LOGIN_POINT, registerStart, isTempLogin, success, isLogout, code, msg);
    }

    public synchronized void startRefresh() {
        refreshStart = SystemClock.elapsedRealtime();
    }

    public synchronized void recordRefreshResult(boolean success, boolean isLogout, String code, String msg) {
        // A refresh point always reports temp as 0.
        commit(REFRESH_POINT, refreshStart, false, success, isLogout, code, msg);
    }

    private static void commit(String point, long start, boolean isTempLogin, boolean success, boolean isLogout, String code, String msg) {
        Map<String, String> dimensions = new HashMap<>();
        dimensions.put("ver", "1.0");
        dimensions.put("temp", isTempLogin ? "1" : "0");
        dimensions.put("ret", success ? "1" : "0");
        dimensions.put("logout", isLogout ? "1" : "0");
        dimensions.put("code", code);
        // code and msg go into the map as given, even when null.
        dimensions.put("msg", msg);
        Map<String, Double> measures = new HashMap<>();
        // For example, a start of 1000 ms and a current time of 1350 ms give a cost of 350.0.
        measures.put("cost", start > 0 ? (double) (SystemClock.elapsedRealtime() - start) : 0d);
        try {
            UserTrackLogger.track(point, dimensions, measures);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
