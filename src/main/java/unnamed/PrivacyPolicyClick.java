/*
 * A one-argument function object that opens the privacy policy. invoke casts its argument to
 * Context and calls AppState.INSTANCE.openPrivacyPolicy with AppConfig.AppMode.STANDARD.
 * ServiceLinkText attaches INSTANCE to each privacy-policy link.
 */
package unnamed;

import android.content.Context;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

public final class PrivacyPolicyClick extends Lambda implements Function1 {
    public static final PrivacyPolicyClick INSTANCE = new PrivacyPolicyClick();

    public PrivacyPolicyClick() {
        super(1);
    }

    public PrivacyPolicyClick(int arity) {
        super(arity);
    }

    public final void openPrivacyPolicy(@NotNull Context context) {
        AppState.INSTANCE.openPrivacyPolicy(context, AppConfig.AppMode.STANDARD);
    }

    @Override
    public Object invoke(Object context) {
        openPrivacyPolicy((Context) context);
        return Unit.INSTANCE;
    }
}
