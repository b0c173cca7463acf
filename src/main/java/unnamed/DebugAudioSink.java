package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The recorder's realtime audio kept on the phone outside production (DingerRealtimeMinutesServiceImpl
 * hands it to each session): every packet the session sends is appended, as it came, to one file per
 * codec in the app's cache ("dinger_realtime_audio.<codec>"), begun anew when the codec changes
 * (and on the sink's first packet).
 */
public final class DebugAudioSink implements AudioSink2 {
    public final File dir;
    private String codec;

    public DebugAudioSink(Context context) {
        this.dir = context.getApplicationContext().getCacheDir();
    }

    @Override
    public synchronized void write(byte[] data, RealtimeAudioFormat format) {
        boolean first = !format.codec.equals(codec);
        codec = format.codec;
        try (FileOutputStream out = new FileOutputStream(new File(dir, "dinger_realtime_audio." + codec), !first)) {
            out.write(data);
        } catch (IOException e) {
            DingerLogger.logError("DingerRealtimeService", "[debugAudio] write failed: " + e.getMessage());
        }
    }
}
