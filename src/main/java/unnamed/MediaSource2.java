/*
 * Represents where media comes from, or what state it is in, through six final subclasses of one
 * abstract type. Remote holds a url, Local a file path with device, file, account and encryption
 * details, and Error a code and message. Empty, Pending and Ready carry no data and each expose a
 * shared INSTANCE. The three data classes are immutable: their fields are final, constructors and
 * copy reject null strings through Intrinsics, and copy or copy$default return new instances
 * rather than changing the receiver.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.NonNull;
import org.jetbrains.annotations.Nullable;

/**
 * The base holds no state; subclasses pass null to the marker-taking constructor, which only
 * delegates to the no-argument one.
 */
public abstract class MediaSource2 {
    public static final class Remote extends MediaSource2 {
        @NonNull
        public final String url;

        public Remote(@NonNull String url) {
            super(null);
            Intrinsics.checkNotNullParameter(url, "url");
            this.url = url;
        }

        /**
         * Bit 1 of mask selects the existing url over the argument, and obj is never read.
         * Example: copy$default(r, null, 1, null) returns a new Remote with r's url.
         */
        public static Remote copy$default(Remote remote, String url, int mask, Object obj) {
            if ((mask & 1) != 0) {
                url = remote.url;
            }
            return remote.copy(url);
        }

        @NonNull
        public final String component1() {
            return this.url;
        }

        @NonNull
        public final Remote copy(@NonNull String url) {
            Intrinsics.checkNotNullParameter(url, "url");
            return new Remote(url);
        }

        @NonNull
        public final String getUrl() {
            return this.url;
        }

