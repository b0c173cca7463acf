package unnamed;

import android.app.NotificationManager;
import android.os.Parcelable;

/**
 * getActiveNotifications exists from API 23. The entries are StatusBarNotification objects,
 * returned here typed as Parcelable.
 */
@LibraryAnnotation(LibraryAnnotation.RestrictScope.LIBRARY)
@RequiresApiLevel(23)
public class NotificationManagerHelper {

    @NonNullRef
    public static Parcelable[] getActiveNotifications(NotificationManager notificationManager) {
        return notificationManager.getActiveNotifications();
    }
}
