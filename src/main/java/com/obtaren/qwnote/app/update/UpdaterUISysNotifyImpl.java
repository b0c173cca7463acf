/*
 * Implements the update framework's UINotify callbacks by posting download progress,
 * ready-to-install and failure states as a single system notification. Each callback builds a
 * fresh builder through createNotificationBuilder, which on Android O and later also registers the
 * update channel, then sets title, text and progress. It hands the builder to showNotification,
 * which posts under a fixed tag and id, so each state replaces the previous one, and only when
 * posting is allowed. The application context comes lazily from UpdateRuntime. The notification
 * manager and the logo bitmap are lazily derived from it on first use.
 */
package com.obtaren.qwnote.app.update;

import android.app.Application;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;

import com.obtaren.qwnote.app.ResourceIds;
import com.taobao.update.adapter.UINotify;
import com.taobao.update.framework.UpdateRuntime;
import com.taobao.update.provider.UpdateProvider;

import java.io.File;

import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function0;
import unnamed.LambdaBase;
import kotlin.LazyKt;
import unnamed.Logger2;
import kotlin.ranges.RangesKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import unnamed.NotificationApi26;
import unnamed.NotificationChannelFactory;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import kotlin.text.StringsKt;
import kotlin.Lazy;
import android.content.pm.PackageManager;

public final class UpdaterUISysNotifyImpl implements UINotify {
   /**
    * These constants hold the same values as the literals used in the methods below, so a change
    * here alone does not affect behavior.
    */
   @Deprecated
   @NotNull
   public static final String CHANNEL_ID = "qwennote_app_update";
   @Deprecated
   @NotNull
   public static final String APK_MIME_TYPE = "application/vnd.android.package-archive";
   @Deprecated
   @NotNull
   public static final String TAG = "AppUpdater";
   @Deprecated
   public static final int NOTIFICATION_ID = 34858;
   @NotNull
   public static final UpdaterUISysNotifyImpl.Companion Companion = new UpdaterUISysNotifyImpl.Companion(null);
   /**
    * Uses the default synchronized lazy, so the context is looked up only once even when callbacks
    * arrive from several threads.
    */
   @NotNull
   public final Lazy application = LazyKt.lazy(ContextProvider.INSTANCE);
   @NotNull
   public final Lazy notificationManager;
   @NotNull
   public final Lazy logoBitmap;

   public UpdaterUISysNotifyImpl() {
      final class NotificationManagerInitializer extends LambdaBase<NotificationManagerCompat> implements Function0<NotificationManagerCompat> {
         @Override
         @NotNull
         public final NotificationManagerCompat invoke() {
            return NotificationManagerCompat.from(UpdaterUISysNotifyImpl.this.getApplication());
         }

         public NotificationManagerInitializer() {
            super(0);
         }
      }

      this.notificationManager = LazyKt.lazy(new NotificationManagerInitializer());
      final class LogoDecoder extends LambdaBase<Bitmap> implements Function0<Bitmap> {
         @Override
         public final Bitmap invoke() {
            // Decoded once, on the first build of a notification, and reused as the large icon for
            // every later post.
            return BitmapFactory.decodeResource(UpdaterUISysNotifyImpl.this.getApplication().getResources(), UpdateRuntime.sLogoResourceId);
         }

         public LogoDecoder() {
            super(0);
         }
      }

      this.logoBitmap = LazyKt.lazy(new LogoDecoder());
   }

   public final Application getApplication() {
      return (Application)this.application.getValue();
   }

   public final NotificationManagerCompat getNotificationManager() {
      return (NotificationManagerCompat)this.notificationManager.getValue();
   }

   public final Bitmap getLogoBitmap() {
      return (Bitmap)this.logoBitmap.getValue();
   }

   /**
    * Called for every post. Registering a channel whose id already exists creates no second
    * channel.
    */
   public final NotificationCompat.Builder createNotificationBuilder() {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
         NotificationManagerCompat notificationManager = this.getNotificationManager();
         NotificationApi26.verify();
         notificationManager.createNotificationChannel(NotificationChannelFactory.create("qwennote_app_update", this.getApplication().getString(ResourceIds.IntegerIds.updateChannelName), 2));
      }

