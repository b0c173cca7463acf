/*
 * Immutable value holding a dialog button's text and an optional click listener. Instances
 * compare, hash and print by both fields. copy and copyDefault build new instances in which any
 * field can be replaced.
 */
package unnamed;

import android.content.DialogInterface.OnClickListener;
import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class LongAlertDialogAction {
    @NonNull
    public final CharSequence text;
    @Nullable
    public final OnClickListener listener;

    public LongAlertDialogAction(@NonNull CharSequence text, @Nullable OnClickListener listener) {
        // Text must be non-null, so a null here throws before the field is set; the listener may
        // be null.
        Intrinsics.checkNotNullParameter(text, "text");
        this.text = text;
        this.listener = listener;
    }

    @NonNull
    public final CharSequence getText() {
        return this.text;
    }

    @Nullable
    public final OnClickListener getListener() {
        return this.listener;
    }

    @NonNull
    public final LongAlertDialogAction copy(@NonNull CharSequence text, @Nullable OnClickListener listener) {
        Intrinsics.checkNotNullParameter(text, "text");
        return new LongAlertDialogAction(text, listener);
    }

    /**
     * Returns the same field as getListener.
     */
    @Nullable
    public final OnClickListener getListenerValue() {
        return this.listener;
    }

    @Override
    public boolean equals(@Nullable Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof LongAlertDialogAction)) {
            return false;
        }
        LongAlertDialogAction longAlertDialogAction = (LongAlertDialogAction) object;
        // Fields are compared with equals, so two actions with equal text and the same or equal
        // listener are equal.
        if (!Intrinsics.areEqual(this.text, longAlertDialogAction.text)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.listener, longAlertDialogAction.listener)) {
            return false;
        }
        return true;
    }

    /**
     * Returns the same field as getText.
     */
    @NonNull
    public final CharSequence getTextValue() {
        return this.text;
    }

    @Override
    public int hashCode() {
        int charSequence = this.text.hashCode();
        OnClickListener onClickListener = this.listener;
        // A null listener adds 0: text hash 7 with no listener gives 7 * 31 + 0 = 217.
        return (charSequence * 31) + (onClickListener == null ? 0 : onClickListener.hashCode());
    }

    @Override
    @NonNull
    public String toString() {
        return "QNLongAlertDialogAction(text=" + this.text + ", listener=" + this.listener + ")";
    }

    /**
     * Each set bit in i keeps a field from the given action. Bit 1 keeps its text and bit 2 keeps
     * its listener, so i = 3 copies both and i = 0 uses both passed values. The last argument is
     * not read.
     */
    public static LongAlertDialogAction copyDefault(LongAlertDialogAction longAlertDialogAction, CharSequence charSequence, OnClickListener onClickListener, int i, Object object) {
        if ((i & 1) != 0) {
            charSequence = longAlertDialogAction.text;
        }
        if ((i & 2) != 0) {
            onClickListener = longAlertDialogAction.listener;
        }
        return longAlertDialogAction.copy(charSequence, onClickListener);
    }

}
