package unnamed;

/**
 * Value holder for a text share request. The subject may be null; the text may not.
 */
public final class SystemTextShareRequest {
    @Nullable3
    public final String subject;
    @NonNull2
    public final String text;

    public SystemTextShareRequest(@Nullable3 String subject, @NonNull2 String text) {
        NullChecks.checkNotNullParameter(text, "text");
        this.subject = subject;
        this.text = text;
    }

    /**
     * Each set bit in mask keeps the current value instead of the argument: bit 1 keeps subject,
     * bit 2 keeps text. A mask of 3 returns an equal copy.
     */
    public static SystemTextShareRequest copy$default(SystemTextShareRequest request, String subject, String text, int mask, Object unused) {
        return request.copy((mask & 1) != 0 ? request.subject : subject, (mask & 2) != 0 ? request.text : text);
    }

    @Nullable3
    public final String component1() {
        return this.subject;
    }

    @NonNull2
    public final String component2() {
        return this.text;
    }

    @NonNull2
    public final SystemTextShareRequest copy(@Nullable3 String subject, @NonNull2 String text) {
        NullChecks.checkNotNullParameter(text, "text");
        return new SystemTextShareRequest(subject, text);
    }

    @Nullable3
    public final String getSubject() {
        return this.subject;
    }

    @Override
    public boolean equals(@Nullable3 Object other) {
        // Two null subjects count as equal, and text must match exactly.
        if (this == other) {
            return true;
        }
        if (!(other instanceof SystemTextShareRequest)) {
            return false;
        }
        SystemTextShareRequest systemTextShareRequest = (SystemTextShareRequest) other;
        return NullChecks.areEqual(this.subject, systemTextShareRequest.subject) && NullChecks.areEqual(this.text, systemTextShareRequest.text);
    }

    @NonNull2
    public final String getText() {
        return this.text;
    }

    @Override
    public int hashCode() {
        String subject = this.subject;
        // A null subject hashes as 0, which keeps this consistent with equals. Each field is
        // combined with the factor 31.
        return ((subject == null ? 0 : subject.hashCode()) * 31) + this.text.hashCode();
    }

    @Override
    @NonNull2
    public String toString() {
        return StringBuilders.appendClosing(new StringBuilder("SystemTextShareRequest(subject=").append(this.subject).append(", text="), this.text, ')');
    }
}
