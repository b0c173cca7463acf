/* Stand-in for the AMap location SDK's support layer (com.amap.location.support), which no registry serves. */
package com.amap.location.support.dispatch;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import com.amap.location.support.handler.AmapLooper;

/** One listener of a Dispatcher, called on its own looper (the caller's, or the main one). */
public abstract class ListenerWrapper<T> {
    private final T listener;
    private final Handler handler;

    public ListenerWrapper(T listener, AmapLooper looper) {
        this.listener = listener;
        Looper target = looper != null ? (Looper) looper.getAndroidLooperObject() : null;
        if (target == null) {
            target = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        }
        this.handler = new Handler(target) {
            @Override
            public void handleMessage(Message msg) {
                ListenerWrapper.this.handleMessage(msg.what, msg.arg1, msg.arg2, msg.obj);
            }
        };
    }

    public T getListener() {
        return listener;
    }

    /** Hands the message to handleMessage on the listener's looper. */
    public void sendMessage(int what, int arg1, int arg2, Object obj) {
        handler.obtainMessage(what, arg1, arg2, obj).sendToTarget();
    }

    public abstract void handleMessage(int what, int arg1, int arg2, Object obj);
}
