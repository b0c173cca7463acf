package unnamed;

public final class SingleUseNotice {
    @NonNull2
    public final Notice notice;
    public boolean consumed;

    public SingleUseNotice(@NonNull2 Notice notice) {
        NullChecks.requireParameter(notice, "notice");
        this.notice = notice;
    }

    @Nullable3
    public final synchronized Notice takeNotice() {
        if (consumed) {
            return null;
        }
        consumed = true;
        return notice;
    }
}
