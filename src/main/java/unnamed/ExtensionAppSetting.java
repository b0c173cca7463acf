/*
 * Immutable value object for a conference extension app's setting, built from
 * MoziConfExtensionAppSetting models. The Companion converts one model at a time and returns null
 * when appId or appCode is missing. fromModelList keeps only the entries that convert. equals,
 * hashCode, copy and copy$default all cover the same four fields, and each field has two getters
 * that return it.
 */
package unnamed;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfExtensionAppSetting;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.Nullable;
import org.jetbrains.annotations.NotNull;

public final class ExtensionAppSetting {

    /**
     * MODE_OFF, MODE_ON and MODE_AUTO name values for autoOpenMode; the constructor does not check
     * that the value is one of them.
     */
    public static final int MODE_OFF = 0;

    public static final int MODE_ON = 1;

    public static final int MODE_AUTO = 2;

    @NotNull
    public static final Companion Companion = new Companion(null);

    /**
     * Id of the app
     */
    @NotNull
    public final String appId;

    /**
     * Code of the app
     */
    @NotNull
    public final String appCode;

    /**
     * Auto open mode of the app
     */
    public final int autoOpenMode;

    /**
     * Additional data for the app
     */
    @Nullable
    public final String customData;

    /**
     * appId and appCode are checked non-null and throw otherwise; customData may be null, and
     * autoOpenMode is stored as given.
     */
    public ExtensionAppSetting(@NotNull String appId, @NotNull String appCode, int autoOpenMode, @Nullable String customData) {
        Intrinsics.checkNotNullParameter(appId, "appId");
        Intrinsics.checkNotNullParameter(appCode, "appCode");
        this.appId = appId;
        this.appCode = appCode;
        this.autoOpenMode = autoOpenMode;
        this.customData = customData;
    }

    @NotNull
    public final String getAppId() {
        return this.appId;
    }

    @NotNull
    public final String getAppCode() {
        return this.appCode;
    }

    public final int getAutoOpenMode() {
        return this.autoOpenMode;
    }

    @Nullable
    public final String getCustomData() {
        return this.customData;
    }

    @NotNull
    public final ExtensionAppSetting copy(@NotNull String appId, @NotNull String appCode, int autoOpenMode, @Nullable String customData) {
        Intrinsics.checkNotNullParameter(appId, "appId");
        Intrinsics.checkNotNullParameter(appCode, "appCode");
        return new ExtensionAppSetting(appId, appCode, autoOpenMode, customData);
    }

    /**
     * Each field whose bit is set in mask is taken from setting; otherwise the passed value is
     * kept. Bit 1 is appId, 2 is appCode, 4 is autoOpenMode and 8 is customData. With mask 5,
     * appId and autoOpenMode come from setting, while appCode and customData are the passed
     * arguments. marker is not read.
     */
    public static ExtensionAppSetting copy$default(ExtensionAppSetting setting, String appId, String appCode, int autoOpenMode, String customData, int mask, Object marker) {
        if ((mask & 1) != 0) {
            appId = setting.appId;
        }

        if ((mask & 2) != 0) {
            appCode = setting.appCode;
        }

        if ((mask & 4) != 0) {
            autoOpenMode = setting.autoOpenMode;
        }

        if ((mask & 8) != 0) {
            customData = setting.customData;
        }

        return setting.copy(appId, appCode, autoOpenMode, customData);
    }

    /**
     * getCode, getId, getMode and getData return the same fields as getAppCode, getAppId,
     * getAutoOpenMode and getCustomData.
     */
    @NotNull
    public final String getCode() {
        return this.appCode;
    }

    @NotNull
    public final String getId() {
        return this.appId;
    }

    public final int getMode() {
        return this.autoOpenMode;
    }

    @Nullable
    public final String getData() {
        return this.customData;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // Fields are compared in the order appId, appCode, autoOpenMode, customData;
        // Intrinsics.areEqual treats two null customData values as equal.
        if (this == other) {
            return true;
        }
        if (!(other instanceof ExtensionAppSetting)) {
            return false;
        } else {

            if (!Intrinsics.areEqual(this.appId, ((ExtensionAppSetting)other).appId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.appCode, ((ExtensionAppSetting)other).appCode)) {
                return false;
            } else if (this.autoOpenMode != ((ExtensionAppSetting)other).autoOpenMode) {
                return false;
            } else {
                return Intrinsics.areEqual(this.customData, ((ExtensionAppSetting)other).customData);
            }
        }
    }

    @Override
    public int hashCode() {
        // Starts from appId's hash times 31, folds in appCode and autoOpenMode through
        // HashUtils.combine, then adds customData's hash, or 0 when it is null.
        int idHash = this.appId.hashCode() * 31;
        int withCode = HashUtils.combine(this.appCode, idHash, 31);
        int withMode = HashUtils.combine(this.autoOpenMode, withCode, 31);
        String customData = this.customData;
        return withMode + (customData == null ? 0 : customData.hashCode());
    }

    @Override
    @NotNull
    public String toString() {
        return "appId=" + this.appId + " appCode=" + this.appCode + " autoOpenMode=" + this.autoOpenMode + " customData=" + this.customData;
    }

    @MethodMarker
    @NotNull
    public static final List<ExtensionAppSetting> fromModels(@NotNull List<MoziConfExtensionAppSetting> modelList) {
        return Companion.fromModelList(modelList);
    }

    public static final class Companion {
        @Nullable
        public final ExtensionAppSetting fromModel(@NotNull MoziConfExtensionAppSetting model) {
            Intrinsics.checkNotNullParameter(model, "model");
            String appId = model.appId;
            String appCode = model.appCode;
            // A model missing appId or appCode yields null rather than a setting.
            if (appId != null && appCode != null) {
                Integer autoOpenMode = model.autoOpenMode;
                // A missing autoOpenMode defaults to 0, which is MODE_OFF.
                if (autoOpenMode == null) {
                    autoOpenMode = 0;
                }

                Intrinsics.checkNotNullExpressionValue(autoOpenMode, "autoOpenMode");
                int intValue = autoOpenMode;
                String customData = model.customData;
                return new ExtensionAppSetting(appId, appCode, intValue, customData);
            } else {
                return null;
            }
        }

        @MethodMarker
        @NotNull
        public final List<ExtensionAppSetting> fromModelList(@NotNull List<MoziConfExtensionAppSetting> modelList) {
            Intrinsics.checkNotNullParameter(modelList, "modelList");
            // Always returns a new list. An empty input gives an empty list, and models that
            // fromModel rejects are skipped, so the result can be shorter than the input.
            List<ExtensionAppSetting> list = new ArrayList<ExtensionAppSetting>();
            for (MoziConfExtensionAppSetting setting : modelList) {
                ExtensionAppSetting appSetting = this.fromModel(setting);
                if (appSetting != null) {
                    list.add(appSetting);
                }
            }
            return list;
        }

        public Companion() {

        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
