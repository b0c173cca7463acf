/*
 * Provides one Handler bound to the main looper, created on first use through the holder class;
 * getHandler and getInstance both return that same instance.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Main Thread Handler
 *
 */
public class MainThreadHandler extends Handler {

  public MainThreadHandler(Looper looper) {
    super(looper);
  }

  /** The shared instance, under the name MainLauncherService uses. */
  public static MainThreadHandler getHandler() {
    return getInstance();
  }

  public static MainThreadHandler getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public MainThreadHandler(Looper looper, int unused) {
    super(looper);
  }

  public static class SingletonHolder {
    public static MainThreadHandler INSTANCE = new MainThreadHandler(Looper.getMainLooper(), 0);
  }
}
