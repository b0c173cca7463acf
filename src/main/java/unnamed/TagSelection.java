package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The transcript page's feedback for one target: the verdict, the reasons offered with it, and
 * whether a feedback request for the target is still under way.
 */
public final class TagSelection {
    public final Feedback feedback;
    public final List<FeedbackTag> tags;
    public final boolean loading;

    public TagSelection(Feedback feedback, List<FeedbackTag> tags, boolean loading) {
        this.feedback = feedback;
        this.tags = tags;
        this.loading = loading;
    }

    /** Bit 1 gives no verdict, bit 2 no reasons, bit 4 not loading. */
    public TagSelection(Feedback feedback, List<FeedbackTag> tags, boolean loading, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? Feedback.NONE : feedback, (mask & 2) != 0 ? CollectionsKt.<FeedbackTag>emptyList() : tags,
                (mask & 4) != 0 ? false : loading);
    }

    /** Bit 1 keeps the verdict, bit 2 the reasons, bit 4 the loading flag. */
    public static TagSelection copy$default(TagSelection source, Feedback feedback, List<FeedbackTag> tags, boolean loading, int mask, Object marker) {
        return new TagSelection((mask & 1) != 0 ? source.feedback : feedback, (mask & 2) != 0 ? source.tags : tags,
                (mask & 4) != 0 ? source.loading : loading);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TagSelection)) {
            return false;
        }
        TagSelection that = (TagSelection) other;
        return feedback == that.feedback && tags.equals(that.tags) && loading == that.loading;
    }

    @Override
    public int hashCode() {
        return (feedback.hashCode() * 31 + tags.hashCode()) * 31 + Boolean.hashCode(loading);
    }
}
