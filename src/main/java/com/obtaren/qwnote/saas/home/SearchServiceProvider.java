/*
 * Supplies the search service by reading AppState.searchService on each invoke, so a null or
 * replaced service shows up on the next request. INSTANCE is the shared provider that the view
 * model's no-argument constructor passes in.
 */
package com.obtaren.qwnote.saas.home;

import unnamed.AppState;
import kotlin.jvm.functions.Function0;
import unnamed.LambdaBase;
import org.jetbrains.annotations.Nullable;
import unnamed.SearchService;

/**
 * Default provider of the search service from the app state.
 */
public final class SearchServiceProvider extends LambdaBase<SearchService> implements Function0<SearchService> {
    public static final SearchServiceProvider INSTANCE = new SearchServiceProvider(0);

    @Override
    @Nullable
    public final SearchService invoke() {
        return AppState.searchService;
    }

    public SearchServiceProvider() {
        super(0);
    }

    public SearchServiceProvider(int arity) {
        super(arity);
    }
}
