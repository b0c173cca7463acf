/*
 * Lets the user type a phone verification code of 1 to 6 digits, one digit per field, and sends it
 * to the activity-scoped view model's login once the joined text reaches the code length. The
 * phone number, code length and resend interval come in through the arguments bundle built by
 * newInstance, and onCreate reads them before any view exists. onViewCreated hides the surplus
 * fields and wires typing, paste and backspace handling. It also observes the view model's send
 * and login loading flags, which lock the fields, and starts the countdown that keeps the resend
 * button disabled. clearCode and restartResendTimer are the public entry points, and both do
 * nothing while no view is bound.
 */
package com.obtaren.qwnote.app.login.standard

import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.obtaren.qwnote.app.R
import unnamed.AccountPhoneNumber
import unnamed.LanguageOption
import unnamed.MinutesAccountViewModel

class MinutesVerificationCodeFragment : Fragment() {
    /**
     * Scoped to the activity, so the send and login state is shared with whatever else the
     * activity shows; NONE skips locking and relies on main-thread access.
     */
    private val viewModel: MinutesAccountViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(requireActivity())[MinutesAccountViewModel::class.java]
    }
    private lateinit var phoneNumber: AccountPhoneNumber
    /**
     * Stays 0 until onCreate; onViewCreated rejects any value outside 1 to the number of fields.
     */
    private var codeLength: Int = 0
    /**
     * Empty whenever no view is bound, and updateInputState and clearCode treat that emptiness as
     * a reason to return early.
     */
    private var codeFields: List<EditText> = emptyList()
    private var resendTimer: CountDownTimer? = null
    /**
     * Set while this code rewrites field text itself, so afterTextChanged does not feed those
     * writes back into distributeCodeInput.
     */
    private var suppressCodeTextWatchers = false
    /**
     * These two flags mirror the view model's loading flags, and input is disabled while either is
     * true.
     */
    private var sending = false
    private var verifying = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = requireArguments()
        // A missing argument becomes an empty string here instead of failing.
        phoneNumber = AccountPhoneNumber(
            args.getString(ARG_COUNTRY_CODE) ?: "",
            args.getString(ARG_NATIONAL_NUMBER) ?: "",
        )
        // getInt yields 0 when the key is absent, and the check in onViewCreated then throws.
        codeLength = args.getInt(ARG_CODE_LENGTH)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.q_note_minutes_verification_code_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setupWindowInsets()
        val fields = listOf<EditText>(
            view.findViewById(R.id.q_note_minutes_verification_code_1),
            view.findViewById(R.id.q_note_minutes_verification_code_2),
            view.findViewById(R.id.q_note_minutes_verification_code_3),
            view.findViewById(R.id.q_note_minutes_verification_code_4),
            view.findViewById(R.id.q_note_minutes_verification_code_5),
            view.findViewById(R.id.q_note_minutes_verification_code_6),
        )
        // For example, a length of 4 keeps fields 1 to 4 and hides 5 and 6, while a length of 0 or
        // 7 throws IllegalStateException.
        check(codeLength in 1..fields.size) {
            "unsupported verification code length: $codeLength"
        }
        codeFields = fields.take(codeLength)
        fields.drop(codeLength).forEach { field ->
            field.visibility = View.GONE
        }
        view.findViewById<View>(R.id.q_note_minutes_verification_back).setOnClickListener {
            parentFragmentManager.popBackStack()
        }
        view.findViewById<View>(R.id.q_note_minutes_verification_language).setOnClickListener {
            // Focus is dropped and the keyboard hidden before the language screen opens, so
            // neither stays on top of it.
            codeFields.forEach(EditText::clearFocus)
            val inputMethodManager =
                requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
            (requireActivity() as QNLoginActivity).showLanguageSettings()
        }
        view.findViewById<TextView>(R.id.q_note_minutes_verification_phone).text =
            phoneNumber.format()
        bindCodeFields()
        val resendButton = view.findViewById<TextView>(R.id.q_note_minutes_verification_resend)
        resendButton.setOnClickListener {
            // Clicks that arrive during the countdown are ignored.
            if (resendButton.isEnabled) {
                viewModel.sendCode(phoneNumber)
            }
        }
        // Both observers funnel into updateInputState, which looks at the two flags together.
        viewModel.sendCodeLoadingData.observe(viewLifecycleOwner) { loading ->
            sending = loading
            updateInputState()
        }
        viewModel.loginLoadingData.observe(viewLifecycleOwner) { loading ->
            verifying = loading
            updateInputState()
        }
        // A missing interval reads as 0, and startResendTimer then enables the resend button at
        // once.
        startResendTimer(requireArguments().getInt(ARG_RESEND_INTERVAL_SECONDS))
        requestFieldFocus(codeFields.first())
    }

    override fun onResume() {
        super.onResume()
        // Returns quietly when the view is already gone.
        val languageText = view?.findViewById<TextView>(R.id.q_note_minutes_verification_language_text) ?: return
        languageText.text = LanguageOption.getCurrentTitle(requireContext())
    }

    override fun onDestroyView() {
        // Cancelling here stops later ticks from writing into a button whose view was destroyed.
        resendTimer?.cancel()
        resendTimer = null
        codeFields = emptyList()
        sending = false
        verifying = false
        super.onDestroyView()
    }

    // Keeps the top padding clear of the status bar.
    private fun View.setupWindowInsets() {
        val initialPadding = paddingTop
        ViewCompat.setOnApplyWindowInsetsListener(this, unnamed.InsetsApplier(this, initialPadding))
        ViewCompat.requestApplyInsets(this)
    }

    private fun bindCodeFields() {
        codeFields.forEachIndexed { index, field ->
            field.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    text: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) = Unit

                override fun onTextChanged(
                    text: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) = Unit

                override fun afterTextChanged(text: Editable?) {
                    // Empty text comes from deletions and clears; skipping it keeps those from
                    // moving focus.
                    if (suppressCodeTextWatchers || text.isNullOrEmpty()) {
                        return
                    }
                    distributeCodeInput(index, text)
                }
            })
            // Backspace on an empty field clears the previous field and focuses it; the first
            // field has no predecessor, so the key passes through there.
            field.setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_DEL &&
                    event.action == KeyEvent.ACTION_DOWN &&
                    field.text.isNullOrEmpty() &&
                    index > 0
                ) {
                    val previousField = codeFields[index - 1]
                    previousField.text?.clear()
                    previousField.requestFocus()
                    // Returning true consumes the key so no further handling runs.
                    true
                } else {
                    false
                }
            }
        }
    }

    // Spreads the digits of the entered text over the fields from startIndex on.
    private fun distributeCodeInput(startIndex: Int, editable: Editable) {
        // Non-digits are dropped. If none remain, the path below clears this field and every later
        // one and keeps focus here.
        val digits = editable.filter(Char::isDigit).toString()
        // A single typed digit stays where it is and focus just advances, except on the last
        // field.
        if (digits.length == 1) {
            if (startIndex < codeFields.lastIndex) {
                codeFields[startIndex + 1].requestFocus()
            }
            submitIfComplete()
            return
        }
        // For example, typing 7 into field 2 of 6, which already holds 3, gives "37": field 2 gets
        // 3, field 3 gets 7, later fields are cleared and focus goes to field 4.
        val capacity = codeFields.size - startIndex
        val distributedDigits = digits.take(capacity)
        // The clear and setText calls below would otherwise re-enter this method through each
        // field's watcher.
        suppressCodeTextWatchers = true
        for (index in startIndex..codeFields.lastIndex) {
            codeFields[index].text?.clear()
        }
        distributedDigits.forEachIndexed { offset, digit ->
            codeFields[startIndex + offset].setText(digit.toString())
        }
        suppressCodeTextWatchers = false
        // Pasting six digits into field 0 gives 0+6=6, capped to the last index 5.
        val nextIndex = (startIndex + distributedDigits.length).coerceAtMost(codeFields.lastIndex)
        codeFields[nextIndex].requestFocus()
        // The cursor goes to the end of any existing digit so the next keystroke appends to it.
        codeFields[nextIndex].setSelection(codeFields[nextIndex].text?.length ?: 0)
        submitIfComplete()
    }

    private fun submitIfComplete() {
        val code = codeFields.joinToString("") { field -> field.text?.toString() ?: "" }
        // With 6 fields and only 5 filled, the joined length is 5 and no login is sent.
        if (code.length == codeLength) {
            viewModel.login(phoneNumber, code)
        }
    }

    private fun startResendTimer(seconds: Int) {
        val view = view ?: return
        val resendButton = view.findViewById<TextView>(R.id.q_note_minutes_verification_resend) ?: return
        resendTimer?.cancel()
        // A zero or negative interval means resend is allowed immediately.
        if (seconds <= 0) {
            resetResendButton(resendButton)
            return
        }
        resendButton.isEnabled = false
        resendButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.q_note_minutes_verification_send_disabled_color))
        // MILLIS_PER_SECOND is a Long, so the total is computed in Long and a large Int interval
        // does not overflow.
        resendTimer = object : CountDownTimer(seconds * MILLIS_PER_SECOND, MILLIS_PER_SECOND) {
            override fun onTick(millisUntilFinished: Long) {
                // Ceiling division, so 74_200 ms left shows as 75 seconds, passed as 1 minute and
                // 15 seconds.
                val remainingSeconds = (millisUntilFinished + MILLIS_PER_SECOND - 1) / MILLIS_PER_SECOND
                resendButton.text = getString(
                    R.string.q_note_kmp_minutes_resend_with_countdown,
                    remainingSeconds / 60,
                    remainingSeconds % 60,
                )
            }

            override fun onFinish() {
                resetResendButton(resendButton)
            }
        }.start()
    }

    private fun resetResendButton(resendButton: TextView) {
        resendButton.isEnabled = true
        resendButton.setText(R.string.q_note_minutes_verification_resend_action)
        resendButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.q_note_minutes_login_primary))
    }

    private fun updateInputState() {
        if (codeFields.isEmpty()) {
            return
        }
        // Either an outstanding send or an outstanding login locks every field.
        val disabled = sending || verifying
        codeFields.forEach { field ->
            field.isEnabled = !disabled
        }
        // The first field is refocused only when all fields are empty, for example after clearCode
        // ran while a request was in flight.
        if (!disabled && codeFields.all { it.text.isNullOrEmpty() }) {
            requestFieldFocus(codeFields.first())
        }
    }

    fun clearCode() {
        if (codeFields.isEmpty()) {
            return
        }
        // Suppression keeps the bulk clear from reaching distributeCodeInput.
        suppressCodeTextWatchers = true
        codeFields.forEach { it.text?.clear() }
        suppressCodeTextWatchers = false
        requestFieldFocus(codeFields.first())
    }

    fun restartResendTimer(seconds: Int) {
        // With no view the call is dropped rather than queued.
        if (view != null) {
            startResendTimer(seconds)
        }
    }

    private fun requestFieldFocus(field: EditText) {
        field.requestFocus()
        // The keyboard is requested after a short delay; the isAdded check skips it if the
        // fragment was removed in the meantime.
        field.postDelayed({
            if (!isAdded) {
                return@postDelayed
            }
            val inputMethodManager =
                requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.showSoftInput(field, InputMethodManager.SHOW_IMPLICIT)
        }, FOCUS_DELAY_MILLIS)
    }

    companion object {
        /** InsetsApplier's step: the target's top padding is its first padding plus the status bar. */
        @JvmStatic
        fun applyInsetsPaddingListener(target: View, initialPadding: Int, view: View, insets: WindowInsetsCompat) {
            // Adding to the captured starting padding, rather than the current padding, keeps
            // repeated inset passes from stacking.
            target.updatePadding(top = initialPadding + insets.getInsets(WindowInsetsCompat.Type.statusBars()).top)
        }

        private const val MILLIS_PER_SECOND = 1_000L
        private const val FOCUS_DELAY_MILLIS = 200L
        private const val DEFAULT_RESEND_SECONDS = 60L

        private const val ARG_RESEND_INTERVAL_SECONDS = "minutes_account_resend_interval_seconds"
        private const val ARG_COUNTRY_CODE = "minutes_account_country_code"
        private const val ARG_NATIONAL_NUMBER = "minutes_account_national_number"
        private const val ARG_CODE_LENGTH = "minutes_account_verification_code_length"

        fun newInstance(
            phoneNumber: AccountPhoneNumber,
            resendIntervalSeconds: Int,
            codeLength: Int,
        ): MinutesVerificationCodeFragment = MinutesVerificationCodeFragment().apply {
            // These keys match the reads in onCreate and onViewCreated, and the bundle is kept
            // when the fragment is recreated.
            arguments = Bundle().apply {
                putString(ARG_COUNTRY_CODE, phoneNumber.countryCode)
                putString(ARG_NATIONAL_NUMBER, phoneNumber.nationalNumber)
                putInt(ARG_RESEND_INTERVAL_SECONDS, resendIntervalSeconds)
                putInt(ARG_CODE_LENGTH, codeLength)
            }
        }
    }
}
