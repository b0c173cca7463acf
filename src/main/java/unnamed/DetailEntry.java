package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

/** How the detail screen was opened: by a task uuid or by a short minutes id (either may be empty). */
public final class DetailEntry {
    public final String taskUuid;
    public final String shortMinuteId;

    public DetailEntry(String taskUuid, String shortMinuteId) {
        this.taskUuid = taskUuid;
        this.shortMinuteId = shortMinuteId;
    }

    /** Kotlin's default-arguments form: a set bit leaves that id empty. */
    public DetailEntry(String taskUuid, String shortMinuteId, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : taskUuid, (mask & 2) != 0 ? "" : shortMinuteId);
    }

    public DetailEntry() {
        this("", "");
    }

    public final String getTaskUuid() {
        return taskUuid;
    }

    public final String getShortMinuteId() {
        return shortMinuteId;
    }
}
