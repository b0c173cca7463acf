/*
 * Drives the screen where an overseas user enters the emailed code and a new password for the
 * email passed in through the fragment arguments. onViewCreated wires click handlers and observers
 * on the activity-scoped AccountViewModel. A reset click checks the input locally and then calls
 * resetPassword. While a request loads, the submit button is disabled; a verify result hands off
 * to the hosting QNOverseasLoginActivity, and errors appear in the code error label. A single
 * CountDownTimer keeps the resend link disabled between sends: it starts when the page opens,
 * restarts when a resend receipt arrives, and is cancelled with the view.
 */
package com.obtaren.qwnote.app.login.oversea

import android.os.Bundle
import android.os.CountDownTimer
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.obtaren.qwnote.app.ResourceIds
import com.obtaren.qwnote.ui.icon.QNIconView
import unnamed.AccountViewModel
import unnamed.AuthPolicy
import androidx.core.content.ContextCompat as ColorCompat
import unnamed.LanguageOption
import unnamed.PasswordValidator
import unnamed.ServiceError
import unnamed.EdgeToEdgeManager

/**
 * 海外版忘记密码-设置新密码页面Fragment
 */
class OverseasResetPasswordFragment : Fragment() {

    /**
     * Tracks whether the password is shown; it is flipped before each input type switch.
     */
    private var passwordVisible = false
    /**
     * Only one timer exists at a time, because startCountdown cancels the previous one before
     * replacing it.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Set from the arguments at the start of onViewCreated, before any handler that reads it can
     * run.
     */
    private lateinit var email: String

