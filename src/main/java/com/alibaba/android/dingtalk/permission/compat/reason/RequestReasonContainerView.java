/*
 * A vertical list that shows one title-and-content row per permission, with at most one row per
 * permission. Each row is tagged with a key built from the context's hash code and the permission,
 * and both adding and removing look rows up by that tag. Spacing is a bottom margin on every row
 * except the last: adding gives the old last row the margin before appending, and removing clears
 * the margin on whichever row is then last.
 */
package com.alibaba.android.dingtalk.permission.compat.reason;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import unnamed.ReasonItem;
import unnamed.ResourceIds;

/**
 * 申请理由展示容器
 */
public class RequestReasonContainerView extends LinearLayout {
    public RequestReasonContainerView(Context context) {
        this(context, null);
    }

    public RequestReasonContainerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RequestReasonContainerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
    }

    public void addReason(String permission, ReasonItem reason) {
        if (reason == null) {
            return;
        }
        // A row already tagged for this permission is left as it is, so a second call with a
        // different ReasonItem does not update the shown text.
        if (findViewWithTag(buildTag(permission)) != null) {
            return;
        }
        // The margin goes on the row that is about to stop being last, so the new row, which is
        // now last, starts with no trailing gap.
        if (getChildCount() > 0) {
            final View last = getChildAt(getChildCount() - 1);
            if (last != null) {
                ((LinearLayout.LayoutParams) last.getLayoutParams()).bottomMargin = getContext().getResources().getDimensionPixelSize(ResourceIds.Ids2.reasonItemMargin);
            }
        }
        final View newChild = LayoutInflater.from(getContext()).inflate(ResourceIds.LayoutIds2.reasonItem, null);
        ((TextView) newChild.findViewById(ResourceIds.DrawableIds.reasonTitle)).setText(reason.getTitle());
        ((TextView) newChild.findViewById(ResourceIds.DrawableIds.reasonContent)).setText(reason.getContent());
        newChild.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(newChild);
        // This tag is what the duplicate check above and removeReason look rows up by.
        newChild.setTag(buildTag(permission));
    }

    public void removeReason(String permission) {
        removeView(findViewWithTag(buildTag(permission)));
        // After the removal the row now at the bottom has its margin zeroed in place, and
        // requestLayout is needed because changing the existing params object does not trigger a
        // layout by itself.
        if (getChildCount() > 0) {
            final View last = getChildAt(getChildCount() - 1);
            ((LinearLayout.LayoutParams) last.getLayoutParams()).bottomMargin = 0;
            last.requestLayout();
        }
    }

    public final String buildTag(String permission) {
        // Example: a context whose hashCode is 12345 with permission "android.permission.CAMERA"
        // gives the tag "12345_android.permission.CAMERA".
        return getContext().hashCode() + "_" + permission;
    }
}
