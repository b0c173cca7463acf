/*
 * Owns a LooperHandler bound to the given looper. start releases it and stop flushes it, through
 * final helpers that subclasses cannot override.
 */
package unnamed;

import android.os.Looper;

public class HandlerWrapper {

  public LooperHandler handler;

  public HandlerWrapper(Looper looper) {
    this.handler = new LooperHandler(looper);
  }

  public void start() {
    releaseHandler();
  }

  public void stop() {
    flushHandler();
  }

  public final void releaseHandler() {
    this.handler.release();
  }

  public final void flushHandler() {
    this.handler.flush();
  }
}
