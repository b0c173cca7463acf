/*
 * Supplies the tag service by reading AppState.tagService on each invoke, so loadFilters sees null
 * when none is set. INSTANCE is the shared provider that the view model's no-argument constructor
 * passes in.
 */
package com.obtaren.qwnote.saas.home;

import unnamed.AppState;
import kotlin.jvm.functions.Function0;
import unnamed.LambdaBase;
import org.jetbrains.annotations.Nullable;
import unnamed.TagService;

/**
 * Default provider of the tag service from the app state.
 */
public final class TagServiceProvider extends LambdaBase<TagService> implements Function0<TagService> {
    public static final TagServiceProvider INSTANCE = new TagServiceProvider(0);

    @Override
    @Nullable
    public final TagService invoke() {
        return AppState.tagService;
    }

    public TagServiceProvider() {
        super(0);
    }

    public TagServiceProvider(int arity) {
        super(arity);
    }
}
