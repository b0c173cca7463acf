/*
 * Stand-in for the Holmes SDK's native log recorder (not served; its library is native): once
 * started, each record is appended as one line to records.log in the Holmes work directory
 * (HolmesInterface's getWorkDirectory), where the archive builder picks it up. Records made before
 * start, or while there is no work directory, are dropped.
 */
package unnamed;

import com.alibaba.dingtalk.holmesinterface.HolmesInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class NativeRecorder {
    public static final NativeRecorder INSTANCE = new NativeRecorder();

    private volatile boolean started;

    private NativeRecorder() {
    }

    public void start() {
        started = true;
    }

    public synchronized void writeRecord(long handle, String module, String category, HolmesLevel level,
            String file, int line, String function, String message) {
        String dir = started ? HolmesInterface.getInterfaceImpl().getWorkDirectory() : null;
        if (dir == null || dir.isEmpty()) {
            return;
        }
        File out = new File(dir, "records.log");
        out.getParentFile().mkdirs();
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(out, true), StandardCharsets.UTF_8)) {
            writer.write(time + " " + level + " [" + module + "/" + category + "] " + file + ":" + line + " "
                    + function + " " + message + "\n");
        } catch (IOException e) {
            // A record that cannot be written is dropped, as the native recorder drops it.
        }
    }
}
