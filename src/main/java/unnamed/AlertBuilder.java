package unnamed;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

/**
 * The plain alert of the dialog builders: title, message and the three buttons that
 * BaseDialogBuilder collects, shown as an AlertDialog in a DialogHelper.
 */
public final class AlertBuilder {
    private AlertBuilder() {
    }

    public static class Builder extends BaseDialogBuilder<Builder> {
        public Builder(@NonNull Context context, @NonNull FragmentManager manager) {
            super(context, manager);
        }

        @Override
        public void configureBuilder(Context context, AlertDialog.Builder builder) {
            builder.setTitle(getTitle());
            builder.setMessage(getMessage());
            builder.setPositiveButton(getPositiveText(), getPositiveListener());
            builder.setNegativeButton(getNegativeText(), getNegativeListener());
            builder.setNeutralButton(getNeutralText(), getNeutralListener());
        }

        @Override
        public View createCustomView(Context context) {
            return getCustomView();
        }
    }
}
