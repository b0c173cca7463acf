/*
 * Plays encrypted local audio through the shared DingerAudioPlayer.instance engine and reports
 * progress to one PlayerListener. prepare must run first: it releases any old session, stores the
 * new source and listener, and asks CloudFileService to resolve the file secret. When that
 * callback succeeds, playSource supplies the duration and the player becomes prepared. play,
 * pause, seekTo and setSpeed act only on a stored, prepared source. The generation counter and the
 * stored source together let isCurrentSession drop callbacks from sessions that have since been
 * released or replaced. State fields are volatile because callbacks may update them outside the
 * calling thread.
 */
package unnamed;

import android.os.SystemClock;

import com.obtaren.qwnote.dinger.DingerAudioPlayer;

import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SourceDebugExtension("SMAP\nMinutesDetailAudioPlayer.kt\nKotlin\n*S Kotlin\n*F\n+ 1 MinutesDetailAudioPlayer.kt\ncom/obtaren/qwnote/saas/detail/audio/DingerMinutesAudioPlayer\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,365:1\n1#2:366\n*E\n")
public final class DingerMinutesAudioPlayer implements AudioPlayer {
   @Nullable
   public final CloudFileService secretService;
   @Nullable
   public volatile PlaybackSource source;
   @Nullable
   public volatile AudioPlayer.PlayerListener listener;
   /**
    * Position and duration are in milliseconds; both are 0 after release.
    */
   public volatile long positionMs;
   public volatile long durationMs;
   /**
    * Set only after the secret is resolved and playSource succeeds.
    */
   public volatile boolean prepared;
   /**
    * This local flag is separate from the engine state; isPlaying also checks the engine snapshot.
    */
   public volatile boolean playing;
   /**
    * Starts at 1.0 and is passed to the engine each time play starts.
    */
   public float speed;
   // Incremented on every prepare and release so stale callbacks can be ignored
   public volatile int generation;
   @Deprecated
   @NotNull
   public static final String LOG_SCOPE = "MinutesAudioPrepare";
   @Deprecated
   public static final double MILLIS_PER_SECOND = 1000.0D;
   @Deprecated
   @NotNull
   public static final String LOG_TAG = "QNSaaS";
   @NotNull
   public static final DingerMinutesAudioPlayer.Companion Companion = new DingerMinutesAudioPlayer.Companion((DefaultConstructorMarker)null);

   /**
    * With a null secretService every encrypted prepare fails with an error.
    */
   public DingerMinutesAudioPlayer(@Nullable CloudFileService secretService) {
      this.secretService = secretService;
      this.speed = 1.0F;
   }

   @Override
   public long getDuration() {
      return this.durationMs;
   }

   @Override
   public void play() {
      // The volatile source is copied once so that all checks and engine calls below use the same
      // object even if release clears the field meanwhile.
      PlaybackSource source = this.source;
      if (source != null) {
         if (this.prepared) {
            if (!this.isPlaying()) {
               // The handler captures the current generation so that its event is ignored after a
               // later prepare or release.
               int observedGeneration = this.generation;
               AtomicBoolean terminalEventSeen = new AtomicBoolean(false);
               // playing is set before the call so that a terminal event arriving before the call
               // returns, which sets playing to false, is not overwritten afterwards.
               this.playing = true;
               AudioCommandResult result = DingerAudioPlayer.instance.playSourceWithCallback(source, this.speed, new PlaybackEventHandler(terminalEventSeen, this, observedGeneration, source));
               if (result.isSuccess()) {
                  // If the handler has already run, its position and duration are kept rather than
                  // replaced by the values in result.
                  if (!terminalEventSeen.get()) {
                     this.updatePositionAndDuration(result);
                  }
               } else {
                  this.playing = false;
                  this.reportResultError(result);
               }
            }
         }
      }
   }

   @Override
   public void seekTo(long position) {
      PlaybackSource source = this.source;
      if (source != null) {
         if (this.prepared) {
            long duration = this.durationMs;
            long maxPosition;
            // A negative duration clamps every seek to 0. For example, with a duration of 60000,
            // seekTo(90000) sends 60.0 seconds and seekTo(-5) sends 0.0.
            if (duration < 0L) {
               maxPosition = 0L;
            } else {
               maxPosition = duration;
            }

            AudioCommandResult result = DingerAudioPlayer.instance.seekTo(source, (double)MathUtils3.clamp(position, 0L, maxPosition) / 1000.0D);
            if (!result.isSuccess()) {
               this.reportResultError(result);
            } else {
               // After a successful seek the player counts as playing, so getCurrentPosition reads
               // positions from the engine.
               this.playing = true;
               this.updatePositionAndDuration(result);
               AudioPlayer.PlayerListener currentListener = this.listener;
               if (currentListener != null) {
                  currentListener.onProgress(this.positionMs);
               }

            }
         }
      }
   }

