/*
 * Sets a view's four bounds in one call through View.setLeftTopRightBottom, reached via a nested
 * API 29 class, and stops trying for the whole process after the first NoSuchMethodError.
 */
package unnamed;

import androidx.annotation.RequiresApi;

import android.annotation.SuppressLint;
import android.view.View;
import androidx.annotation.NonNull;

@RequiresApi(22)
public class LeftTopRightBottomHelper extends BaseLeftTopRightHelper {
    /**
     * A plain static field shared by all instances; once it is cleared, every later call returns
     * without doing anything.
     */
    public static boolean sEnabled = true;

    public LeftTopRightBottomHelper() {
        super(0);
    }

    @Override
    @SuppressLint({"NewApi"})
    public void setLeftTopRightBottom(@NonNull View view, int left, int top, int right, int bottom) {
        if (sEnabled) {
            try {
                // The platform call lives in the nested class; if the method is absent on the
                // device, the error is caught here and the flag is turned off.
                Api29Impl.setBounds(view, left, top, right, bottom);
            } catch (NoSuchMethodError unused) {
                // method missing on this device, stop trying
                sEnabled = false;
            }
        }
    }

    public LeftTopRightBottomHelper(int i) {
        super(0);
    }

    @RequiresApi(29)
    public static class Api29Impl {
        @MethodTargetAnnotation
        public static void setBounds(View view, int left, int top, int right, int bottom) {
            view.setLeftTopRightBottom(left, top, right, bottom);
        }
    }
}
