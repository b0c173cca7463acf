package unnamed;

/**
 * The data a LogCollector reports.
 */
public class ReportData {
}
