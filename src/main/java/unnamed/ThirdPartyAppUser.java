/*
 * Immutable value holding an app id, an app code and optional custom data, with the equals,
 * hashCode, copy and componentN members of a Kotlin data class. The companion builds these from
 * the SDK's app user info records. fromUserInfos walks the list, logs each entry, and keeps only
 * the records fromUserInfo can convert. The static fromUserInfos simply forwards to the companion.
 */
package unnamed;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfExtensionAppUserInfo;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ThirdPartyAppUser {
    @NotNull
    public static final Companion companion = new Companion(null);
    @NotNull
    public final String appId;
    @NotNull
    public final String appCode;
    @Nullable
    public final String customData;

    /**
     * appId and appCode are checked at runtime and throw on null; customData may be null.
     */
    public ThirdPartyAppUser(@NotNull String appId, @NotNull String appCode, @Nullable String customData) {
        Intrinsics.checkNotNullParameter(appId, "appId");
        Intrinsics.checkNotNullParameter(appCode, "appCode");
        this.appId = appId;
        this.appCode = appCode;
        this.customData = customData;
    }

    @MethodMarker
    @NotNull
    public static final List<ThirdPartyAppUser> fromUserInfos(@Nullable List<MoziConfExtensionAppUserInfo> list) {
        return companion.fromUserInfos(list);
    }

    @NotNull
    public final String component1() {
        return this.appId;
    }

    @NotNull
    public final String component2() {
        return this.appCode;
    }

    @Nullable
    public final String component3() {
        return this.customData;
    }

    @NotNull
    public final ThirdPartyAppUser copy(@NotNull String appId, @NotNull String appCode, @Nullable String customData) {
        Intrinsics.checkNotNullParameter(appId, "appId");
        Intrinsics.checkNotNullParameter(appCode, "appCode");
        return new ThirdPartyAppUser(appId, appCode, customData);
    }

    /**
     * Bit 1 of mask keeps the current appId, bit 2 the appCode and bit 4 the customData; e.g. mask
     * 5 keeps appId and customData and takes appCode from the argument. The last parameter is
     * ignored.
     */
    public static ThirdPartyAppUser copy$default(ThirdPartyAppUser thirdPartyAppUser, String appId, String appCode, String customData, int mask, Object unused) {
        if ((mask & 1) != 0) {
            appId = thirdPartyAppUser.appId;
        }
        if ((mask & 2) != 0) {
            appCode = thirdPartyAppUser.appCode;
        }
        if ((mask & 4) != 0) {
            customData = thirdPartyAppUser.customData;
        }
        return thirdPartyAppUser.copy(appId, appCode, customData);
    }

    @Override // java.lang.Object
    public boolean equals(@Nullable Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ThirdPartyAppUser)) {
            return false;
        }
        ThirdPartyAppUser other = (ThirdPartyAppUser) object;
        // Intrinsics.areEqual treats two nulls as equal, which matters only for the nullable
        // customData.
        if (!Intrinsics.areEqual(this.appId, other.appId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.appCode, other.appCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.customData, other.customData)) {
            return false;
        }
        return true;
    }

    @NotNull
    public final String getAppCodeValue() {
        return this.appCode;
    }

    @NotNull
    public final String getAppIdValue() {
        return this.appId;
    }

    @Nullable
    public final String getCustomDataValue() {
        return this.customData;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Combines the fields in order with multiplier 31, and a null customData adds 0, so
        // objects that are equal under equals hash alike.
        int i = ((this.appId.hashCode() * 31) + this.appCode.hashCode()) * 31;
        String string = this.customData;
        return i + (string == null ? 0 : string.hashCode());
    }

    @Override // java.lang.Object
    @NotNull
    public String toString() {
        // Prints appId=X appCode=Y customData=Z, with a null customData shown as null.
        return "appId=" + this.appId + " appCode=" + this.appCode + " customData=" + this.customData;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns null for a null record or one lacking appId or appCode; customData is copied as
         * is, null included.
         */
        public final ThirdPartyAppUser fromUserInfo(MoziConfExtensionAppUserInfo userInfo) {
            ThirdPartyAppUser thirdPartyAppUser = null;
            if (userInfo == null) {
                return null;
            }
            String appId = userInfo.appId;
            String appCode = userInfo.appCode;
            if (appId != null && appCode != null) {
                thirdPartyAppUser = new ThirdPartyAppUser(appId, appCode, userInfo.customData);
            }
            return thirdPartyAppUser;
        }

        @MethodMarker
        @NotNull
        public final List<ThirdPartyAppUser> fromUserInfos(@Nullable List<MoziConfExtensionAppUserInfo> userInfos) {
            // A new list is returned even for null input, so the result is never null.
            ArrayList<ThirdPartyAppUser> arrayList = new ArrayList<>();
            if (userInfos == null) {
                return arrayList;
            }
            for (MoziConfExtensionAppUserInfo moziConfExtensionAppUserInfo : userInfos) {
                // Every record is logged at error level before conversion, including records that
                // are dropped afterwards.
                AppLogger.error("ThirdPartyAppUserSetting", moziConfExtensionAppUserInfo.appId + " " + moziConfExtensionAppUserInfo.appCode + " " + moziConfExtensionAppUserInfo.customData);
                ThirdPartyAppUser user = fromUserInfo(moziConfExtensionAppUserInfo);
                if (user != null) {
                    // Only records that converted are added, in input order.
                    arrayList.add(user);
                }
            }
            return arrayList;
        }
    }
}
