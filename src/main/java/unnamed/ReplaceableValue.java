/*
 * Holds one value at a time and runs the cancel action on the previous non-null value before
 * storing and displaying its replacement.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ReplaceableValue<T> {
    @NonNull
    public final Function1<T, Unit> onCancel;
    @NonNull
    public final Function1<T, Unit> onDisplay;
    @Nullable
    public T value;


    public ReplaceableValue(@NonNull final Function1<? super T, Unit> cancel,
                            @NonNull final Function1<? super T, Unit> display) {
        super();
        Intrinsics.checkNotNullParameter(cancel, "cancel");
        Intrinsics.checkNotNullParameter(display, "display");
        onCancel = (Function1<T, Unit>) cancel;
        onDisplay = (Function1<T, Unit>) display;
    }

    public final void setValue(final T value) {
        if (this.value != null) {
            onCancel.invoke(this.value);
        }
        this.value = value;
        // Display runs even for a null new value, while cancel never receives null. Setting A and
        // then B cancels A and displays B.
        onDisplay.invoke(value);
    }
}
