/*
 * Runs the overseas welcome screen: it wires the language, debug, Google, Microsoft and email
 * controls and reflects sign-in state held by the activity-scoped AccountViewModel. Google sign-in
 * fetches an id token through GoogleSignInHelper. Microsoft sign-in launches an authorization
 * intent whose result comes back through signInLauncher to onAuthResult and
 * handleMicrosoftRedirect. Both paths end in viewModel.signInWithIdToken with the nonce used for
 * that attempt. Errors return as LiveData events and share one TextView with the loading hint, and
 * isErrorShowing with hideErrorRunnable decides which text stays visible.
 */
package unnamed

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.obtaren.qwnote.app.R
import com.obtaren.qwnote.app.login.oversea.MicrosoftSignIn
import com.obtaren.qwnote.app.login.oversea.QNOverseasLoginActivity
import com.obtaren.qwnote.saas.settings.DeveloperSettingsActivity
import androidx.lifecycle.Observer as FunctionObserver
import java.util.UUID

/**
 * 海外登录欢迎页。
 */
class OverseasWelcomeFragment : Fragment() {

    /**
     * Resolved on first use against the activity, so it must not be read before the fragment is
     * attached, and it is shared with anything else using that activity's provider.
     */
    private val viewModel: AccountViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(requireActivity()).get(AccountViewModel::class.java)
    }
    /**
     * Registered while the fragment is constructed, as the Activity Result API requires
     * registration before the fragment is started.
     */
    private val signInLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { result ->
        onAuthResult(result)
    }

    /**
     * Kept as one instance so removeCallbacks can cancel a hide that is already scheduled.
     */
    private val hideErrorRunnable = Runnable { hideError() }

    /**
     * Holds the in-flight Microsoft request in memory, and onAuthResult falls back to the copy
     * stored by MicrosoftSignIn if this field was lost.
     */
    private var pendingAuth: MicrosoftAuthRequest? = null
    private var progressView: View? = null
    private var errorText: TextView? = null
    /**
     * True only while an error message is up, so the end of loading does not hide it early.
     */
    private var isErrorShowing = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.fragment_overseas_welcome, container, false)
    }

    override fun onDestroyView() {
        // Cancels a pending hide so it cannot run after the view references below are dropped.
        errorText?.removeCallbacks(hideErrorRunnable)
        errorText = null
        isErrorShowing = false
        progressView = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Refreshed on every resume because the language settings screen may have changed the
        // region title. Returns quietly if no view exists yet.
        val regionView = view?.findViewById<TextView>(R.id.tv_region) ?: return
        regionView.text = LanguageOption.getCurrentTitle(requireContext())
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        progressView = view.findViewById(R.id.gbsdk_overseas_welcome_progress)
        // The cast in adjustTopMargin requires this view's parent to be a FrameLayout.
        errorText = view.findViewById<View>(R.id.tv_error).apply {
            adjustTopMargin(this)
        } as TextView
        view.findViewById<View>(R.id.gbsdk_overseas_welcome_categories)
            .setOnLongClickListener { onDebugLongClick(it) }
        view.findViewById<View>(R.id.lay_language).setOnClickListener { onLoginOptionsClick(it) }
        view.findViewById<View>(R.id.gbsdk_overseas_welcome_google_login_btn)
            .setOnClickListener { onGoogleLoginClick(it) }
        view.findViewById<View>(R.id.gbsdk_overseas_welcome_microsoft_login_btn)
            .setOnClickListener { onMicrosoftLoginClick(it) }
        view.findViewById<View>(R.id.gbsdk_overseas_welcome_email_login_btn)
            .setOnClickListener { onEmailLoginClick(it) }
        PrivacyAgreementHelper.instance.setOverseasFooter(
            view.findViewById(R.id.overseas_welcome_terms),
        )

        // FunctionObserver here is the import alias of the lifecycle Observer. An event whose
        // take() yields null is skipped.
        viewModel.generalErrorLive.observe(
            viewLifecycleOwner,
            FunctionObserver { event ->
                event.take()?.also { handleOauthFailure(it) }
            },
        )
        viewModel.signInErrorLive.observe(
            viewLifecycleOwner,
            FunctionObserver { event ->
                event.take()?.also { handleThirdPartyFailure(it) }
            },
        )
        // While loading, the progress view and hint are shown. When loading ends, the hint is
        // hidden unless an error has replaced it.
        viewModel.authLoadingMerged.observe(
            viewLifecycleOwner,
            FunctionObserver { isLoading ->
                progressView?.visibility = if (isLoading) View.VISIBLE else View.GONE
                if (isLoading) {
                    showHintText()
                } else {
                    if (!isErrorShowing) {
                        errorText?.visibility = View.GONE
                    }
                }
            },
        )
    }

    private fun onAuthResult(result: ActivityResult) {
        // Reads the request before clearing both the field and the stored copy, so every result,
        // success or not, consumes the pending request.
        val session =
            pendingAuth ?: MicrosoftSignIn.companion.loadPendingRequest(requireContext())
        pendingAuth = null
        MicrosoftSignIn.companion.clearPendingRequest(requireContext())
        val redirect = result.data?.data
        // A cancelled flow or a result with no redirect URI just stops the loading state, with no
        // error shown.
        if (result.resultCode != Activity.RESULT_OK || redirect == null) {
            viewModel.setAuthLoading(false)
            return
        }
        // A valid redirect with no matching request cannot be checked, so it is reported as error
        // -4325.
        if (session == null) {
            viewModel.reportError(
                ServiceError(
                    "-4325",
                    "microsoft authorize session lost",
                    null,
                ),
            )
            return
        }
        handleMicrosoftRedirect(redirect, session)
    }

    private fun onDebugLongClick(view: View): Boolean {
        val ctx = requireContext()
        // The return value of startActivity becomes the long-click consumed flag.
        return DeveloperSettingsActivity.Companion().startActivity(ctx)
    }

    private fun onLoginOptionsClick(view: View) {
        (requireActivity() as QNOverseasLoginActivity).showLanguageSettings()
    }

    private fun onGoogleLoginClick(view: View) {
        startGoogleSignIn()
    }

    private fun onMicrosoftLoginClick(view: View) {
        startMicrosoftSignIn()
    }

    private fun onEmailLoginClick(view: View) {
        (requireActivity() as QNOverseasLoginActivity).showEmailLogin()
    }

    private fun adjustTopMargin(view: View) {
        (view.layoutParams as FrameLayout.LayoutParams).topMargin = ToastUtils.getToastTopOffset(
            requireContext(),
        )
    }

    private fun startGoogleSignIn() {
        // A blank web client id goes straight to handleOauthFailure as -4310, before any loading
        // state is started.
        if ("YOUR_GOOGLE_WEB_CLIENT_ID".isBlank()) {
            handleOauthFailure(
                ServiceError(
                    "-4310",
                    "web client id is blank",
                ),
            )
            return
        }
        // A fresh nonce per attempt is passed both to the token request and to signInWithIdToken,
        // tying the returned token to this attempt.
        val nonce = UUID.randomUUID().toString()
        viewModel.setAuthLoading(true)
        GoogleSignInHelper.INSTANCE.requestGoogleIdToken(
            requireContext(),
            "YOUR_GOOGLE_WEB_CLIENT_ID",
            nonce,
            object : ResultCallback20<String> {
                override fun onError(error: ServiceError) {
                    viewModel.reportError(error)
                }

                override fun onSuccess(value: String) {
                    viewModel.signInWithIdToken(IdpProvider.GOOGLE, value, nonce)
                }
            },
        )
    }

    private fun startMicrosoftSignIn() {
        val clientId = "YOUR_MICROSOFT_CLIENT_ID"
        if (clientId.isBlank()) {
            ToastUtils.show(requireContext(), R.string.login_err_setting_microsoft, 0)
            return
        }
        val launchInfo =
            MicrosoftSignIn.companion.beginAuthorization(requireActivity(), clientId) ?: return
        // The request is saved and loading is turned on before launching, so onAuthResult can find
        // the request whatever way the activity returns.
        pendingAuth = launchInfo.request
        viewModel.setAuthLoading(true)
        signInLauncher.launch(launchInfo.intent)
    }

    private fun handleMicrosoftRedirect(uri: Uri, request: MicrosoftAuthRequest) {
        MicrosoftSignIn.companion.handleCallback(
            uri,
            request,
            object : ResultCallback20<String> {
                override fun onError(error: ServiceError) {
                    viewModel.reportError(error)
                }

                override fun onSuccess(value: String) {
                    viewModel.signInWithIdToken(IdpProvider.MICROSOFT, value, request.nonce)
                }
            },
        )
    }

    private fun showHintText() {
        val textView = errorText ?: return
        // A hint replaces any visible error, so the pending hide is cancelled and the error flag
        // cleared.
        textView.removeCallbacks(hideErrorRunnable)
        isErrorShowing = false
        textView.setText(R.string.login_hint)
        textView.visibility = View.VISIBLE
    }

    private fun handleOauthFailure(error: ServiceError) {
        // Codes -4314 and -4324 are neither logged nor shown. Code -4310 gets the client-id
        // message, and every other code gets the generic failure text.
        if (
            error.code != "-4314" &&
            error.code != "-4324"
        ) {
            Logger2.log(
                LOG_TAG,
                LOG_SCENE,
                "oauth sign in failed, code=${error.code}, reason=${error.detail}",
            )
            if (error.code == "-4310") {
                showError(getString(R.string.qwennote_overseas_google_client_id_missing))
            } else {
                showError(getString(R.string.qwennote_overseas_sign_in_failed))
            }
        }
    }

    private fun handleThirdPartyFailure(error: ServiceError) {
        Logger2.log(
            LOG_TAG,
            LOG_SCENE,
            "third party login failed, code=${error.code}, reason=${error.detail}",
        )
        // A null or blank message falls back to the generic sign-in failure string.
        val message = error.message
            ?.takeIf { it.isNotBlank() }
            ?: getString(R.string.qwennote_overseas_sign_in_failed)
        showError(message)
    }

    private fun showError(message: String) {
        val textView = errorText ?: return
        // Cancelling the earlier hide gives each new error a full delay: an error at 0 ms followed
        // by another at 1500 ms stays visible until 3500 ms.
        textView.removeCallbacks(hideErrorRunnable)
        isErrorShowing = true
        textView.text = message
        textView.visibility = View.VISIBLE
        textView.postDelayed(
            hideErrorRunnable,
            ERROR_HIDE_DELAY_MS,
        )
    }

    private fun hideError() {
        isErrorShowing = false
        errorText?.visibility = View.GONE
    }

    companion object {
        private const val LOG_TAG = "QNSaaS"
        private const val LOG_SCENE = "OverseasWelcome"
        /**
         * Milliseconds an error stays visible before hideErrorRunnable clears it.
         */
        private const val ERROR_HIDE_DELAY_MS = 2_000L
    }
}
