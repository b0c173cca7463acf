/*
 * Callback contract that takes an audio memo's source, memo id and duration, and answers with a
 * boolean.
 */
package com.obtaren.qwnote.saas.openapi;

import org.jetbrains.annotations.NotNull;

public interface QwenNoteAudioMemoResultHandler {
    boolean onAudioMemoResult(@NotNull String source, @NotNull String memoId, long duration);
}
