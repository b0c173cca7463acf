/*
 * Keeps the bound-device list and the user's selected device for the active account, and tells
 * registered observers when either changes. The device list lives in the shared BoundDeviceStorage
 * cache, and the selection record lives in valueStore, which is tagged with the account id.
 * activateAccount switches accounts and then pushes the current list and selection to observers.
 * queryBoundDevices fetches from the server asynchronously and applies the answer only if the
 * account that started the request is still active; otherwise the caller gets
 * ACCOUNT_CHANGED_CODE. Account switches, selection changes and the success handling all lock the
 * manager itself, so they never interleave.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import androidx.annotation.Nullable;
import org.jetbrains.annotations.NotNull;

@SourceDebugExtension("SMAP\nDingerDeviceManageServiceImpl.kt\nKotlin\n*S Kotlin\n*F\n+ 1 DingerDeviceManageServiceImpl.kt\ncom/obtaren/qwnote/dinger/DingerDeviceManageServiceImpl\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n+ 3 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,245:1\n288#2,2:246\n288#2,2:248\n1855#2,2:251\n1855#2,2:253\n1#3:250\n*S KotlinDebug\n*F\n+ 1 DingerDeviceManageServiceImpl.kt\ncom/obtaren/qwnote/dinger/DingerDeviceManageServiceImpl\n*L\n124#1:246,2\n157#1:248,2\n187#1:251,2\n197#1:253,2\n*E\n")
public final class DingerDeviceManager implements DeviceManager {
    /**
     * Tag passed with every log line this manager writes.
     */
    @Deprecated
    @NotNull
    public static final String LOG_TAG = "DingerDeviceManageService";

    /**
     * Error code given to callback.onException when a bound-device query answers after a different
     * account has become active.
     */
    @Deprecated
    @NotNull
    public static final String ACCOUNT_CHANGED_CODE = "dinger_account_changed";

    /* Lowest timestamp stored together with a selected device. */
    @Deprecated
    public static final long MIN_SELECTION_TIME_MILLIS = 1L;

    @NotNull
    public static final Companion Companion = new Companion(null);

    /**
     * Null before the first activation and empty after activation with an empty id;
     * queryBoundDevices treats both as no account. It is volatile because it is read without the
     * lock, including from server callbacks.
     */
    @Nullable
    public volatile String activeAccountId;

    /**
     * Source of selection timestamps, supplied by the caller; the six-argument constructor can
     * default it to System.currentTimeMillis.
     */
    @NotNull
    public final Function0<Long> currentTimeMillis;

    /**
     * Copy-on-write lists let dispatch iterate a snapshot, so an observer may add or remove
     * observers inside its callback without a ConcurrentModificationException.
     */
    @NotNull
    public final CopyOnWriteArrayList<DeviceListObserver> deviceListObservers;

    @NotNull
    public final DeviceRpcApi server;

    /**
     * Invoked with the account id on every activation, before the device list is read.
     */
    @NotNull
    public final Function1<String, Unit> storageInitializer;

    @NotNull
    public final CopyOnWriteArrayList<DeviceSelectionObserver> selectionObservers;

    /**
     * Holds the last selected device record; its tag is set to the account id on each activation.
     */
    @NotNull
    public final ValueStore valueStore;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    public DingerDeviceManager(@NotNull DeviceRpcApi server, @NotNull Function1<? super String, Unit> storageInitializer, @NotNull ValueStore lastSelectedDeviceStorage, @NotNull Function0<Long> currentTimeMillis) {
        Intrinsics.checkNotNullParameter(server, "server");
        Intrinsics.checkNotNullParameter(storageInitializer, "storageInitializer");
        Intrinsics.checkNotNullParameter(lastSelectedDeviceStorage, "lastSelectedDeviceStorage");
        Intrinsics.checkNotNullParameter(currentTimeMillis, "currentTimeMillis");
        this.server = server;
        this.storageInitializer = (Function1<String, Unit>) storageInitializer;
        this.valueStore = lastSelectedDeviceStorage;
        this.currentTimeMillis = currentTimeMillis;
        this.deviceListObservers = new CopyOnWriteArrayList<>();
        this.selectionObservers = new CopyOnWriteArrayList<>();
    }

    /**
     * Default-argument entry point: when the bit with value 8 is set in i, the passed clock is
     * replaced by CurrentTimeMillisFunction.INSTANCE. The other three arguments are always used as
     * given.
     */
    public DingerDeviceManager(DeviceRpcApi dingerServer, Function1 function1, ValueStore valueStore, Function0 function0, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this(dingerServer, function1, valueStore, (i & 8) != 0 ? CurrentTimeMillisFunction.INSTANCE : function0);
    }

    /**
     * Static forwarders to the given manager's field or method; the anonymous query callback reads
     * the active account through accessActiveAccountId.
     */
    public static final String accessActiveAccountId(DingerDeviceManager manager) {
        return manager.activeAccountId;
    }

    public static final ValueStore accessValueStore(DingerDeviceManager manager) {
        return manager.valueStore;
    }

    public static final List accessReplaceAndDispatch(DingerDeviceManager manager, List devices) {
        return manager.replaceAndDispatch(devices);
    }

    @Override // unnamed.DeviceManager
    public synchronized void activateAccount(@NotNull String accountId) {
        Intrinsics.checkNotNullParameter(accountId, "accountId");
        String previousAccountId = this.activeAccountId;
        // The previous state only feeds the log line below.
        boolean wasActive = previousAccountId != null && previousAccountId.length() != 0;
        this.activeAccountId = accountId;
        // The initializer and tag are applied before the devices and selection are read below, so
        // those reads happen after the switch.
        this.storageInitializer.invoke(accountId);
        this.valueStore.setTag(accountId);
        // An empty id means no account: the cached devices and the stored selection are both
        // cleared before any observer is notified.
        if (accountId.length() == 0) {
            BoundDeviceStorage.INSTANCE.clearCache();
            this.valueStore.clear();
        }
        List<DeviceRecord2> devices = BoundDeviceStorage.INSTANCE.getDevices();
        SelectedDeviceRecord selected = this.valueStore.get();
        DingerLogger.logError(LOG_TAG, "[activateAccount] previousActive=" + wasActive + " currentActive=" + (accountId.length() > 0) + " devices=" + devices.size() + " lastSelected=" + DingerDeviceSelectionKt.formatSelection(selected) + " preferred=" + DingerDeviceSelectionKt.formatActiveDevice(DingerDeviceSelectionKt.resolveDevice(devices, selected)));
        // Observers hear the list and then the selection after every call, even when the same
        // account id is activated again.
        notifyDeviceListChanged();
        // Mask 1 makes dispatchSelectionDefault ignore the null argument and send
        // getSelectedDevice() instead.
        dispatchSelectionDefault(this, null, 1, null);
    }

    @Override // unnamed.DeviceManager
    @Nullable
    public DeviceRecord2 getSelectedDevice() {
        return DingerDeviceSelectionKt.findSelectedDevice(BoundDeviceStorage.INSTANCE.getDevices(), this.valueStore.get());
    }

    @Override // unnamed.DeviceManager
    public void queryBoundDevices(@NotNull final String reason, @Nullable final Callback<List<DeviceRecord2>> callback) {
        Intrinsics.checkNotNullParameter(reason, "reason");
        // The account is captured once, so each server callback can tell whether an activation
        // happened while the request was in flight.
        final String accountId = this.activeAccountId;
        DingerLogger.logError(LOG_TAG, StringBuilders.of("[queryBoundDevices] start reason=", reason, " accountActive=").append(!(accountId == null || accountId.length() == 0)).append(" cached=").append(BoundDeviceStorage.INSTANCE.getDevices().size()).toString());
        // Null or empty account: no request is sent, and the callback, if any, receives an empty
        // list synchronously.
        if (accountId == null || accountId.length() == 0) {
            DingerLogger.logError(LOG_TAG, "[queryBoundDevices] skip reason=" + reason + " account inactive");
            if (callback != null) {
                callback.onSuccess(EmptyList.INSTANCE);
                return;
            }
            return;
        }
        this.server.getBoundDevices((Callback) new Callback<List<DeviceRecord2>>() {
            @Override // unnamed.Callback
            public void onException(@NotNull String code, @NotNull String msg) {
                Intrinsics.checkNotNullParameter(code, "code");
                Intrinsics.checkNotNullParameter(msg, "msg");
                if (Intrinsics.areEqual(accessActiveAccountId(DingerDeviceManager.this), accountId)) {
                    // Query failed for the current account: fall back to the cached devices.
                    StringBuilder sb = new StringBuilder();
                    sb.append("[queryBoundDevices] fallback reason=");
                    sb.append(reason);
                    sb.append(" cached=");
                    sb.append(BoundDeviceStorage.INSTANCE.getDevices().size());
                    sb.append(" code=");
                    sb.append(code);
                    sb.append(" msg=");
                    TextBuilderUtils.appendAndLog(sb, msg, LOG_TAG);
                    Callback<List<DeviceRecord2>> resultCallback = callback;
                    if (resultCallback != null) {
                        resultCallback.onSuccess(BoundDeviceStorage.INSTANCE.getDevices());
                        return;
                    }
                    return;
                }
                // The account changed while the request was pending, so the caller gets
                // ACCOUNT_CHANGED_CODE instead of the server's code.
                StringBuilder builder = new StringBuilder("[queryBoundDevices] discard failure reason=");
                StringAppendUtil.appendAll(builder, reason, " account changed code=", code, " msg=");
                TextBuilderUtils.appendAndLog(builder, msg, LOG_TAG);
                Callback<List<DeviceRecord2>> resultCallback = callback;
                if (resultCallback != null) {
                    resultCallback.onException(ACCOUNT_CHANGED_CODE, "account changed during bound device query");
                }
            }

            @Override // unnamed.Callback
            public void onSuccess(@NotNull List<DeviceRecord2> t) {
                Intrinsics.checkNotNullParameter(t, "t");
                // The account check and the writes share the lock that activateAccount,
                // setSelectedDevice and clearSelectedDevice hold, so a switch cannot slip between
                // them. Observers and the callback also run while the lock is held.
                synchronized (DingerDeviceManager.this) {
                if (Intrinsics.areEqual(accessActiveAccountId(DingerDeviceManager.this), accountId)) {
                    // Storage is replaced and list observers are notified before the selection is
                    // repaired.
                    List<DeviceRecord2> storedDevices = DingerDeviceManager.this.replaceAndDispatch(t);
                    SelectedDeviceRecord selected = DingerDeviceManager.this.valueStore.get();
                    boolean found = false;
                    // The last selected device is no longer bound: pick another one or clear the selection.
                    if (selected != null) {
                        // Only an existing selection is repaired; with none stored, nothing is
                        // selected automatically. An empty list skips the scan, leaving found
                        // false; for example, selected "b" with stored [a, c] also ends with found
                        // false.
                        Iterable<DeviceRecord2> storedIterable = storedDevices;
                        if (!(storedIterable instanceof Collection) || !((Collection) storedIterable).isEmpty()) {
                            Iterator<DeviceRecord2> it = storedIterable.iterator();
                            while (true) {
                                if (!it.hasNext()) {
                                    break;
                                }
                                DeviceRecord2 candidate = it.next();
                                if (Intrinsics.areEqual(candidate.devId, selected.deviceId)) {
                                    found = true;
                                    break;
                                }
                            }
                        }
                        if (!found) {
                            // resolveDevice with no selection picks a fallback from the stored
                            // list. setSelectedDevice re-enters the lock already held, which Java
                            // monitors allow. When no fallback comes back, the selection is
                            // cleared and selection observers get null.
                            DeviceRecord2 resolved = DingerDeviceSelectionKt.resolveDevice(storedDevices, null);
                            if (resolved != null) {
                                DingerDeviceManager.this.setSelectedDevice(resolved.devId);
                            } else {
                                DingerDeviceManager.this.clearSelectedDevice();
                            }
                        }
                    }
                    // Re-read, because the repair above may have replaced or cleared the record.
                    SelectedDeviceRecord lastSelected = DingerDeviceManager.this.valueStore.get();
                    StringBuilder sb = new StringBuilder();
                    sb.append("[queryBoundDevices] success reason=");
                    sb.append(reason);
                    sb.append(" server=");
                    sb.append(t.size());
                    sb.append(" stored=");
                    sb.append(storedDevices.size());
                    sb.append(" lastSelected=");
                    sb.append(DingerDeviceSelectionKt.formatSelection(lastSelected));
                    sb.append(" preferred=");
                    sb.append(DingerDeviceSelectionKt.formatActiveDevice(DingerDeviceSelectionKt.resolveDevice(storedDevices, lastSelected)));
                    DingerLogger.logError(LOG_TAG, sb.toString());
                    Callback<List<DeviceRecord2>> resultCallback = callback;
                    if (resultCallback != null) {
                        resultCallback.onSuccess(storedDevices);
                        return;
                    }
                    return;
                }
                }
                // Reached only when the account changed; the server list is dropped without
                // touching storage or any observer.
                DingerLogger.logError(LOG_TAG, "[queryBoundDevices] discard success reason=" + reason + " account changed server=" + t.size());
                Callback<List<DeviceRecord2>> resultCallback = callback;
                if (resultCallback != null) {
                    resultCallback.onException(ACCOUNT_CHANGED_CODE, "account changed during bound device query");
                }
            }
        });
    }

    @Override // unnamed.DeviceManager
    public synchronized void clearSelectedDevice() {
        // Selection observers receive null every time, even if nothing was selected before.
        SelectedDeviceRecord previous = this.valueStore.get();
        this.valueStore.clear();
        DingerLogger.logError(LOG_TAG, "[clearSelectedDevice] previous=".concat(DingerDeviceSelectionKt.formatSelection(previous)));
        dispatchSelection(null);
    }

    @Override // unnamed.DeviceManager
    public void removeDeviceListObserver(@NotNull DeviceListObserver observer) {
        Intrinsics.checkNotNullParameter(observer, "observer");
        // Removing an observer that was never added does nothing.
        this.deviceListObservers.remove(observer);
    }

    @Override // unnamed.DeviceManager
    public void removeSelectionObserver(@NotNull DeviceSelectionObserver observer) {
        Intrinsics.checkNotNullParameter(observer, "observer");
        this.selectionObservers.remove(observer);
    }

    @Override // unnamed.DeviceManager
    public void addSelectionObserver(@NotNull DeviceSelectionObserver observer) {
        Intrinsics.checkNotNullParameter(observer, "observer");
        // addIfAbsent keeps each observer at most once, so adding it twice does not double its
        // notifications.
        this.selectionObservers.addIfAbsent(observer);
    }

    @Override // unnamed.DeviceManager
    @Nullable
    public DeviceRecord2 getPreferredDevice() {
        // Uses the same cached list and stored selection as getSelectedDevice, but resolves
        // through resolveDevice, the helper the query path uses to pick a fallback.
        return DingerDeviceSelectionKt.resolveDevice(BoundDeviceStorage.INSTANCE.getDevices(), this.valueStore.get());
    }

    @Override // unnamed.DeviceManager
    @Nullable
    public String getDeviceSecret(@NotNull String deviceId) {
        Object match;
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        // Returns the secret of the first cached device with this id. A missing device, a null
        // secret and an empty secret all give null.
        List<DeviceRecord2> devices = BoundDeviceStorage.INSTANCE.getDevices();
        Iterator<DeviceRecord2> it = devices.iterator();
        while (true) {
            match = null;
            if (!it.hasNext()) {
                break;
            }
            DeviceRecord2 candidate = it.next();
            if (Intrinsics.areEqual(candidate.devId, deviceId)) {
                match = candidate;
                break;
            }
        }
        DeviceRecord2 device = (DeviceRecord2) match;
        if (device != null) {
            String deviceSecret = device.deviceSecret;
            if (deviceSecret != null && deviceSecret.length() > 0) {
                return deviceSecret;
            }
            return null;
        }
        return null;
    }

    @Override // unnamed.DeviceManager
    public void addDeviceListObserver(@NotNull DeviceListObserver observer) {
        Intrinsics.checkNotNullParameter(observer, "observer");
        this.deviceListObservers.addIfAbsent(observer);
    }

    @Override // unnamed.DeviceManager
    @NotNull
    public List<DeviceRecord2> getDevices() {
        // Served from the cache; no server call is made.
        return BoundDeviceStorage.INSTANCE.getDevices();
    }

    @Override // unnamed.DeviceManager
    public void notifyDeviceListChanged() {
        // Sends the cached list as it is now to every list observer.
        dispatchDeviceList(BoundDeviceStorage.INSTANCE.getDevices());
    }

    @Override // unnamed.DeviceManager
    public synchronized void setSelectedDevice(@NotNull String deviceId) {
        Object match;
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        // Only ids present in the cached list can be selected; any other id is logged and ignored,
        // leaving the store and observers untouched.
        List<DeviceRecord2> devices = BoundDeviceStorage.INSTANCE.getDevices();
        Iterator<DeviceRecord2> it = devices.iterator();
        while (true) {
            if (!it.hasNext()) {
                match = null;
                break;
            }
            DeviceRecord2 candidate = it.next();
            if (Intrinsics.areEqual(candidate.devId, deviceId)) {
                match = candidate;
                break;
            }
        }
        DeviceRecord2 device = (DeviceRecord2) match;
        if (device == null) {
            DingerLogger.logError(LOG_TAG, "[setSelectedDevice] ignore missing deviceId=" + deviceId + " devices=" + devices.size());
            return;
        }
        SelectedDeviceRecord previous = this.valueStore.get();
        long now = this.currentTimeMillis.invoke().longValue();
        // A clock reading of 0 or -5 stores 1, while any reading of 1 or more is stored unchanged.
        long nextUpdateTimeMillis = now < MIN_SELECTION_TIME_MILLIS ? MIN_SELECTION_TIME_MILLIS : now;
        SelectedDeviceRecord selected = new SelectedDeviceRecord(deviceId, nextUpdateTimeMillis);
        // The record is written even for the same id, which refreshes its timestamp.
        this.valueStore.setValue(selected);
        // Observers are notified only when the id changes: selecting "a" again after "a" updates
        // the timestamp but dispatches nothing.
        boolean unchanged = Intrinsics.areEqual(previous != null ? previous.deviceId : null, deviceId);
        DingerLogger.logError(LOG_TAG, "[setSelectedDevice] previous=" + DingerDeviceSelectionKt.formatSelection(previous) + " selected=" + DingerDeviceSelectionKt.formatSelection(selected) + " preferred=" + DingerDeviceSelectionKt.formatActiveDevice(DingerDeviceSelectionKt.resolveDevice(devices, selected)));
        if (!unchanged) {
            dispatchSelection(device);
        }
    }

    public final void dispatchDeviceList(List<DeviceRecord2> devices) {
        // Observers run on the calling thread, in the order they were added, over a snapshot of
        // the list.
        Iterator<DeviceListObserver> it = this.deviceListObservers.iterator();
        while (it.hasNext()) {
            it.next().onDevicesChanged(devices);
        }
    }

    public final void dispatchSelection(DeviceRecord2 device) {
        Iterator<DeviceSelectionObserver> it = this.selectionObservers.iterator();
        while (it.hasNext()) {
            it.next().onSelectionChanged(device);
        }
    }

    /* Dispatches the currently selected device when bit 0 of the mask is set. */
    public static void dispatchSelectionDefault(DingerDeviceManager dingerDeviceManager, DeviceRecord2 deviceRecord, int mask, Object unused) {
        if ((mask & 1) != 0) {
            deviceRecord = dingerDeviceManager.getSelectedDevice();
        }
        dingerDeviceManager.dispatchSelection(deviceRecord);
    }

    /* Stores the given devices and notifies the device list observers with them. */
    public final List<DeviceRecord2> replaceAndDispatch(List<DeviceRecord2> devices) {
        // Storage decides what it keeps and returns it to the caller, while observers are handed
        // the devices argument.
        List<DeviceRecord2> stored = BoundDeviceStorage.INSTANCE.replaceDevices(devices);
        dispatchDeviceList(devices);
        return stored;
    }
}
