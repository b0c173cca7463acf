/*
 * Contract for sending reports: start it, set a time range, report JSON events per module
 * synchronously or asynchronously, flush, and receive failures through ErrorListener.
 */
package unnamed;

import org.json.JSONObject;

public interface ReportSender {

    interface ErrorListener {

        void onError(Throwable t);

    }

    void start();

    void setTimeRange(long start, long end);

    void reportEvent(Runnable initializer, String module, JSONObject content);

    void reportEventAsync(Runnable initializer, String module, JSONObject content);

    void setErrorListener(ErrorListener listener);

    void flush();

}
