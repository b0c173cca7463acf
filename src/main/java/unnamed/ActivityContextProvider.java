/*
 * Wraps a ComponentActivity as a no-argument function that returns the activity as its Context, so
 * CameraImagePicker can reach it for menus and cache files.
 */
package unnamed;

import android.content.Context;

import androidx.activity.ComponentActivity;
import kotlin.jvm.functions.Function0;
import androidx.annotation.NonNull;

public final class ActivityContextProvider extends LambdaBase implements Function0 {
    public final ComponentActivity activity;

    public ActivityContextProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @NonNull
    public final Context invoke() {
        return this.activity;
    }
}
