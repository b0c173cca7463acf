/*
 * Compares two Selection2 values: AllSelection and CollectedSelection each match only themselves
 * by identity, and two TagSelection values match when their tag ids are equal.
 */
package com.obtaren.qwnote.saas.home;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class StateComparator {
    public static final boolean isSameState(@NotNull Selection2 current, @NotNull Selection2 candidate) {
        Intrinsics.checkNotNullParameter(current, "current");
        Intrinsics.checkNotNullParameter(candidate, "candidate");
        Selection2.AllSelection all = Selection2.AllSelection.INSTANCE;
        if(current == all) {
            return candidate == all;
        }
        Selection2.CollectedSelection collected = Selection2.CollectedSelection.INSTANCE;
        if(current == collected) {
            return candidate == collected;
        }
        // Any other pairing, such as a tag against a singleton, gives false, and areEqual treats
        // two null tag ids as equal.
        return current instanceof Selection2.TagSelection && candidate instanceof Selection2.TagSelection ? Intrinsics.areEqual(((Selection2.TagSelection)current).getTagId(), ((Selection2.TagSelection)candidate).getTagId()) : false;
    }
}
