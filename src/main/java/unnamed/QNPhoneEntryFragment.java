package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.obtaren.qwnote.app.R;
import com.obtaren.qwnote.app.login.standard.QNLoginActivity;

/**
 * The sign-in screen's first step: the user types a country code and a phone number and asks for
 * a verification code; the activity's view model sends it, and QNLoginActivity moves on to the
 * code screen when the code is out.
 */
public final class QNPhoneEntryFragment extends Fragment {

    private MinutesAccountViewModel viewModel() {
        return new ViewModelProvider(requireActivity()).get(MinutesAccountViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_phone_entry, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        WindowInsetsKt.applyStatusBarPadding(view);
        EditText countryCode = view.findViewById(R.id.q_note_minutes_phone_entry_country_code);
        EditText number = view.findViewById(R.id.q_note_minutes_phone_entry_number);
        View send = view.findViewById(R.id.q_note_minutes_phone_entry_send);
        send.setOnClickListener(v -> {
            String code = countryCode.getText().toString().trim().replace("+", "");
            String national = number.getText().toString().replaceAll("[\\s-]", "");
            if (code.isEmpty() || national.isEmpty() || !national.matches("\\d+")) {
                ToastUtils.show(requireContext(), getString(R.string.q_note_minutes_phone_entry_invalid), 0, Severity.DANGER, 49);
                return;
            }
            viewModel().sendCode(new AccountPhoneNumber(code, national));
        });
        view.findViewById(R.id.q_note_minutes_phone_entry_language).setOnClickListener(v -> {
            if (requireActivity() instanceof QNLoginActivity) {
                ((QNLoginActivity) requireActivity()).showLanguageSettings();
            }
        });
        // No second request while one is being sent.
        viewModel().sendCodeLoadingData.observe(getViewLifecycleOwner(), loading -> send.setEnabled(!Boolean.TRUE.equals(loading)));
    }
}
