/*
 * Connects one EditText to an EmojiEditTextHelper so emoji handling can be switched on or off and
 * platform objects pass through it. loadAttributes reads the emojiCompatEnabled style attribute
 * once and applies it through setEnabled. filterKeyListener and createInputConnection hand the
 * view's key listener and input connection to the emoji helper, and the helper returns the
 * versions the view should use.
 */
package unnamed;

import android.content.res.TypedArray;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.R;
import androidx.emoji2.viewsintegration.EmojiEditTextHelper;

public class EditTextHelper {

    @NonNull
    public final EditText editText;

    @NonNull
    public final EmojiEditTextHelper helper;

    public EditTextHelper(@NonNull EditText editText) {
        this.editText = editText;
        helper = new EmojiEditTextHelper(editText, false);
    }

    public void loadAttributes(@Nullable AttributeSet attrs, int defStyleAttr) {
        // Emoji support stays enabled when neither the XML nor the style sets emojiCompatEnabled.
        boolean enabled = true;

        final TypedArray a = editText.getContext().obtainStyledAttributes(attrs, R.styleable.AppCompatTextView,
                defStyleAttr, 0);
        try {
            if (a.hasValue(R.styleable.AppCompatTextView_emojiCompatEnabled)) {
                enabled = a.getBoolean(R.styleable.AppCompatTextView_emojiCompatEnabled, true);
            }
        } finally {
            // Recycling in finally releases the TypedArray even if reading it throws, and it must
            // not be read after this point.
            a.recycle();
        }

        setEnabled(enabled);
    }

    public boolean isEnabled() {
        return helper.isEnabled();
    }

    public void setEnabled(boolean enabled) {
        helper.setEnabled(enabled);
    }

    @Nullable
    public KeyListener filterKeyListener(@Nullable KeyListener listener) {
        // A NumberKeyListener is returned unwrapped. Every other listener, including null
        // (instanceof is false for null), goes through the emoji helper.
        return shouldFilter(listener) ? helper.getKeyListener(listener) : listener;
    }

    @Nullable
    public InputConnection createInputConnection(
            @Nullable InputConnection ic, @NonNull EditorInfo outAttrs) {
        // This delegates whatever isEnabled returns, and the helper itself holds the flag set
        // through setEnabled.
        return helper.onCreateInputConnection(ic, outAttrs);
    }

    public boolean shouldFilter(final KeyListener listener) {
        return !(listener instanceof NumberKeyListener);
    }

}
