package unnamed;

/**
 * Which page the detail's summary tab shows: the summary itself, the offer to
 * generate one, or its progress while it is being generated.
 */
public enum SummaryState {
    SUMMARY,
    NOT_GENERATED,
    GENERATING
}
