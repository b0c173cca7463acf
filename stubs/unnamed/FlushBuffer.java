/* Stand-in for a class of the AMap location SDK that no registry serves.
 * Gathers items in memory and hands them to its callback as one batch: when they reach the
 * callback's byte limit, when its interval has passed since the first item and the callback
 * agrees, or when flush is called. Runs its timer on the looper given at start. */
package unnamed;

import com.amap.location.support.AmapContext;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;

import java.util.ArrayList;

public class FlushBuffer<T extends FlushBuffer.Item> {
    public interface Item {
        int size();
    }

    public interface Callback<T> {
        void onFlush(ArrayList<T> list);

        boolean shouldFlush(long currentTime);

        void onReset();

        long getMaxBytes();

        long getMaxInterval();
    }

    private final ArrayList<T> items = new ArrayList<>();
    private long bytes;
    private long firstItemTime;
    private Callback<T> callback;
    private AmapHandler handler;
    private final Runnable check = new Runnable() {
        @Override
        public void run() {
            checkInterval();
        }
    };

    public synchronized void start(Callback<T> callback, AmapLooper looper) {
        this.callback = callback;
        handler = AmapContext.getHandlerThreadManager().createHandler(looper, null);
        handler.postDelayed(check, callback.getMaxInterval());
    }

    public synchronized void add(T item) {
        if (items.isEmpty()) {
            firstItemTime = System.currentTimeMillis();
        }
        items.add(item);
        bytes += item.size();
        if (callback != null && bytes >= callback.getMaxBytes()) {
            flush();
        }
    }

    public synchronized void flush() {
        if (callback == null || items.isEmpty()) {
            return;
        }
        ArrayList<T> batch = new ArrayList<>(items);
        items.clear();
        bytes = 0;
        callback.onFlush(batch);
        callback.onReset();
    }

    private synchronized void checkInterval() {
        long now = System.currentTimeMillis();
        if (!items.isEmpty() && now - firstItemTime >= callback.getMaxInterval() && callback.shouldFlush(now)) {
            flush();
        }
        handler.postDelayed(check, callback.getMaxInterval());
    }
}
