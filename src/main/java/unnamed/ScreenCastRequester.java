/*
 * Gets screen capture permission and, where the platform needs it, a running foreground service
 * before handing the permission Intent to the caller. startScreenCast checks its parameters, sets
 * requesting, and either uses a given permission intent or adds a permission fragment to get one.
 * startForegroundCast then starts and binds the capture service when needsForegroundService is
 * true. requesting is read again after each asynchronous step, so cancelRequest makes a pending
 * request end in a "canceled" error. serviceConnection holds at most one binding, which
 * stopService releases.
 */
package unnamed;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;

import com.alibaba.android.mozisdk.mozi.client.screencast.ScreenCastAppService;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 请求屏幕分享权限
 */
public class ScreenCastRequester {
  
  public static final String TAG = "MediaProjectionRequester";
  
  public boolean requesting;
  
  public Context context;
  
  private ServiceConnection serviceConnection;
  
  
  public ScreenCastRequester(Context context) {
    this.context = context;
  }
  
  /**
   * android 10 之前是不需要前台服务的，直接返回 false
   * android 10（含）之后依然要使用前台服务
   */
  public final boolean needsForegroundService() {
    // Both conditions must hold: for example, an app targeting SDK 28 on Android 11 gets false and
    // skips the service.
    return AppUtils.getTargetSdkVersion(context) >= 29 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
  }
  
  /**
   * 是否正在请求屏幕分享
   */
  public boolean isRequesting() { return requesting; }
  
  /**
   * 返回屏幕录制权限 intent；android 10 及以上需先启动并绑定前台服务
   */
  public final void startForegroundCast(@Nullable NotificationProvider overrideNotificationSource, @NonNull Intent intent, ResultCallback16<Intent> callback) {
    if (!needsForegroundService()) {
      CallbackUtils3.notifySuccess(callback, intent);
      return;
    }
    // A missing provider and a provider that returns no notification both lead to the same error
    // below, because the foreground service can't start without one.
    var notification = overrideNotificationSource == null ? null : overrideNotificationSource.getNotification();
    if (notification == null) {
      CallbackUtils3.notifyError(callback, ErrorFactory.runtimeError("notification is necessary for screen cast foreground service with target sdk >= 29"));
      return;
    }
    
    /**
     * 如果在服务创建时发现请求录屏已经被取消，则停止服务
     */
    this.bindCastService(notification, new ResultCallback16() {
      // The service may finish starting after cancelRequest has run; in that case it is stopped
      // again and the caller gets an error instead of the intent.
      @Override
      public void onSuccess(Object data) {
        if (!requesting) {
          stopService();
          var err = ErrorFactory.runtimeError("screen cast request canceled");
          CallbackUtils3.notifyError(callback, err);
          return;
        }
        CallbackUtils3.notifySuccess(callback, intent);
      }
      
      @Override
      public void onFailure(ErrorFactory error) {
        CallbackUtils3.notifyError(callback, error);
      }
    });
  }
  
  public final void requestPermission(@NonNull ScreenCapturer.Params param, ResultCallback16<Intent> callback) {
    if (param.activity == null) {
      var err = ErrorFactory.paramError("need activity to request screen cast permission");
      CallbackUtils3.notifyError(callback, err);
      return;
    }
    AppLogger.info("MediaProjectionRequester", "request screen cast permission");
    var fragment = new ScreenCastPermissionFragment();
    
    // The listener is set before the fragment is added so that the permission result always has a
    // callback to reach.
    fragment.listener = new ScreenCastPermissionFragment.Listener() {
      @Override
      public void onGranted(Intent intent) {
        AppLogger.info("MediaProjectionRequester", "screen cast permission granted");
        CallbackUtils3.notifySuccess(callback, intent);
      }
      
      @Override
      public void onDenied() {
        AppLogger.info("MediaProjectionRequester", "screen cast permission denied");
        CallbackUtils3.notifyError(callback, ErrorFactory.runtimeError("screen cast permission denied"));
      }
    };
    
    var opt = param.activity.getSupportFragmentManager();
    var txn = opt.beginTransaction();
    txn.add(fragment, "mcs_screen_cast_permission_request");
    // commitAllowingStateLoss lets the request go ahead even after the activity has saved its
    // state.
    txn.commitAllowingStateLoss();
  }
  
  public final void bindCastService(@NonNull Notification notification, ResultCallback16 callback) {
    var intent = new Intent(context, ScreenCastAppService.class);
    // The service gets its notification through this extra, and it is started before bindService
    // is called.
    intent.putExtra("mcs_notification", notification);
    AppUtils.startForegroundService(context, intent, null);
    var conn = new ServiceConnection() {
      @Override
      public void onServiceConnected(ComponentName componentName, IBinder binder) {
        CallbackUtils3.notifySuccess(callback, null);
      }
      
      @Override
      public void onServiceDisconnected(ComponentName componentName) {}
    };
    // Flags of 0 leave out BIND_AUTO_CREATE, so the binding depends on the service that
    // startForegroundService has just started.
    int flags = 0;
    if (serviceConnection != null) {
      // Any earlier binding is released before being replaced, so at most one connection is held
      // and stopService can undo it.
      context.unbindService(serviceConnection);
    }
    serviceConnection = conn;
    context.bindService(intent, conn, flags);
  }
  
  /**
   * 开始录屏请求
   */
  public void startScreenCast(@NonNull ScreenCapturer.Params param, @Nullable ResultCallback16<Intent> callback) {
    // A null param is still checked, so a caller that ignores the annotation gets a parameter
    // error instead of an exception.
    if (param == null) {
      var err = ErrorFactory.paramError("invalid screen cast param");
      CallbackUtils3.notifyError(callback, err);
      return;
    }
    
    var permissionIntent = param.permissionIntent;
    if (permissionIntent == null && param.activity == null) {
      var err = ErrorFactory.paramError("screen cast need an permission intent or host activity to grant permission");
      CallbackUtils3.notifyError(callback, err);
      return;
    }
    
    // Set before any asynchronous step so that the checks in the callbacks can notice a later
    // cancelRequest.
    this.requesting = true;
    if (permissionIntent != null) {
      this.startForegroundCast(param.notificationProvider, permissionIntent, callback);
      return;
    }
    
    var permissionCallback = new ResultCallback16<Intent>() {
      @Override
      public void onSuccess(Intent intent) {
        // The permission dialog may have closed after cancelRequest, so an intent granted too late
        // is refused rather than turned into a foreground cast.
        if (!requesting) {
          var err = ErrorFactory.runtimeError("screen cast request canceled");
          CallbackUtils3.notifyError(callback, err);
          return;
        }
        startForegroundCast(param.notificationProvider, intent, callback);
      }
      
      @Override
      public void onFailure(ErrorFactory error) {
        CallbackUtils3.notifyError(callback, error);
      }
    };
    requestPermission(param, permissionCallback);
  }
  
  public final void stopService() {
    if (serviceConnection != null) {
      context.unbindService(serviceConnection);
      serviceConnection = null;
    }
    // The service is stopped only under the same condition that started it, so older platforms
    // never receive a stop request.
    if (this.needsForegroundService()) {
      var intent = new Intent(this.context, ScreenCastAppService.class);
      context.stopService(intent);
    }
  }
  
  
  /**
   * 取消屏幕录制请求
   */
  public void cancelRequest() {
    // Only clears the flag; a binding already made is released once the pending callback sees the
    // flag, or when stopScreenCast runs.
    this.requesting = false;
  }
  
  /**
   * 停止屏幕录制
   */
  public void stopScreenCast() {
    this.requesting = false;
    this.stopService();
  }
}
