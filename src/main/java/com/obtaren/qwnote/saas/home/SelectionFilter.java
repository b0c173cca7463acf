/*
 * Splits selections into the all-recordings case and any narrower one; matches tests a Selection2
 * against the chosen constant.
 */
package com.obtaren.qwnote.saas.home;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public enum SelectionFilter {

    ALL_RECORDINGS,
    FILTERED;

    public final boolean matches(@NotNull Selection2 selection) {
        Intrinsics.checkNotNullParameter(selection, "selection");
        switch (this) {
            case ALL_RECORDINGS:
                // Identity check against the singleton; CollectedSelection and every TagSelection
                // fall under FILTERED.
                return selection == Selection2.AllSelection.INSTANCE;
            case FILTERED:
                return selection != Selection2.AllSelection.INSTANCE;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

}
