/*
 * Receives the tag-list result for one loadFilters call, identified by requestId, and drops it
 * once a newer loadFilters call or onCleared has moved filterRequestCounter on. An error is posted
 * once as an Event on filtersResultState. A success replaces the whole filter list with the
 * built-in selections followed by one TagSelection per returned tag, in the service's order.
 */
package com.obtaren.qwnote.saas.home;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.collections.CollectionsKt;

import unnamed.MinutesTagPage;
import unnamed.MutableState;
import org.jetbrains.annotations.NotNull;
import unnamed.ResultCallback20;
import unnamed.Event;
import unnamed.ServiceError;
import kotlin.jvm.internal.SourceDebugExtension;
import unnamed.MinutesTag;

/**
 * Applies tag data only when it belongs to the latest filter request.
 */
@SourceDebugExtension("SMAP\nMinutesSearchViewModel.kt\nKotlin\n*S Kotlin\n*F\n+ 1 MinutesSearchViewModel.kt\ncom/obtaren/qwnote/saas/home/MinutesSearchViewModel$loadFilters$1\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,576:1\n1549#2:577\n1620#2,3:578\n*S KotlinDebug\n*F\n+ 1 MinutesSearchViewModel.kt\ncom/obtaren/qwnote/saas/home/MinutesSearchViewModel$loadFilters$1\n*L\n111#1:577\n111#1:578,3\n*E\n")
public final class LoadFiltersCallback implements ResultCallback20<MinutesTagPage> {
    public final int requestId;
    public final MinutesSearchViewModel viewModel;

    public LoadFiltersCallback(int requestId, MinutesSearchViewModel viewModel) {
        this.requestId = requestId;
        this.viewModel = viewModel;
    }

    @Override
    public void onError(@NotNull ServiceError error) {
        // A stale error is dropped so that it cannot report a failure for a request that a newer
        // one has replaced.
        if (requestId == viewModel.filterRequestCounter.get()) {
            viewModel.filtersResultState.postValue(new Event<>(error));
        }
    }

    @Override
    public void onSuccess(@NotNull MinutesTagPage value) {
        if (requestId != viewModel.filterRequestCounter.get()) {
            return;
        }
        MinutesSearchViewModel model = viewModel;
        MutableState filters = model.filtersState;
        // Defaults come first, so the list is longer than the defaults only when at least one tag
        // arrived. For example, three tags give five entries, and retryFiltersIfEmpty relies on
        // that length.
        Collection<Selection2> defaults = model.buildDefaultFilters();
        Iterable<MinutesTag> tags = value.tags;
        ArrayList<Selection2> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tags, 10));
        for (MinutesTag tag : tags) {
            list.add(new Selection2.TagSelection(tag.id, tag.name));
        }
        filters.postValue(CollectionsKt.plus(defaults, list));
    }
}
