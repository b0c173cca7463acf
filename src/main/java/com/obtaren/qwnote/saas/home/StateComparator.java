package com.obtaren.qwnote.saas.home;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class StateComparator {
    /**
     * All and Collected are single instances and are compared by identity. Two Tag selections
     * match only when their tagId values are equal, and mixed kinds never match.
     */
    public static final boolean isSameState(@NotNull Selection current, @NotNull Selection candidate) {
        Intrinsics.checkNotNullParameter(current, "current");
        Intrinsics.checkNotNullParameter(candidate, "candidate");
        Selection.All all = Selection.All.INSTANCE;
        if(current == all) {
            return candidate == all;
        }
        Selection.Collected collected = Selection.Collected.INSTANCE;
        if(current == collected) {
            return candidate == collected;
        }
        return current instanceof Selection.Tag && candidate instanceof Selection.Tag ? Intrinsics.areEqual(((Selection.Tag)current).tagId, ((Selection.Tag)candidate).tagId) : false;
    }
}
