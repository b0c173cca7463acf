/*
 * Ties a TextView to an emoji2 EmojiTextViewHelper, passing input filters, transformation methods
 * and the enabled state through to it. loadFromAttributes reads android:enabled from the
 * TextViewHelper styleable, defaulting to true, and applies the value through setEnabled.
 */
package unnamed;

import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.obtaren.qwnote.app.R;

public class TextViewHelper {
    @NonNull
    public final TextView textView;
    @NonNull
    public final androidx.emoji2.viewsintegration.EmojiTextViewHelper helper;

    public TextViewHelper(@NonNull TextView textView) {
        this.textView = textView;
        // Created with false as the second argument; every later call goes through this one
        // helper.
        this.helper = new androidx.emoji2.viewsintegration.EmojiTextViewHelper(textView, false);
    }

    @NonNull
    public InputFilter[] getFilters(@NonNull InputFilter[] inputFilterArr) {
        return this.helper.getFilters(inputFilterArr);
    }

    public boolean isEnabled() {
        return this.helper.isEnabled();
    }

    public void loadFromAttributes(@Nullable AttributeSet attributeSet, int i) {
        boolean z = true;
        TypedArray obtainStyledAttributes = this.textView.getContext().obtainStyledAttributes(attributeSet, R.styleable.TextViewHelper, i, 0);
        try {
            // Without the attribute z stays true, so the helper is enabled by default.
            if (obtainStyledAttributes.hasValue(R.styleable.TextViewHelper_android_enabled)) {
                z = obtainStyledAttributes.getBoolean(R.styleable.TextViewHelper_android_enabled, true);
            }
        } finally {
            // Recycled in finally, before setEnabled runs, so the TypedArray is released even if
            // reading throws.
            obtainStyledAttributes.recycle();
        }
        setEnabled(z);
    }

    public void setEnabledInternal(boolean z) {
        // Passes z to the helper's setAllCaps, not to its setEnabled.
        this.helper.setAllCaps(z);
    }

    public void setEnabled(boolean z) {
        this.helper.setEnabled(z);
    }

    @Nullable
    public TransformationMethod wrapTransformationMethod(@Nullable TransformationMethod transformationMethod) {
        return this.helper.wrapTransformationMethod(transformationMethod);
    }
}
