/*
 * Holds fifteen non-null values, fourteen strings and a list of server URL strings, as a value
 * object with final fields. Every value is checked for null at construction and again in copy. The
 * default-argument constructor can fill each value after the first three with an empty string, or
 * with an empty list for serverUrls. copy and copyDefault derive changed instances, and equals and
 * hashCode cover all fifteen fields, so configs built from equal values work alike as map or set
 * keys. Each field has two getters that return the same value.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class QuicClientConfig {
    @NotNull
    public final String deviceId;
    @NotNull
    public final String authToken;
    @NotNull
    public final String appKey;
    /**
     * Holds the very list passed in, not a copy. If another reference changes a mutable list, the
     * change shows in this config and in its hashCode.
     */
    @NotNull
    public final List<String> serverUrls;
    @NotNull
    public final String uid;
    @NotNull
    public final String ua;
    @NotNull
    public final String orgId;
    @NotNull
    public final String corpId;
    @NotNull
    public final String edition;
    @NotNull
    public final String meetingSdkAppId;
    @NotNull
    public final String timezone;
    @NotNull
    public final String domain;
    @NotNull
    public final String authRealmOrgId;
    @NotNull
    public final String personalOrgId;
    /**
     * realmExt, like every field after appKey, becomes "" when its bit is set in the
     * default-argument constructor.
     */
    @NotNull
    public final String realmExt;

    /**
     * Checks the arguments in parameter order, so when several are null the exception names the
     * first one, deviceId before authToken and so on. Fields are assigned only after all fifteen
     * checks pass.
     */
    public QuicClientConfig(@NotNull String deviceId, @NotNull String authToken, @NotNull String appKey, @NotNull List<String> serverUrls, @NotNull String uid, @NotNull String ua, @NotNull String orgId, @NotNull String corpId, @NotNull String edition, @NotNull String meetingSdkAppId, @NotNull String timezone, @NotNull String domain, @NotNull String authRealmOrgId, @NotNull String personalOrgId, @NotNull String realmExt) {
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(authToken, "authToken");
        Intrinsics.checkNotNullParameter(appKey, "appKey");
        Intrinsics.checkNotNullParameter(serverUrls, "serverUrls");
        Intrinsics.checkNotNullParameter(uid, "uid");
        Intrinsics.checkNotNullParameter(ua, "ua");
        Intrinsics.checkNotNullParameter(orgId, "orgId");
        Intrinsics.checkNotNullParameter(corpId, "corpId");
        Intrinsics.checkNotNullParameter(edition, "edition");
        Intrinsics.checkNotNullParameter(meetingSdkAppId, "meetingSdkAppId");
        Intrinsics.checkNotNullParameter(timezone, "timezone");
        Intrinsics.checkNotNullParameter(domain, "domain");
        Intrinsics.checkNotNullParameter(authRealmOrgId, "authRealmOrgId");
        Intrinsics.checkNotNullParameter(personalOrgId, "personalOrgId");
        Intrinsics.checkNotNullParameter(realmExt, "realmExt");
        this.deviceId = deviceId;
        this.authToken = authToken;
        this.appKey = appKey;
        // The caller's list reference is stored as it is. An empty list is accepted.
        this.serverUrls = serverUrls;
        this.uid = uid;
        this.ua = ua;
        this.orgId = orgId;
        this.corpId = corpId;
        this.edition = edition;
        this.meetingSdkAppId = meetingSdkAppId;
        this.timezone = timezone;
        this.domain = domain;
        this.authRealmOrgId = authRealmOrgId;
        this.personalOrgId = personalOrgId;
        this.realmExt = realmExt;
    }

    /**
     * Each getXValue and getX pair reads the same field. For example, getPersonalOrgIdValue and
     * getPersonalOrgId always return the same string, so switching between them changes nothing.
     */
    @NotNull
    public final String getPersonalOrgIdValue() {
        return this.personalOrgId;
    }

    @NotNull
    public final String getRealmExtValue() {
        return this.realmExt;
    }

    /**
     * Returns the stored list itself, the same object that getServerUrls returns.
     */
    @NotNull
    public final List<String> getServerUrlsValue() {
        return this.serverUrls;
    }

    @NotNull
    public final String getTimezoneValue() {
        return this.timezone;
    }

    @NotNull
    public final String getUaValue() {
        return this.ua;
    }

    @NotNull
    public final String getUidValue() {
        return this.uid;
    }

    @NotNull
    public final String getDeviceId() {
        return this.deviceId;
    }

    @NotNull
    public final String getMeetingSdkAppId() {
        return this.meetingSdkAppId;
    }

    @NotNull
    public final String getTimezone() {
        return this.timezone;
    }

    @NotNull
    public final String getDomain() {
        return this.domain;
    }

    @NotNull
    public final String getDomainValue() {
        return this.domain;
    }

    @NotNull
    public final String getAuthRealmOrgId() {
        return this.authRealmOrgId;
    }

    @NotNull
    public final String getAuthRealmOrgIdValue() {
        return this.authRealmOrgId;
    }

    /**
     * Default-argument constructor. A set bit in mask replaces that argument: 8 substitutes an empty
     * list for serverUrls, and 16 through 16384 substitute "" for uid through realmExt, in
     * parameter order. Bits 1, 2 and 4 are not read, so deviceId, authToken and appKey are always
     * taken as passed. The marker is unused. Example: mask = 24 gives an empty serverUrls and an
     * empty uid.
     */
    public QuicClientConfig(String deviceId, String authToken, String appKey, List serverUrls, String uid, String ua, String orgId, String corpId, String edition, String meetingSdkAppId, String timezone, String domain, String authRealmOrgId, String personalOrgId, String realmExt, int mask, DefaultConstructorMarker marker) {
        // Delegating to the primary constructor keeps its null checks. A null deviceId, authToken
        // or appKey still throws, and so does a null argument whose mask bit is clear. A value
        // passed for a set bit is thrown away and may be null.
        this(deviceId, authToken, appKey, (mask & 8) != 0 ? CollectionsKt.emptyList() : serverUrls, (mask & 16) != 0 ? "" : uid, (mask & 32) != 0 ? "" : ua, (mask & 64) != 0 ? "" : orgId, (mask & 128) != 0 ? "" : corpId, (mask & 256) != 0 ? "" : edition, (mask & 512) != 0 ? "" : meetingSdkAppId, (mask & 1024) != 0 ? "" : timezone, (mask & 2048) != 0 ? "" : domain, (mask & 4096) != 0 ? "" : authRealmOrgId, (mask & 8192) != 0 ? "" : personalOrgId, (mask & 16384) != 0 ? "" : realmExt);
    }

    @NotNull
    public final String getAuthToken() {
        return this.authToken;
    }

    @NotNull
    public final String getAuthTokenValue() {
        return this.authToken;
    }

    @NotNull
    public final String getDeviceIdValue() {
        return this.deviceId;
    }

    /**
     * Hands out the stored list, not a copy. It is the same object that was passed to the
     * constructor or to copy.
     */
    @NotNull
    public final List<String> getServerUrls() {
        return this.serverUrls;
    }

    @NotNull
    public final String getUid() {
        return this.uid;
    }

    @NotNull
    public final String getUa() {
        return this.ua;
    }

    @NotNull
    public final String getOrgId() {
        return this.orgId;
    }

    @NotNull
    public final String getOrgIdValue() {
        return this.orgId;
    }

    @NotNull
    public final String getCorpId() {
        return this.corpId;
    }

    @NotNull
    public final String getEdition() {
        return this.edition;
    }

    @NotNull
    public final String getAppKeyValue() {
        return this.appKey;
    }

    /**
     * Builds a fresh instance from fifteen arguments and uses nothing from this one. Every
     * argument must be non-null, so changing one field means passing the other fourteen, which
     * copyDefault does through its mask.
     */
    @NotNull
    public final QuicClientConfig copy(@NotNull String deviceId2, @NotNull String authToken2, @NotNull String appKey2, @NotNull List<String> serverUrls2, @NotNull String uid2, @NotNull String ua2, @NotNull String orgId2, @NotNull String corpId2, @NotNull String edition2, @NotNull String meetingSdkAppId2, @NotNull String timezone2, @NotNull String domain2, @NotNull String authRealmOrgId2, @NotNull String personalOrgId2, @NotNull String realmExt2) {
        // The checks report the names without the 2 suffix, so their messages match those from the
        // constructor.
        Intrinsics.checkNotNullParameter(deviceId2, "deviceId");
        Intrinsics.checkNotNullParameter(authToken2, "authToken");
        Intrinsics.checkNotNullParameter(appKey2, "appKey");
        Intrinsics.checkNotNullParameter(serverUrls2, "serverUrls");
        Intrinsics.checkNotNullParameter(uid2, "uid");
        Intrinsics.checkNotNullParameter(ua2, "ua");
        Intrinsics.checkNotNullParameter(orgId2, "orgId");
        Intrinsics.checkNotNullParameter(corpId2, "corpId");
        Intrinsics.checkNotNullParameter(edition2, "edition");
        Intrinsics.checkNotNullParameter(meetingSdkAppId2, "meetingSdkAppId");
        Intrinsics.checkNotNullParameter(timezone2, "timezone");
        Intrinsics.checkNotNullParameter(domain2, "domain");
        Intrinsics.checkNotNullParameter(authRealmOrgId2, "authRealmOrgId");
        Intrinsics.checkNotNullParameter(personalOrgId2, "personalOrgId");
        Intrinsics.checkNotNullParameter(realmExt2, "realmExt");
        // The constructor repeats the same null checks. They cannot fail here once the checks
        // above have passed.
        return new QuicClientConfig(deviceId2, authToken2, appKey2, serverUrls2, uid2, ua2, orgId2, corpId2, edition2, meetingSdkAppId2, timezone2, domain2, authRealmOrgId2, personalOrgId2, realmExt2);
    }

    @NotNull
    public final String getAppKey() {
        return this.appKey;
    }

    @NotNull
    public final String getCorpIdValue() {
        return this.corpId;
    }

    @NotNull
    public final String getEditionValue() {
        return this.edition;
    }

    @NotNull
    public final String getMeetingSdkAppIdValue() {
        return this.meetingSdkAppId;
    }

    @NotNull
    public final String getPersonalOrgId() {
        return this.personalOrgId;
    }

    @NotNull
    public final String getRealmExt() {
        return this.realmExt;
    }

    /**
     * A set bit in mask keeps that field from quicClientConfig in place of the argument. The bits are
     * 1 deviceId, 2 authToken, 4 appKey, 8 serverUrls and 16 uid, doubling in parameter order up
     * to 16384 realmExt. A field whose bit is clear takes the argument, which must then be
     * non-null. Example: mask = 32767 - 16 = 32751 changes only uid. unused is ignored.
     */
    public static QuicClientConfig copyDefault(QuicClientConfig quicClientConfig, String deviceId, String authToken, String appKey, List serverUrls, String uid, String ua, String orgId, String corpId, String edition, String meetingSdkAppId, String timezone, String domain, String authRealmOrgId, String personalOrgId, String realmExt, int mask, Object unused) {
        // Mask 0 takes every argument, and mask 32767, with all fifteen bits set, returns a copy
        // equal to quicClientConfig. Bits above 16384 are never tested.
        QuicClientConfig quicClientConfig2 = quicClientConfig;
        int flags = mask;
        // Each field is chosen on its own before copy runs, so copy's null checks see the merged
        // values. A null argument is allowed only where its bit is set.
        return quicClientConfig2.copy((flags & 1) != 0 ? quicClientConfig2.deviceId : deviceId, (flags & 2) != 0 ? quicClientConfig2.authToken : authToken, (flags & 4) != 0 ? quicClientConfig2.appKey : appKey, (flags & 8) != 0 ? quicClientConfig2.serverUrls : serverUrls, (flags & 16) != 0 ? quicClientConfig2.uid : uid, (flags & 32) != 0 ? quicClientConfig2.ua : ua, (flags & 64) != 0 ? quicClientConfig2.orgId : orgId, (flags & 128) != 0 ? quicClientConfig2.corpId : corpId, (flags & 256) != 0 ? quicClientConfig2.edition : edition, (flags & 512) != 0 ? quicClientConfig2.meetingSdkAppId : meetingSdkAppId, (flags & 1024) != 0 ? quicClientConfig2.timezone : timezone, (flags & 2048) != 0 ? quicClientConfig2.domain : domain, (flags & 4096) != 0 ? quicClientConfig2.authRealmOrgId : authRealmOrgId, (flags & 8192) != 0 ? quicClientConfig2.personalOrgId : personalOrgId, (flags & 16384) != 0 ? quicClientConfig2.realmExt : realmExt);
    }

    @Override
    @NotNull
    public String toString() {
        // Renders all fifteen fields in declaration order as name=value pairs separated by ", ".
        // serverUrls is formatted by the list's own toString, so an empty list appears as
        // serverUrls=[].
        StringBuilder sb = new StringBuilder("QuicClientConfig(");
        sb.append("deviceId=").append(this.deviceId).append(", ");
        sb.append("authToken=").append(this.authToken).append(", ");
        sb.append("appKey=").append(this.appKey).append(", ");
        sb.append("serverUrls=").append(this.serverUrls).append(", ");
        sb.append("uid=").append(this.uid).append(", ");
        sb.append("ua=").append(this.ua).append(", ");
        sb.append("orgId=").append(this.orgId).append(", ");
        sb.append("corpId=").append(this.corpId).append(", ");
        sb.append("edition=").append(this.edition).append(", ");
        sb.append("meetingSdkAppId=").append(this.meetingSdkAppId).append(", ");
        sb.append("timezone=").append(this.timezone).append(", ");
        sb.append("domain=").append(this.domain).append(", ");
        sb.append("authRealmOrgId=").append(this.authRealmOrgId).append(", ");
        sb.append("personalOrgId=").append(this.personalOrgId).append(", ");
        sb.append("realmExt=").append(this.realmExt);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public int hashCode() {
        // Starts from deviceId's hash. For each later field in declaration order it multiplies by
        // 31 and adds that field's hash, and int overflow wraps silently. Tracing the first two
        // steps: a deviceId hash of 3 and an authToken hash of 4 give 3*31+4 = 97, which is then
        // multiplied by 31 before appKey's hash is added.
        int result = this.deviceId.hashCode();
        // Uses the same fifteen fields as equals, so equal configs hash alike. serverUrls
        // contributes List.hashCode, which depends on element order.
        return (((((((((((((((((((((((((((result * 31) + this.authToken.hashCode()) * 31) + this.appKey.hashCode()) * 31) + this.serverUrls.hashCode()) * 31) + this.uid.hashCode()) * 31) + this.ua.hashCode()) * 31) + this.orgId.hashCode()) * 31) + this.corpId.hashCode()) * 31) + this.edition.hashCode()) * 31) + this.meetingSdkAppId.hashCode()) * 31) + this.timezone.hashCode()) * 31) + this.domain.hashCode()) * 31) + this.authRealmOrgId.hashCode()) * 31) + this.personalOrgId.hashCode()) * 31) + this.realmExt.hashCode();
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        // The class is final, so instanceof accepts only QuicClientConfig itself and equality
        // stays symmetric.
        if (!(obj instanceof QuicClientConfig)) {
            return false;
        }
        QuicClientConfig quicClientConfig = (QuicClientConfig) obj;
        // Compares the fields one by one in declaration order and returns false at the first
        // difference. For these non-null values, Intrinsics.areEqual comes down to equals.
        if (!Intrinsics.areEqual(this.deviceId, quicClientConfig.deviceId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.authToken, quicClientConfig.authToken)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.appKey, quicClientConfig.appKey)) {
            return false;
        }
        // List equality goes element by element in order. The same URLs in another order make the
        // configs unequal, while lists of different implementation classes can still match.
        if (!Intrinsics.areEqual(this.serverUrls, quicClientConfig.serverUrls)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.uid, quicClientConfig.uid)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.ua, quicClientConfig.ua)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.orgId, quicClientConfig.orgId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.corpId, quicClientConfig.corpId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.edition, quicClientConfig.edition)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.meetingSdkAppId, quicClientConfig.meetingSdkAppId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.timezone, quicClientConfig.timezone)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.domain, quicClientConfig.domain)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.authRealmOrgId, quicClientConfig.authRealmOrgId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.personalOrgId, quicClientConfig.personalOrgId)) {
            return false;
        }
        // realmExt is checked last, so reaching this line means the first fourteen fields all
        // matched.
        if (Intrinsics.areEqual(this.realmExt, quicClientConfig.realmExt)) {
            return true;
        }
        return false;
    }
}
