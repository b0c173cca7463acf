package owt.base.statistics;

/** One statistic record of the media SDK, by its type; subclasses carry the measured values. */
public abstract class StatisticEvent {
  public final String type;

  protected StatisticEvent(String type) {
    this.type = type;
  }
}
