package unnamed;

import java.util.Locale;

/**
 * One use (scene) of a system permission group that the permission screens list and ask for
 *: the group it belongs to, the scene, and its title and description with their
 * resource ids. SystemPermissionManager builds them per group; the settings screen records each
 * switch as a PermissionState and the request dialog each answer as a Decision.
 */
public class PermissionInfo2 {
    public enum Scene {
        IM_SEND_POSITION,
        ATTEND,
        CHECK_IN,
        CALENDAR,
        CONTACT_FRIEND_RECOMMEND,
        PHONE_CONTACT
    }

    public enum PermissionState {
        ALLOW,
        DENY
    }

    public enum Decision {
        ALLOW,
        DENY
    }

    public final String groupKey;
    public final Scene scene;
    public final String title;
    public final int titleResId;
    public final String description;
    public final int descriptionResId;

    public PermissionInfo2(String groupKey, Scene scene, String title, int titleResId, String description,
                           int descriptionResId) {
        this.groupKey = groupKey;
        this.scene = scene;
        this.title = title;
        this.titleResId = titleResId;
        this.description = description;
        this.descriptionResId = descriptionResId;
    }

    /** The group's key, by which SystemPermissionManager finds the group. */
    public String getGroupId() {
        return groupKey;
    }

    public String getPermission() {
        return groupKey;
    }

    /** The scene's own key within its group, e.g. "location:check_in". */
    public String getKey() {
        return groupKey + ":" + scene.name().toLowerCase(Locale.ROOT);
    }

    public String getId() {
        return getKey();
    }

    public String getName() {
        return title;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
