/*
 * Update step built with the feedback to keep; applyTagUpdate applies it only for the latest reply
 * on a target.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

// Stores the confirmed feedback and clears the loading flag.
public final class TagFeedbackUpdate extends LambdaBase<TagSelection> implements kotlin.jvm.functions.Function1<TagSelection, TagSelection> {
    public final Feedback feedback;

    public TagFeedbackUpdate(Feedback feedback) {
        super(1);
        this.feedback = feedback;
    }

    /**
     * Copies the selection with the new feedback and loading set to false, keeping its tags.
     */
    @Override
    @NotNull
    public final TagSelection invoke(@NotNull TagSelection item) {
        Checks.checkParameter(item, "item");
        return TagSelection.copy$default(item, feedback, null, false, 2, null);
    }
}
