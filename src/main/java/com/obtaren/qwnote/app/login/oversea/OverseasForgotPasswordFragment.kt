/*
 * Shows a password-reset form where the user enters an email, checks its format locally, and asks
 * the activity-scoped AccountViewModel to send a reset email. Three LiveData streams from the view
 * model drive the screen: the loading flag enables or disables Next, the result moves on to the
 * reset-password step in QNOverseasLoginActivity, and errors appear under the field. Edits to the
 * field hide that error and recompute whether Next is enabled. An email passed through newInstance
 * is pre-filled when the view is created.
 */
package com.obtaren.qwnote.app.login.oversea

import android.os.Bundle
import android.text.Editable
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
import unnamed.AccountViewModel
import unnamed.EdgeToEdgeManager
import unnamed.EmailValidator
import unnamed.LanguageOption
import unnamed.ServiceError

/**
 * Email-based password reset screen.
 *
 * Navigates via a `requireActivity()` cast to [QNOverseasLoginActivity].
 */
internal class OverseasForgotPasswordFragment : Fragment() {

    /**
     * Scoped to the activity rather than this fragment, so the reset loading, result and error
     * state is the one held in that activity's ViewModelStore.
     */
    private val viewModel: AccountViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(requireActivity())[AccountViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.fragment_overseas_forgot_password, container, false)

    override fun onResume() {
        super.onResume()
        // Re-sync language button on resume
        view?.findViewById<TextView>(R.id.overseas_forgot_language_text)?.let { btn ->
            btn.text = LanguageOption.getCurrentTitle(requireContext())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val etEmail = view.findViewById<EditText>(R.id.overseas_forgot_email)
        val tvEmailError = view.findViewById<TextView>(R.id.overseas_forgot_email_error)
        val btnNext = view.findViewById<Button>(R.id.overseas_forgot_next)
        val contentView = view.findViewById<View>(R.id.overseas_forgot_content)

        EdgeToEdgeManager.applyEdgeToEdgeThemed(view, contentView)

        // Pre-fill email from argument
        arguments?.getString(PREFILL_EMAIL_KEY)?.takeIf { it.isNotBlank() }?.let {
            // Runs before the initial enable check below, so a pre-filled address enables Next
            // straight away.
            etEmail.setText(it)
        }

        // Initial button state
        btnNext.isEnabled = !etEmail.text.isNullOrBlank()

        // Back button
        view.findViewById<View>(R.id.overseas_forgot_back).setOnClickListener {
            requireActivity().supportFragmentManager.popBackStack()
        }

        // Language button
        view.findViewById<View>(R.id.overseas_forgot_language).setOnClickListener {
            (requireActivity() as QNOverseasLoginActivity).showLanguageSettings()
        }

        // Email text watcher
        etEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Any edit clears both a local format error and a server error shown in the same
                // TextView.
                tvEmailError.visibility = View.GONE
                // The `!= true` check treats a null loading value as not loading, so typing
                // enables Next before any request has been made.
                btnNext.isEnabled = viewModel.resetLoadingLive.value != true && !s.isNullOrBlank()
            }
        })

        // Next button — validate email locally then call ViewModel
        btnNext.setOnClickListener {
            // Null text becomes an empty string, which is then passed to EmailValidator like any
            // other input.
            val email = etEmail.text?.toString()?.trim() ?: ""
            if (!EmailValidator.isValid(email)) {
                tvEmailError.text = getString(R.string.overseas_email_format_error)
                tvEmailError.visibility = View.VISIBLE
                // Returns before calling the view model, so an invalid address never starts a
                // request.
                return@setOnClickListener
            }
            viewModel.sendPasswordResetEmail(email)
        }

        // LiveData observers
        viewModel.resetLoadingLive.observe(viewLifecycleOwner) { loading ->
            btnNext.isEnabled = !loading && !etEmail.text.isNullOrBlank()
        }
        // Only a non-null take() result navigates, and the email handed on is read from the field
        // again at that moment, trimmed the same way as when it was sent.
        viewModel.resetResultLive.observe(viewLifecycleOwner) { holder ->
            if (holder.take() != null) {
                val activity = requireActivity() as QNOverseasLoginActivity
                activity.showResetPassword(etEmail.text?.toString()?.trim() ?: "")
            }
        }
        // Server errors reuse the format-error TextView, so the two messages replace each other
        // rather than stacking.
        viewModel.resetErrorLive.observe(viewLifecycleOwner) { holder ->
            holder.take()?.let { tvEmailError.text = extractErrorMessage(it); tvEmailError.visibility = View.VISIBLE }
        }
    }

    private fun isValidEmail(account: String): Boolean =
        EmailValidator.isValid(account)

    /**
     * A message of only spaces counts as blank and falls back to the default string, while "  Bad
     * email " becomes "Bad email".
     */
    private fun extractErrorMessage(error: ServiceError): String =
        error.message?.takeIf { it.isNotBlank() }?.trim() ?: getString(R.string.qwennote_rpc_request_error_default)

    companion object {
        const val PREFILL_EMAIL_KEY = "prefill_email"

        fun newInstance(prefillEmail: String): OverseasForgotPasswordFragment =
            OverseasForgotPasswordFragment().apply {
                // This key is read back in onViewCreated, where a blank value is ignored and the
                // field is left empty.
                arguments = Bundle().apply { putString(PREFILL_EMAIL_KEY, prefillEmail) }
            }
    }
}
