/*
 * Glide TransitionOptions with static factories. Each factory creates a new instance and sets its
 * transition from a factory, an animation resource id or a view-property animator, or turns
 * transitions off. Equality is the superclass's equality, limited to instances of this class.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class RequestBuilder<TranscodeType> extends com.bumptech.glide.TransitionOptions<RequestBuilder<TranscodeType>, TranscodeType> {
    @NonNull
    public static <TranscodeType> RequestBuilder<TranscodeType> withTransition(
            @NonNull com.bumptech.glide.request.transition.TransitionFactory<? super TranscodeType> transitionOptions) {
        RequestBuilder<TranscodeType> builder = new RequestBuilder<TranscodeType>();
        // The options are applied to the new builder before it is returned, so callers get a
        // configured instance.
        builder.transition(transitionOptions);
        return builder;
    }

    @NonNull
    public static <TranscodeType> RequestBuilder<TranscodeType> fromResourceId(int resourceId) {
        RequestBuilder<TranscodeType> builder = new RequestBuilder<TranscodeType>();
        builder.transition(resourceId);
        return builder;
    }

    @NonNull
    public static <TranscodeType> RequestBuilder<TranscodeType> createDefault() {
        RequestBuilder<TranscodeType> builder = new RequestBuilder<TranscodeType>();
        // Disables the transition; this is the state createDefault returns.
        builder.dontTransition();
        return builder;
    }

    @NonNull
    public static <TranscodeType> RequestBuilder<TranscodeType> withListener(
            @NonNull com.bumptech.glide.request.transition.ViewPropertyTransition.Animator requestListener) {
        RequestBuilder<TranscodeType> builder = new RequestBuilder<TranscodeType>();
        builder.transition(requestListener);
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        // The instanceof check makes this side reject any other TransitionOptions type, even one
        // with the same transition.
        return (other instanceof RequestBuilder) && super.equals(other);
    }

    @Override
    public int hashCode() {
        // Kept consistent with equals, which adds only a type check to the superclass's
        // comparison.
        return super.hashCode();
    }
}
