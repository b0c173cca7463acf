/*
 * Callback contract for SDK logging and statistics, with one method per kind of record (log event,
 * request with or without an error factory, response, stats batch, status code and message), each
 * returning a boolean.
 */
package unnamed;

import owt.base.utils.SdkStatsList;

public interface SdkStatsListener {
    boolean onEvent(LogRecord logRecord);

    boolean onRequest(StatsRecord record);

    boolean onRequestWithContext(StatsRecord record, ErrorFactory errorFactory);

    boolean onResponse(StatsRecord record);

    boolean onStatsReport(SdkStatsList sdkStatsList);

    boolean onStatus(int code, String message);
}
