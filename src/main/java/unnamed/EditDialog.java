package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatDialog;

import com.obtaren.qwnote.app.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The memo list screen's edit dialog: the memo's text in an input; save hands the
 * text to onSave and stays open, disabled, until the screen hears the result (setSaving(false) on
 * a failure, dismiss on success).
 */
public final class EditDialog extends AppCompatDialog {
    private final EditText input;
    private final Button saveButton;

    private EditDialog(Context context, String text, Function1<? super String, Unit> onSave) {
        super(context);
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_audio_memo_edit, null));
        input = findViewById(R.id.audio_memo_edit_input);
        saveButton = findViewById(R.id.audio_memo_edit_save);
        input.setText(text);
        input.setSelection(input.getText().length());
        findViewById(R.id.audio_memo_edit_cancel).setOnClickListener(v -> dismiss());
        saveButton.setOnClickListener(v -> onSave.invoke(input.getText().toString()));
    }

    public static EditDialog create(Context context, String text, Function1<? super String, Unit> onSave) {
        EditDialog dialog = new EditDialog(context, text, onSave);
        dialog.show();
        return dialog;
    }

    public void setSaving(boolean saving) {
        saveButton.setEnabled(!saving);
        input.setEnabled(!saving);
    }
}
