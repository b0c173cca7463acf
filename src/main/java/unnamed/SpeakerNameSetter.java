/*
 * Callback that writes a tapped speaker name into the given EditText and moves the cursor after
 * its last character. The Object overload casts to String and returns Unit.
 */
package unnamed;

import android.widget.EditText;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class SpeakerNameSetter extends LambdaBase implements Function1 {
    public final EditText $nameInput;

    @Override
    public Object invoke(Object name) {
        invoke((String) name);
        return Unit.INSTANCE;
    }

    public SpeakerNameSetter(EditText editText) {
        super(1);
        this.$nameInput = editText;
    }

    public final void invoke(@NotNull String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.$nameInput.setText(name);
        EditText editText = this.$nameInput;
        CharSequence text = editText.getText();
        // A null Editable puts the cursor at 0.
        editText.setSelection(text != null ? text.length() : 0);
    }
}
