/*
 * Finds GATT services and characteristics for a device. It tries the live BluetoothGatt held by
 * the proxy first and falls back to a snapshot that update builds. update rebuilds two maps, one
 * from service UUID to service and one from service UUID to its characteristics by UUID, so the
 * fallback has data only after update has run. Lookups return null rather than empty collections
 * when nothing is found. toString renders the snapshot of characteristics as JSON.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSONArray;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.util.ArrayMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import androidx.annotation.NonNull;

/**
 * 用于缓存BluetoothGatt的服务与特征信息
 */
@TargetApi(18)
public class GattCache  {
    public static final String TAG = "Bluetooth#BluetoothGattProfile";
    /** service uuid -> map<chars uuid,chars struct> */
    public Map<UUID, Map<UUID, BluetoothGattCharacteristic>> characteristicsByService;
        /**service uuid -> service struct*/
    public Map<UUID, BluetoothGattService> servicesByUuid;
     /**蓝牙对象*/
     public BluetoothLeDeviceProxy gatt;

    /**
     * Both snapshot maps start empty, so the cached lookups return null until update is called.
     */
    public GattCache(BluetoothLeDeviceProxy gatt) {
        this.gatt = gatt;
        characteristicsByService = new ArrayMap<>();
        servicesByUuid = new ArrayMap<>();
    }

    /**
     * 通过服务id和特征id获取特征对象，如果gatt已经存在 则从gatt上重新获取刷新后返回，如果不存在则从缓存获取
     * @param sUuid 服务id
     * @param cUuid 特征id
     * @return 返回bgc
     */
    public BluetoothGattCharacteristic getCharacteristic(@NonNull UUID sUuid, @NonNull UUID cUuid){
        // Scans the characteristics of the service, live or cached, and returns the first whose
        // UUID matches.
        List<BluetoothGattCharacteristic> cs = findCharacteristics(sUuid);
        if (cs == null || cs.isEmpty()) {
            DtLogger.trace2(TAG," service UUID:"+sUuid+" not existed");
            return null;
        }
        for (BluetoothGattCharacteristic item:cs) {
            if (cUuid.equals(item.getUuid())) {
                return item;
            }
        }
        DtLogger.trace2(TAG,"characteristic UUID:"+cUuid+" not existed");
        return null;
    }
    /**
     * 通过缓存获取bgc列表
     * @param uuid 服务id
     * @return 返回bgc
     */
    public final List<BluetoothGattCharacteristic> getCachedCharacteristics(@NonNull UUID uuid) {
        // Guards against the public field having been set to null.
        if (characteristicsByService == null) {
            return null;
        }
        Map<UUID, BluetoothGattCharacteristic> map = characteristicsByService.get(uuid);
        if (map == null || map.isEmpty()) {
            DtLogger.trace2(TAG,"getCharacteristicByGatt#characteristic UUID:"+uuid+" not existed");
            return null;
        }
        // Returns a new list of the cached values in the map's own iteration order, so callers
        // cannot change the snapshot through it.
        return new ArrayList<>(map.values());
    }
    /**
     * 通过gatt获取bgc列表
     * @param uuid 服务id
     * @return 返回bgc
     */
    public final List<BluetoothGattCharacteristic> getGattCharacteristics(@NonNull UUID uuid) {
        // Null when there is no proxy or the proxy holds no gatt, which makes findCharacteristics
        // use the snapshot.
        if (gatt == null || gatt.getGatt() == null) {
            return  null;
        }
        BluetoothGattService service = gatt.getGatt().getService(uuid);
        if (service == null) {
            DtLogger.trace2(TAG,"service UUID:"+uuid+" not existed");
            return null;
        }
        // An empty characteristic list is treated like a missing service, which also sends
        // findCharacteristics to the snapshot.
        List<BluetoothGattCharacteristic>  characteristicList= service.getCharacteristics();
        if (characteristicList == null || characteristicList.isEmpty()) {
            DtLogger.trace2(TAG,"getCharacteristicByGatt#characteristic UUID:"+uuid+" not existed");
            return null;
        }
        return characteristicList;

    }
    /**
     * 通过服务id 获取服务信息 优现从gatt上获取，如果gatt不存在则从缓存获取
     * @param uuid 服务id
     * @return 返回bgc
     */
    public List<BluetoothGattCharacteristic> findCharacteristics(@NonNull UUID uuid) {

        // Any null from the live path (no gatt, unknown service or no characteristics) falls
        // through to the snapshot.
        List<BluetoothGattCharacteristic> characteristics = getGattCharacteristics(uuid);
        if (characteristics != null) {
            return characteristics;
        }

        return getCachedCharacteristics(uuid);
    }
    /**
     * 通过服务id 获取服务信息 优现从gatt上获取，如果gatt不存在则从缓存获取
     * @param uuid 服务id
     * @return 返回bgs
     */
    public BluetoothGattService findService(@NonNull UUID uuid) {

        // A service the live gatt does not know is looked up in the snapshot instead.
        BluetoothGattService service = getGattService(uuid);
        if (service != null) {

            return service;
        }

        return getCachedService(uuid);
    }
    /**
     * 获取所有服务信息
     * @return 返回bgs列表
     */
    public List<BluetoothGattService> findServices() {

        // An empty live list also falls back, unlike getGattServices, which returns it as it is.
        List<BluetoothGattService> services = getGattServices();
        if (services != null && !services.isEmpty()) {
            return services;
        }

        return getAllCachedServices();
    }
    /**
     * 通过缓存获取服务
     * @param uuid 服务uuid
     * @return 返回bgs
     */
    public final BluetoothGattService getCachedService(@NonNull UUID uuid) {
        // Null when the snapshot is empty or lacks this UUID.
        return servicesByUuid != null && !servicesByUuid.isEmpty()
                ? servicesByUuid.get(uuid) : null;
    }
    /**
     * 获取缓存的所有服务列表
     * @return  返回bgs列表
     */
    public final List<BluetoothGattService> getAllCachedServices() {
        return servicesByUuid != null && !servicesByUuid.isEmpty()
                ? new ArrayList<>(servicesByUuid.values()) : null;
    }
    /**
     * 通过srvice uuid 获取服务信息
     * @param uuid 服务uuid
     * @return 返回bgs
     */
    public final BluetoothGattService getGattService(@NonNull UUID uuid) {
        // With no live gatt, findService falls back to the snapshot.
        if (gatt == null || gatt.getGatt() == null) {
            return null;
        }
        return gatt.getGatt().getService(uuid);
    }
    /**
     * 通过gatt获取所有服务信息
     * @return 返回bgs列表
     */
    public final List<BluetoothGattService> getGattServices() {
        if (gatt == null || gatt.getGatt() == null) {
            return null;
        }
        return gatt.getGatt().getServices();
    }
    /**
     * 判断gatt和缓存的gatt的服务是否为空
     */
    public boolean isEmpty() {
        // Returns true whenever no live gatt exists, even if the snapshot holds services; with a
        // gatt, it returns true only when both the live list and the snapshot are empty.
        if (gatt == null || gatt.getGatt() == null) {
            DtLogger.trace2(TAG,"isEmpty#bluetoothGatt is empty");
            return true;
        }
        List<BluetoothGattService> services = gatt.getGatt().getServices();

        return (services == null || services.isEmpty()) && servicesByUuid.isEmpty();
    }








