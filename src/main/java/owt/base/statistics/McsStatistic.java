package owt.base.statistics;

import owt.base.log.OwtLog;

/**
 * Where the media SDK's statistic records go: as no statistics upload exists here,
 * each record goes to the SDK's log under its type, as the app's other statistics do.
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
