/*
 * A stateless update step, shared through INSTANCE, that submitTagFeedback applies to a target's
 * TagSelection before sending a request.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

// Marks a tag selection as waiting for a feedback request.
public final class LoadingMarker extends LambdaBase<TagSelection> implements kotlin.jvm.functions.Function1<TagSelection, TagSelection> {
    public static final LoadingMarker INSTANCE = new LoadingMarker(1);

    public LoadingMarker() {
        super(1);
    }

    /**
     * Returns a copy with loading set to true; the feedback and tags are carried over unchanged.
     */
    @Override
    @NotNull
    public final TagSelection invoke(@NotNull TagSelection item) {
        Checks.checkParameter(item, "item");
        return TagSelection.copy$default(item, null, null, true, 3, null);
    }

    public LoadingMarker(int arity) {
        super(arity);
    }
}
