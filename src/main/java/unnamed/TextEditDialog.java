package unnamed;

import android.content.Context;
import android.widget.EditText;

import com.obtaren.qwnote.app.R;
import com.obtaren.qwnote.saas.settings.TextSettingField;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The settings screen's dialog that edits one profile text field. It shows at
 * once, holding the current value; confirming hands the trimmed text to onSubmit.
 */
public final class TextEditDialog {
    public static final TextEditDialog INSTANCE = new TextEditDialog();

    private TextEditDialog() {
    }

    public final QNAlertDialog createDialog(Context context, TextSettingField field, String current, Function1<? super String, Unit> onSubmit) {
        EditText input = new EditText(context);
        input.setSingleLine(field != TextSettingField.WORK_CONTENT);
        input.setHint(R.string.qwennote_settings_text_hint);
        input.setText(current);
        input.setSelection(input.getText().length());
        QNAlertDialog.Builder builder = QNAlertDialog.createBuilder(context);
        builder.setTitleRes(field.titleRes);
        builder.setCustomView(input);
        builder.setNegativeButtonRes(R.string.qwennote_common_cancel, null);
        builder.setPositiveButtonRes(R.string.qwennote_common_confirm, (dialog, which) -> onSubmit.invoke(input.getText().toString().trim()));
        return builder.show();
    }
}
