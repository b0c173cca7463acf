/*
 * Runs a report on given data and collects logs from a URL.
 */
package unnamed;

import org.json.JSONException;

public interface LogCollector {
    ReportResult execute(ReportData data) throws InterruptedException;

    boolean logCollect(String url) throws JSONException;
}
