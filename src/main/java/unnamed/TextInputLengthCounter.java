/*
 * Length counter for a Material text field: it reports the editable's character count, or 0 when
 * the editable is null.
 */
package unnamed;

import android.text.Editable;

import com.google.android.material.textfield.TextInputLayout;

public final class TextInputLengthCounter implements TextInputLayout.LengthCounter {
    public TextInputLengthCounter() {
    }

    public TextInputLengthCounter(int i) {
        this();
    }

    @Override
    public final int countLength(Editable editable) {
        return editable != null ? editable.length() : 0;
    }
}
