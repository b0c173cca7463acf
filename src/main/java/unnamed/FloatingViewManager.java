/*
 * Lifecycle callbacks move the view. onActivityResumed detaches it from a different previous
 * activity and, while shown, builds a new one with the factory for the newly resumed activity;
 * onActivityDestroyed drops the activity the view was on. The fields resumed, view and shown hold
 * the state that show, hide and those callbacks share. After release the manager hears no
 * lifecycle events and show does nothing.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.functions.Function1;

/**
 * Keeps one view (made by the factory for each activity) over the resumed
 * activity's content while shown (AudioMemoController's floating view): show puts it on the
 * resumed activity, and it follows to the next activity that resumes; hide takes it off;
 * updateView hands the shown view to an action. Main thread only.
 */
public final class FloatingViewManager implements Application.ActivityLifecycleCallbacks {
    public static final Companion Companion = new Companion();

    private final Application application;
    private final Function1<? super Activity, ? extends View> factory;
    private Activity resumed;
    private View view;
    private boolean shown;
    private boolean released;

    private FloatingViewManager(Application application, Function1<? super Activity, ? extends View> factory) {
        this.application = application;
        this.factory = factory;
        // Registering in the constructor means the manager hears every activity in the application
        // until release unregisters it.
        application.registerActivityLifecycleCallbacks(this);
    }

    public static final class Companion {
        private Companion() {
        }

        public FloatingViewManager create(Context context, Function1<? super Activity, ? extends View> factory) {
            if (context instanceof Activity) {
                FloatingViewManager manager = new FloatingViewManager(((Activity) context).getApplication(), factory);
                // An activity passed in may already be resumed and would send no resume callback,
                // so it is recorded as the resumed activity and a show can attach right away.
                manager.resumed = (Activity) context;
                return manager;
            }
            return new FloatingViewManager((Application) context.getApplicationContext(), factory);
        }
    }

    /** The view on screen, or null while hidden or with no activity resumed. */
    public View getView() {
        return view;
    }

    public void show() {
        if (released) {
            return;
        }
        shown = true;
        attach();
    }

    public void hide() {
        shown = false;
        detach();
    }

    public void updateView(Function1<? super View, ?> action) {
        if (view != null) {
            action.invoke(view);
        }
    }

    public void release() {
        hide();
        released = true;
        resumed = null;
        application.unregisterActivityLifecycleCallbacks(this);
    }

    private void attach() {
        Activity activity = resumed;
        // A view already attached is never added twice, and nothing is built without a resumed
        // activity that is not finishing; a show then waits for the next resume.
        if (view != null || activity == null || activity.isFinishing()) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        // The factory builds a view for each activity, so every move to another activity gets a
        // fresh view rather than the old one.
        view = factory.invoke(activity);
        content.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void detach() {
        View current = view;
        // Cleared before removal, so getView and updateView see no view even when the view had no
        // ViewGroup parent.
        view = null;
        if (current != null && current.getParent() instanceof ViewGroup) {
            ((ViewGroup) current.getParent()).removeView(current);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Resuming the same activity keeps its view, and attach then returns early because view is
        // still set.
        if (resumed != activity) {
            detach();
        }
        resumed = activity;
        if (shown) {
            attach();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (resumed == activity) {
            detach();
            resumed = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
