package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.obtaren.qwnote.app.R;

/**
 * The privacy consent screen: agreeing stores the consent, starts the app and goes on to sign-in;
 * declining returns to the welcome screen.
 */
public final class PrivacyFragment extends Fragment {

    public PrivacyFragment() {
        super(R.layout.fragment_privacy);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.privacy_agree_button).setOnClickListener(v -> agree());
        view.findViewById(R.id.privacy_decline_button).setOnClickListener(v -> requireActivity().finish());
        // The terms and the policy open in the app's web view.
        view.findViewById(R.id.privacy_terms_link).setOnClickListener(v -> ServiceTermsClick.INSTANCE.invoke(v.getContext()));
        view.findViewById(R.id.privacy_policy_link).setOnClickListener(v -> PrivacyPolicyClick.INSTANCE.invoke(v.getContext()));
    }

    private void agree() {
        Activity activity = requireActivity();
        PrivacyConsentStore.INSTANCE.setAgreed(activity);
        if (AppBootstrap.INSTANCE.initialize(activity.getApplication())) {
            AppBootstrap.INSTANCE.getLoginNavigator().launch(activity, 0);
        }
        activity.finish();
    }
}
