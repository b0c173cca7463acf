/*
 * Holds four authenticator selection settings (attachment, resident-key mode, a
 * required-resident-key flag and user verification) as an immutable value. The constructor rejects
 * null strings, and a mask-taking constructor and copy$default fill in omitted arguments. equals,
 * hashCode and toString all cover the same four fields.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.RestrictTo;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class AuthenticatorSelectionCriteria2 {

    @NotNull
    public final String authenticatorAttachment;

    @NotNull
    public final String residentKey;

    public final boolean requireResidentKey;

    @NotNull
    public final String userVerification;

    /**
     * Creates an AuthenticatorSelectionCriteria from the given authenticatorAttachment,
     * residentKey, requireResidentKey, and userVerification.
     *
     * @param authenticatorAttachment see {@link #getAuthenticatorAttachment()}
     * @param residentKey             see {@link #getResidentKey()}
     * @param requireResidentKey      see {@link #getRequireResidentKey()}
     * @param userVerification        see {@link #getUserVerification()}
     */
    public AuthenticatorSelectionCriteria2(

            @NotNull
            final String authenticatorAttachment,
            @NotNull
            final String residentKey,
            final boolean requireResidentKey,
            @NotNull
            final String userVerification) {

        // Each string is checked before any field is assigned, so a null throws and no half-built
        // object escapes; the boolean needs no check.
        Intrinsics.checkNotNullParameter(authenticatorAttachment, "authenticatorAttachment");
        Intrinsics.checkNotNullParameter(residentKey, "residentKey");
        Intrinsics.checkNotNullParameter(userVerification, "userVerification");
        this.authenticatorAttachment = authenticatorAttachment;
        this.residentKey = residentKey;
        this.requireResidentKey = requireResidentKey;
        this.userVerification = userVerification;
    }

    /**
     * The mask marks which optional arguments were left out: bit 4 makes requireResidentKey false
     * and bit 8 makes userVerification "preferred", while the first two strings always pass
     * through as given. For example, mask 12 yields false and "preferred" whatever was passed for
     * those two.
     */
    public /* synthetic */ AuthenticatorSelectionCriteria2(String authenticatorAttachment, String residentKey, boolean requireResidentKey, String userVerification, int mask, DefaultConstructorMarker marker) {
        this(authenticatorAttachment, residentKey, (mask & 4) != 0 ? false : requireResidentKey, (mask & 8) != 0 ? "preferred" : userVerification);
    }

    public static /* synthetic */ AuthenticatorSelectionCriteria2 copy$default(
            AuthenticatorSelectionCriteria2 criteria,

            String authenticatorAttachment,
            String residentKey,
            boolean requireResidentKey,
            String userVerification,
            int mask,
            Object obj) {
        // Each set mask bit keeps this instance's value for that position (1 attachment, 2
        // residentKey, 4 requireResidentKey, 8 userVerification). For example, mask 3 keeps both
        // strings and takes the new flag and verification. The result goes through copy, so the
        // null checks still apply.
        return criteria.copy(
                (mask & 1) != 0 ? criteria.authenticatorAttachment : authenticatorAttachment,
                (mask & 2) != 0 ? criteria.residentKey : residentKey,
                (mask & 4) != 0 ? criteria.requireResidentKey : requireResidentKey,
                (mask & 8) != 0 ? criteria.userVerification : userVerification);
    }

    /**
     * The componentN accessors return the fields in constructor order, so positional destructuring
     * matches the constructor's arguments.
     */
    @NotNull
    public final String component1() {
        return this.authenticatorAttachment;
    }

    @NotNull
    public final String component2() {
        return this.residentKey;
    }

    public final boolean component3() {
        return this.requireResidentKey;
    }

    @NotNull
    public final String component4() {
        return this.userVerification;
    }

    @NotNull
    public final AuthenticatorSelectionCriteria2 copy(
            @NotNull
            final String authenticatorAttachment,
            @NotNull
            final String residentKey,
            final boolean requireResidentKey,
            @NotNull
            final String userVerification) {
        // copy always builds a new instance, since every field is final.
        Intrinsics.checkNotNullParameter(authenticatorAttachment, "authenticatorAttachment");
        Intrinsics.checkNotNullParameter(residentKey, "residentKey");
        Intrinsics.checkNotNullParameter(userVerification, "userVerification");
        return new AuthenticatorSelectionCriteria2(authenticatorAttachment, residentKey, requireResidentKey, userVerification);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AuthenticatorSelectionCriteria2)) {
            return false;
        }
        AuthenticatorSelectionCriteria2 authenticatorSelectionCriteria = (AuthenticatorSelectionCriteria2) obj;
        // Strings are compared with Intrinsics.areEqual and the flag with ==; all four must match.
        return Intrinsics.areEqual(this.authenticatorAttachment, authenticatorSelectionCriteria.authenticatorAttachment) && Intrinsics.areEqual(this.residentKey, authenticatorSelectionCriteria.residentKey) && this.requireResidentKey == authenticatorSelectionCriteria.requireResidentKey && Intrinsics.areEqual(this.userVerification, authenticatorSelectionCriteria.userVerification);
    }

    @NotNull
    public final String getAuthenticatorAttachment() {
        return this.authenticatorAttachment;
    }

    public final boolean getRequireResidentKey() {
        return this.requireResidentKey;
    }

    @Override
    public int hashCode() {
        // The same four fields that equals compares feed the hash, combined in declaration order
        // with 31 as the multiplier; when a field is added, keep both methods over the same set.
        return this.userVerification.hashCode() + ((Boolean.hashCode(this.requireResidentKey) + HashUtils.combine(this.residentKey, this.authenticatorAttachment.hashCode() * 31, 31)) * 31);
    }

    @NotNull
    public final String getResidentKey() {
        return this.residentKey;
    }

    @NotNull
    public final String getUserVerification() {
        return this.userVerification;
    }

    @Override
    @NotNull
    public String toString() {
        // The printed label drops the trailing 2 of the class name, and StringBuilders.finish
        // appends the last field and the closing parenthesis.
        StringBuilder sb = new StringBuilder("AuthenticatorSelectionCriteria(authenticatorAttachment=");
        sb.append(this.authenticatorAttachment);
        sb.append(", residentKey=");
        sb.append(this.residentKey);
        sb.append(", requireResidentKey=");
        sb.append(this.requireResidentKey);
        sb.append(", userVerification=");
        return StringBuilders.finish(sb, this.userVerification, ')');
    }
}
