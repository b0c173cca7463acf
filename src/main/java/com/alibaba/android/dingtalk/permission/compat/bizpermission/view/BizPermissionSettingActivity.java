/*
 * Shows one permission group, chosen by the uuid in the "system_permission_uuid" intent extra. A
 * list header carries the group's icon, title and description, and the list below it has one
 * switch row per permission in the group. onCreate inflates the header and finds the list first,
 * and loadPermissionInfo then fills them, so the two calls must keep that order. If the extra is
 * missing or empty, or no group matches, loading stops early and the screen shows an empty list
 * with no header. The part of the description that matches the vendor-settings string becomes a
 * link to the vendor's settings screen.
 */
package com.alibaba.android.dingtalk.permission.compat.bizpermission.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConfigStore2;
import unnamed.PermissionGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import unnamed.PermissionInfo2;
import unnamed.PermissionJumper;
import unnamed.ResourceIds;
import unnamed.SystemPermissionManager;

public class BizPermissionSettingActivity extends PermissionBaseActivity {

    public DtIconFontTextView titleIcon;
    public TextView titleView;
    public TextView descriptionView;
    public ListView listView;

    public View headerView;
    public List<PermissionInfo2> permissionList;
    public BizPermissionSettingAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(ResourceIds.LayoutIds2.activity_biz_permission_setting);
        setTitle("");
        hideBottomBar();
        initViews();
        loadPermissionInfo();
    }

    public final void loadPermissionInfo() {
        if (getIntent() == null) {
            return;
        }
        String uuid = getIntent().getStringExtra("system_permission_uuid");
        if (TextUtils.isEmpty(uuid)) {
            return;
        }
        PermissionGroup group = SystemPermissionManager.getInstance().getGroup(this, uuid);
        if (group == null) {
            return;
        }
        titleIcon.setText(group.getIcon());
        titleView.setText(group.getTitle(this));
        //  描述文本识别高亮点击
        String info = group.getDescription(this);
        String subInfo = getString(ResourceIds.StringIds.vendor_settings_link);
        // Only the first match is linked. For the description "Open Settings to allow" and the
        // link text "Settings", index is 5 and the span covers 5 to 13.
        int index = info.indexOf(subInfo);
        if (index != -1) {
            SpannableStringBuilder builder = new SpannableStringBuilder(info);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    PermissionJumper.gotoVendorSettings(BizPermissionSettingActivity.this);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(ConfigStore2.getColor(ResourceIds.Ids.link_color));
                    ds.setUnderlineText(false);
                }
            };
            builder.setSpan(clickableSpan, index, index + subInfo.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            descriptionView.setText(builder);
            // Without LinkMovementMethod the TextView ignores touches on the ClickableSpan.
            descriptionView.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            descriptionView.setText(info);
        }

        permissionList = group.getPermissions();
        adapter = new BizPermissionSettingAdapter(this, permissionList);
        // The header is added before setAdapter and only here, so an early return above leaves it
        // off the list.
        listView.addHeaderView(headerView);
        listView.setAdapter(adapter);
    }

    @SuppressLint("InflateParams")
    public final void initViews() {
        headerView = LayoutInflater.from(this).inflate(ResourceIds.LayoutIds2.header_biz_permission_setting, null);
        titleIcon = (DtIconFontTextView) headerView.findViewById(ResourceIds.DrawableIds.icon);
        titleView = (TextView) headerView.findViewById(ResourceIds.DrawableIds.title);
        descriptionView = (TextView) headerView.findViewById(ResourceIds.DrawableIds.description);
        listView = (ListView) findViewById(ResourceIds.DrawableIds.biz_permission_list);
    }

    /**
     * Backs the list with its own copy of the permissions it was given, so later changes to the
     * caller's list don't reach rows already shown.
     */
    public static class BizPermissionSettingAdapter extends BaseAdapter {

        @NonNull
        public final Context context;
        @NonNull
        public final List<PermissionInfo2> permissions;

        public BizPermissionSettingAdapter(@NonNull Context context, @NonNull List<PermissionInfo2> permissions) {
            this.context = context;
            this.permissions = new ArrayList<>(permissions);
        }

        @Override
        public int getCount() {
            return permissions.size();
        }

        @Override
        public Object getItem(int position) {
            // Out-of-range positions give null, and getView turns that into a hidden row instead
            // of an exception.
            if (position >= 0 && position < permissions.size()) {
                return permissions.get(position);
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            // The id is just the position, so it identifies a slot, not a permission.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            BizPermissionSettingItemView itemView;
            if (convertView == null) {
                itemView = new BizPermissionSettingItemView(context);
            } else {
                // The cast holds because this adapter builds no other kind of row.
                itemView = (BizPermissionSettingItemView) convertView;
            }

            Object item = getItem(position);
            if (!(item instanceof PermissionInfo2)) {
                itemView.setVisibility(View.GONE);
                return itemView;
            }

            itemView.setVisibility(View.VISIBLE);
            // bind overwrites the title and description and, when the group is found, the switch,
            // so a recycled row shows the new permission.
            itemView.bind((PermissionInfo2) item);
            return itemView;
        }
    }
}
