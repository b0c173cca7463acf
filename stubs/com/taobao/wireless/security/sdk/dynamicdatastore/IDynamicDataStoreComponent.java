/*
 * Stand-in for the older SecurityGuard SDK's dynamic data store (not served): named strings and
 * byte arrays kept for the app (see SecurityGuardManager).
 */
package com.taobao.wireless.security.sdk.dynamicdatastore;

public interface IDynamicDataStoreComponent {
    boolean putString(String key, String value);

    String getString(String key);

    void removeString(String key);

    boolean putByteArray(String key, byte[] value);

    byte[] getByteArray(String key);

    void removeByteArray(String key);
}
