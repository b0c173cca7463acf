/*
 * Contract for a recorder that starts with a sink and an optional create intent, stops, and
 * reports whether it is recording.
 */
package unnamed;

import com.obtaren.qwnote.saas.recordui.MinutesRealtimeCreateIntent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface RealtimeRecorder {
   void start(@NotNull MinutesRecordSink sink, @Nullable MinutesRealtimeCreateIntent createIntent);

   void stop();

   boolean isRecording();
}
