/*
 * Default toolbar callbacks that an activity hook can override: the toolbar view is the activity's
 * topBarView field, the colour comes from its status bar colour, and scroll updates are ignored.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.android.dingtalkui.activity.BaseUIActivity;
import androidx.annotation.ColorInt;

public interface ActivityToolbarHook {
    default View getToolbarView(@NonNull BaseUIActivity activity) {
        return activity.topBarView;
    }

    @ColorInt
    default int getToolbarTitleRes(@NonNull BaseUIActivity baseUIActivity) {
        return baseUIActivity.getStatusBarColor();
    }

    /**
     * Returning false reports the menu selection as unhandled; the long-click default below does
     * the same.
     */
    default boolean onMenuItemSelected(@NonNull BaseUIActivity activity, SheetState fragmentManager, int i) {
        return false;
    }

    default boolean onMenuItemLongClick(@NonNull BaseUIActivity baseUIActivity, SheetState fragmentManager, int i) {
        return false;
    }

    default void onToolbarScrolled(@NonNull BaseUIActivity baseUIActivity, int totalDistance, float alpha) {
    }
}