    /**
     * Scoped to the activity, so this fragment shares state with other screens of the same
     * activity; requireActivity throws if this is read before the fragment is attached.
     */
    private val viewModel: AccountViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(requireActivity()).get(AccountViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = inflater.inflate(ResourceIds.MenuIds.fragmentOverseasResetPassword, container, false)

    /**
     * Cancelling here stops the timer's ticks from writing to a TextView of a destroyed view.
     */
    override fun onDestroyView() {
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroyView()
    }

    /**
     * Read again on every resume so the language label shows the current choice when the page
     * returns to the front.
     */
    override fun onResume() {
        super.onResume()
        view?.findViewById<TextView>(ResourceIds.DrawableIds2.overseasResetLanguage)?.text =
            LanguageOption.getCurrentTitle(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 从参数获取邮箱
        email = arguments?.getString(EMAIL_KEY) ?: ""

        val tvSubtitle: TextView = view.findViewById(ResourceIds.DrawableIds2.overseasResetSubtitle)
        val tvEmail: TextView = view.findViewById(ResourceIds.DrawableIds2.overseasResetEmail)
        val etCode: EditText = view.findViewById(ResourceIds.DrawableIds2.overseasResetCode)
        val tvCodeError: TextView = view.findViewById(ResourceIds.DrawableIds2.overseasResetCodeError)
        val etPassword: EditText = view.findViewById(ResourceIds.DrawableIds2.overseasResetPassword)
        val ivEye: QNIconView = view.findViewById(ResourceIds.DrawableIds2.overseasResetPasswordToggle)
        val btnReset: Button = view.findViewById(ResourceIds.DrawableIds2.overseasResetSubmit)
        val tvResend: TextView = view.findViewById(ResourceIds.DrawableIds2.overseasResetResend)
        val ivBack: View = view.findViewById(ResourceIds.DrawableIds2.overseasResetBack)
        val tvLogin: View = view.findViewById(ResourceIds.DrawableIds2.overseasResetLogin)
        val rootView: View = view.findViewById(ResourceIds.DrawableIds2.overseasResetContent)

        EdgeToEdgeManager.applyEdgeToEdgeThemed(view, rootView)

        // 显示邮箱
        tvSubtitle.text = getString(ResourceIds.IntegerIds.overseasResetSubtitleFormat, email)
        tvEmail.text = email

        ivBack.setOnClickListener {
            onBackClick(it)
        }

        tvLogin.setOnClickListener {
            onLoginClick(it)
        }

        ivEye.setOnClickListener {
            onTogglePasswordVisibility(etPassword, ivEye, it)
        }

        btnReset.setOnClickListener {
            onResetClick(tvCodeError, etCode, etPassword, it)
        }

        tvResend.setOnClickListener {
            onResendClick(tvResend, it)
        }

        // The submit button stays disabled while a request is loading, which prevents a second
        // resetPassword call while one is in flight.
        viewModel.verifyLoadingLive.observe(viewLifecycleOwner) { loading ->
            btnReset.isEnabled = !loading
        }

        // Any non-null taken value counts as success; the direct cast means the host activity must
        // be a QNOverseasLoginActivity, or a ClassCastException is thrown.
        viewModel.verifyResultLive.observe(viewLifecycleOwner) { event ->
            if (event.take() != null) {
                (requireActivity() as QNOverseasLoginActivity).showResetSuccess()
            }
        }

        // Events whose take yields null are skipped; otherwise the mapped message replaces the
        // code error text.
        viewModel.verifyErrorLive.observe(viewLifecycleOwner) { event ->
            val error = event.take() ?: return@observe
            showText(tvCodeError, getErrorMessage(error))
        }

        // A resend receipt restarts the lock with the interval it carries instead of the fixed
        // RESEND_SECONDS.
        viewModel.resetResultLive.observe(viewLifecycleOwner) { event ->
            val receipt = event.take() ?: return@observe
            startCountdown(tvResend, receipt.resendIntervalSeconds)
        }

        // 开始倒计时
        startCountdown(tvResend, RESEND_SECONDS)
    }

    private fun onBackClick(view: View) {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    private fun onLoginClick(view: View) {
        (requireActivity() as QNOverseasLoginActivity).returnToEmailLogin()
    }

    private fun onTogglePasswordVisibility(
        etPassword: EditText,
        ivEye: QNIconView,
        view: View,
    ) {
        passwordVisible = !passwordVisible
        // Saved before inputType changes, since setting the input type can move the caret;
        // selectionEnd is -1 when there is no selection, and that case becomes 0 below.
        val selectionStart = etPassword.selectionEnd
        etPassword.inputType = if (passwordVisible) {
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        } else {
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        etPassword.setSelection(if (selectionStart >= 0) selectionStart else 0)
        ivEye.setIconResource(
            if (passwordVisible) ResourceIds.DrawableIds.iconPasswordVisible else ResourceIds.DrawableIds.iconPasswordHidden
        )
    }

    private fun onResetClick(
        tvCodeError: TextView,
        etCode: EditText,
        etPassword: EditText,
        view: View,
    ) {
        // The previous error is cleared first, so the message shown (or its absence) reflects only
        // this attempt.
        tvCodeError.visibility = View.GONE
        // The code is trimmed but the password is not, so surrounding spaces count as password
        // characters.
        val code = etCode.text?.toString()?.trim().orEmpty()
        val password = etPassword.text?.toString().orEmpty()
        // Checks run in order and stop at the first failure: an empty code shows the invalid code
        // message, a password rejected by PasswordValidator shows the weak password message, and
        // only input that passes both reaches resetPassword.
        if (code.isEmpty()) {
            tvCodeError.text = getString(ResourceIds.IntegerIds.overseasErrorInvalidCode)
            tvCodeError.visibility = View.VISIBLE
            return
        }
        if (!PasswordValidator.isPasswordValid(password)) {
            tvCodeError.text = getString(ResourceIds.IntegerIds.overseasErrorWeakPassword)
            tvCodeError.visibility = View.VISIBLE
            return
        }
        viewModel.resetPassword(email, code, password)
    }

    private fun onResendClick(tvResend: TextView, view: View) {
        // The enabled flag doubles as the countdown lock, so taps during the countdown send
        // nothing.
        if (tvResend.isEnabled) {
            viewModel.sendPasswordResetEmail(email)
        }
    }

    private fun showText(view: TextView, message: String) {
        view.text = message
        view.visibility = View.VISIBLE
    }

    /**
     * Enabled state and color always change together, so the link looks disabled exactly while it
     * is locked.
     */
    fun applyResendState(tvResend: TextView, enabled: Boolean) {
        tvResend.isEnabled = enabled
        tvResend.setTextColor(
            ColorCompat.getColor(
                requireContext(),
                if (enabled) ResourceIds.IdConstants.resendEnabledColor else ResourceIds.IdConstants.resendDisabledColor
            )
        )
    }

    /**
     * Disables the link at once, counts down in one-second steps, and enables it again when the
     * timer finishes.
     */
    private fun startCountdown(tvResend: TextView, seconds: Int) {
        countDownTimer?.cancel()
        applyResendState(tvResend, false)

        // seconds is an Int multiplied by a Long, so the duration is computed as a Long; 60 gives
        // 60,000 ms.
        countDownTimer = object : CountDownTimer(seconds * COUNTDOWN_INTERVAL_MS, COUNTDOWN_INTERVAL_MS) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 59,999 ms remaining shows as 59 and 1,500 ms
                // shows as 1.
                val leftSeconds = (millisUntilFinished / COUNTDOWN_INTERVAL_MS).toInt()
                tvResend.text = getString(ResourceIds.IntegerIds.overseasResendCountdown, leftSeconds)
            }

            override fun onFinish() {
                applyResendState(tvResend, true)
                tvResend.text = getString(ResourceIds.IntegerIds.overseasResendCode)
            }
        }.start()
    }

    private fun isPasswordValid(password: String): Boolean {
        return PasswordValidator.isPasswordValid(password)
    }

    /**
     * The policy check wins over any server text. Otherwise the message is trimmed, so "  Code
     * expired " becomes "Code expired", and a null or blank message falls back to the invalid code
     * text.
     */
    fun getErrorMessage(error: ServiceError): String {
        if (AuthPolicy.isPasswordAuthUnavailable(error)) {
            return getString(ResourceIds.IntegerIds.overseasPasswordAuthUnavailable)
        }
        return error.message?.let {
            if (it.isBlank()) getString(ResourceIds.IntegerIds.overseasErrorInvalidCode) else it.trim()
        } ?: getString(ResourceIds.IntegerIds.overseasErrorInvalidCode)
    }

    companion object {
        /**
         * Key shared by newInstance and onViewCreated; both must use it for the email to arrive.
         */
        const val EMAIL_KEY = "email"
        const val COUNTDOWN_INTERVAL_MS = 1000L
        /**
         * Lock length used when the page first opens, before any receipt supplies its own
         * interval.
         */
        const val RESEND_SECONDS = 60

        /**
         * 创建Fragment实例
         * @param email 用户邮箱
         */
        fun newInstance(email: String): OverseasResetPasswordFragment {
            // The email goes into the fragment arguments rather than a field, so it survives when
            // the system recreates the fragment.
            return OverseasResetPasswordFragment().apply {
                arguments = Bundle().apply {
                    putString(EMAIL_KEY, email)
                }
            }
        }
    }
}
