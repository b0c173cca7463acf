/*
 * Singleton one-argument function that turns a timestamp into a default recording title through
 * RecordingNameFormatter.DEFAULT, using the application context held in AppState.
 */
package unnamed;

import android.content.Context;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DefaultTitleBuilder extends Lambda implements Function1 {
    public static final DefaultTitleBuilder INSTANCE = new DefaultTitleBuilder(1);

    public DefaultTitleBuilder() {
        super(1);
    }

    public final String formatDefaultTitle(long timestamp) {
        Context context = AppState.application;
        if (context != null) {
            return RecordingNameFormatter.DEFAULT.buildRecordingFileName(context, timestamp);
        }
        // Formatting needs a context, so a call made before AppState.application is set fails here
        // instead of returning a title.
        throw new IllegalStateException("QNPaaS is not initialized");
    }

    @Override
    public Object invoke(Object timestamp) {
        // The boxed argument is read as a Number and unboxed to long.
        return formatDefaultTitle(((Number) timestamp).longValue());
    }

    public DefaultTitleBuilder(int arity) {
        super(arity);
    }
}
