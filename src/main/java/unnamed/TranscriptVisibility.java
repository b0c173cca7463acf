package unnamed;

/**
 * Whether the live recording screen can go on with its pending task (MinutesRealtimeViewModel):
 * PERMISSION_REQUIRED makes MinutesRealtimeFragment ask for the location first.
 */
public enum TranscriptVisibility {
    PERMISSION_REQUIRED
}
