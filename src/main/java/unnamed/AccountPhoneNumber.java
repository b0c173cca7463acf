/*
 * Immutable value holding a country code and a national number, both checked non-null when
 * constructed and when copied. copyWithDefaults uses a bit mask to fill the arguments it was not
 * given from an existing instance, then delegates to copy. equals and hashCode both use the two
 * strings, and format joins them with one space.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.Nullable;
import org.jetbrains.annotations.NotNull;

public final class AccountPhoneNumber {
    public AccountPhoneNumber(
        @NotNull String countryCode,
        @NotNull String nationalNumber) {
        Intrinsics.checkNotNullParameter(countryCode, "countryCode");
        Intrinsics.checkNotNullParameter(nationalNumber, "nationalNumber");
        this.countryCode = countryCode;
        this.nationalNumber = nationalNumber;
    }

    /**
     * Bit 1 of mask keeps the source country code and bit 2 keeps the source national number. For
     * example, mask 3 returns a copy equal to phoneNumber whatever was passed, and mask 0 uses
     * both passed values. The last argument is never read.
     */
    public static AccountPhoneNumber copyWithDefaults(
        AccountPhoneNumber phoneNumber,
        String countryCode,
        String nationalNumber,
        int mask,
        Object unused) {
        if ((mask & 1) != 0) {
            countryCode = phoneNumber.countryCode;
        }
        if ((mask & 2) != 0) {
            nationalNumber = phoneNumber.nationalNumber;
        }
        return phoneNumber.copy(countryCode, nationalNumber);
    }

    @NotNull
    public final String getCountryCode() {
        return this.countryCode;
    }

    @NotNull
    public final String getNationalNumber() {
        return this.nationalNumber;
    }

    @NotNull
    public final AccountPhoneNumber copy(
        @NotNull String countryCode,
        @NotNull String nationalNumber) {
        Intrinsics.checkNotNullParameter(countryCode, "countryCode");
        Intrinsics.checkNotNullParameter(nationalNumber, "nationalNumber");
        return new AccountPhoneNumber(countryCode, nationalNumber);
    }

    @NotNull
    public final String format() {
        // No trimming or validation: "+1" and "2345" give "+1 2345", and an empty country code
        // gives a leading space.
        return this.countryCode + " " + this.nationalNumber;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AccountPhoneNumber)) {
            return false;
        }
        AccountPhoneNumber other = (AccountPhoneNumber) obj;
        if (!Intrinsics.areEqual(this.countryCode, other.countryCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.nationalNumber, other.nationalNumber)) {
            return false;
        }
        return true;
    }

    /**
     * Returns the same field as getCountryCode; getNationalNumberValue likewise matches
     * getNationalNumber.
     */
    @NotNull
    public final String getCountry() {
        return this.countryCode;
    }

    @NotNull
    public final String getNationalNumberValue() {
        return this.nationalNumber;
    }

    @Override
    public int hashCode() {
        // Combines the same two fields that equals compares, so equal numbers always hash alike;
        // for example, swapping the two values generally changes the hash.
        return this.nationalNumber.hashCode() + (this.countryCode.hashCode() * 31);
    }

    @Override
    @NotNull
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("AccountPhoneNumber(countryCode=");
        sb.append(this.countryCode);
        sb.append(", nationalNumber=");
        return StringBuilders.finish(sb, this.nationalNumber, ')');
    }

    @NotNull
    public final String countryCode;
    @NotNull
    public final String nationalNumber;
}
