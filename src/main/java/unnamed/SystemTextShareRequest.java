/*
 * Immutable value pairing an optional subject with a required text, with the equality, hashing,
 * copy and destructuring methods of a Kotlin data class. A null text is rejected by both the
 * constructor and copy; a null subject is allowed.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SystemTextShareRequest {
    @Nullable
    public final String subject;
    @NotNull
    public final String text;

    public SystemTextShareRequest(@Nullable String subject, @NotNull String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        this.subject = subject;
        this.text = text;
    }

    /**
     * Bit 1 keeps the current subject and bit 2 the current text; e.g. mask 1 with a new text
     * changes only the text. The last parameter is not read.
     */
    public static SystemTextShareRequest copy$default(SystemTextShareRequest request, String subject, String text, int mask, Object unused) {
        return request.copy((mask & 1) != 0 ? request.subject : subject, (mask & 2) != 0 ? request.text : text);
    }

    @Nullable
    public final String component1() {
        return this.subject;
    }

    @NotNull
    public final String component2() {
        return this.text;
    }

    @NotNull
    public final SystemTextShareRequest copy(@Nullable String subject, @NotNull String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        return new SystemTextShareRequest(subject, text);
    }

    @Nullable
    public final String getSubject() {
        return this.subject;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SystemTextShareRequest)) {
            return false;
        }
        SystemTextShareRequest systemTextShareRequest = (SystemTextShareRequest) other;
        // areEqual accepts null on either side, so two requests with null subjects and the same
        // text are equal.
        return Intrinsics.areEqual(this.subject, systemTextShareRequest.subject) && Intrinsics.areEqual(this.text, systemTextShareRequest.text);
    }

    @NotNull
    public final String getText() {
        return this.text;
    }

    @Override
    public int hashCode() {
        String subject = this.subject;
        // A null subject counts as 0, so the hash is then text.hashCode() alone.
        return ((subject == null ? 0 : subject.hashCode()) * 31) + this.text.hashCode();
    }

    @Override
    @NotNull
    public String toString() {
        // A null subject is printed as "null".
        return StringBuilders.finish(new StringBuilder("SystemTextShareRequest(subject=").append(this.subject).append(", text="), this.text, ')');
    }
}
