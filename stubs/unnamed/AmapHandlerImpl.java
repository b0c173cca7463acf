/* Stand-in for the AMap location SDK's Android handler: an android.os.Handler on the looper. */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.handler.OnHandleMessage;

/**
 * Wraps an android.os.Handler on the looper, passing each message's what, arg1, arg2 and obj to
 * the callback unless it is null. Given a bare Looper, getLooper gives a wrapper whose isQuit
 * turns true only after quitting through it.
 */
public class AmapHandlerImpl implements AmapHandler {
    public final Handler handler;
    public final AmapLooper looper;

    public AmapHandlerImpl(AmapLooper looper, OnHandleMessage onHandleMessage) {
        this((Looper) looper.getAndroidLooperObject(), looper, onHandleMessage);
    }

    public AmapHandlerImpl(Looper looper, OnHandleMessage onHandleMessage) {
        this(looper, null, onHandleMessage);
    }

    private AmapHandlerImpl(Looper looper, AmapLooper amapLooper, final OnHandleMessage onHandleMessage) {
        this.handler = new Handler(looper) {
            @Override
            public void handleMessage(Message msg) {
                if (onHandleMessage != null) {
                    onHandleMessage.handleMessage(msg.what, msg.arg1, msg.arg2, msg.obj);
                }
            }
        };
        this.looper = amapLooper != null ? amapLooper : wrap(looper);
    }

    private static AmapLooper wrap(final Looper looper) {
        return new AmapLooper() {
            private volatile boolean quit;

            @Override
            public Object getAndroidLooperObject() {
                return looper;
            }

            @Override
            public boolean isQuit() {
                return quit;
            }

            @Override
            public void quit() {
                quit = true;
                looper.quit();
            }

            @Override
            public void quitSafely() {
                quit = true;
                looper.quitSafely();
            }
        };
    }

    @Override
    public boolean post(Runnable r) {
        return handler.post(r);
    }

    @Override
    public boolean postDelayed(Runnable r, long delayMillis) {
        return handler.postDelayed(r, delayMillis);
    }

    @Override
    public void removeCallbacks(Runnable r) {
        handler.removeCallbacks(r);
    }

    @Override
    public void removeCallbacksAndMessages(Object token) {
        handler.removeCallbacksAndMessages(token);
    }

    @Override
    public boolean sendMessage(int what) {
        return handler.sendEmptyMessage(what);
    }

    @Override
    public boolean sendMessage(int what, Object obj) {
        return handler.sendMessage(handler.obtainMessage(what, obj));
    }

    @Override
    public AmapLooper getLooper() {
        return looper;
    }

    @Override
    public Object getAndroidHandlerObject() {
        return handler;
    }
}
