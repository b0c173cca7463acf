package unnamed;

import java.util.List;

/** The stored feedback of one target and the tags that came with it. */
public final class FeedbackSummary {
    public final Feedback feedback;
    public final List<FeedbackTag> tags;

    public FeedbackSummary(Feedback feedback, List<FeedbackTag> tags) {
        this.feedback = feedback;
        this.tags = tags;
    }

    public final Feedback getFeedback() {
        return feedback;
    }

    public final List<FeedbackTag> getTags() {
        return tags;
    }
}
