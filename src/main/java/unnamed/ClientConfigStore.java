/*
 * Persists a client config response in private SharedPreferences and rebuilds it on demand.
 * saveConfig writes both URL fields plus a presence flag in one edit. load checks that flag first,
 * so it can tell "never saved" (a null result) from "saved with null fields" (an object whose
 * fields are null). The prefs instance is opened once in the constructor and shared by both
 * methods.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.obtaren.qwnote.rpc.clientconfig.idl.GetClientConfigRsp;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ClientConfigStore implements ClientConfigStorage {
    @Deprecated
    @NotNull
    public static final String PREFS_NAME = "qwennote_client_config";
    @Deprecated
    @NotNull
    public static final String KEY_HAS_CONFIG = "has_config";
    @Deprecated
    @NotNull
    public static final String KEY_TAOBAO_BUY_URL = "taobao_buy_url";
    @Deprecated
    @NotNull
    public static final String KEY_VOC_URL = "voc_url";
    @NotNull
    public static final ClientConfigStore.Companion Companion = new ClientConfigStore.Companion((DefaultConstructorMarker) null);

    /**
     * Opened from the application context under PREFS_NAME in private mode; every read and write
     * in this class goes through this one instance.
     */
    public final SharedPreferences prefs;

    public ClientConfigStore(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Holding the application context means this store does not keep the passed context alive.
        Context appContext = context.getApplicationContext();
        this.prefs = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public void saveConfig(@NotNull GetClientConfigRsp config) {
        Intrinsics.checkNotNullParameter(config, "config");
        // All three values go into one editor so they are applied together. apply() updates the
        // in-memory prefs at once and writes to disk in the background, so a load right after a
        // save already sees the new values.
        this.prefs.edit().putBoolean(KEY_HAS_CONFIG, true).putString(KEY_TAOBAO_BUY_URL, config.taobaoBuyUrl)
                .putString(KEY_VOC_URL, config.vocUrl).apply();
    }

    @Override
    @Nullable
    public GetClientConfigRsp load() {
        // Without the presence flag nothing was ever saved, so null is returned instead of an
        // empty response.
        if (!this.prefs.getBoolean(KEY_HAS_CONFIG, false)) {
            return null;
        } else {
            GetClientConfigRsp rsp = new GetClientConfigRsp();
            // A field that was saved as null reads back as null through the null default.
            rsp.taobaoBuyUrl = this.prefs.getString(KEY_TAOBAO_BUY_URL, (String) null);
            rsp.vocUrl = this.prefs.getString(KEY_VOC_URL, (String) null);
            return rsp;
        }
    }

    /**
     * Has no members; the constructor that takes the marker only delegates to the no-argument one.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
