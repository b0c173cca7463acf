/*
 * String keys for report entries: host, server type, success and retry counts, cost and error
 * message.
 */
package unnamed;

public class ReportKeys {
  public static final String KEY_HOST = "host";
  public static final String KEY_SERVER_TYPE = "server_type";
  public static final String KEY_SUCCESS_COUNT = "success_count";
  public static final String KEY_RETRY_COUNT = "retry_count";
  //耗时
  public static final String KEY_COST = "cost";
  public static final String KEY_ERR_MSG = "errMsg";
}
