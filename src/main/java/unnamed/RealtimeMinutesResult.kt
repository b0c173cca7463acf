package unnamed;

/**
 * Realtime minutes result.
 *
 * @param minutesId The id of the minutes.
 * @param resultUrl The url of the minutes result.
 */
data class RealtimeMinutesResult(val minutesId: String, val resultUrl: String)
