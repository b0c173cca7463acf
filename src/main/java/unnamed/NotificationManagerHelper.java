/*
 * Returns a NotificationManager's active notifications as a Parcelable array. It needs API level
 * 23, where getActiveNotifications is available.
 */
package unnamed;

import android.app.NotificationManager;
import android.os.Parcelable;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
@RequiresApi(23)
public class NotificationManagerHelper {

    @NonNull
    public static Parcelable[] getActiveNotifications(NotificationManager notificationManager) {
        return notificationManager.getActiveNotifications();
    }
}
