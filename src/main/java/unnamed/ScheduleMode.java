package unnamed;

/**
 * Selects between fixed-period and fixed-delay scheduling; there are only these two modes.
 */
@dk8
public enum ScheduleMode {

    FIXED_PERIOD,

    FIXED_DELAY
}
