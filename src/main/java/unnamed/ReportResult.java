package unnamed;

/**
 * What a LogCollector's report came back with.
 */
public class ReportResult {
}
