package unnamed;

import android.content.Context;

import androidx.appcompat.widget.AppCompatEditText;

/** The edit field inside the app's text input (QNTextInputLayout). */
public class InputEditText extends AppCompatEditText {
    public InputEditText(Context context) {
        super(context);
    }
}
