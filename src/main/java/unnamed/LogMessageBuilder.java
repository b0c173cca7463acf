package unnamed;

import kotlin.jvm.internal.Intrinsics;

/** Starts a log line after checking that the two named values are not null (a Kotlin parameter check). */
public final class LogMessageBuilder {
    private LogMessageBuilder() {
    }

    public static StringBuilder build(String first, String firstName, String second, String secondName, String prefix) {
        Intrinsics.checkNotNullParameter(first, firstName);
        Intrinsics.checkNotNullParameter(second, secondName);
        return new StringBuilder(prefix);
    }
}
