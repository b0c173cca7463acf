package unnamed;

/**
 * Outcome of creating or joining a live recording session, as the realtime page reads it
 * (MinutesRealtimeFragment opens its failure dialog on FAILED).
 */
public enum CreateStatus {
    FAILED
}
