// Stand-in for the Alibaba SecurityGuard SDK (not served by any registry). A plain stand-in: the
// encryption is AES under a key kept in this app's preferences, the static store answers from
// preferences (empty when a key was never set), the risk-control component gives no factors, and the
// device token (umid) is a random one made once per install and kept in preferences (no server issues one).
package com.alibaba.wireless.security.open;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.alibaba.wireless.security.open.dynamicdataencrypt.IDynamicDataEncryptComponent;
import com.alibaba.wireless.security.open.middletier.IUnifiedSecurityComponent;
import com.alibaba.wireless.security.open.staticdatastore.IStaticDataStoreComponent;
import com.alibaba.wireless.security.open.umid.IUMIDComponent;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Collections;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The single instance is built once per process from the first context given, so all components
 * share one preferences file. The stub ignores every env argument and the static store's authCode.
 * initUMIDSync always answers 200 and Initializer.initialize always 0. getInterface serves only
 * IUnifiedSecurityComponent and throws code 404 for any other type. The AES key is made on the
 * first encrypt or decrypt, and any cipher failure becomes a SecException with code 601.
 */
public final class SecurityGuardManager {
    private static volatile SecurityGuardManager instance;
    private final SharedPreferences prefs;

    private SecurityGuardManager(Context context) {
        this.prefs = context.getSharedPreferences("security_guard_standin", Context.MODE_PRIVATE);
    }

    public static SecurityGuardManager getInstance(Context context) {
        if (instance == null) {
            synchronized (SecurityGuardManager.class) {
                if (instance == null) {
                    instance = new SecurityGuardManager(context.getApplicationContext() != null ? context.getApplicationContext() : context);
                }
            }
        }
        return instance;
    }

    public static Initializer getInitializer() {
        return new Initializer();
    }

    public static final class Initializer {
        public int initialize(Context context) {
            getInstance(context);
            return 0;
        }
    }

    public IStaticDataStoreComponent getStaticDataStoreComp() {
        return (key, authCode) -> prefs.getString("static." + key, "");
    }

    public IDynamicDataEncryptComponent getDynamicDataEncryptComp() {
        return new IDynamicDataEncryptComponent() {
            @Override
            public String dynamicEncryptDDp(String data) throws SecException {
                return Base64.encodeToString(crypt(Cipher.ENCRYPT_MODE, data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
            }

            @Override
            public String dynamicDecryptDDp(String data) throws SecException {
                return new String(crypt(Cipher.DECRYPT_MODE, Base64.decode(data, Base64.NO_WRAP)), StandardCharsets.UTF_8);
            }
        };
    }

    public IUMIDComponent getUMIDComp() {
        return new IUMIDComponent() {
            @Override
            public int initUMIDSync(int env) {
                return 200;
            }

            @Override
            public synchronized String getSecurityToken(int env) {
                String token = prefs.getString("umid.token", null);
                if (token == null) {
                    byte[] raw = new byte[24];
                    new SecureRandom().nextBytes(raw);
                    token = Base64.encodeToString(raw, Base64.NO_WRAP | Base64.URL_SAFE);
                    prefs.edit().putString("umid.token", token).apply();
                }
                return token;
            }
        };
    }

    public Object getInterface(Class<?> type) throws SecException {
        if (type == IUnifiedSecurityComponent.class) {
            return new IUnifiedSecurityComponent() {
                @Override
                public boolean init(Map<String, Object> params) {
                    return true;
                }

                @Override
                public Map<String, String> getSecurityFactors(Map<String, Object> params) {
                    return Collections.emptyMap();
                }
            };
        }
        throw new SecException("no component " + type.getName(), 404);
    }

    private byte[] crypt(int mode, byte[] input) throws SecException {
        try {
            String key = prefs.getString("dynamic.key", null);
            if (key == null) {
                byte[] raw = new byte[16];
                new SecureRandom().nextBytes(raw);
                key = Base64.encodeToString(raw, Base64.NO_WRAP);
                prefs.edit().putString("dynamic.key", key).apply();
            }
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(Base64.decode(key, Base64.NO_WRAP), "AES"));
            return cipher.doFinal(input);
        } catch (Exception e) {
            throw new SecException(String.valueOf(e.getMessage()), 601);
        }
    }
}
