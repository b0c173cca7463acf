/*
 * Stand-in for the AMap location SDK's native upload tunnel, a native library no
 * registry serves: what is sent goes to the support layer's UpTunnel, where it waits for the
 * host's uploader; nothing is sent while paused.
 */
package unnamed;

import com.amap.location.support.uptunnel.UpTunnel;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class NativeTunnel {
    public final ChannelConfig config;
    private JsonBean settings;
    private boolean paused;
    private final Map<Integer, Long> lastSent = new HashMap<>();

    public NativeTunnel(ChannelConfig config) {
        this.config = config;
    }

    public synchronized void applyConfig(JsonBean bean) {
        settings = bean;
    }

    public synchronized void pause() {
        paused = true;
    }

    public synchronized void resume() {
        paused = false;
    }

    public synchronized void sendPayload(int type, byte[] bytes) {
        send(type, bytes);
    }

    public synchronized void sendString(int type, String text) {
        send(type, text.getBytes(StandardCharsets.UTF_8));
    }

    public synchronized void sendBytes(int type, byte[] bytes) {
        send(type, bytes);
    }

    private void send(int type, byte[] bytes) {
        if (paused) {
            return;
        }
        UpTunnel.reportBlockData(type, bytes);
        lastSent.put(type, System.currentTimeMillis());
    }

    public synchronized void report(int type) {
        if (!paused) {
            UpTunnel.addCount(type);
        }
    }

    /** Milliseconds since the last send of the type; -1 before the first. */
    public synchronized long getElapsed(int type) {
        Long at = lastSent.get(type);
        return at == null ? -1L : System.currentTimeMillis() - at;
    }
}
