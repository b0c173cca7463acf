/*
 * Maps the names SystemPermissionManager uses onto the app's string resources, one constant per
 * text, with names such as contact_permission_desciption used as they stand. The class only holds
 * static int fields and is never instantiated.
 */
package unnamed;

import com.obtaren.qwnote.app.R;

/**
 * The permission groups' texts and icons as SystemPermissionManager reads them: each field holds
 * the id aapt gives the resource in the app's R.
 */
public final class IcloudResources {
    /**
     * Private so no instance is made; the fields are read statically.
     */
    private IcloudResources() {
    }

    /**
     * Each field is initialised from the matching R.string id; renaming or removing a resource
     * breaks compilation here, not at run time.
     */
    public static final int allow_to_use_permission = R.string.permission_allow_to_use;
    /**
     * Although named as an icon, this entry points at a string resource, not a drawable, as does
     * contact_icon_id.
     */
    public static final int location_permission_id = R.string.permission_icon_location;
    public static final int map_location_title = R.string.permission_location_title;
    public static final int map_location_permission_description = R.string.permission_location_description;
    public static final int location_im_send_position_title = R.string.permission_location_send_position_title;
    public static final int location_im_send_position_desc = R.string.permission_location_send_position_desc;
    public static final int location_attend_title = R.string.permission_location_attend_title;
    public static final int location_attend_desc = R.string.permission_location_attend_desc;
    public static final int location_check_in_title = R.string.permission_location_check_in_title;
    public static final int location_check_in_desc = R.string.permission_location_check_in_desc;
    public static final int location_calendar_title = R.string.permission_location_calendar_title;
    public static final int location_calendar_desc = R.string.permission_location_calendar_desc;
    public static final int contact_icon_id = R.string.permission_icon_contact;
    public static final int contact_permission_title = R.string.permission_contact_title;
    /**
     * The field name keeps its spelling, since SystemPermissionManager reads it by that name; the
     * resource it points at is spelled differently.
     */
    public static final int contact_permission_desciption = R.string.permission_contact_description;
    public static final int contact_friend_recommend_title = R.string.permission_contact_friend_recommend_title;
    public static final int contact_friend_recommend_desc = R.string.permission_contact_friend_recommend_desc;
    public static final int phone_contact_title = R.string.permission_phone_contact_title;
    public static final int phone_contact_desc = R.string.permission_phone_contact_desc;
}
