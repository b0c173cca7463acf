/*
 * Mutable holder for an Application, an Activity and an arbitrary extra object, plus a Context
 * fixed at construction.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import androidx.annotation.Nullable;

public class ContextHolder2 {
    /**
     * application, activity and extra start as null and change only through their setters; nothing
     * keeps them consistent with context.
     */
    public Application application;
    public Activity activity;
    public Object extra;

    /**
     * Set once by the constructor and may be null, as the annotations allow.
     */
    public final Context context;

    public ContextHolder2(@Nullable Context context) {
        this.context = context;
    }

    public Activity getActivity() {
        return activity;
    }

    public Application getApplication() {
        return application;
    }

    @Nullable
    public Context getContext() {
        return context;
    }

    public Object getExtra() {
        return extra;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }
}
