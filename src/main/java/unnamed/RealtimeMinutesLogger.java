/*
 * Logger that forwards every message to Logger2 under a fixed category and business name; callers
 * share INSTANCE, and the int constructor ignores its argument.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class RealtimeMinutesLogger implements Logger8 {

  @NotNull
  public static final String CATEGORY = "RealtimeMinutes";
  @NotNull
  public static final String BIZ_NAME = "OneRTC";

  @NotNull
  public static final RealtimeMinutesLogger INSTANCE = new RealtimeMinutesLogger(0);

  public RealtimeMinutesLogger() {
  }

  @Override
  public void log(@NotNull String message) {
    Intrinsics.checkNotNullParameter(message, "message");
    Logger2.write(CATEGORY, BIZ_NAME, message);
  }

  public RealtimeMinutesLogger(int ignored) {
  }
}
