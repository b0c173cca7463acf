package com.obtaren.qwnote.saas.openapi;

import unnamed.ye8;

/**
 * Receives the source, memo id and duration of one audio memo in a single call.
 */
public interface QwenNoteAudioMemoResultHandler {
    boolean onAudioMemoResult(@ye8 String source, @ye8 String memoId, long duration);
}
