package unnamed;

/** What a feedback is about, sent to the server as its AI task type. */
public enum FeedbackTarget {
    TRANSCRIPT(1),
    CHAPTER(2);

    public final int aiTaskType;

    FeedbackTarget(int aiTaskType) {
        this.aiTaskType = aiTaskType;
    }

    public final int getAiTaskType() {
        return aiTaskType;
    }
}
