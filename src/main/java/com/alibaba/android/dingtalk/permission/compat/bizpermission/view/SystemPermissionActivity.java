/*
 * Lists the permission groups that SystemPermissionManager reports as granted, one
 * SystemPermissionItemView row each, under a header. The header is always added, and its empty tip
 * is shown when no group is granted, so the screen is never blank. Tapping a row opens
 * BizPermissionSettingActivity for that group. initViews must run before loadPermissions, which
 * uses the list that initViews finds.
 */
package com.alibaba.android.dingtalk.permission.compat.bizpermission.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.PermissionGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import unnamed.ResourceIds;
import unnamed.SystemPermissionManager;

public class SystemPermissionActivity extends PermissionBaseActivity {

    public ListView listView;
    public SystemPermissionAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(ResourceIds.LayoutIds2.activity_system_permission);
        setTitle("");
        hideBottomBar();
        initViews();
        loadPermissions();
    }

    @SuppressLint("InflateParams")
    private void loadPermissions() {
        List<PermissionGroup> grantedGroups = SystemPermissionManager.getInstance().getGrantedGroups(this);
        adapter = new SystemPermissionAdapter(this, grantedGroups);
        View headerView = LayoutInflater.from(this).inflate(ResourceIds.LayoutIds2.header_system_permission, null);
        listView.addHeaderView(headerView);
        // ListView still draws header views when the adapter is empty, so the tip shows in place
        // of rows.
        if (grantedGroups.isEmpty()) {
            headerView.findViewById(ResourceIds.DrawableIds.empty_tip).setVisibility(View.VISIBLE);
        }
        listView.setAdapter(adapter);
    }

    private void initViews() {
        listView = (ListView) findViewById(ResourceIds.DrawableIds.system_permission_list);
    }


    /**
     * Built like the adapter in BizPermissionSettingActivity, over its own copy of the granted
     * groups taken when it is created, so later grants don't appear until the activity is created
     * again.
     */
    public static class SystemPermissionAdapter extends BaseAdapter {

        @NonNull
        public final Context context;
        @NonNull
        public final List<PermissionGroup> permissions;

        public SystemPermissionAdapter(@NonNull Context context, @NonNull List<PermissionGroup> permissions) {
            this.context = context;
            this.permissions = new ArrayList<>(permissions);
        }

        @Override
        public int getCount() {
            return permissions.size();
        }

        @Override
        public Object getItem(int position) {
            // Null for positions outside the copy; getView hides that row.
            if (position >= 0 && position < permissions.size()) {
                return permissions.get(position);
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SystemPermissionItemView itemView;
            if (convertView == null) {
                itemView = new SystemPermissionItemView(context);
            } else {
                // The cast holds because this adapter builds no other kind of row.
                itemView = (SystemPermissionItemView) convertView;
            }

            Object item = getItem(position);
            if (!(item instanceof PermissionGroup)) {
                itemView.setVisibility(View.GONE);
                return itemView;
            }

            itemView.setVisibility(View.VISIBLE);
            // bind also replaces the row's click listener, so a recycled row opens the group it
            // now shows.
            itemView.bind((PermissionGroup) item);
            return itemView;
        }
    }
}
