package unnamed;

import android.app.Notification;

/** The notification a screen cast's foreground service shows (ScreenCapturer.Params). */
public interface NotificationProvider {
    Notification getNotification();
}
