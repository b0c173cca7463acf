/*
 * Builds each ShareViewModel with a new MinutesShareScopeGateway and, through mask 2, the default
 * main-thread dispatcher. modelClass and extras are only null-checked, so callers must ask for
 * ShareViewModel, since that is what comes back whatever class is named.
 */
package com.obtaren.qwnote.saas.detail.share;

import androidx.lifecycle.ViewModelProvider;

import unnamed.MinutesShareScopeGateway;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.ViewModel;
import org.jetbrains.annotations.NotNull;

public final class ShareViewModelFactory implements ViewModelProvider.Factory {
    @Override
    @NotNull
    public <T extends ViewModel> T create(@NotNull Class<T> modelClass, @NotNull CreationExtras extras) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        Intrinsics.checkNotNullParameter(extras, "extras");
        return (T) new ShareViewModel(new MinutesShareScopeGateway(), null, 2, null);
    }
}
