/*
 * Renders the overseas email login screen and sends user actions either to the activity-scoped
 * AccountViewModel or to the hosting QNOverseasLoginActivity. onViewCreated looks up the views
 * once and passes them to the click handlers as parameters rather than keeping them in fields.
 * Input is checked locally, email format first and then a non-empty password, before
 * signInWithEmail is called. The loading state enables or disables the login button, and errors
 * arrive wrapped in OneShotHolder. The password toggle flips passwordVisible and rebuilds the
 * input type while keeping the cursor.
 */
package unnamed

import android.os.Bundle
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
import com.obtaren.qwnote.app.login.oversea.QNOverseasLoginActivity
import com.obtaren.qwnote.ui.icon.QNIconView

/**
 * 海外登录页面 UI 渲染。
 *
 * 错误信息显示在错误文字区域。
 */
internal class LoginFragment : Fragment() {

    /**
     * Scoped to the activity, so other fragments of the same host share this instance; it is built
     * without synchronisation on first use in onViewCreated.
     */
    private val viewModel: AccountViewModel by lazy(LazyThreadSafetyMode.NONE) { ViewModelProvider(requireActivity()).get(AccountViewModel::class.java) }

    /**
     * Not stored in savedInstanceState, so after the fragment is recreated it starts as false
     * again.
     */
    private var passwordVisible = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(ResourceIds.MenuIds.overseasLogin, container, false)

    override fun onResume() {
        super.onResume()
        // Re-read on every resume, so the label follows a language change made while the fragment
        // was paused.
        view?.findViewById<TextView>(ResourceIds.DrawableIds2.overseasLoginLanguage)?.text =
            LanguageOption.getCurrentTitle(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val etAccount: EditText = view.findViewById(ResourceIds.DrawableIds2.overseasLoginEmail)
        val etPassword: EditText = view.findViewById(ResourceIds.DrawableIds2.overseasLoginPassword)
        val tbPasswordVisible: QNIconView = view.findViewById(ResourceIds.DrawableIds2.overseasLoginPasswordToggle)
        val tvError: TextView = view.findViewById(ResourceIds.DrawableIds2.overseasLoginError)
        val btnLogin: Button = view.findViewById(ResourceIds.DrawableIds2.overseasLoginSubmit)

        val scrollView: View = view.findViewById(ResourceIds.DrawableIds2.overseasLoginContent)

        EdgeToEdgeManager.applyEdgeToEdgeThemed(view, scrollView)

        // 返回按钮
        view.findViewById<View>(ResourceIds.DrawableIds2.overseasLoginBack).setOnClickListener { onBackClick(it) }
        // 语言设置
        view.findViewById<View>(ResourceIds.DrawableIds2.overseasLoginLanguageEntry).setOnClickListener { onLoginMethodClick(it) }
        // 密码可见性切换
        tbPasswordVisible.setOnClickListener { onPasswordToggleClick(etPassword, tbPasswordVisible, it) }
        // 登录按钮
        btnLogin.setOnClickListener { onLoginClick(tvError, etAccount, etPassword, it) }
        // 忘记密码
        view.findViewById<View>(ResourceIds.DrawableIds2.overseasLoginForgotPassword).setOnClickListener { onSendCodeClick(etAccount, it) }
        // 跳转注册
        view.findViewById<View>(ResourceIds.DrawableIds2.overseasLoginSignUp).setOnClickListener { onSignInClick(etAccount, it) }
        // 观察登录状态
        viewModel.signInLoadingLive.observe(viewLifecycleOwner) {
            // The value arrives untyped and is cast; true means a sign-in is running, and the
            // button stays disabled until false arrives.
            btnLogin.isEnabled = !(it as Boolean)
        }
        // 观察登录错误
        viewModel.signInErrorLive.observe(viewLifecycleOwner) {
            @Suppress("UNCHECKED_CAST")
            val error = (it as OneShotHolder<ServiceError>).take()
            // A null from take() is skipped, so only holders that still yield an error update
            // tvError.
            if (error == null) return@observe
            showErrorMessage(tvError, getErrorMessage(error))
        }
    }

    private fun onBackClick(view: View) {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    private fun onLoginMethodClick(view: View) {
        (requireActivity() as QNOverseasLoginActivity).showLanguageSettings()
    }

    private fun onPasswordToggleClick(etPassword: EditText, tbPasswordVisible: QNIconView, view: View) {
        passwordVisible = !passwordVisible
        updatePasswordVisibility(etPassword, tbPasswordVisible)
    }

    /**
     * The error text is hidden first, so an old message disappears on each attempt. The email is
     * trimmed, but the password is sent exactly as typed, including spaces.
     */
    private fun onLoginClick(tvError: TextView, etAccount: EditText, etPassword: EditText, view: View) {
        tvError.visibility = View.GONE
        val account = etAccount.text?.toString()?.trim() ?: ""
        val password = etPassword.text?.toString() ?: ""

        // Email is validated before the password, so a blank email with a blank password shows
        // only the invalid-email text.
        if (!isValidEmail(account)) {
            val errorText = getString(ResourceIds.IntegerIds.overseasErrorInvalidEmail)
            tvError.text = errorText
            tvError.visibility = View.VISIBLE
            return
        }
        if (password.isEmpty()) {
            val errorText = getString(ResourceIds.IntegerIds.overseasErrorInvalidCredentials)
            tvError.text = errorText
            tvError.visibility = View.VISIBLE
            return
        }
        viewModel.signInWithEmail(account, password)
    }

    private fun onSendCodeClick(etAccount: EditText, view: View) {
        (requireActivity() as QNOverseasLoginActivity).showForgotPassword(etAccount.text?.toString()?.trim() ?: "")
    }

    private fun onSignInClick(etAccount: EditText, view: View) {
        (requireActivity() as QNOverseasLoginActivity).showEmailSignup(etAccount.text?.toString()?.trim() ?: "")
    }

    private fun updatePasswordVisibility(etPassword: EditText, tbPasswordVisible: QNIconView) {
        // selectionEnd is saved before inputType changes and restored afterwards so the cursor
        // keeps its place; a negative value is clamped to 0.
        val pos = etPassword.selectionEnd
        etPassword.inputType = if (passwordVisible)
            InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD or InputType.TYPE_CLASS_TEXT
        else
            InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
        etPassword.setSelection(if (pos < 0) 0 else pos)
        tbPasswordVisible.setIconResource(if(passwordVisible)
            ResourceIds.DrawableIds.iconPasswordShown else
                ResourceIds.DrawableIds.iconPasswordHidden)
    }

    private fun showErrorMessage(tvError: TextView, errorText: String) {
        tvError.text = errorText
        tvError.visibility = View.VISIBLE
    }

    private fun isValidEmail(value: String): Boolean {
        return EmailValidator.isValid(value)
    }

    /**
     * A password-auth-unavailable error takes priority over the server message. Otherwise a null
     * or blank message falls back to the invalid-credentials text, and a non-blank one is shown
     * trimmed.
     */
    private fun getErrorMessage(error: ServiceError): String {
        if (AuthPolicy.isPasswordAuthUnavailable(error)) {
            return getString(ResourceIds.IntegerIds.overseasPasswordAuthUnavailable)
        }
        val msg = error.message
        if (msg.isNullOrBlank()) {
            return getString(ResourceIds.IntegerIds.overseasErrorInvalidCredentials)
        }
        return msg.trim()
    }
}
