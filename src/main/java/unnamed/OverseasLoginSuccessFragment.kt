/*
 * Shows the overseas login success page and sends both the back gesture and the return button to
 * the host activity's returnToEmailLogin.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.obtaren.qwnote.app.ResourceIds
import com.obtaren.qwnote.app.login.oversea.QNOverseasLoginActivity
import androidx.activity.OnBackPressedCallback

/**
 * Success page inside the overseas login flow; back and the page button return to the login screen.
 */
class OverseasLoginSuccessFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(ResourceIds.MenuIds.overseas_login_success, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed and
        // intercepts back only while the page is shown.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    returnToLoginScreen(this@OverseasLoginSuccessFragment, view)
                }
            }
        )

        // The cast requires the host to be a QNOverseasLoginActivity; any other host throws
        // ClassCastException.
        view.findViewById<View>(ResourceIds.DrawableIds2.return_button).setOnClickListener {
            (requireActivity() as QNOverseasLoginActivity).returnToEmailLogin()
        }
    }

    private companion object {

        @JvmStatic
        fun returnToLoginScreen(fragment: OverseasLoginSuccessFragment, view: View) {
            (fragment.requireActivity() as QNOverseasLoginActivity).returnToEmailLogin()
        }
    }
}
