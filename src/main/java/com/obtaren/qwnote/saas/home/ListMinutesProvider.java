/*
 * Supplies the view model's default minutes list service: each call reads AppState's
 * listMinutesService again, so every load uses the current value.
 */
package com.obtaren.qwnote.saas.home;

import unnamed.AppState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import unnamed.MinutesListService;
import androidx.annotation.Nullable;

public final class ListMinutesProvider extends Lambda<MinutesListService> implements Function0<MinutesListService> {
    /**
     * Shared instance that the view model's defaulting constructor selects with mask bit 1.
     */
    public static final ListMinutesProvider INSTANCE = new ListMinutesProvider(0);

    public ListMinutesProvider() {
        super(0);
    }

    public ListMinutesProvider(int arity) {
        super(arity);
    }

    @Override
    @Nullable
    public final MinutesListService invoke() {
        AppState.INSTANCE.getClass();
        // May be null; the load then ends in Failure or a refresh error.
        return AppState.listMinutesService;
    }
}
