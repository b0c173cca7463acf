package unnamed;

import android.app.Notification;

/** The notification a screen cast's foreground service shows (part rtc; ScreenCapturer.Params). */
public interface NotificationProvider {
    Notification getNotification();
}
