/*
 * Stand-in for the Holmes SDK's native log recorder (not served; its library is native): once
 * started, each record goes to the Holmes instance of its handle (HolmesJni's holmesLog, which
 * appends it to the instance's trace file in the Holmes work directory, where the archive builder
 * picks it up). Records made before start are dropped.
 */
package unnamed;

import com.alibaba.dingtalk.holmes.jni.HolmesJni;

public final class NativeRecorder {
    public static final NativeRecorder INSTANCE = new NativeRecorder();

    private volatile boolean started;

    private NativeRecorder() {
    }

    public void start() {
        started = true;
    }

    public void writeRecord(long handle, String module, String category, HolmesLevel level,
            String file, int line, String function, String message) {
        if (started) {
            HolmesJni.INSTANCE.holmesLog(handle, module, category, level.value, file, line, message, function);
        }
    }
}
