/*
 * Supplies the minutes list service by reading AppState.listService on each invoke, so callers get
 * whatever service is set at that moment, which may be null. INSTANCE is the shared provider that
 * the view model's no-argument constructor passes in.
 */
package com.obtaren.qwnote.saas.home;

import unnamed.AppState;
import kotlin.jvm.functions.Function0;
import unnamed.LambdaBase;
import unnamed.MinutesListService;
import org.jetbrains.annotations.Nullable;

/**
 * Default provider of the minutes list service from the app state.
 */
public final class ListServiceProvider extends LambdaBase<MinutesListService> implements Function0<MinutesListService> {
    public static final ListServiceProvider INSTANCE = new ListServiceProvider(0);

    @Override
    @Nullable
    public final MinutesListService invoke() {
        return AppState.listService;
    }

    public ListServiceProvider() {
        super(0);
    }

    public ListServiceProvider(int arity) {
        super(arity);
    }
}
