/*
 * Base for services attached to a ConferenceClient. attach stores the context and holder, and the
 * lifecycle hooks are empty, overridable and marked CallSuper. onDestroy sets the destroyed flag
 * that isDestroyedAndLog and failIfDestroyed check. invokeRemoteCallback wraps a caller's callback
 * so that failures are logged under the service name before being passed on.
 */
package unnamed;

import android.content.Context;

import java.util.Map;
import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

public class BaseService {
    public static final String TAG = "BaseService";
    public Context context;
    public boolean destroyed;
    public ConferenceClient holder;
    public boolean initialized;

    public boolean isDestroyedAndLog() {
        if (this.destroyed) {
            AppLogger.warn(TAG, "service already destroyed");
        }
        return this.destroyed;
    }

    /**
     * When the service is destroyed, logs a warning and delivers an error to callback, then
     * returns the flag. A result of true therefore means the caller has already been told of the
     * failure.
     */
    public boolean failIfDestroyed(ResultCallback16<?> callback) {
        if (this.destroyed) {
            AppLogger.warn(TAG, "service already destroyed");
            CallbackUtils3.notifyError(callback, ErrorFactory.fromMessage("service already destroyed"));
        }
        return this.destroyed;
    }

    public void reportStats(Map<String, String> stringStats, Map<String, Double> metrics) {
    }

    public final ConferenceClient getHolder() {
        return this.holder;
    }

    public Context getContext2() {
        return this.context;
    }

    public String getServiceName() {
        // Uses the runtime class, so each subclass logs under its own name.
        return getClass().getSimpleName();
    }

    public boolean isDestroyed() {
        return this.destroyed;
    }

    @Deprecated
    @CallSuper
    public void onLegacyInit() {
    }

    @CallSuper
    public void attach(@NonNull Context context, @NonNull ConferenceClient holder) {
        this.context = context;
        this.holder = holder;
    }

    @CallSuper
    public void onStart() {
    }

    @CallSuper
    public void onStop2() {
    }

    public final void setHolder(ConferenceClient holder) {
        this.holder = holder;
    }

    @CallSuper
    public void onResume() {
    }

    /**
     * The returned callback logs each error as name + " fail: " + description, using the service
     * name as the tag too, then forwards the error. Successes pass straight to
     * CallbackUtils3.notifySuccess.
     */
    public <T> ResultCallback16<T> invokeRemoteCallback(final ResultCallback16<T> callback) {
        return new ResultCallback16<T>() {
            @Override
            public final void onError(ErrorFactory error) {
                String serviceName = BaseService.this.getServiceName();
                String[] strArr = new String[3];
                strArr[0] = serviceName;
                strArr[1] = " fail: ";
                strArr[2] = ErrorFactory.describe(error);
                AppLogger.warn(serviceName, StringUtils9.join(strArr));
                CallbackUtils3.notifyError(callback, error);
            }

            @Override
            public final void onSuccess(T t) {
                CallbackUtils3.notifySuccess(callback, t);
            }
        };
    }

    @CallSuper
    public void onDestroy() {
        // Nothing in this class clears the flag, so from here on every failIfDestroyed call
        // reports an error.
        this.destroyed = true;
    }
}
