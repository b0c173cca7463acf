/*
 * Immutable pair of non-null code and label strings with value semantics. equals and hashCode use
 * both fields, copy builds a new instance, and copy$default fills any argument left unset from an
 * existing instance.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AccountIndustryOption {
    @NotNull
    public final String code;
    @NotNull
    public final String label;

    public AccountIndustryOption(@NotNull String code, @NotNull String label) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(label, "label");
        this.code = code;
        this.label = label;
    }

    /**
     * Each set bit in mask keeps the existing field instead of the passed argument: bit 1 keeps
     * code and bit 2 keeps label. For example, mask 3 returns an instance equal to the original.
     * The last parameter is not read.
     */
    public static AccountIndustryOption copy$default(AccountIndustryOption accountIndustryOption, String code, String label, int mask, Object unused) {
        if ((mask & 1) != 0) {
            code = accountIndustryOption.code;
        }
        if ((mask & 2) != 0) {
            label = accountIndustryOption.label;
        }
        return accountIndustryOption.copy(code, label);
    }

    @NotNull
    public final String component1() {
        return this.code;
    }

    @NotNull
    public final String component2() {
        return this.label;
    }

    @NotNull
    public final AccountIndustryOption copy(@NotNull String code, @NotNull String label) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(label, "label");
        return new AccountIndustryOption(code, label);
    }

    @NotNull
    public final String getCode() {
        return this.code;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AccountIndustryOption)) {
            return false;
        }
        AccountIndustryOption accountIndustryOption = (AccountIndustryOption) other;
        return Intrinsics.areEqual(this.code, accountIndustryOption.code) && Intrinsics.areEqual(this.label, accountIndustryOption.label);
    }

    @NotNull
    public final String getLabel() {
        return this.label;
    }

    @Override
    public int hashCode() {
        // Computes 31 * code hash + label hash, so swapping code and label usually changes the
        // result. Objects that are equal always hash alike, because equals compares the same two
        // fields.
        return this.label.hashCode() + (this.code.hashCode() * 31);
    }

    @Override
    @NotNull
    public String toString() {
        // Builds text such as AccountIndustryOption(code=X, label=Y). The prefix and code are
        // appended here, and the label and ')' are handed to StringBuilders.finish, which returns
        // the string.
        StringBuilder builder = new StringBuilder("AccountIndustryOption(code=");
        builder.append(this.code);
        builder.append(", label=");
        return StringBuilders.finish(builder, this.label, ')');
    }
}
