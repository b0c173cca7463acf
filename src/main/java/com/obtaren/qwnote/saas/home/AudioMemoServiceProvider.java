/*
 * Supplies the view model's default audio memo service: each call reads AppState's
 * audioMemoService again, so attach sees the current value.
 */
package com.obtaren.qwnote.saas.home;

import unnamed.AppState;
import unnamed.AudioMemoService;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.annotation.Nullable;

public final class AudioMemoServiceProvider extends Lambda<AudioMemoService> implements Function0<AudioMemoService> {
    /**
     * Shared instance that the view model's defaulting constructor selects with mask bit 4.
     */
    public static final AudioMemoServiceProvider INSTANCE = new AudioMemoServiceProvider(0);

    public AudioMemoServiceProvider() {
        super(0);
    }

    public AudioMemoServiceProvider(int arity) {
        super(arity);
    }

    @Override
    @Nullable
    public final AudioMemoService invoke() {
        AppState.INSTANCE.getClass();
        // May be null; attachAudioMemoService then registers no listener but still fetches.
        return AppState.audioMemoService;
    }
}
