/*
 * Records that the owner was stopped so a refresh can be run once when it returns;
 * consumePendingRefresh() returns true once per stop and clears the flag.
 */
package com.obtaren.qwnote.saas.home;

import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.DefaultLifecycleObserver;
import org.jetbrains.annotations.NotNull;

public final class MinutesHomeForegroundRefreshObserver implements DefaultLifecycleObserver {
    public boolean pendingRefresh;

    /**
     * Reads and clears the flag together, so two calls after one stop give true and then false.
     */
    public final boolean consumePendingRefresh() {
        if (!this.pendingRefresh) {
            return false;
        }
        this.pendingRefresh = false;
        return true;
    }

    @Override
    public void onStop(@NotNull LifecycleOwner lifecycleOwner) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "owner");
        this.pendingRefresh = true;
    }
}
