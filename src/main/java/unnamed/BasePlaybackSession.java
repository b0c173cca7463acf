/*
 * Abstract playback session built on EnvironmentComponent. Subclasses supply the player, the
 * lifecycle (initialize, prepare, start, pause, resume, release), seeking, locales and readiness.
 * The base adds two concrete pieces of state: a string-keyed extras map, and a usingProxy flag
 * that detectProxy sets from the system proxy selector.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;

import java.net.Proxy;
import java.net.ProxySelector;
import java.net.URI;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Base class for a playback session.
 */
public abstract class BasePlaybackSession extends EnvironmentComponent {

    /**
     * Plain HashMap: putExtra overwrites an existing key, and getExtra returns null both for a
     * missing key and for a stored null.
     */
    public HashMap<String, Object> extras = new HashMap<String, Object>();
    public boolean usingProxy = false;

    public abstract void initialize();

    public abstract void prepare();

    public abstract Player getPlayer();

    public abstract void bindActivity(Activity activity);

    public abstract AudioManager getAudioManager();

    public abstract void start();

    public abstract long getDuration();

    public abstract void pause();

    public abstract void resume();

    public abstract void release();

    public abstract void rewind();

    public abstract void seekTo(long pos);

    public abstract String getSourceUrl();

    /**
     * 自动检测是否使用代理网络
     */
    public void detectProxy() {
        // Reset first, so any failure below leaves the flag false.
        usingProxy = false;

        try {
            ProxySelector selector = ProxySelector.getDefault();
            // Asks for the proxies of a fixed http address; any entry other than DIRECT counts as
            // using a proxy. If getDefault returns null, the NullPointerException is caught and
            // the flag stays false.
            List<Proxy> list = selector.select(URI.create("http://www.taobao.com"));
            if (list != null) {
                for (Proxy proxy : list) {
                    if (proxy.type() != Proxy.Type.DIRECT) {
                        usingProxy = true;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isUsingProxy() {
        return usingProxy;
    }

    public abstract boolean isReady();

    public abstract Locale getLocale();

    public void putExtra(String key, Object value) {
        extras.put(key, value);
    }

    public Object getExtra(String key) {
        return extras.get(key);
    }

    public abstract Locale getFallbackLocale();

    /**
     * No-op hooks that subclasses override to react to a new activity or context.
     */
    public void onActivityChanged(Activity activity, boolean useNewActivity) {
        // do nothing.
    }

    public void onContextChanged(Context context, boolean isSimplePlayer) {

    }

}
