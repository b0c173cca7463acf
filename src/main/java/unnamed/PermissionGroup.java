package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One system permission group the permission screens list (location, contact): its key (also the
 * id the screens pass on), icon, title, short and full description, the system permissions it
 * covers and the app's uses of it (PermissionInfo2). The screens knew it as Formatter2.
 */
public final class PermissionGroup {
    public final String key;
    public final int iconResId;
    public final int titleResId;
    public final int descriptionResId;
    public final int fullDescriptionResId;
    public final String title;
    public final String description;
    public final String fullDescription;
    private final List<String> systemPermissions;
    private final List<PermissionInfo2> items;

    public PermissionGroup(Builder builder) {
        this.key = builder.key;
        this.iconResId = builder.iconResId;
        this.titleResId = builder.titleResId;
        this.descriptionResId = builder.descriptionResId;
        this.fullDescriptionResId = builder.fullDescriptionResId;
        this.title = builder.title;
        this.description = builder.description;
        this.fullDescription = builder.fullDescription;
        this.systemPermissions = Collections.unmodifiableList(new ArrayList<>(builder.permissions));
        this.items = Collections.unmodifiableList(new ArrayList<>(builder.items));
    }

    public String getUuid() {
        return key;
    }

    /** The icon: a text resource shown by an icon-font view. */
    public int getIcon() {
        return iconResId;
    }

    public String getTitle(Context context) {
        return titleResId != 0 ? context.getString(titleResId) : title;
    }

    public String getSubtitle(Context context) {
        return descriptionResId != 0 ? context.getString(descriptionResId) : description;
    }

    /** The full description: the group's title in the "allow to use" text. */
    public String getDescription(Context context) {
        return fullDescriptionResId != 0 ? context.getString(fullDescriptionResId, getTitle(context)) : fullDescription;
    }

    /** The Android permissions of the group. */
    public List<String> getSystemPermissions() {
        return systemPermissions;
    }

    /** The app's uses of the group, each with its own switch. */
    public List<PermissionInfo2> getPermissions() {
        return items;
    }

    public static final class Builder {
        public String key;
        public int iconResId;
        public String title;
        public int titleResId;
        public String description;
        public int descriptionResId;
        public String fullDescription;
        public int fullDescriptionResId;
        final List<String> permissions = new ArrayList<>();
        final List<PermissionInfo2> items = new ArrayList<>();

        public void addPermissions(String... names) {
            Collections.addAll(permissions, names);
        }

        public void addItem(PermissionInfo2 item) {
            items.add(item);
        }
    }
}
