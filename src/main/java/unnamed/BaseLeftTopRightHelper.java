package unnamed;

import android.view.View;
import androidx.annotation.NonNull;

/**
 * Transition's view helper before API 22: moves a view's edges one at a time;
 * LeftTopRightBottomHelper sets all four at once where the platform allows.
 */
public class BaseLeftTopRightHelper {
    public BaseLeftTopRightHelper(int i) {
    }

    public void setLeftTopRightBottom(@NonNull View view, int left, int top, int right, int bottom) {
        view.setLeft(left);
        view.setTop(top);
        view.setRight(right);
        view.setBottom(bottom);
    }
}