        @Override // java.lang.Object
        public boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Remote)) {
                return false;
            }
            Remote remote = (Remote) obj;
            if (!Intrinsics.areEqual(this.url, remote.url)) {
                return false;
            }
            return true;
        }

        @Override // java.lang.Object
        public int hashCode() {
            return this.url.hashCode();
        }

        @Override // java.lang.Object
        @NonNull
        public String toString() {
            // Hands the builder, url and closing parenthesis to StringBuilders.finish to produce
            // the Remote(url=...) form.
            return StringBuilders.finish(new StringBuilder("Remote(url="), this.url, ')');
        }
    }

    public static final class Local extends MediaSource2 {
        @NonNull
        public final String accountId;
        public final int accountType;
        @NonNull
        public final String deviceId;
        @NonNull
        public final String fileId;
        public final long fid;
        public final boolean isEncrypted;
        @NonNull
        public final String path;

        /**
         * Only the four strings are null-checked; fid, accountType and isEncrypted are primitives.
         */
        public Local(@NonNull String path, @NonNull String deviceId, @NonNull String fileId, long fid, int accountType, @NonNull String accountId, boolean isEncrypted) {
            super(null);
            Intrinsics.checkNotNullParameter(path, "path");
            Intrinsics.checkNotNullParameter(deviceId, "deviceId");
            Intrinsics.checkNotNullParameter(fileId, "fileId");
            Intrinsics.checkNotNullParameter(accountId, "accountId");
            this.path = path;
            this.deviceId = deviceId;
            this.fileId = fileId;
            this.fid = fid;
            this.accountType = accountType;
            this.accountId = accountId;
            this.isEncrypted = isEncrypted;
        }

        /**
         * Each set mask bit takes the receiver's field instead of the argument, in constructor
         * order: 1 path, 2 deviceId, 4 fileId, 8 fid, 16 accountType, 32 accountId, 64
         * isEncrypted. Example: mask 8 takes every value from the arguments except fid, which
         * comes from local.
         */
        public static Local copy$default(Local local, String path, String deviceId, String fileId, long fid, int accountType, String accountId, boolean isEncrypted, int mask, Object obj) {
            if ((mask & 1) != 0) {
                path = local.path;
            }
            if ((mask & 2) != 0) {
                deviceId = local.deviceId;
            }
            if ((mask & 4) != 0) {
                fileId = local.fileId;
            }
            if ((mask & 8) != 0) {
                fid = local.fid;
            }
            if ((mask & 16) != 0) {
                accountType = local.accountType;
            }
            return local.copy(path, deviceId, fileId, fid, accountType, (mask & 32) != 0 ? local.accountId : accountId, (mask & 64) != 0 ? local.isEncrypted : isEncrypted);
        }

        /**
         * component1 through component7 return the fields in constructor order, for destructuring.
         */
        @NonNull
        public final String component1() {
            return this.path;
        }

        @NonNull
        public final String component2() {
            return this.deviceId;
        }

        @NonNull
        public final String component3() {
            return this.fileId;
        }

        public final long component4() {
            return this.fid;
        }

        public final int component5() {
            return this.accountType;
        }

        @NonNull
        public final String component6() {
            return this.accountId;
        }

        public final boolean component7() {
            return this.isEncrypted;
        }

        @NonNull
        public final Local copy(@NonNull String path, @NonNull String deviceId, @NonNull String fileId, long fid, int accountType, @NonNull String accountId, boolean isEncrypted) {
            Intrinsics.checkNotNullParameter(path, "path");
            Intrinsics.checkNotNullParameter(deviceId, "deviceId");
            Intrinsics.checkNotNullParameter(fileId, "fileId");
            Intrinsics.checkNotNullParameter(accountId, "accountId");
            return new Local(path, deviceId, fileId, fid, accountType, accountId, isEncrypted);
        }

        @Override // java.lang.Object
        public boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Local)) {
                return false;
            }
            Local local = (Local) obj;
            if (!Intrinsics.areEqual(this.path, local.path)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.deviceId, local.deviceId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.fileId, local.fileId)) {
                return false;
            }
            if (this.fid != local.fid) {
                return false;
            }
            if (this.accountType != local.accountType) {
                return false;
            }
            if (!Intrinsics.areEqual(this.accountId, local.accountId)) {
                return false;
            }
            return this.isEncrypted == local.isEncrypted;
        }

        @NonNull
        public final String getAccountId() {
            return this.accountId;
        }

        public final int getAccountType() {
            return this.accountType;
        }

        @NonNull
        public final String getDeviceId() {
            return this.deviceId;
        }

        public final long getFid() {
            return this.fid;
        }

        @NonNull
        public final String getFileId() {
            return this.fileId;
        }

        @NonNull
        public final String getPath() {
            return this.path;
        }

        public final boolean isEncrypted() {
            return this.isEncrypted;
        }

        @Override // java.lang.Object
        public int hashCode() {
            return HashUtils.combine(this.accountId, HashCombiner.combineHash(this.accountType, HashUtils.combine(this.fid, HashUtils.combine(this.fileId, HashUtils.combine(this.deviceId, this.path.hashCode() * 31, 31), 31), 31), 31), 31) + (this.isEncrypted ? 1 : 0);
        }

        @Override // java.lang.Object
        @NonNull
        public String toString() {
            // Builds Local(path=..., deviceId=..., fileId=..., fid=..., accountType=...,
            // accountId=..., isEncrypted=...), with StringBuilders.finish appending the flag and
            // the closing parenthesis.
            StringBuilder m = new StringBuilder("Local(path=");
            m.append(this.path);
            m.append(", deviceId=");
            m.append(this.deviceId);
            m.append(", fileId=");
            m.append(this.fileId);
            m.append(", fid=");
            m.append(this.fid);
            m.append(", accountType=");
            m.append(this.accountType);
            m.append(", accountId=");
            m.append(this.accountId);
            m.append(", isEncrypted=");
            return StringBuilders.finish(m, this.isEncrypted, ')');
        }

        /**
         * Fills defaults for set mask bits: deviceId, fileId and accountId become "", fid 0,
         * accountType -1 and isEncrypted false. Path has no default because bit 1 is not tested.
         * Example: mask 126 yields Local(path, "", "", 0, -1, "", false), and the marker argument
         * is not read.
         */
        public Local(String path, String deviceId, String fileId, long fid, int accountType, String accountId, boolean isEncrypted, int mask, DefaultConstructorMarker defaultConstructorMarker) {
            this(path, (mask & 2) != 0 ? "" : deviceId, (mask & 4) != 0 ? "" : fileId, (mask & 8) != 0 ? 0L : fid, (mask & 16) != 0 ? -1 : accountType, (mask & 32) != 0 ? "" : accountId, (mask & 64) == 0 ? isEncrypted : false);
        }
    }

    public static final class Error extends MediaSource2 {
        @NonNull
        public final String code;
        @NonNull
        public final String message;

        public Error(@NonNull String code, @NonNull String message) {
            super(null);
            Intrinsics.checkNotNullParameter(code, "code");
            Intrinsics.checkNotNullParameter(message, "message");
            this.code = code;
            this.message = message;
        }

        /**
         * Bit 1 keeps the receiver's code and bit 2 its message; obj is not read.
         */
        public static Error copy$default(Error error, String code, String message, int mask, Object obj) {
            if ((mask & 1) != 0) {
                code = error.code;
            }
            if ((mask & 2) != 0) {
                message = error.message;
            }
            return error.copy(code, message);
        }

        @NonNull
        public final String component1() {
            return this.code;
        }

        @NonNull
        public final String component2() {
            return this.message;
        }

        @NonNull
        public final Error copy(@NonNull String code, @NonNull String message) {
            Intrinsics.checkNotNullParameter(code, "code");
            Intrinsics.checkNotNullParameter(message, "message");
            return new Error(code, message);
        }

        @Override // java.lang.Object
        public boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Error)) {
                return false;
            }
            // Two errors are equal only when both code and message are equal.
            Error error = (Error) obj;
            if (!Intrinsics.areEqual(this.code, error.code)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.message, error.message)) {
                return false;
            }
            return true;
        }

        @NonNull
        public final String getCode() {
            return this.code;
        }

        @NonNull
        public final String getMessage() {
            return this.message;
        }

        @Override // java.lang.Object
        public int hashCode() {
            // Computes 31 * code hash + message hash; for example, code hash 1 and message hash 2
            // give 33.
            return this.message.hashCode() + (this.code.hashCode() * 31);
        }

        @Override // java.lang.Object
        @NonNull
        public String toString() {
            // Produces Error(code=..., message=...), with the message and closing parenthesis
            // added through StringBuilders.finish.
            return StringBuilders.finish(new StringBuilder("Error(code=").append(this.code).append(", message="), this.message, ')');
        }
    }

    /**
     * Without an equals override equality is identity, so Empty.INSTANCE equals only itself and a
     * new Empty() is a separate, unequal object; the same holds for Pending and Ready.
     */
    public static final class Empty extends MediaSource2 {
        @NonNull
        public static final Empty INSTANCE = new Empty(null);

        public Empty() {
            super(null);
        }

        /**
         * Used to build INSTANCE; the marker is passed up unread.
         */
        public Empty(DefaultConstructorMarker defaultConstructorMarker) {
            super(defaultConstructorMarker);
        }
    }

    /**
     * Stateless like Empty, so INSTANCE is the one shared value.
     */
    public static final class Pending extends MediaSource2 {
        @NonNull
        public static final Pending INSTANCE = new Pending(null);

        public Pending() {
            super(null);
        }

        public Pending(DefaultConstructorMarker defaultConstructorMarker) {
            super(defaultConstructorMarker);
        }
    }

    /**
     * Stateless like Empty, so INSTANCE is the one shared value.
     */
    public static final class Ready extends MediaSource2 {
        @NonNull
        public static final Ready INSTANCE = new Ready(null);

        public Ready() {
            super(null);
        }

        public Ready(DefaultConstructorMarker defaultConstructorMarker) {
            super(defaultConstructorMarker);
        }
    }

    public MediaSource2() {
    }

    /**
     * The marker is ignored; this only calls the no-argument constructor.
     */
    public MediaSource2(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }
}
