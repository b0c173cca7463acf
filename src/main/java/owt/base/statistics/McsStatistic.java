package owt.base.statistics;

import owt.base.log.OwtLog;

/**
 * Where the media SDK's statistic records go (part rtc): as no statistics upload exists here,
 * each record goes to the SDK's log under its type, as the other statistics stand-ins do.
 */
public final class McsStatistic {
  private static final String TAG = "McsStatistic";

  private McsStatistic() {}

  public static void onEvent(StatisticEvent event) {
    if (event != null) {
      OwtLog.i(TAG, event.type + " " + event);
    }
  }
}
