/*
 * Caps this scroll container's measured height at a dimension resource, so a long message scrolls
 * inside the cap instead of growing the dialog. onMeasure rewrites only the height spec before
 * passing it to NestedScrollView.
 */
package com.obtaren.qwnote.ui.dialog;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.obtaren.qwnote.R;

// 长文本提示框使用的滚动容器，把内容区域限制到自定义最大高度。
public final class QNLongAlertDialogMessageScrollView extends NestedScrollView {

    public QNLongAlertDialogMessageScrollView(@NonNull Context context) {
        this(context, null);
    }

    public QNLongAlertDialogMessageScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QNLongAlertDialogMessageScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Read from resources on every measure pass, so a configuration-specific value applies
        // without extra state.
        int maxHeight = getResources().getDimensionPixelSize(R.dimen.qn_long_alert_dialog_message_max_height);
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int targetHeight;
        switch (mode) {
            case MeasureSpec.AT_MOST:
                // Takes the smaller of the parent's limit and the cap. For example, an offer of
                // 800 px with a 400 px cap measures up to 400, and shorter content still wraps.
                targetHeight = Math.min(heightSize, maxHeight);
                mode = MeasureSpec.AT_MOST;
                break;
            case MeasureSpec.EXACTLY:
                // An exact height stays exact but is clamped: an exact 600 px with a 400 px cap
                // yields exactly 400.
                targetHeight = Math.min(heightSize, maxHeight);
                mode = MeasureSpec.EXACTLY;
                break;
            case MeasureSpec.UNSPECIFIED:
            default:
                // Without a parent limit, the cap becomes an upper bound, so content wraps yet
                // never exceeds the cap.
                targetHeight = maxHeight;
                mode = MeasureSpec.AT_MOST;
                break;
        }

        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(targetHeight, mode));
    }
}
