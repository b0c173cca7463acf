package unnamed;

public interface SessionEventListener {
  void onEvent(@NonNull2 String first, @NonNull2 String second);

  void onReset();

  void onStateChanged(boolean first, boolean second);

  void onRequest(@NonNull2 RealtimeMinutesResult realtimeMinutesResult, @Nullable3 ErrorInfo errorInfo);

  void onClose();

  void onRecord(long number, @NonNull2 String first, @NonNull2 String second);

  void onResponse(@NonNull2 RealtimeTranscript realtimeTranscript);

  /**
   * applyStateChanged does nothing, so delegating onStateChanged to it ignores the event.
   */
  public static final class SessionEventListenerDefaults {
    public static void applyStateChanged(@NonNull2 SessionEventListener instance, boolean first, boolean second) {
    }
  }
}
