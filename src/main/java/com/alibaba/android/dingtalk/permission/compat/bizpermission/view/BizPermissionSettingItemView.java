/*
 * A list row for one permission, with a title, a description and an on/off switch. bind turns the
 * switch on when the permission's group holds at least one granted system permission and no stored
 * value of DENY exists for it. When the user flips the switch, the change goes to PermissionLogger
 * as ALLOW or DENY together with the group's system permissions. The permission field links the
 * two: the switch listener acts only while it is set.
 */
package com.alibaba.android.dingtalk.permission.compat.bizpermission.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.android.dingtalkui.widget.DtSwitchView;

import unnamed.PermissionGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import unnamed.Checks;
import unnamed.PermissionChecks;
import unnamed.PermissionInfo2;
import unnamed.PermissionLogger;
import unnamed.ResourceIds;
import unnamed.SharedPrefsProvider;
import unnamed.SystemPermissionManager;

public class BizPermissionSettingItemView extends FrameLayout {

    public TextView titleView;
    public TextView descriptionView;
    public DtSwitchView switchView;

    /**
     * Set to null while bind sets the switch, which keeps that programmatic change from being
     * recorded as a user choice.
     */
    public PermissionInfo2 permission;

    public BizPermissionSettingItemView(@NonNull Context context) {
        this(context, null);
    }

    public BizPermissionSettingItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BizPermissionSettingItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(ResourceIds.LayoutIds2.item_biz_permission_setting, this);
        titleView = (TextView) findViewById(ResourceIds.DrawableIds.title);
        descriptionView = (TextView) findViewById(ResourceIds.DrawableIds.description);
        switchView = (DtSwitchView) findViewById(ResourceIds.DrawableIds.permission_switch);
        switchView.setOnCheckedChangeListener(new DtSwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(View view, boolean checked) {
                // Skips changes made while no permission is bound, including the one bind triggers
                // itself.
                if (permission == null) {
                    return;
                }
                // The group is looked up again on every toggle by the permission's group id; if no
                // group is found, nothing is recorded.
                PermissionGroup group = SystemPermissionManager.getInstance().getGroup(getContext(), permission.getGroupId());
                if (group == null) {
                    return;
                }
                PermissionInfo2.PermissionState permissionState;
                if (checked) {
                    permissionState = PermissionInfo2.PermissionState.ALLOW;
                } else {
                    permissionState = PermissionInfo2.PermissionState.DENY;
                }
                PermissionLogger.getInstance().recordChange(getContext(), permission.getKey(), group.getSystemPermissions(), permissionState);
            }

        });
    }

    public void bind(@NonNull PermissionInfo2 permissionInfo) {
        this.permission = permissionInfo;
        titleView.setText(permissionInfo.getTitle());
        descriptionView.setText(permissionInfo.getDescription());

        PermissionGroup group = SystemPermissionManager.getInstance().getGroup(getContext(), permission.getGroupId());
        // With no group, the switch keeps whatever state a recycled row last had.
        if (group == null) {
            return;
        }
        String[] systemPermissions = group.getSystemPermissions().toArray(new String[0]);
        PermissionChecks.isAutoStartAllowed();
        // Held as the group list holds it (any of its permissions), unless this use was turned off.
        boolean allowed = false;
        for (String systemPermission : systemPermissions) {
            // With |=, any one granted permission sets allowed; an empty group leaves it false.
            allowed |= Checks.hasPermission(getContext(), null, systemPermission);
        }
        // The stored value sits under "biz_permission." plus the key, for example
        // "biz_permission.camera" for the key camera. Only the exact text DENY turns the switch
        // off, and a missing value leaves allowed as it is.
        allowed &= !PermissionInfo2.PermissionState.DENY.name().equals(SharedPrefsProvider.getInstance().getPreferences().getValue("biz_permission." + permissionInfo.getKey()));
        // Clearing permission around setChecked makes the listener return early, so showing the
        // current state logs no change; the field is restored right after.
        this.permission = null;
        switchView.setChecked(allowed);
        this.permission = permissionInfo;
    }
}
