package unnamed;

/**
 * The parent of the home's ongoing-recording banner (MinutesRealtimeOngoingFragment): hears the
 * banner's tap and whether a recording is shown. (The live recording activity's host interface
 * shares the name RealtimeHost in the first commit; this one is the banner's.)
 */
public interface OngoingRecordingHost {
    void onDismissRequested();

    void onActiveChanged(boolean active);
}
