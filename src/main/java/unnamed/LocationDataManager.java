/*
 * Buffers location records and persists them in batches. push wraps an item and its bytes in a
 * BufferedRecord and adds it to the FlushBuffer, which start connects to the looper and to
 * FlushCallback. FlushCallback writes each non-empty batch into LocationDataStore, defers the
 * flush decision to the store, and reports limits of 10 KB and one minute. obtain, remove,
 * getCount and getSize go straight to the store.
 */
package unnamed;

import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.log.ALLog;

import java.util.ArrayList;

public class LocationDataManager {

  public AmapLooper looper;

  public LocationDataStore dataStore;

  public FlushBuffer<BufferedRecord> buffer;

  public FlushCallback flushCallback;

  public LocationDataManager(AmapLooper looper) {
    this.looper = looper;
    dataStore = new LocationDataStore();
    buffer = new FlushBuffer<>();
    flushCallback = new FlushCallback();
  }

  public CacheRecord obtain(boolean compressed, int positioningType, long curTime) {
    return dataStore.obtainRecord(compressed, positioningType, curTime);
  }

  public void start() {
    buffer.start(flushCallback, looper);
  }

  public void push(int item, byte[] data) {
    buffer.add(new BufferedRecord(item, data));
  }

  public void remove(CacheRecord record) {
    dataStore.removeRecord(record);
  }

  public void flush() {
    try {
      buffer.flush();
    } catch (Throwable e) {
      // Any Throwable from the buffer is logged under "datamgr" instead of reaching the caller.
      ALLog.e("datamgr", e);
    }
  }

  public int getCount() {
    return dataStore.getCount();
  }

  public int getSize() {
    return dataStore.getSize();
  }

  public class FlushCallback implements FlushBuffer.Callback<BufferedRecord> {

    @Override
    public void onFlush(ArrayList<BufferedRecord> list) {
      if (list == null || list.size() == 0) {
        return;
      }
      dataStore.saveAll(list);
    }

    @Override
    public boolean shouldFlush(long currentTime) {
      return dataStore.shouldFlush(currentTime);
    }

    @Override
    public void onReset() {
    }

    @Override
    public long getMaxBytes() {
      return 10 * 1024;
    }

    @Override
    public long getMaxInterval() {
      return 1 * 60 * 1000;
    }
  }
}
