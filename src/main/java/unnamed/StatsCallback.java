/*
 * Callback contract for start, stop and running events on an AlarmInfo, request and response
 * hooks, and a debug switch.
 */
package unnamed;

import java.util.Map;

public interface StatsCallback {

    void onStart(AlarmInfo alarmInfo);
    @Deprecated
    void onLegacyStart(AlarmInfo alarmInfo);
    boolean isRunning();
    void onStop(AlarmInfo alarmInfo);

    boolean isConnected();

    void onRequest(String url, int contentLength, Map<String, String> headers);

    void setDebug(boolean debug);

    void onResponse(String url, int downloadTime, Map<String, String> headers);
}
