// Stand-in for the native WebRTC/MCS engine's Java layer (org.webrtc.mozi): the call
// session's rotating log file. The stand-in engine writes no native log; a live sink keeps the
// session's event-track lines in "call_session.log" in its folder, starting the file over once it
// reaches the size limit. The lines also go to the engine log.
package org.webrtc.mozi;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CallSessionFileRotatingLogSink {
    private static final List<CallSessionFileRotatingLogSink> SINKS = new CopyOnWriteArrayList<>();

    private final File file;
    private final int maxFileSize;

    public CallSessionFileRotatingLogSink(String dirPath, int maxFileSize, Logging.Severity severity) {
        this.file = new File(dirPath, "call_session.log");
        this.maxFileSize = maxFileSize;
        SINKS.add(this);
    }

    public static void eventTrack(String text) {
        Logging.i("CallSession", text);
        for (CallSessionFileRotatingLogSink sink : SINKS) {
            sink.write(text);
        }
    }

    private synchronized void write(String text) {
        byte[] bytes = (text + "\n").getBytes(StandardCharsets.UTF_8);
        boolean append = file.length() + bytes.length <= maxFileSize;
        try (FileOutputStream out = new FileOutputStream(file, append)) {
            out.write(bytes);
        } catch (IOException e) {
            Logging.w("CallSession", "log write failed: " + e.getMessage());
        }
    }

    public void dispose() {
        SINKS.remove(this);
    }
}
