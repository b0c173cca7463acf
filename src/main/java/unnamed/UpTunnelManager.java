/*
 * Static front for a single NativeTunnel shared across the process. initialize creates it once
 * under the write lock; the other calls take the read lock, do nothing until a tunnel exists, and
 * forward config updates, pause and resume, payloads and event reports to it. Sends are dropped
 * when empty or at or above 400000 bytes, and the paused flag keeps pause and resume from
 * repeating.
 */
package unnamed;

import com.amap.location.support.log.ALLog;

import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.json.JSONObject;

public class UpTunnelManager {
    public static NativeTunnel tunnel;
    public static boolean initialized;
    public static final ReentrantReadWriteLock lock;
    public static boolean paused;
    public static boolean enabled;

    static
    {
        lock = new ReentrantReadWriteLock();
        enabled = true;
    }

    public UpTunnelManager()
    {
    }

    /**
     * Later calls keep the first tunnel and ignore their config; the write lock stops two racing
     * first calls from both creating one.
     */
    public static void initialize(ChannelConfig config)
    {
        lock.writeLock().lock();
        try
        {
            if(UpTunnelManager.tunnel == null) {
                UpTunnelManager.tunnel = new NativeTunnel(config);
            }
        }
        finally
        {
            lock.writeLock().unlock();
        }
    }

    /**
     * Null or empty JSON is skipped, and failures while parsing or applying are logged and
     * swallowed so the caller never sees them.
     */
    public static void updateConfig(JSONObject json) {
        if(json != null && json.length() != 0) {
            try {
                lock.readLock().lock();
                if(UpTunnelManager.tunnel != null) {
                    JsonBean bean = TunnelEventParser.parseEvent(json);
                    if(bean != null) {
                        UpTunnelManager.tunnel.applyConfig(bean);
                    }
                }
            }catch (Exception e) {
                ALLog.e("UpTunnel", e);
            }
            finally {
                lock.readLock().unlock();
            }
        }
    }

    /**
     * paused is set even when no tunnel exists yet, so a later resume still passes its guard and
     * calls through once a tunnel is present.
     */
    public static void pause() {
        if(!UpTunnelManager.paused) {
            try {
                lock.readLock().lock();
                if (UpTunnelManager.tunnel != null) {
                    tunnel.pause();
                }
            }finally
            {
                lock.readLock().unlock();
            }
            UpTunnelManager.paused = true;
            ALLog.i("UpTunnel", "upTunnel false");
        }
    }

    public static void resume() {
        if(UpTunnelManager.paused) {
            try {
                lock.readLock().lock();
                if (UpTunnelManager.tunnel != null) {
                    tunnel.resume();
                }
            } finally {
                lock.readLock().unlock();
            }
            UpTunnelManager.paused = false;
            ALLog.i("UpTunnel", "upTunnel resume");
        }
    }

    /**
     * Accepts 1 to 399999 bytes; a 400000-byte array is dropped without notice.
     */
    public static void sendPayload(int type, byte[] bytes) {
        if(bytes != null && bytes.length != 0 && bytes.length < 400000) {
            try {
                lock.readLock().lock();
                if (UpTunnelManager.tunnel != null) {
                    tunnel.sendPayload(type, bytes);
                }
            } finally {
                lock.readLock().unlock();
            }
        }
    }

    // a UTF-16 string takes two bytes per char
    public static void sendString(int type, String text) {
        // The check therefore caps text at 199999 chars; 200000 chars count as 400000 and are
        // dropped.
        if(text != null && text.length() != 0 && text.length() * 2 < 400000) {
            try
            {
                lock.readLock().lock();
                if(UpTunnelManager.tunnel != null) {
                    UpTunnelManager.tunnel.sendString(type, text);
                }
            }
            finally
            {
                lock.readLock().unlock();
            }
        }
    }

    public static void sendBytes(int type, byte[] bytes) {
        if(bytes != null && bytes.length != 0 && bytes.length < 400000) {
            try {
                lock.readLock().lock();
                if (UpTunnelManager.tunnel != null) {
                    UpTunnelManager.tunnel.sendBytes(type, bytes);
                }
            } finally {
                lock.readLock().unlock();
            }
        }
    }

    /**
     * Unlike the send calls there is no input check; with no tunnel the call does nothing.
     */
    public static void reportEvent(int type) {
        try
        {
            lock.readLock().lock();
            if(UpTunnelManager.tunnel != null) {
                UpTunnelManager.tunnel.report(type);
            }
        }
        finally
        {
            lock.readLock().unlock();
        }
    }

    // returns -1 when no tunnel has been created
    public static long getElapsed(int type) {
        // Takes the write lock, unlike the other forwarding calls, so it waits for and excludes
        // all of them while it reads.
        try{
            lock.writeLock().lock();
            if(UpTunnelManager.tunnel != null) {
                return UpTunnelManager.tunnel.getElapsed(type);
            }
            long ret = -1L;
            return  ret;
        }
        finally
        {
            lock.writeLock().unlock();
        }
    }
}