   @Override
   public void setSpeed(float speed) {
      // The speed is stored even with no source so that the next play uses it. The engine is told
      // only while playing is set.
      this.speed = speed;
      PlaybackSource source = this.source;
      if (source != null) {
         if (this.playing) {
            AudioCommandResult result = DingerAudioPlayer.instance.setPlaybackRate(speed, source.localPath);
            if (!result.isSuccess()) {
               this.reportResultError(result);
            }
         }
      }
   }

   @Override
   public void prepare(@NotNull MediaSource2 source, @NotNull AudioPlayer.PlayerListener listener) {
      Intrinsics.checkNotNullParameter(source, "source");
      Intrinsics.checkNotNullParameter(listener, "listener");
      MediaSource2.Local local;
      // Sources other than Local become null and reach the error branch below.
      if (source instanceof MediaSource2.Local) {
         local = (MediaSource2.Local)source;
      } else {
         local = null;
      }

      // Only an encrypted Local source is accepted. Unencrypted locals and other source types
      // release the player and report an error.
      if (local != null && local.isEncrypted) {
         CloudFileService secretService = this.secretService;
         if (secretService == null) {
            // release runs before every error report so that any earlier session is stopped and
            // its callbacks are dropped.
            this.release();
            listener.onError("A1 file encryption service is unavailable");
         } else {
            this.release();
            final PlaybackSource playbackSource = Companion.toPlaybackSource(local);
            // The source and listener are stored before the generation is bumped and captured, so
            // the callbacks compare against this exact session.
            this.source = playbackSource;
            this.listener = listener;
            ++this.generation;
            final int observedGeneration = this.generation;
            // This start time doubles as the traceId in every log line of this prepare.
            final long prepareStartedAt = SystemClock.elapsedRealtime();
            this.logPerformance("traceId=" + prepareStartedAt + " stage=prepare_started sourceType=encrypted_local");
            secretService.prepareFileSecret(playbackSource.deviceId, playbackSource.accountType, playbackSource.accountId, new Callback5<Unit>() {
               @Override
               public void onSuccess(@NotNull Unit t) {
                  Intrinsics.checkNotNullParameter(t, "t");
                  // A secret that resolves after release or a newer prepare is ignored.
                  if (DingerMinutesAudioPlayer.this.isCurrentSession(observedGeneration, playbackSource)) {
                     DingerMinutesAudioPlayer.this.logPerformance("traceId=" + prepareStartedAt + " stage=secret_resolved elapsedMs=" + (SystemClock.elapsedRealtime() - prepareStartedAt));
                     long queryStartedAt = SystemClock.elapsedRealtime();
                     AudioCommandResult result = DingerAudioPlayer.instance.playSource(playbackSource);
                     DingerMinutesAudioPlayer.this.logPerformance("traceId=" + prepareStartedAt + " stage=query_duration_completed stageElapsedMs=" + (SystemClock.elapsedRealtime() - queryStartedAt) + " elapsedMs=" + (SystemClock.elapsedRealtime() - prepareStartedAt) + " success=" + result.isSuccess());
                     if (!result.isSuccess()) {
                        DingerMinutesAudioPlayer.this.reportResultError(result);
                     } else {
                        // secondsToMillis truncates, so 12.3456 seconds becomes 12345 ms.
                        DingerMinutesAudioPlayer.this.durationMs = DingerMinutesAudioPlayer.Companion.secondsToMillis(result.snapshot.durationSeconds);
                        DingerMinutesAudioPlayer.this.positionMs = 0L;
                        DingerMinutesAudioPlayer.this.prepared = true;
                        DingerMinutesAudioPlayer.this.logPerformance("traceId=" + prepareStartedAt + " stage=on_prepared elapsedMs=" + (SystemClock.elapsedRealtime() - prepareStartedAt) + " durationMs=" + DingerMinutesAudioPlayer.this.durationMs);
                        AudioPlayer.PlayerListener currentListener = DingerMinutesAudioPlayer.this.listener;
                        if (currentListener != null) {
                           currentListener.onPrepared(DingerMinutesAudioPlayer.this.durationMs);
                        }

                     }
                  }
               }

               @Override
               public void onException(@NotNull String code, @NotNull String msg) {
                  Intrinsics.checkNotNullParameter(code, "code");
                  Intrinsics.checkNotNullParameter(msg, "msg");
                  if (DingerMinutesAudioPlayer.this.isCurrentSession(observedGeneration, playbackSource)) {
                     DingerMinutesAudioPlayer.this.logPerformance("traceId=" + prepareStartedAt + " stage=secret_failed elapsedMs=" + (SystemClock.elapsedRealtime() - prepareStartedAt) + " code=" + code);
                     // A blank message falls back to a fixed text.
                     DingerMinutesAudioPlayer.this.notifyError(StringUtils6.isBlank(msg) ? "A1 file encryption secret is unavailable" : msg);
                  }
               }
            });
         }
      } else {
         this.release();
         listener.onError("encrypted A1 audio source is invalid");
      }
   }