      NotificationCompat.Builder builder = new NotificationCompat.Builder(this.getApplication(), "qwennote_app_update");
      builder.setSmallIcon(android.R.drawable.stat_sys_download);
      builder.setLargeIcon(this.getLogoBitmap());
      // Progress updates repost the same notification many times, and this keeps them from
      // sounding or vibrating after the first time.
      builder.setOnlyAlertOnce(true);
      return builder;
   }

   public final void showNotification(NotificationCompat.Builder builder) {
      // Post only when the runtime permission (API 33+) is granted and notifications are enabled.
      if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(this.getApplication(), "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED) && this.getNotificationManager().areNotificationsEnabled()) {
         // The fixed tag and id mean that progress, finish and error posts overwrite one another
         // instead of piling up.
         this.getNotificationManager().notify("AppUpdater", 34858, builder.build());
      }

   }

   public void notifyDownloadProgress(int progress) {
      // Out-of-range input is clamped first. For example, 150 becomes 100 and counts as complete,
      // while -5 becomes 0.
      int clamped = RangesKt.coerceIn(progress, 0, 100);
      boolean complete = clamped == 100;
      NotificationCompat.Builder builder = this.createNotificationBuilder();
      builder.setContentTitle(this.getApplication().getString(complete ? ResourceIds.IntegerIds.updateDownloadedTitle : ResourceIds.IntegerIds.updateDownloadingTitle));
      builder.setContentText(this.getApplication().getString(complete ? ResourceIds.IntegerIds.updateDownloadedText : ResourceIds.IntegerIds.updateDownloadingText, clamped));
      // While downloading, at 42 the bar is max 100 with progress 42. At 100 the max is 0, which
      // removes the bar and leaves only the downloaded title and text.
      builder.setProgress(complete ^ true ? 100 : 0, complete ? 0 : clamped, false);
      this.showNotification(builder);
   }

   public void notifyDownloadFinish(@Nullable String path) {
      // A null, blank or non-file path is reported as a download error instead of posting an
      // install prompt.
      if (path != null && !StringsKt.isBlank(path) && (new File(path)).isFile()) {
         Uri fileUri = UpdateProvider.getUriForFile(this.getApplication(), new File(path));
         Intent intent = new Intent("android.intent.action.VIEW");
         intent.setDataAndType(fileUri, "application/vnd.android.package-archive");
         // The installer is started outside an activity and needs read access to the content URI.
         intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
         // The URI is also placed in the clip data, which the read-permission grant flag covers as
         // well.
         intent.setClipData(ClipData.newRawUri("update apk", fileUri));
         // The shared request code 34858 means a later post replaces the extras of the earlier
         // intent.
         PendingIntent pendingIntent = PendingIntent.getActivity(this.getApplication(), 34858, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
         NotificationCompat.Builder builder = this.createNotificationBuilder();
         builder.setContentTitle(this.getApplication().getString(ResourceIds.IntegerIds.updateReadyTitle));
         builder.setContentText(this.getApplication().getString(ResourceIds.IntegerIds.updateDownloadedText, 100));
         builder.setProgress(0, 0, false);
         builder.setContentIntent(pendingIntent);
         // Tapping the notification opens the installer and removes the notification.
         builder.setAutoCancel(true);
         this.showNotification(builder);
      } else {
         this.notifyDownloadError("Downloaded APK is missing");
      }
   }

   public void notifyDownloadError(@Nullable String message) {
      // A null message is logged as the text "null".
      Logger2.log("app", "AppUpdater", "Update download failed: " + message);
      NotificationCompat.Builder builder = this.createNotificationBuilder();
      builder.setContentTitle(this.getApplication().getString(ResourceIds.IntegerIds.updateFailedTitle));
      builder.setContentText(this.getApplication().getString(ResourceIds.IntegerIds.updateFailedText));
      // Clears any progress bar left from an earlier progress notification in the same slot.
      builder.setProgress(0, 0, false);
      this.showNotification(builder);
   }

   public static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker constructorMarker) {
      }
   }
}
