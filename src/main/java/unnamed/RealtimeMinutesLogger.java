package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * Writes every message under the fixed RealtimeMinutes category and OneRTC biz name.
 */
public final class RealtimeMinutesLogger implements Logger8 {

  @NonNull2
  public static final String CATEGORY = "RealtimeMinutes";
  @NonNull2
  public static final String BIZ_NAME = "OneRTC";

  @NonNull2
  public static final RealtimeMinutesLogger INSTANCE = new RealtimeMinutesLogger(0);

  public RealtimeMinutesLogger() {
  }

  @Override
  public void log(@NonNull2 String message) {
    Intrinsics.checkNotNullParameter(message, "message");
    Logger2.write(CATEGORY, BIZ_NAME, message);
  }

  /**
   * The int argument is not used; it only gives INSTANCE a distinct constructor.
   */
  public RealtimeMinutesLogger(int ignored) {
  }
}
