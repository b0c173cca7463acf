package unnamed;

/** One of DtSubTabView's tab metrics (createMetrics); the code names no sizes of its own, so the sub tab's (ConfigDefaults). */
public class StandardConfigAccessor extends ConfigDefaults {
}
