/*
 * Runs the email sign-up screen for overseas users as a two-step flow. The first submit sends the
 * email and password to the activity-scoped AccountViewModel. When the result arrives, the code
 * section is shown, the credentials are snapshotted and a resend countdown starts. The second
 * submit confirms the code. verifiedEmail, lastEmail and lastPassword hold the step state that
 * text watchers, the LiveData observers and isFormValid all read. Editing the credentials, or
 * getting a code error, clears that state and returns the form to the first step.
 */
package com.obtaren.qwnote.app.login.oversea

import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.obtaren.qwnote.app.R
import com.obtaren.qwnote.ui.icon.QNIconView
import com.obtaren.qwnote.ui.widget.QNCheckBox
import unnamed.AccountViewModel
import unnamed.AuthPolicy
import androidx.core.content.ContextCompat as ColorCompat
import unnamed.EmailErrorRule
import unnamed.EmailValidator
import unnamed.LanguageOption
import unnamed.PrivacyAgreementHelper
import unnamed.QNPrivacyAgreementDialog
import unnamed.ServiceError
import unnamed.EdgeToEdgeManager

class OverseasEmailSignUpFragment : Fragment() {

    /**
     * Scoped to the activity, so this fragment shares one AccountViewModel and its LiveData with
     * the activity. The unsynchronized lazy assumes it is first read on the main thread.
     */
    private val viewModel: AccountViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(requireActivity()).get(AccountViewModel::class.java)
    }

    private var agreementDialog: QNPrivacyAgreementDialog? = null
    private var emailTouched = false
    private var isPasswordVisible = false
    /**
     * Non-null only after a sign-up result has arrived. It marks that the code step is active and
     * is passed as the second argument to confirmVerificationCode.
     */
    private var verifiedEmail: String? = null
    /**
     * Snapshot of the trimmed email the code was requested for; hasCredentialsChanged compares
     * against it.
     */
    private var lastEmail: String? = null
    private var lastPassword: String? = null
    private var resendTimer: CountDownTimer? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_overseas_signup, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val etEmail = view.findViewById<EditText>(R.id.overseas_signup_email)
        val tvEmailError = view.findViewById<TextView>(R.id.overseas_signup_email_error)
        val etPassword = view.findViewById<EditText>(R.id.overseas_signup_password)
        val tvPasswordToggle = view.findViewById<QNIconView>(R.id.overseas_signup_password_toggle)
        val tvPasswordError = view.findViewById<TextView>(R.id.overseas_signup_password_error)
        val btnRegister = view.findViewById<Button>(R.id.overseas_signup_submit)
        val cbAgreement = view.findViewById<QNCheckBox>(R.id.overseas_signup_agreement_check)
        val tvAgreement = view.findViewById<TextView>(R.id.overseas_signup_agreement_text)
        val llCodeSection = view.findViewById<View>(R.id.overseas_signup_code_section)
        val tvCodeSent = view.findViewById<TextView>(R.id.overseas_signup_code_hint)
        val etCode = view.findViewById<EditText>(R.id.overseas_signup_code)
        val tvResend = view.findViewById<TextView>(R.id.overseas_signup_resend)
        val contentScroll = view.findViewById<View>(R.id.overseas_signup_content)

        EdgeToEdgeManager.applyEdgeToEdgeThemed(view, contentScroll)

        // Prefills only a non-blank value, so an empty or whitespace argument leaves the field as
        // the layout defines it.
        arguments?.getString(PREFILL_EMAIL_KEY)?.takeIf { it.isNotBlank() }?.let {
            etEmail.setText(it)
        }

        PrivacyAgreementHelper.instance.setOverseasAgreement(tvAgreement)

        view.findViewById<View>(R.id.overseas_signup_back).setOnClickListener {
            requireActivity().supportFragmentManager.popBackStack()
        }

        view.findViewById<View>(R.id.overseas_signup_language).setOnClickListener {
            (requireActivity() as QNOverseasLoginActivity).showLanguageSettings()
        }

        tvPasswordToggle.setOnClickListener {
            isPasswordVisible = !isPasswordVisible
            togglePasswordVisibility(etPassword, tvPasswordToggle)
        }

        etEmail.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                // Once set, this flag is never cleared in this class, so every later check passes
                // true to EmailErrorRule.
                emailTouched = true
                showEmailError(etEmail, tvEmailError)
            }
        }

        val credentialsWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                showEmailError(etEmail, tvEmailError)
                // Any edit hides the shared password/server error line until the next failure sets
                // it again.
                tvPasswordError.visibility = View.GONE
                // Changing the email or password the code was sent for resets the verification step.
                if (verifiedEmail != null && hasCredentialsChanged(etEmail, etPassword)) {
                    resetVerification(etCode, llCodeSection)
                }
                btnRegister.isEnabled = isFormValid(etEmail, etPassword)
            }
        }
        etEmail.addTextChangedListener(credentialsWatcher)
        etPassword.addTextChangedListener(credentialsWatcher)

        // The code field only clears the error and rechecks the button; it never resets
        // verification.
        etCode.addTextChangedListener(ButtonStateWatcher(tvPasswordError, btnRegister, this, etEmail, etPassword))

        cbAgreement.setOnCheckedChangeListener { _, _ ->
            btnRegister.isEnabled = isFormValid(etEmail, etPassword)
        }

        tvResend.setOnClickListener {
            // While the countdown runs, the view is disabled, so this returns without sending a
            // new request.
            if (!tvResend.isEnabled) return@setOnClickListener
            val email = etEmail.text?.toString()?.trim() ?: ""
            val password = etPassword.text?.toString() ?: ""
            // A resend reuses signUpWithEmail. Its result goes through the same observer, which
            // restarts the countdown.
            if (isEmailValid(email) && isPasswordValid(password)) {
                viewModel.signUpWithEmail(email, password)
            }
        }

        btnRegister.setOnClickListener {
            val email = etEmail.text?.toString()?.trim() ?: ""
            val password = etPassword.text?.toString() ?: ""

            // Checks run in order email, password, agreement. The first failure shows its message
            // or the dialog and stops the submit.
            if (!isEmailValid(email)) {
                setErrorText(tvEmailError, getString(R.string.overseas_error_invalid_email))
                return@setOnClickListener
            }
            if (!isPasswordValid(password)) {
                setErrorText(tvPasswordError, getString(R.string.overseas_error_weak_password))
                return@setOnClickListener
            }
            if (!cbAgreement.isChecked) {
                showAgreementDialog(cbAgreement)
                return@setOnClickListener
            }

            // A null value means no code has been sent yet, so this submit requests one instead of
            // confirming.
            val token = verifiedEmail
            if (token == null) {
                viewModel.signUpWithEmail(email, password)
                return@setOnClickListener
            }

            val code = etCode.text?.toString()?.trim() ?: ""
            viewModel.confirmVerificationCode(email, token, code)
        }

        // Disables the button while a request is in flight. When loading ends, the button state is
        // recomputed instead of simply turned back on.
        viewModel.signInLoadingLive.observe(viewLifecycleOwner) { loading ->
            btnRegister.isEnabled = !loading && isFormValid(etEmail, etPassword)
        }

        viewModel.signInResultLive.observe(viewLifecycleOwner) { holder ->
            holder.take()?.let { outcome ->
                verifiedEmail = outcome.registrationId
                lastEmail = etEmail.text?.toString()?.trim() ?: ""
                lastPassword = etPassword.text?.toString() ?: ""
                tvCodeSent.text = getString(R.string.overseas_signup_code_sent, lastEmail)
                llCodeSection.visibility = View.VISIBLE
                etCode.requestFocus()
                // An outcome with resendSeconds of zero or less falls back to
                // DEFAULT_RESEND_SECONDS inside startResendCountdown.
                startResendCountdown(tvResend, outcome.resendSeconds)
                btnRegister.isEnabled = isFormValid(etEmail, etPassword)
            }
        }

        viewModel.signInErrorLive.observe(viewLifecycleOwner) { holder ->
            holder.take()?.let { error ->
                if (verifiedEmail != null && isEmailCodeError(error)) {
                    resetVerification(etCode, llCodeSection)
                }
                setErrorText(tvPasswordError, getRegisterErrorMessage(error))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the language label each time the fragment resumes, for example after returning
        // from language settings. Returns early if there is no view.
        val languageView = view?.findViewById<TextView>(R.id.overseas_signup_language_label) ?: return
        languageView.text = LanguageOption.getCurrentTitle(requireContext())
    }

    override fun onDestroyView() {
        // The timer and dialog refer to this view's widgets, so both are released before the view
        // goes away.
        cancelResendTimer()
        agreementDialog?.let {
            it.dismiss()
            agreementDialog = null
        }
        super.onDestroyView()
    }

    private fun togglePasswordVisibility(editText: EditText, toggleView: QNIconView) {
        // Changing inputType can move the cursor, so the end of the selection is captured first
        // and restored afterward. A value of -1, meaning no selection, is restored as 0.
        val cursorPosition = editText.selectionEnd
        editText.inputType = if (isPasswordVisible) {
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        } else {
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        editText.setSelection(if (cursorPosition < 0) 0 else cursorPosition)
        toggleView.setIconResource(if (isPasswordVisible) {
            R.drawable.ic_password_visible
        } else {
            R.drawable.ic_password_hidden
        })
    }

    private fun showEmailError(emailInput: EditText, errorView: TextView) {
        val email = emailInput.text?.toString()?.trim() ?: ""
        // The rule receives the touched flag, the trimmed text and its validity, and decides
        // whether to show the error.
        val show = EmailErrorRule.shouldShowEmailError(emailTouched, email, isEmailValid(email))
        if (show) {
            setErrorText(errorView, getString(R.string.overseas_error_invalid_email))
        } else {
            errorView.visibility = View.GONE
        }
    }

    private fun isEmailValid(email: String): Boolean = EmailValidator.isValid(email)

    private fun isPasswordValid(password: String): Boolean = unnamed.PasswordValidator.isPasswordValid(password)

    private fun showAgreementDialog(checkBox: QNCheckBox) {
        // Skips creating a second dialog while one is already showing.
        if (agreementDialog?.isShowing() == true) return
        checkBox.clearFocus()
        agreementDialog = QNPrivacyAgreementDialog.createOverseasSignUp(requireContext(), ::acceptAgreement)
    }

    private fun isFormValid(emailInput: EditText, passwordInput: EditText): Boolean {
        val email = emailInput.text?.toString()?.trim() ?: ""
        val password = passwordInput.text?.toString() ?: ""
        if (!isEmailValid(email) || !isPasswordValid(password)) return false
        // Before a code is sent, valid credentials are enough. After that, a non-empty trimmed
        // code is also required, e.g. "  " counts as empty.
        if (verifiedEmail == null) return true
        // Looks up the code field from the current view. With no view, the form is reported
        // invalid.
        val etCode = view?.findViewById<EditText>(R.id.overseas_signup_code) ?: return false
        val code = etCode.text?.toString()?.trim()
        return !code.isNullOrEmpty()
    }

    private fun hasCredentialsChanged(etEmail: EditText, etPassword: EditText): Boolean {
        val email = etEmail.text?.toString()?.trim() ?: ""
        // The email is compared trimmed, but the password is compared as typed, so adding a
        // trailing space to the password counts as a change.
        if (email != lastEmail) return true
        return (etPassword.text?.toString() ?: "") != lastPassword
    }

    private fun resetVerification(etCode: EditText, llCodeSection: View) {
        // Clearing verifiedEmail makes the next submit request a new code and makes isFormValid
        // stop requiring one.
        verifiedEmail = null
        lastEmail = null
        lastPassword = null
        // Clearing the code fires ButtonStateWatcher, which hides the error and recomputes the
        // button.
        etCode.text = null
        llCodeSection.visibility = View.GONE
        cancelResendTimer()
    }

    private fun isEmailCodeError(error: ServiceError): Boolean {
        return error.code == ERROR_CODE_SECONDARY ||
                error.code == ERROR_CODE_INVALID_EMAIL_CODE
    }

    private fun startResendCountdown(resendView: TextView, resendSeconds: Int) {
        cancelResendTimer()
        // For example, 30 gives a 30,000 ms timer and 0 gives 60,000 ms. The view stays disabled
        // and greyed until onFinish.
        val total = if (resendSeconds > 0) resendSeconds else DEFAULT_RESEND_SECONDS
        resendView.isEnabled = false
        resendView.setTextColor(ColorCompat.getColor(requireContext(), R.color.qn_text_tertiary))
        resendTimer = ResendCountDownTimer(resendView, total * 1000L).start()
    }

    private fun cancelResendTimer() {
        resendTimer?.cancel()
        resendTimer = null
    }

    private fun getRegisterErrorMessage(error: ServiceError): String {
        // The auth-unavailable message takes precedence over any message sent by the server.
        if (AuthPolicy.isPasswordAuthUnavailable(error)) {
            return getString(R.string.overseas_password_auth_unavailable)
        }
        val serverMessage = error.message
        // A null or blank server message falls back to the generic failure string; otherwise the
        // message is shown trimmed.
        return if (serverMessage.isNullOrBlank()) {
            getString(R.string.overseas_error_register_failed)
        } else {
            serverMessage.trim()
        }
    }

    private fun setErrorText(view: TextView, message: String) {
        view.text = message
        view.visibility = View.VISIBLE
    }

    /**
     * Watches only the code field: it hides the error line and re-evaluates the button through the
     * fragment's isFormValid.
     */
    private class ButtonStateWatcher(
        private val errorView: TextView,
        private val button: Button,
        private val fragment: OverseasEmailSignUpFragment,
        private val etEmail: EditText,
        private val etPassword: EditText
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            errorView.visibility = View.GONE
            button.isEnabled = fragment.isFormValid(etEmail, etPassword)
        }
    }

    /**
     * Called when the user accepts the agreement dialog: checks the agreement box
     * and submits the form again.
     */
    fun acceptAgreement() {
        agreementDialog = null
        val root = view ?: return
        root.findViewById<QNCheckBox>(R.id.overseas_signup_agreement_check).isChecked = true
        // Re-runs the submit handler. With the box now checked, it proceeds to request or confirm
        // the code, provided the email and password still pass.
        root.findViewById<Button>(R.id.overseas_signup_submit).performClick()
    }

    /**
     * Inner so it can call the fragment's getString and requireContext when it updates the resend
     * view.
     */
    private inner class ResendCountDownTimer(
        private val resendView: TextView,
        millisInFuture: Long
    ) : CountDownTimer(millisInFuture, TICK_INTERVAL_MS) {

        override fun onTick(millisUntilFinished: Long) {
            // Integer division truncates, so 29,400 ms left shows as 29.
            val secondsLeft = (millisUntilFinished / 1000L).toInt()
            resendView.text = getString(R.string.overseas_resend_countdown, secondsLeft)
        }

        /**
         * Re-enables resend and restores its normal label and primary color.
         */
        override fun onFinish() {
            resendView.isEnabled = true
            resendView.setText(R.string.overseas_resend_code)
            resendView.setTextColor(ColorCompat.getColor(requireContext(), R.color.qn_button_primary))
        }
    }

    companion object {
        /**
         * Written by newInstance and read once in onViewCreated to prefill the email field.
         */
        const val PREFILL_EMAIL_KEY = "prefill_email"

        private const val DEFAULT_RESEND_SECONDS = 60
        private const val TICK_INTERVAL_MS = 1_000L
        /**
         * Together with the next constant, this is a ServiceError code that isEmailCodeError
         * treats as a failed email code.
         */
        private const val ERROR_CODE_SECONDARY = "10010"
        private const val ERROR_CODE_INVALID_EMAIL_CODE = "EMAIL_CODE_INVALID"

        /**
         * Builds the fragment with the given email stored under PREFILL_EMAIL_KEY in its
         * arguments.
         */
        fun newInstance(prefillEmail: String): OverseasEmailSignUpFragment {
            return OverseasEmailSignUpFragment().apply {
                arguments = Bundle().apply {
                    putString(PREFILL_EMAIL_KEY, prefillEmail)
                }
            }
        }
    }
}
