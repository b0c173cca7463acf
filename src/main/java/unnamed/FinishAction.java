/*
 * A no-argument Kotlin function that closes an activity when invoked, optionally without the exit
 * animation; invoke runs finishActivity and returns Unit.
 */
package unnamed;

import android.app.Activity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FinishAction extends Lambda implements Function0 {
    public final boolean withoutTransition;
    public final Activity activity;

    public FinishAction(boolean withoutTransition, Activity activity) {
        super(0);
        this.withoutTransition = withoutTransition;
        this.activity = activity;
    }

    public final void finishActivity() {
        // Passing 0 for both animation resources before finish turns off the closing transition.
        if (this.withoutTransition) {
            this.activity.overridePendingTransition(0, 0);
        }
        this.activity.finish();
    }

    @Override
    public Object invoke() {
        finishActivity();
        return Unit.INSTANCE;
    }
}
