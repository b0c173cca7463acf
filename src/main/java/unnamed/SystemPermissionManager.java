/*
 * Keeps a process-wide registry of two permission groups, location and contact. Each group has
 * localized texts, Android permission names and per-scene explanation items. The registry is built
 * on first use from the Context given to getGroup or getGrantedGroups, then reused until clear
 * empties it. Every method here touches the map only while holding the instance's monitor.
 * getGrantedGroups copies the groups under the monitor and checks grants outside it.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import androidx.annotation.NonNull;

/**
 * 系统权限管理类
 * 负责权限分组、初始化和查询
 */
public class SystemPermissionManager {
    
    /**
     * volatile lets the unsynchronized first check in getInstance see a fully built instance
     * published by another thread.
     */
    public static volatile SystemPermissionManager instance;

    /**
     * Insertion-ordered, so iteration and getGrantedGroups list location before contact.
     */
    public final Map<String, PermissionGroup> permissionsByName = new LinkedHashMap<>();
    
    public static SystemPermissionManager getInstance() {
        if (instance == null) {
            synchronized (SystemPermissionManager.class) {
                if (instance == null) {
                    instance = new SystemPermissionManager();
                }
            }
        }
        return instance;
    }
    
    public PermissionGroup getGroup(Context applicationContext, String name) {
        synchronized (this) {
            // lazyInit is synchronized on the same object, so calling it inside this block just
            // re-enters the monitor.
            lazyInit(applicationContext);

            // Returns null for a key that was never registered.
            return permissionsByName.get(name);
        }
    }
    
    @NonNull
    public List<PermissionGroup> getGrantedGroups(Context applicationContext) {
        List<PermissionGroup> groups;
        synchronized (this) {
            lazyInit(applicationContext);
            // A snapshot is copied so the permission checks below run without holding the lock.
            groups = new ArrayList<>(permissionsByName.values());
        }

        if (groups.isEmpty()) {
            return Collections.emptyList();
        }

        List<PermissionGroup> result = new ArrayList<>();

        for (PermissionGroup group : groups) {
            if (group == null) {
                continue;
            }

            List<String> permissions = group.getSystemPermissions();
            if (permissions.isEmpty()) {
                continue;
            }

            for (String permission : permissions) {
                boolean granted = Checks.hasPermission(applicationContext, null, permission);
                // A group qualifies when any one of its permissions is granted. The contains check
                // stops it being added twice, for example when both coarse and fine location are
                // granted.
                if (granted && !result.contains(group)) {
                    result.add(group);
                }
            }
        }

        return result;
    }
    
    /**
     * 初始化所有权限组
     */
    public final synchronized void lazyInit(@NonNull Context context) {
        // A non-empty map means setup has already run; after clear, the next call rebuilds it.
        if (!permissionsByName.isEmpty()) {
            return;
        }

        Log2.log("SystemPermissionManager lazyInit: " + context.getClass().getSimpleName());

        // 地理位置组
        PermissionGroup.Builder locationBuilder = new PermissionGroup.Builder();
        locationBuilder.key = "location";
        locationBuilder.iconResId = IcloudResources.location_permission_id;
        // Texts are resolved once from the given context and cached, so they stay in that
        // context's language until clear is called.
        locationBuilder.title = context.getString(IcloudResources.map_location_title);
        locationBuilder.titleResId = IcloudResources.map_location_title;
        locationBuilder.description = context.getString(IcloudResources.map_location_permission_description);
        locationBuilder.descriptionResId = IcloudResources.map_location_permission_description;
        // The full description fills the allow_to_use_permission string with the group title as
        // its argument.
        locationBuilder.fullDescription = context.getString(IcloudResources.allow_to_use_permission, context.getString(IcloudResources.map_location_title));
        locationBuilder.fullDescriptionResId = IcloudResources.allow_to_use_permission;
        // These are the permission names getGrantedGroups checks for this group.
        locationBuilder.addPermissions("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");
        
        // Each item links a scene to its title and description texts and their resource ids. Its
        // first argument matches the group key.
        locationBuilder.addItem(new PermissionInfo2("location", PermissionInfo2.Scene.IM_SEND_POSITION,
                context.getString(IcloudResources.location_im_send_position_title), IcloudResources.location_im_send_position_title,
                context.getString(IcloudResources.location_im_send_position_desc), IcloudResources.location_im_send_position_desc));
        locationBuilder.addItem(new PermissionInfo2("location", PermissionInfo2.Scene.ATTEND,
                context.getString(IcloudResources.location_attend_title), IcloudResources.location_attend_title,
                context.getString(IcloudResources.location_attend_desc), IcloudResources.location_attend_desc));
        locationBuilder.addItem(new PermissionInfo2("location", PermissionInfo2.Scene.CHECK_IN,
                context.getString(IcloudResources.location_check_in_title), IcloudResources.location_check_in_title,
                context.getString(IcloudResources.location_check_in_desc), IcloudResources.location_check_in_desc));
        locationBuilder.addItem(new PermissionInfo2("location", PermissionInfo2.Scene.CALENDAR,
                context.getString(IcloudResources.location_calendar_title), IcloudResources.location_calendar_title,
                context.getString(IcloudResources.location_calendar_desc), IcloudResources.location_calendar_desc));

        PermissionGroup locationGroup = new PermissionGroup(locationBuilder);
        permissionsByName.put(locationGroup.key, locationGroup);
        
        // 联系人组
        PermissionGroup.Builder contactsBuilder = new PermissionGroup.Builder();
        contactsBuilder.key = "contact";
        contactsBuilder.iconResId = IcloudResources.contact_icon_id;
        contactsBuilder.title = context.getString(IcloudResources.contact_permission_title);
        contactsBuilder.titleResId = IcloudResources.contact_permission_title;
        contactsBuilder.description = context.getString(IcloudResources.contact_permission_desciption);
        contactsBuilder.descriptionResId = IcloudResources.contact_permission_desciption;
        contactsBuilder.fullDescription = context.getString(IcloudResources.allow_to_use_permission, context.getString(IcloudResources.contact_permission_title));
        contactsBuilder.fullDescriptionResId = IcloudResources.allow_to_use_permission;
        contactsBuilder.addPermissions("android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS");
        
        contactsBuilder.addItem(new PermissionInfo2("contact", PermissionInfo2.Scene.CONTACT_FRIEND_RECOMMEND,
                context.getString(IcloudResources.contact_friend_recommend_title), IcloudResources.contact_friend_recommend_title,
                context.getString(IcloudResources.contact_friend_recommend_desc), IcloudResources.contact_friend_recommend_desc));
        contactsBuilder.addItem(new PermissionInfo2("contact", PermissionInfo2.Scene.PHONE_CONTACT,
                context.getString(IcloudResources.phone_contact_title), IcloudResources.phone_contact_title,
                context.getString(IcloudResources.phone_contact_desc), IcloudResources.phone_contact_desc));

        PermissionGroup contactsGroup = new PermissionGroup(contactsBuilder);
        // Keyed by the literal "contact", which matches the key set on contactsBuilder above.
        permissionsByName.put("contact", contactsGroup);
    }

    /**
     * Only empties the map. The singleton stays, and the next lookup rebuilds the groups from the
     * context it is given.
     */
    public synchronized void clear() {
        permissionsByName.clear();
    }
}