   @Override
   public void prepareMetadata(@NotNull String source, @NotNull AudioPlayer.PlayerListener listener) {
      Intrinsics.checkNotNullParameter(source, "source");
      Intrinsics.checkNotNullParameter(listener, "listener");
      // The player always releases and fails here; no source is opened.
      this.release();
      listener.onError("encrypted A1 audio metadata is missing");
   }

   // A bare path carries no recorder identity to open its secret, so it fails
   // like prepareMetadata.
   @Override
   public void prepare(@NotNull String source, @NotNull AudioPlayer.PlayerListener listener) {
      this.prepareMetadata(source, listener);
   }

   @Override
   public long getCurrentPosition() {
      PlaybackSource source = this.source;
      if (source == null) {
         return 0L;
      } else if (!this.playing) {
         return this.positionMs;
      } else {
         PlayerState3 snapshot = DingerAudioPlayer.instance.snapshot();
         // The engine position is used only while the engine holds this source's localPath;
         // otherwise the last stored position is returned.
         return Intrinsics.areEqual(snapshot.localPath, source.localPath) ? Companion.secondsToMillis(snapshot.positionSeconds) : this.positionMs;
      }
   }

   @Override
   public boolean isPlaying() {
      PlaybackSource source = this.source;
      if (source == null) {
         return false;
      } else {
         PlayerState3 snapshot = DingerAudioPlayer.instance.snapshot();
         // All three conditions must hold: the local flag, a matching engine path, and a PLAYING
         // engine status.
         return this.playing && Intrinsics.areEqual(snapshot.localPath, source.localPath) && snapshot.status == PlaybackStatus.PLAYING;
      }
   }

   @Override
   public void pause() {
      PlaybackSource source = this.source;
      if (source != null) {
         if (this.isPlaying()) {
            // The playing flag stays set after a pause; isPlaying then reports false through the
            // engine status.
            AudioCommandResult result = DingerAudioPlayer.pauseWithDefaults$default(DingerAudioPlayer.instance, source.localPath, null, 2, null);
            if (result.isSuccess()) {
               this.updatePositionAndDuration(result);
            } else {
               this.reportResultError(result);
            }
         }
      }
   }

   @Override
   public void release() {
      PlaybackSource source = this.source;
      // The generation is bumped even when nothing is loaded, so an in-flight secret callback is
      // dropped.
      ++this.generation;
      if (source != null) {
         if (this.playing) {
            // The engine is stopped only if this player last marked itself playing.
            DingerAudioPlayer.stopWithDefaults$default(DingerAudioPlayer.instance, source.localPath, null, false, 2, null);
         }
      }

      this.source = null;
      this.listener = null;
      this.prepared = false;
      this.playing = false;
      this.durationMs = 0L;
      this.positionMs = 0L;
   }

   public final boolean isCurrentSession(int observedGeneration, PlaybackSource source) {
      // Both the generation and the source must match. The source is compared with equals, so an
      // equal source from a later session still fails on the generation.
      return this.generation == observedGeneration && Intrinsics.areEqual(this.source, source);
   }

   public final void reportResultError(AudioCommandResult result) {
      String message = result.errorMessage;
      if (StringUtils6.isBlank(message)) {
         StringBuilder builder = new StringBuilder("A1 audio command failed code=");
         Integer errorCode = result.errorCode;
         // A blank message with no error code falls back to code 3.
         message = builder.append(errorCode != null ? errorCode.intValue() : 3).toString();
      }

      this.notifyError(message);
   }

   public final void notifyError(String message) {
      // After release the listener is null and errors are dropped.
      AudioPlayer.PlayerListener currentListener = this.listener;
      if (currentListener != null) {
         currentListener.onError(message);
      }

   }

   // A non-positive reported duration keeps the previously known one
   public final void updatePositionAndDuration(AudioCommandResult result) {
      this.positionMs = Companion.secondsToMillis(result.snapshot.positionSeconds);
      Long duration = Companion.secondsToMillis(result.snapshot.durationSeconds);
      // For example, a durationSeconds of 0 keeps the stored duration and updates only the
      // position.
      if (duration <= 0L) {
         duration = null;
      }

      this.durationMs = duration != null ? duration : this.durationMs;
   }

   private void logPerformance(String message) {
      Logger2.log("QNSaaS", "MinutesAudioPrepare", "[performance] " + message);
   }

   public static final class Companion {
      public Companion() {
      }

      public final long secondsToMillis(double value) {
         // Negative seconds become 0 and the product is truncated toward zero, so 1.9999 seconds
         // becomes 1999 ms.
         return (long)((value < 0.0D ? 0.0D : value) * 1000.0D);
      }

      @NotNull
      public final PlaybackSource toPlaybackSource(@NotNull MediaSource2.Local local) {
         Intrinsics.checkNotNullParameter(local, "<this>");
         // local.path is passed as both of the first two constructor arguments.
         return new PlaybackSource(local.path, local.path, local.deviceId, local.fileId, local.fid, local.accountType, local.accountId, true, false);
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
