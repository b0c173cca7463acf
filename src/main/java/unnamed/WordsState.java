package unnamed;

import java.util.Map;

/** The tag feedback shown on the transcript: none, or the selection made for each target. */
public abstract class WordsState {
    private WordsState() {
    }

    public static final class Empty extends WordsState {
        public static final Empty INSTANCE = new Empty();

        private Empty() {
        }
    }

    public static final class Loaded extends WordsState {
        public final Map<FeedbackTarget, TagSelection> feedbacks;

        public Loaded(Map<FeedbackTarget, TagSelection> feedbacks) {
            this.feedbacks = feedbacks;
        }
    }
}
