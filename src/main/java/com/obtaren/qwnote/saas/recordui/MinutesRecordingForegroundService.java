/*
 * Runs realtime minutes recording as a foreground service and keeps its state in static volatile
 * fields shared with callers. Callers go through the companion: startRecording records the sink,
 * the create intent and the running flag, then launches the service with the sink name and the
 * parcelable intent as extras. onStartCommand reads these back, ensures the notification channel,
 * builds a low-priority ongoing notification and promotes itself with a type matched to the sink.
 * stopRecording clears the static state first, then stops the service and cancels the
 * notification.
 */
package com.obtaren.qwnote.saas.recordui;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import kotlin.NoWhenBranchMatchedException;

import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.MinutesRecordSink;
import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;
import unnamed.NotificationChannelFactory;
import androidx.core.app.NotificationCompat;
import unnamed.ResourceIds13;
import kotlin.jvm.internal.SourceDebugExtension;

@SourceDebugExtension({"SMAP\nMinutesRecordingForegroundService.kt\nKotlin\n*S Kotlin\n*F\n+ 1 MinutesRecordingForegroundService.kt\ncom/obtaren/qwnote/saas/recordui/MinutesRecordingForegroundService\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,182:1\n1#2:183\n*E\n"})
public final class MinutesRecordingForegroundService extends Service {
    public static final int NOTIFICATION_ID = 10102;
    public static final int REQUEST_CODE = 10202;

    @NotNull
    public static final String REALTIME_CHANNEL_ID = "qwennote_realtime_minutes";

    @NotNull
    public static final String EXTRA_FOREGROUND_TYPE = "qwennote_realtime_foreground_type";

    @NotNull
    public static final String EXTRA_CREATE_INTENT = "qwennote_recording_create_intent";

    // Holds the last sink requested by startRecording and is null after stopRecording;
    // onStartCommand uses that null to detect a stop that arrived before the start command.
    @Nullable
    public static volatile MinutesRecordSink currentType;

    @Nullable
    public static volatile MinutesRealtimeCreateIntent currentIntent;

    // Stays true from startRecording until stopRecording or onDestroy; because it is set before
    // the service runs, it reports a requested recording rather than a confirmed one.
    public static volatile boolean running;

    @NotNull
    public static final Companion INSTANCE = new Companion(null);

    public static final MinutesRealtimeCreateIntent getCurrentIntent() {
        return currentIntent;
    }

    public static final MinutesRecordSink getCurrentType() {
        return currentType;
    }

    public static final boolean isRunning() {
        return running;
    }

    public static final void setCurrentIntent(MinutesRealtimeCreateIntent createIntent) {
        currentIntent = createIntent;
    }

    public static final void setCurrentType(MinutesRecordSink type) {
        currentType = type;
    }

    public static final void setRunning(boolean value) {
        running = value;
    }

