package unnamed;

import java.util.List;

/**
 * A dislike that needs its reasons picked first: the target it is for and the
 * reason tags the target offers (ParagraphViewModel.applyTagFeedback hands it to the page, which
 * opens the feedback sheet).
 */
public final class FeedbackRequest {
    public final FeedbackTarget target;
    public final List<FeedbackTag> tags;

    public FeedbackRequest(FeedbackTarget target, List<FeedbackTag> tags) {
        this.target = target;
        this.tags = tags;
    }
}
