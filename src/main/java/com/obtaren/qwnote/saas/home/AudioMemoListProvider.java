/*
 * Supplies the view model's default audio memo list source: each call reads AppState's
 * audioMemoListSource again, so the caller gets whatever is set at that moment.
 */
package com.obtaren.qwnote.saas.home;

import unnamed.AppState;
import unnamed.AudioMemoListSource;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.annotation.Nullable;

public final class AudioMemoListProvider extends Lambda<AudioMemoListSource> implements Function0<AudioMemoListSource> {
    /**
     * Shared instance that the view model's defaulting constructor selects with mask bit 2.
     */
    public static final AudioMemoListProvider INSTANCE = new AudioMemoListProvider(0);

    public AudioMemoListProvider() {
        super(0);
    }

    public AudioMemoListProvider(int arity) {
        super(arity);
    }

    @Override
    @Nullable
    public final AudioMemoListSource invoke() {
        AppState.INSTANCE.getClass();
        // May be null; fetchAudioMemos then shows an empty preview instead of asking a source.
        return AppState.audioMemoListSource;
    }
}