    // Before Android 11 the two-argument startForeground is used and the sink is ignored; from
    // then on the type passed follows the sink, which onStartCommand guarantees is non-null.
    public final void startForegroundCompat(Notification notification, MinutesRecordSink type) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            startForeground(NOTIFICATION_ID, notification);
        } else {
            // Foreground service types: microphone (128), connected device (16) or both (144)
            int serviceType;
            switch (type) {
                case MICROPHONE:
                    serviceType = 128;
                    break;
                case CONNECTED_DEVICE:
                    serviceType = 16;
                    break;
                case MICROPHONE_AND_CONNECTED_DEVICE:
                    serviceType = 144;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            startForeground(NOTIFICATION_ID, notification, serviceType);
        }
    }

    @Override
    public void onDestroy() {
        // Cleared here as well, so a stop initiated by the system, not only by stopRecording,
        // leaves isRecording false.
        running = false;
        // Flag value 1 removes the notification together with the foreground state.
        stopForeground(1);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        String typeName;
        MinutesRecordSink mediaTypeByName;
        // A restart with a null intent, a missing extra or an unknown sink name all leave the sink
        // null.
        if (intent == null || (typeName = intent.getStringExtra(EXTRA_FOREGROUND_TYPE)) == null) {
            mediaTypeByName = null;
        } else {
            mediaTypeByName = INSTANCE.findTypeByName(typeName);
        }
        if (mediaTypeByName == null) {
            stopSelf(startId);
            // Returning 2 (START_NOT_STICKY) asks the system not to recreate the service after
            // killing it.
            return 2;
        }
        INSTANCE.createNotificationChannel2(this);
        // startForeground must follow every startForegroundService call, so the service is
        // promoted even when it is about to stop again just below.
        startForegroundCompat(INSTANCE.buildNotification(this, INSTANCE.parseCreateIntent(intent)), mediaTypeByName);
        // stopRecording clears currentType synchronously, so a stop issued before this start
        // command arrived is honored here by leaving the foreground state and stopping.
        if (currentType == null) {
            stopForeground(1);
            stopSelf(startId);
        }
        return 2;
    }

    @Override
    @Nullable
    public IBinder onBind(@Nullable Intent intent) {
        return null;
    }

    @SourceDebugExtension({"SMAP\nMinutesRecordingForegroundService.kt\nKotlin\n*S Kotlin\n*F\n+ 1 MinutesRecordingForegroundService.kt\ncom/obtaren/qwnote/saas/recordui/MinutesRecordingForegroundService$Companion\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n+ 3 _Arrays.kt\nkotlin/collections/ArraysKt___ArraysKt\n*L\n1#1,182:1\n1#2:183\n1282#3,2:184\n*S KotlinDebug\n*F\n+ 1 MinutesRecordingForegroundService.kt\ncom/obtaren/qwnote/saas/recordui/MinutesRecordingForegroundService$Companion\n*L\n128#1:184,2\n*E\n"})
    public static final class Companion {
        public Companion() {
        }

        // Returns null when there is no intent or no create-intent extra, and the notification
        // then opens the activity without one.
        public final MinutesRealtimeCreateIntent parseCreateIntent(Intent intent) {
            if (intent != null) {
                return (MinutesRealtimeCreateIntent) intent.getParcelableExtra(MinutesRecordingForegroundService.EXTRA_CREATE_INTENT);
            }
            return null;
        }

        public final void createNotificationChannel2(Context context) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                return;
            }
            // The channel is named after the application label, and creating an existing channel
            // again keeps it in place, so this runs on every start command.
            CharSequence loadLabel = context.getApplicationInfo().loadLabel(context.getPackageManager());
            Intrinsics.checkNotNullExpressionValue(loadLabel, "context.applicationInfo.…l(context.packageManager)");
            // Importance 2 is the low level, matching the silent notification built below.
            NotificationChannel create = NotificationChannelFactory.create(MinutesRecordingForegroundService.REALTIME_CHANNEL_ID, loadLabel, 2);
            getNotificationManager(context).createNotificationChannel(create);
        }

        public final NotificationManager getNotificationManager(Context context) {
            Object systemService = context.getSystemService(NotificationManager.class);
            Intrinsics.checkNotNullExpressionValue(systemService, "context.getSystemService…ationManager::class.java)");
            return (NotificationManager) systemService;
        }

        public final void startRecording(@NotNull Context context, @NotNull MinutesRecordSink minutesRecordSink, @Nullable MinutesRealtimeCreateIntent minutesRealtimeCreateIntent) {
            Context applicationContext = context.getApplicationContext();
            // A repeat start with the same sink and an equal create intent while running returns
            // here, so the service is not relaunched and the notification is not rebuilt.
            if (MinutesRecordingForegroundService.running && MinutesRecordingForegroundService.currentType == minutesRecordSink && Intrinsics.areEqual(MinutesRecordingForegroundService.currentIntent, minutesRealtimeCreateIntent)) {
                return;
            }
            // State is written before the service starts, so isRecording and the duplicate check
            // see the new request at once.
            MinutesRecordingForegroundService.currentType = minutesRecordSink;
            MinutesRecordingForegroundService.currentIntent = minutesRealtimeCreateIntent;
            MinutesRecordingForegroundService.running = true;
            Intent intent = new Intent(applicationContext, MinutesRecordingForegroundService.class);
            // The sink travels as its enum name and is resolved back by findTypeByName.
            intent.putExtra(MinutesRecordingForegroundService.EXTRA_FOREGROUND_TYPE, minutesRecordSink.name());
            if (minutesRealtimeCreateIntent != null) {
                intent.putExtra(MinutesRecordingForegroundService.EXTRA_CREATE_INTENT, minutesRealtimeCreateIntent);
            }
            ContextCompat.startForegroundService(applicationContext, intent);
        }

        public final void stopRecording(@NotNull Context context) {
            Context applicationContext = context.getApplicationContext();
            MinutesRecordingForegroundService.currentType = null;
            MinutesRecordingForegroundService.currentIntent = null;
            MinutesRecordingForegroundService.running = false;
            // Cancelling by NOTIFICATION_ID removes the notification even when the service is no
            // longer running to take it down in onDestroy.
            applicationContext.stopService(new Intent(applicationContext, MinutesRecordingForegroundService.class));
            getNotificationManager(applicationContext).cancel(MinutesRecordingForegroundService.NOTIFICATION_ID);
        }

        public final boolean isServiceRunning() {
            return MinutesRecordingForegroundService.running;
        }

        public final Notification buildNotification(Context context, MinutesRealtimeCreateIntent minutesRealtimeCreateIntent) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, MinutesRecordingForegroundService.REALTIME_CHANNEL_ID);
            builder.setSmallIcon(ResourceIds13.DimenResources.ic_notification);
            builder.setContentText(context.getString(ResourceIds13.Ids2.realtime_notification_title));
            builder.setContentIntent(createContentIntent(context, minutesRealtimeCreateIntent));
            builder.setCategory("service");
            builder.setPriority(NotificationCompat.PRIORITY_LOW);
            // Alert-once, ongoing and silent keep repeated start commands from re-alerting and
            // keep the user from swiping the notification away.
            builder.setOnlyAlertOnce(true);
            builder.setOngoing(true);
            builder.setSilent(true);
            // Private visibility hides the content on a secure lock screen.
            builder.setVisibility(NotificationCompat.VISIBILITY_PRIVATE);
            Notification notification = builder.build();
            Intrinsics.checkNotNullExpressionValue(notification, "Builder(context, CHANNEL\u2026\n                .build()");
            return notification;
        }

        public final PendingIntent createContentIntent(Context context, MinutesRealtimeCreateIntent minutesRealtimeCreateIntent) {
            // The fixed REQUEST_CODE with FLAG_UPDATE_CURRENT makes every notification reuse one
            // PendingIntent whose extras are replaced by the latest create intent; SINGLE_TOP with
            // CLEAR_TOP brings an existing activity forward instead of stacking another.
            PendingIntent activity = PendingIntent.getActivity(context, MinutesRecordingForegroundService.REQUEST_CODE, MinutesRealtimeActivity.Companion.newIntentWithDefaults(MinutesRealtimeActivity.Companion, context, null, false, minutesRealtimeCreateIntent, null, 18, null).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            Intrinsics.checkNotNullExpressionValue(activity, "getActivity(\n           …_IMMUTABLE,\n            )");
            return activity;
        }

        public final MinutesRecordSink findTypeByName(String value) {
            // Scans the enum constants in order and returns null for an unknown or stale name,
            // where valueOf would throw.
            for (MinutesRecordSink minutesRecordSink : MinutesRecordSink.values()) {
                if (Intrinsics.areEqual(minutesRecordSink.name(), value)) {
                    return minutesRecordSink;
                }
            }
            return null;
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
