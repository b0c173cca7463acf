/*
 * A list row that shows one permission group's icon, title and subtitle, and opens
 * BizPermissionSettingActivity for that group when tapped. The group's uuid travels in the
 * "system_permission_uuid" extra, the same key the settings screen reads back, so the two must
 * stay in step.
 */
package com.alibaba.android.dingtalk.permission.compat.bizpermission.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;

import unnamed.PermissionGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import unnamed.ResourceIds;

public class SystemPermissionItemView extends FrameLayout {

    public DtIconFontTextView iconView;
    public TextView titleView, subtitleView;

    public SystemPermissionItemView(Context context) {
        this(context, null);
    }

    public SystemPermissionItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SystemPermissionItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(ResourceIds.LayoutIds2.item_system_permission, this);
        iconView = (DtIconFontTextView) findViewById(ResourceIds.DrawableIds.icon);
        titleView = (TextView) findViewById(ResourceIds.DrawableIds.title);
        subtitleView = (TextView) findViewById(ResourceIds.DrawableIds.description);
    }

    /**
     * Each call sets a new click listener that captures this group and replaces the previous one,
     * so a recycled row opens the group it is showing.
     */
    public void bind(@NonNull final PermissionGroup formatter) {
        iconView.setText(formatter.getIcon());
        titleView.setText(formatter.getTitle(getContext()));
        subtitleView.setText(formatter.getSubtitle(getContext()));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK,
                // which is not set here, so a tap from any other context does nothing.
                if (getContext() instanceof Activity) {
                    Intent intent = new Intent(getContext(), BizPermissionSettingActivity.class);
                    intent.putExtra("system_permission_uuid", formatter.getUuid());
                    getContext().startActivity(intent);
                }
            }
        });
    }

}
