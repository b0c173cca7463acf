package unnamed;

import android.content.Context;

/**
 * Handler for the policy link. e casts its argument to Context and opens the privacy policy in
 * STANDARD mode.
 */
public final class PrivacyPolicyClick extends ty5 implements zj4 {
    public static final PrivacyPolicyClick INSTANCE = new PrivacyPolicyClick();

    public PrivacyPolicyClick() {
        super(1);
    }

    public PrivacyPolicyClick(int arity) {
        super(arity);
    }

    public final void openPrivacyPolicy(@ye8 Context context) {
        AppState.INSTANCE.openPrivacyPolicy(context, AppConfig.Mode.STANDARD);
    }

    @Override
    public Object e(Object obj) {
        openPrivacyPolicy((Context) obj);
        return rqc.a;
    }
}
