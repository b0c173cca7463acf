/*
 * Wraps SearchSession.matches as a one-argument function so putMatchingItems can filter a lazy
 * sequence of page rows. Each row is tested against the session captured at construction, using
 * its selection and member uuids.
 */
package com.obtaren.qwnote.saas.home;

import com.obtaren.qwnote.paas.detail.rpc.model.PortalTaskModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

/**
 * Keeps only the items that match the session's selected filter.
 */
public final class SessionItemMatcher extends Lambda<Boolean> implements Function1<PortalTaskModel, Boolean> {
    public final MinutesSearchViewModel.SearchSession session;

    @Override
    @NotNull
    public final Boolean invoke(@NotNull PortalTaskModel item) {
        return session.matches(item);
    }

    public SessionItemMatcher(MinutesSearchViewModel.SearchSession session) {
        super(1);
        this.session = session;
    }
}
