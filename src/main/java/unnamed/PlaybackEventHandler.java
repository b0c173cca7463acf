/*
 * Kotlin Function1 callback that play passes to the engine to receive one PlayerEvent. invoke
 * casts the argument and forwards it to onEvent. onEvent marks the shared flag that play checks.
 * Then, only if the player's session is unchanged, it copies position and duration into the
 * player, clears playing, and reports either an error or completion to the current listener.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.NotNull;

@SourceDebugExtension("SMAP\nMinutesDetailAudioPlayer.kt\nKotlin\n*S Kotlin\n*F\n+ 1 MinutesDetailAudioPlayer.kt\ncom/obtaren/qwnote/saas/detail/audio/DingerMinutesAudioPlayer$play$result$1\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,365:1\n1#2:366\n*E\n")
public final class PlaybackEventHandler extends Lambda implements Function1 {
   public final AtomicBoolean completed;
   public final DingerMinutesAudioPlayer player;
   public final int generation;
   public final PlaybackSource source;

   public PlaybackEventHandler(AtomicBoolean completed, DingerMinutesAudioPlayer player, int generation, PlaybackSource source) {
      super(1);
      this.completed = completed;
      this.player = player;
      this.generation = generation;
      this.source = source;
   }

   public final void onEvent(@NotNull PlayerEvent event) {
      Intrinsics.checkNotNullParameter(event, "event");
      // The flag is set before the session check, so play sees it even for a stale session.
      this.completed.set(true);
      if (this.player.isCurrentSession(this.generation, this.source)) {
         DingerMinutesAudioPlayer.Companion companion = DingerMinutesAudioPlayer.Companion;
         this.player.positionMs = companion.secondsToMillis(event.state.positionSeconds);
         Long duration = companion.secondsToMillis(event.state.durationSeconds);
         // A non-positive duration keeps the player's stored value.
         if (duration <= 0L) {
            duration = null;
         }

         this.player.durationMs = duration != null ? duration : this.player.durationMs;
         this.player.playing = false;
         // Every event type other than ERROR is reported as completion.
         if (event.type == EventType2.ERROR) {
            String errorMessage = event.errorMessage;
            this.player.notifyError(StringUtils6.isBlank(errorMessage) ? "A1 audio playback failed" : errorMessage);
         } else {
            AudioPlayer.PlayerListener listener = this.player.listener;
            if (listener != null) {
               listener.onCompletion();
            }

         }
      }
   }

   @Override
   public Object invoke(Object arg) {
      this.onEvent((PlayerEvent)arg);
      // Returns Unit, as a Kotlin function with no result requires.
      return Unit.INSTANCE;
   }
}
