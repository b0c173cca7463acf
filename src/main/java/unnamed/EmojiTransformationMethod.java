package unnamed;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.RestrictTo;

/**
 * A transformation method that first applies the wrapped transformation method, if any,
 * and then passes non-null text to the emoji processor once its load state is 1.
 * Views in edit mode get the text unchanged.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
@RequiresApi(19)
public class EmojiTransformationMethod implements TransformationMethod {
    @Nullable
    public final TransformationMethod delegate;

    public EmojiTransformationMethod(@Nullable TransformationMethod method) {
        delegate = method;
    }

    public TransformationMethod getDelegate() {
        return delegate;
    }

    @Override
    public CharSequence getTransformation(@Nullable CharSequence sequence, @NonNull View view) {
        // This check runs before the delegate, so views in edit mode skip both transformations.
        if (view.isInEditMode()) {
            return sequence;
        }

        TransformationMethod delegate = this.delegate;
        if (delegate != null) {
            sequence = delegate.getTransformation(sequence, view);
        }

        // A load state other than 1 returns the delegate's output unchanged, and a null sequence
        // never reaches the processor.
        return sequence != null && androidx.emoji2.text.EmojiCompat.get().getLoadState() == 1
                ? androidx.emoji2.text.EmojiCompat.get().process(sequence) : sequence;
    }

    @Override
    public void onFocusChanged(View view, CharSequence sequence, boolean focused, int direction, Rect rect) {
        // Focus changes only go to the delegate; without one, nothing happens.
        TransformationMethod delegate = this.delegate;
        if (delegate != null) {
            delegate.onFocusChanged(view, sequence, focused, direction, rect);
        }

    }
}
