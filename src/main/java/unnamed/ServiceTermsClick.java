/*
 * A one-argument function object that opens the terms of service. invoke casts its argument to
 * Context and calls AppState.INSTANCE.openTermsOfService with AppConfig.AppMode.STANDARD.
 * ServiceLinkText attaches INSTANCE to each service-terms link.
 */
package unnamed;

import android.content.Context;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

public final class ServiceTermsClick extends Lambda implements Function1 {
    public static final ServiceTermsClick INSTANCE = new ServiceTermsClick();

    public ServiceTermsClick() {
        super(1);
    }

    public ServiceTermsClick(int arity) {
        super(arity);
    }

    public final void openServiceTerms(@NotNull Context context) {
        AppState.INSTANCE.openTermsOfService(context, AppConfig.AppMode.STANDARD);
    }

    @Override
    public Object invoke(Object context) {
        openServiceTerms((Context) context);
        return Unit.INSTANCE;
    }
}
