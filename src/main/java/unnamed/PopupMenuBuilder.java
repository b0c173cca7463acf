package unnamed;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * A menu of rows (CameraImagePicker's camera/gallery choice) shown as a list
 * dialog; a tap closes it and runs the row's action.
 */
public final class PopupMenuBuilder {
    private final Context context;
    private final List<PopupMenuItem> items = new ArrayList<>();
    /** The menu's title (a string resource), none when 0. */
    public int titleId;

    public PopupMenuBuilder(Context context) {
        this.context = context;
    }

    public final void setItems(List<PopupMenuItem> items) {
        this.items.clear();
        this.items.addAll(items);
    }

    public final AlertDialog show() {
        CharSequence[] texts = new CharSequence[items.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = context.getText(items.get(i).textRes);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (titleId != 0) {
            builder.setTitle(titleId);
        }
        return builder
                .setItems(texts, (dialog, which) -> items.get(which).action.invoke())
                .show();
    }
}