    /**
     * 更新gatt缓存信息
     */
    public void update(BluetoothGatt gatt) {

        // Built in local maps first and then copied into the existing field maps, so the field map
        // objects stay the same and anyone holding them sees the new contents.
        Map<UUID, BluetoothGattService> servicesByUuid = new ArrayMap<>();
        Map<UUID, Map<UUID, BluetoothGattCharacteristic>> characteristicsByService
                = new ArrayMap<>();

        // The gatt passed in must not be null; this reads its currently discovered services.
        List<BluetoothGattService> services = gatt.getServices();
        for (BluetoothGattService bluetoothGattService : services) {
            UUID serviceUUID = bluetoothGattService.getUuid();
            servicesByUuid.put(serviceUUID, bluetoothGattService);
            // If two services share a UUID, the service map keeps the later one, while their
            // characteristics merge into one map where a later characteristic replaces an earlier
            // one with the same UUID.
            if (!characteristicsByService.containsKey(serviceUUID)) {
                characteristicsByService.put(serviceUUID,
                        new HashMap<UUID, BluetoothGattCharacteristic>());
            }
            List<BluetoothGattCharacteristic> characteristics = bluetoothGattService
                    .getCharacteristics();
            for (BluetoothGattCharacteristic bluetoothGattCharacteristic : characteristics) {
                UUID characteristicUUID = bluetoothGattCharacteristic.getUuid();
                characteristicsByService.get(serviceUUID).put(characteristicUUID,
                        bluetoothGattCharacteristic);
            }
        }

        // The old snapshot is fully replaced, so services that are gone from the gatt disappear
        // from the cache.
        this.servicesByUuid.clear();
        this.servicesByUuid.putAll(servicesByUuid);
        this.characteristicsByService.clear();
        this.characteristicsByService.putAll(characteristicsByService);
    }

    @NonNull
    @Override
    public String toString() {
        JSONArray root = new JSONArray();
        // An empty snapshot renders as an empty JSON array.
        if (characteristicsByService == null || characteristicsByService.isEmpty()) {
            return root.toJSONString();
        }
        for (UUID serviceId :  characteristicsByService.keySet()) {
            JSONObject serviceRoot = new JSONObject();
            serviceRoot.put("serviceId", serviceId.toString());
            Map<UUID, BluetoothGattCharacteristic> chs = characteristicsByService.get(serviceId);
            // Each service with characteristics becomes {"serviceId", "characteristics"}; services
            // with no characteristics are left out of the output.
            if (chs != null && !chs.isEmpty()) {
                JSONArray char_map = new JSONArray();
                for (BluetoothGattCharacteristic bgc : chs.values()) {
                    char_map.add(BluetoothUtils3.characteristicToMap(bgc));

                }
                serviceRoot.put("characteristics", char_map);
                root.add(serviceRoot);
            }
        }
        return root.toJSONString();
    }
}
