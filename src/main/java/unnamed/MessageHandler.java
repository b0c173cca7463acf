/*
 * Abstraction over a looper-bound message queue shaped like Android's Handler: it obtains message
 * references, posts runnables immediately, at the front or after a delay, sends and removes
 * messages by what code, and reports pending ones. MessageRef links a message back to its handler
 * so that sendToTarget can enqueue it there.
 */
package unnamed;

import android.os.Looper;
import androidx.annotation.Keep;
import androidx.annotation.Nullable;

@Keep
public interface MessageHandler {

  Looper getLooper();

  MessageHandler.MessageRef obtainMessage(int what);

  MessageHandler.MessageRef obtainMessageFull(int what, int arg1, int arg2, @Nullable Object obj);

  MessageHandler.MessageRef obtainMessageWithArgs(int what, int arg1, int arg2);

  MessageHandler.MessageRef obtainMessageWithObj(int what, @Nullable Object obj);

  boolean hasMessageWithArg(int what, int arg);

  boolean hasMessages(int what);

  boolean post(Runnable runnable);

  boolean postAtFront(Runnable runnable);

  boolean postDelayed(Runnable runnable, long delayMillis);

  void removeCallbacks(Runnable runnable);

  void removeCallbacksAndMessages(@Nullable Object token);

  void removeMessages(int what);

  boolean sendEmptyMessage(int what);

  boolean sendEmptyMessageDelayed(int what, long delayMillis);

  boolean sendMessage(MessageHandler.MessageRef message);

  public interface MessageRef {

    MessageHandler getTarget();

    void sendToTarget();
  }
}
