/*
 * Keeps the list of bound devices for one account as an in-memory cache backed by a TextStore that
 * holds a JSON array. open or setPersistence picks the store, and getDevices parses the stored
 * text on first use and caches the result. saveDevice, unbindDevice and replaceDevices each build
 * a new list and pass it to updateDevices, which swaps the cache and writes the serialized list
 * back. All state lives in static volatile fields shared by every instance, while the synchronized
 * methods lock the instance they are called on, so locking only coordinates calls made through the
 * same instance, such as INSTANCE.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SourceDebugExtension({"SMAP\nBoundDeviceStorage.kt\nKotlin\n*S Kotlin\n*F\n+ 1 BoundDeviceStorage.kt\ncom/obtaren/qwnote/dinger/BoundDeviceStorage\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n+ 3 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n+ 4 _Arrays.kt\nkotlin/collections/ArraysKt___ArraysKt\n*L\n1#1,273:1\n1#2:274\n1#2:299\n819#3:275\n847#3,2:276\n819#3:278\n847#3,2:279\n288#3,2:281\n1855#3:283\n1855#3,2:284\n1856#3:286\n1603#3,9:289\n1855#3:298\n1856#3:300\n1612#3:301\n1282#4,2:287\n*S KotlinDebug\n*F\n+ 1 BoundDeviceStorage.kt\ncom/obtaren/qwnote/dinger/BoundDeviceStorage\n*L\n198#1:299\n88#1:275\n88#1:276,2\n100#1:278\n100#1:279,2\n105#1:281,2\n121#1:283\n147#1:284,2\n121#1:286\n198#1:289,9\n198#1:298\n198#1:300\n198#1:301\n174#1:287,2\n*E\n"})
public final class BoundDeviceStorage {
    // Store the device list is read from and written to; while it is null, reads parse as an empty
    // list and updateDevices writes nothing.
    @Nullable
    public static volatile TextStore persistence;
    // Account the current store was opened for; open compares against it to decide whether the
    // cached list belongs to a different account.
    @Nullable
    public static String accountId;
    // These key names match the literals that parseDevices and serializeDevices use inline, so
    // changing a key means changing those literals as well.
    @NotNull
    public static final String KEY_SN = "sn";
    @NotNull
    public static final String KEY_DEV_ID = "devId";
    @NotNull
    public static final String KEY_TYPE = "type";
    @NotNull
    public static final String KEY_ALIAS = "alias";
    @NotNull
    public static final String KEY_BOUND_AT = "boundAt";
    @NotNull
    public static final String KEY_DEVICE_SECRET = "deviceSecret";
    @NotNull
    public static final String KEY_ACCOUNT_TYPE = "accountType";
    @NotNull
    public static final String KEY_ACCOUNT_ID = "accountId";
    @NotNull
    public static final String KEY_LAST_SYNC_FID = "lastSyncFid";
    @NotNull
    public static final String KEY_LAST_ACTIVE_AT_MILLIS = "lastActiveAtMillis";
    @NotNull
    public static final String KEY_AVATAR = "avatar";
    @NotNull
    public static final String KEY_PRODUCTION_IMAGE = "productionImage";
    @NotNull
    public static final String KEY_FIRMWARE_VERSION = "firmwareVersion";
    @NotNull
    public static final String KEY_DEVICE_AVATARS = "deviceAvatars";
    @NotNull
    public static final String KEY_AVATAR_TYPE = "avatarType";
    @NotNull
    public static final String KEY_ONLINE_STATUS = "onlineStatus";
    @NotNull
    public static final String KEY_BATTERY_PERCENT = "batteryPercent";
    @NotNull
    public static final String KEY_RECORDING_FID = "recordingFid";
    @NotNull
    public static final String KEY_SHOWN_NAME = "shownName";
    // Shared instance; getDevices parses through it, and since all state is static, every instance
    // sees the same cache and store.
    @NotNull
    public static final BoundDeviceStorage INSTANCE = new BoundDeviceStorage(0);
    // Cached parsed list; null means not loaded and makes the next getDevices read and parse the
    // store, while an empty list counts as loaded.
    @Nullable
    public static volatile List<DeviceRecord2> devices;

    public BoundDeviceStorage() {
    }

    public BoundDeviceStorage(int marker) {
    }

    // Turns stored JSON array text into records; null or empty text, and text that fastjson
    // rejects with JSONException, give an empty list instead of an error.
    public final List<DeviceRecord2> parseDevices(String json) {
        if (json != null && json.length() != 0) {
            try {
                JSONArray jSONArray = JSON.parseArray(json);
                ArrayList<DeviceRecord2> list = new ArrayList<>(jSONArray.size());
                int size = jSONArray.size();
                for (int index = 0; index < size; index++) {
                    JSONObject jSONObject = jSONArray.getJSONObject(index);
                    // A null element is skipped without affecting the others.
                    if (jSONObject != null) {
                        String sn = jSONObject.getString("sn");
                        if (sn == null) {
                            sn = "";
                        }
                        String devId = jSONObject.getString("devId");
                        if (devId == null) {
                            devId = "";
                        }
                        // type must equal a CloudInfo constant name exactly, case included; a
                        // missing or unknown type leaves it null, which drops the record below.
                        CloudInfo[] types = CloudInfo.values();
                        CloudInfo type = null;
                        for (CloudInfo candidate : types) {
                            if (Intrinsics.areEqual(candidate.name(), jSONObject.getString("type"))) {
                                type = candidate;
                                break;
                            }
                        }
                        // Records lacking a known type, a non-empty sn or a non-empty devId are
                        // dropped silently, e.g. {"sn":"A","devId":"1"} with no type is skipped,
                        // while the other fields fall back to defaults.
                        if (type != null && sn.length() != 0 && devId.length() != 0) {
                            String alias = jSONObject.getString("alias");
                            if (alias == null) {
                                alias = "";
                            }
                            // getLongValue yields 0 for an absent key, so missing timestamps and
                            // fids read as 0.
                            long boundAt = jSONObject.getLongValue("boundAt");
                            String deviceSecret = jSONObject.getString("deviceSecret");
                            if (deviceSecret == null) {
                                deviceSecret = "";
                            }
                            // An absent accountType becomes -1, so a missing value can be told
                            // apart from a stored 0.
                            int accountType = jSONObject.containsKey("accountType") ? jSONObject.getIntValue("accountType") : -1;
                            String deviceAccountId = jSONObject.getString("accountId");
                            if (deviceAccountId == null) {
                                deviceAccountId = "";
                            }
                            long lastSyncFid = jSONObject.getLongValue("lastSyncFid");
                            long lastActiveAtMillis = jSONObject.getLongValue("lastActiveAtMillis");
                            String avatar = jSONObject.getString("avatar");
                            if (avatar == null) {
                                avatar = "";
                            }
                            String productionImage = jSONObject.getString("productionImage");
                            if (productionImage == null) {
                                productionImage = "";
                            }
                            String firmwareVersion = jSONObject.getString("firmwareVersion");
                            if (firmwareVersion == null) {
                                firmwareVersion = "";
                            }
                            // Avatar entries that are not objects, or lack a non-empty avatarType
                            // or avatar, are dropped; a missing array ends up as an empty list.
                            Iterable avatarItems = jSONObject.getJSONArray("deviceAvatars");
                            List<Avatar> deviceAvatars;
                            if (avatarItems != null) {
                                deviceAvatars = new ArrayList<>();
                                for (Object avatarItem : avatarItems) {
                                    JSONObject avatarObject = avatarItem instanceof JSONObject ? (JSONObject) avatarItem : null;
                                    Avatar deviceAvatar = null;
                                    if (avatarObject != null) {
                                        String avatarType = avatarObject.getString("avatarType");
                                        if (avatarType == null) {
                                            avatarType = "";
                                        }
                                        String avatarUrl = avatarObject.getString("avatar");
                                        if (avatarUrl == null) {
                                            avatarUrl = "";
                                        }
                                        if (avatarType.length() != 0 && avatarUrl.length() != 0) {
                                            deviceAvatar = new Avatar(avatarType, avatarUrl);
                                        }
                                    }
                                    if (deviceAvatar != null) {
                                        deviceAvatars.add(deviceAvatar);
                                    }
                                }
                            } else {
                                deviceAvatars = null;
                            }
                            if (deviceAvatars == null) {
                                deviceAvatars = CollectionsKt.emptyList();
                            }
                            Integer onlineStatus = jSONObject.containsKey("onlineStatus") ? Integer.valueOf(jSONObject.getIntValue("onlineStatus")) : null;
                            Integer batteryPercent = null;
                            if (jSONObject.containsKey("batteryPercent")) {
                                batteryPercent = jSONObject.getIntValue("batteryPercent");
                            }
                            // recordingFid reads as 0 when the key is absent.
                            long recordingFid = jSONObject.getLongValue("recordingFid");
                            String shownName = jSONObject.getString("shownName");
                            if (shownName == null) {
                                shownName = "";
                            }
                            // mask 16384 leaves the 15th constructor parameter at its default value
                            list.add(new DeviceRecord2(sn, devId, type, alias, boundAt, deviceSecret, accountType, deviceAccountId,
                                    lastSyncFid, lastActiveAtMillis, avatar, productionImage, firmwareVersion, deviceAvatars, null,
                                    onlineStatus, batteryPercent, recordingFid, shownName, 16384, null));
                        }
                    }
                }
                return CollectionsKt.toList(list);
            } catch (JSONException e) {
                // Malformed text is treated as no devices, and the next updateDevices overwrites
                // it with valid JSON.
                return CollectionsKt.emptyList();
            }
        }
        return CollectionsKt.emptyList();
    }

    // Writes each record as one JSON object with the keys parseDevices reads, storing type by its
    // enum name; deviceAvatars is written every time, as an empty array when there are none.
    public final String serializeDevices(List<DeviceRecord2> list) {
        JSONArray jSONArray = new JSONArray();
        for (DeviceRecord2 deviceRecord2 : list) {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("sn", deviceRecord2.getSn());
            jSONObject.put("devId", deviceRecord2.getDevId());
            jSONObject.put("type", deviceRecord2.getType().name());
            jSONObject.put("alias", deviceRecord2.getAlias());
            jSONObject.put("boundAt", Long.valueOf(deviceRecord2.getBoundAt()));
            jSONObject.put("deviceSecret", deviceRecord2.getDeviceSecret());
            jSONObject.put("accountType", Integer.valueOf(deviceRecord2.getAccountType()));
            jSONObject.put("accountId", deviceRecord2.getAccountId());
            jSONObject.put("lastSyncFid", Long.valueOf(deviceRecord2.getLastSyncFid()));
            jSONObject.put("lastActiveAtMillis", Long.valueOf(deviceRecord2.getLastActiveAtMillis()));
            jSONObject.put("avatar", deviceRecord2.getAvatar());
            jSONObject.put("productionImage", deviceRecord2.getProductionImage());
            jSONObject.put("firmwareVersion", deviceRecord2.getFirmwareVersion());
            // Nullable numbers are written only when set, so parseDevices can use containsKey to
            // restore them as null.
            Number onlineStatus = deviceRecord2.getOnlineStatus();
            if (onlineStatus != null) {
                jSONObject.put("onlineStatus", Integer.valueOf(onlineStatus.intValue()));
            }
            Number batteryPercent = deviceRecord2.getBatteryPercent();
            if (batteryPercent != null) {
                jSONObject.put("batteryPercent", Integer.valueOf(batteryPercent.intValue()));
            }
            long recordingFid = deviceRecord2.getRecordingFid();
            // A recordingFid of 0 or less is left out, so a stored -5 reads back as 0.
            if (recordingFid > 0) {
                jSONObject.put("recordingFid", Long.valueOf(recordingFid));
            }
            jSONObject.put("shownName", deviceRecord2.getShownName());
            JSONArray jSONArray2 = new JSONArray();
            for (Avatar avatar : deviceRecord2.getDeviceAvatars()) {
                JSONObject jSONObject2 = new JSONObject();
                jSONObject2.put("avatarType", avatar.getAvatarType());
                jSONObject2.put("avatar", avatar.getAvatar());
                jSONArray2.add(jSONObject2);
            }
            jSONObject.put("deviceAvatars", jSONArray2);
            jSONArray.add(jSONObject);
        }
        return jSONArray.toJSONString();
    }

    // Forgets the cache, the store and the account together; unlike clearCache, it passes nothing
    // to storage.
    public final synchronized void reset() {
        devices = null;
        persistence = null;
        accountId = null;
    }

    // Marks the cache as loaded and empty and passes null to the current store's write; with no
    // store, only memory is cleared.
    public final synchronized void clearCache() {
        devices = CollectionsKt.emptyList();
        TextStore persistence2 = persistence;
        if (persistence2 != null) {
            persistence2.write(null);
        }
    }

    // The cache survives only when the account is unchanged, but a new BoundDeviceStorage2 store
    // is built on every call. Example: open(ctx, "a") then open(ctx, "b") drops the cached list,
    // so the next getDevices parses the store built for "b".
    public final synchronized void open(@NotNull Context context, @NotNull String accountId2) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(accountId2, "accountId");
        if (!Intrinsics.areEqual(accountId, accountId2)) {
            devices = null;
        }
        accountId = accountId2;
        persistence = new BoundDeviceStorage2(context, accountId2);
    }

    // Swaps the store without changing accountId and drops the cache, so the next read comes from
    // the new store.
    public final synchronized void setPersistence(@NotNull TextStore persistence2) {
        Intrinsics.checkNotNullParameter(persistence2, "persistence");
        persistence = persistence2;
        devices = null;
    }

    // Makes the next getDevices re-read and re-parse the store without writing anything.
    public final synchronized void invalidateCache() {
        devices = null;
    }

    // Upserts by the (sn, devId) pair: each stored record matching both is removed and the new one
    // is appended, so an updated device moves to the end of the list.
    public final synchronized void saveDevice(@NotNull DeviceRecord2 device) {
        Intrinsics.checkNotNullParameter(device, "device");
        Iterable<DeviceRecord2> storedDevices = getDevices();
        Collection arrayList = new ArrayList();
        for (Object item : storedDevices) {
            DeviceRecord2 deviceRecord2 = (DeviceRecord2) item;
            if (!(Intrinsics.areEqual(deviceRecord2.getSn(), device.getSn()) && Intrinsics.areEqual(deviceRecord2.getDevId(), device.getDevId()))) {
                arrayList.add(item);
            }
        }
        updateDevices(CollectionsKt.plus(arrayList, device));
    }

    // Removes each record DeviceMatcher accepts, which with a null or empty devId is every record
    // with that sn; the result is written back even when nothing matched.
    public final synchronized void unbindDevice(@NotNull String sn, @Nullable String devId) {
        Intrinsics.checkNotNullParameter(sn, "sn");
        List<DeviceRecord2> storedDevices = getDevices();
        Function1<DeviceRecord2, Boolean> matcher = new DeviceMatcher(sn, devId);
        List<DeviceRecord2> arrayList = new ArrayList<>();
        for (DeviceRecord2 deviceRecord2 : storedDevices) {
            if (!matcher.invoke(deviceRecord2)) {
                arrayList.add(deviceRecord2);
            }
        }
        updateDevices(arrayList);
    }

    // Bit value 2 in mask means devId was not supplied, so it becomes null; e.g. mask 2 calls
    // unbindDevice(sn, null).
    public static /* synthetic */ void unbindDevice$default(BoundDeviceStorage boundDeviceStorage, String sn, String devId, int mask, Object unused) {
        if ((mask & 2) != 0) {
            devId = null;
        }
        boundDeviceStorage.unbindDevice(sn, devId);
    }

    // Caches the list toList builds from the argument as the whole device set, writes it, and
    // returns that same instance to the caller.
    @NotNull
    public final synchronized List<DeviceRecord2> replaceDevices(@NotNull List<DeviceRecord2> devices2) {
        List<DeviceRecord2> list;
        Intrinsics.checkNotNullParameter(devices2, "devices");
        list = CollectionsKt.toList((Iterable) devices2);
        updateDevices(list);
        return list;
    }

    // Finds the first record whose devId equals deviceId, ignoring sn, and returns its secret; it
    // returns null when nothing matches or the secret is empty. May trigger the lazy load in
    // getDevices.
    @Nullable
    public final String getDeviceSecret(@NotNull String deviceId) {
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Iterator<DeviceRecord2> iterator2 = getDevices().iterator();
        DeviceRecord2 next;
        while (true) {
            if (!iterator2.hasNext()) {
                return null;
            }
            next = iterator2.next();
            if (Intrinsics.areEqual(next.getDevId(), deviceId)) {
                break;
            }
        }
        DeviceRecord2 deviceRecord2 = next;
        String deviceSecret = deviceRecord2 != null ? deviceRecord2.getDeviceSecret() : null;
        if (deviceSecret == null || deviceSecret.length() <= 0) {
            return null;
        }
        return deviceSecret;
    }

    // Double-checked lazy load: the volatile read returns a loaded list without locking, and the
    // re-check under the lock keeps two threads from both parsing the store. With no store,
    // parseDevices gets null and an empty list is cached.
    @NotNull
    public final List<DeviceRecord2> getDevices() {
        List<DeviceRecord2> readDevices;
        List<DeviceRecord2> list = devices;
        if (list != null) {
            return list;
        }
        synchronized (this) {
            List<DeviceRecord2> list2 = devices;
            if (list2 == null) {
                BoundDeviceStorage boundDeviceStorage = INSTANCE;
                TextStore persistence2 = persistence;
                readDevices = boundDeviceStorage.parseDevices(persistence2 != null ? persistence2.read() : null);
                devices = readDevices;
            } else {
                readDevices = list2;
            }
        }
        return readDevices;
    }

    // Sets the cache before writing, so the new list is visible even if serialization or the write
    // throws; it takes no lock itself, and in this class only synchronized methods call it.
    public final void updateDevices(List<DeviceRecord2> list) {
        devices = list;
        TextStore persistence2 = persistence;
        if (persistence2 != null) {
            persistence2.write(serializeDevices(list));
        }
    }
}
