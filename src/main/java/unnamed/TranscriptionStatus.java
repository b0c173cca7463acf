/*
 * Transcription states, from unknown through not started, in progress and done to failed.
 */
package unnamed;

public enum TranscriptionStatus {
    Unknown,
    // 未转写
    NotTranscribed,
    // 正在转写
    Transcribing,
    // 已经完成转写
    Transcribed,
    // 转写失败
    TranscriptionFailed
    ;

    /**
     * 存在的所有状态
     */
    public static final TranscriptionStatus[] getAll() {
        // Builds a new array on each call, in declaration order, so changing it does not affect
        // later calls.
        return new TranscriptionStatus[] {Unknown,NotTranscribed,Transcribing,Transcribed,
                TranscriptionFailed};
    }
}
