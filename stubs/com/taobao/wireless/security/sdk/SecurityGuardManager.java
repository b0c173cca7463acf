/*
 * Stand-in for the older API of the SecurityGuard SDK (com.taobao.wireless.security.sdk, not
 * served), which the long link's session and token stores use: the same plain stand-in as the
 * newer API (com.alibaba.wireless.security.open): encryption is that one's AES under a key kept
 * in this app's preferences, the static encryption uses the same key whatever the key name, and
 * the dynamic data store keeps its values in the app's preferences. A failure answers null.
 */
package com.taobao.wireless.security.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.taobao.wireless.security.sdk.dynamicdataencrypt.IDynamicDataEncryptComponent;
import com.taobao.wireless.security.sdk.dynamicdatastore.IDynamicDataStoreComponent;
import com.taobao.wireless.security.sdk.staticdataencrypt.IStaticDataEncryptComponent;

public final class SecurityGuardManager {
    private static volatile SecurityGuardManager instance;
    private final com.alibaba.wireless.security.open.SecurityGuardManager guard;
    private final SharedPreferences store;

    private SecurityGuardManager(Context context) {
        this.guard = com.alibaba.wireless.security.open.SecurityGuardManager.getInstance(context);
        this.store = context.getSharedPreferences("security_guard_standin_store", Context.MODE_PRIVATE);
    }

    public static SecurityGuardManager getInstance(Context context) {
        if (context == null) {
            return null;
        }
        if (instance == null) {
            synchronized (SecurityGuardManager.class) {
                if (instance == null) {
                    instance = new SecurityGuardManager(context.getApplicationContext() != null
                            ? context.getApplicationContext() : context);
                }
            }
        }
        return instance;
    }

    public IDynamicDataEncryptComponent getDynamicDataEncryptComp() {
        final com.alibaba.wireless.security.open.dynamicdataencrypt.IDynamicDataEncryptComponent component =
                guard.getDynamicDataEncryptComp();
        return new IDynamicDataEncryptComponent() {
            @Override
            public String dynamicEncryptDDp(String data) {
                try {
                    return data == null ? null : component.dynamicEncryptDDp(data);
                } catch (com.alibaba.wireless.security.open.SecException e) {
                    return null;
                }
            }

            @Override
            public String dynamicDecryptDDp(String data) {
                try {
                    return data == null ? null : component.dynamicDecryptDDp(data);
                } catch (com.alibaba.wireless.security.open.SecException | RuntimeException e) {
                    return null;
                }
            }
        };
    }

    public IStaticDataEncryptComponent getStaticDataEncryptComp() {
        final IDynamicDataEncryptComponent dynamic = getDynamicDataEncryptComp();
        return new IStaticDataEncryptComponent() {
            @Override
            public String staticSafeEncrypt(int mode, String keyName, String data) {
                return dynamic.dynamicEncryptDDp(data);
            }

            @Override
            public String staticSafeDecrypt(int mode, String keyName, String data) {
                return dynamic.dynamicDecryptDDp(data);
            }
        };
    }

    public IDynamicDataStoreComponent getDynamicDataStoreComp() {
        return new IDynamicDataStoreComponent() {
            @Override
            public boolean putString(String key, String value) {
                return store.edit().putString("s." + key, value).commit();
            }

            @Override
            public String getString(String key) {
                return store.getString("s." + key, null);
            }

            @Override
            public void removeString(String key) {
                store.edit().remove("s." + key).commit();
            }

            @Override
            public boolean putByteArray(String key, byte[] value) {
                String text = value == null ? null : Base64.encodeToString(value, Base64.NO_WRAP);
                return store.edit().putString("b." + key, text).commit();
            }

            @Override
            public byte[] getByteArray(String key) {
                String text = store.getString("b." + key, null);
                return text == null ? null : Base64.decode(text, Base64.NO_WRAP);
            }

            @Override
            public void removeByteArray(String key) {
                store.edit().remove("b." + key).commit();
            }
        };
    }
}
