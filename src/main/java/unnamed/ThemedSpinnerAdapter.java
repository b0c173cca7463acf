/*
 * Spinner adapter contract for a drop-down theme; DropDownHelper keeps the LayoutInflater that
 * applies that theme.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.widget.SpinnerAdapter;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ThemedSpinnerAdapter extends SpinnerAdapter {
    @Nullable
    Resources.Theme getDropDownViewTheme();

    void setDropDownViewTheme(@Nullable Resources.Theme theme);

    final class DropDownHelper {
        /**
         * Null means no drop-down theme was set. getInflater then falls back to defaultInflater,
         * and getTheme returns null.
         */
        public LayoutInflater inflater;
        public final LayoutInflater defaultInflater;
        public final Context context;

        public DropDownHelper(@NonNull Context context) {
            this.context = context;
            this.defaultInflater = LayoutInflater.from(context);
        }

        @NonNull
        public LayoutInflater getInflater() {
            LayoutInflater layoutInflater = this.inflater;
            return layoutInflater != null ? layoutInflater : this.defaultInflater;
        }

        @Nullable
        public Resources.Theme getTheme() {
            return this.inflater == null ? null : this.inflater.getContext().getTheme();
        }

        public void setTheme(@Nullable Resources.Theme theme) {
            if (theme == null) {
                this.inflater = null;
            } else if (theme.equals(this.context.getTheme())) {
                this.inflater = this.defaultInflater;
            } else {
                this.inflater = LayoutInflater.from(new androidx.appcompat.view.ContextThemeWrapper(this.context, theme));
            }
        }
    }
}
