/*
 * Declares what an implementation must offer: a listener setter, lifecycle calls such as init with
 * an Android Context, onDestroy, release and reset, boolean state queries, removal by id, and a
 * family of methods that create or look up entries by id, name, payload or filter and return
 * BleResult objects, plus two methods returning lists of BleDevice.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public interface TaskService {
    void setListener(ReportCallback reportCallback);

    boolean matches(String first, String second, String third);

    void flush();

    int size();

    void onDestroy();

    boolean isActive();

    boolean isEnabled();

    boolean hasPending();

    void clear();

    boolean isClosed();

    void reset();

    boolean isReady();

    void remove(String id);

    void init(Context ctx);

    void release();

    BleResult createEntry(String id, String name, String payload, String meta, boolean flag);

    BleResult createEntryWithType(String id, int type, LogSink callback);

    BleResult createEntryWithCount(String id, int count);

    BleResult getEntry(String id);

    BleResult createEntryWithValue(String id, String name, String payload, Object value);

    BleResult getEntryById(String id);

    BleResult createEntryFull(String id, String name, String payload, Object value, BleWriteCallback callback);

    BleResult getEntryByKey(String id, String name, String payload);

    BleResult queryEntries(String[] names, boolean flag, int limit);

    BleResult createEntryPair(String id, String name);

    List<BleDevice> listEntries();

    List<BleDevice> listAllEntries();

    BleResult createEntryFrom(String id, BleFilter filter);
}
