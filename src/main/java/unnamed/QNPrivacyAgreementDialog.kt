/*
 * Shows a bottom dialog with either the domestic user and privacy agreement text or the overseas
 * sign-up text, chosen by DialogType. Each factory builds the dialog and shows it at once. The
 * init block inflates the layout, binds text and buttons, installs a window-insets listener and
 * colors the card before showing. Cancel, close, back and outside taps only dismiss; agree
 * dismisses and then calls onAgree. The insets listener keeps the bottom padding at least as tall
 * as the navigation bar and grows the fixed height by the same amount.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.obtaren.qwnote.app.R

/**
 * 隐私协议相关弹窗
 * 1. 国内用户协议 & 隐私协议。
 * 2. 境外注册协议
 *
 * 用法示例：
 * ```
 * // 国内用户协议弹窗
 * val domesticDialog =
 *     QNPrivacyAgreementDialog.createDomestic(context) {
 *         //处理国内用户协议同意
 *     }
 *
 * // 境外注册协议弹窗
 * val overseasDialog =
 *     QNPrivacyAgreementDialog.createOverseasSignUp(context) {
 *         // 处理境外注册协议同意
 *     }
 * ```
 */
class QNPrivacyAgreementDialog
private constructor(
    context: Context,
    private val dialogType: DialogType,
    private val onAgree: () -> Unit
) {
    enum class DialogType {
        /**
         * 国内用户协议&隐私协议
         */
        DOMESTIC,
        /**
         * 境外注册协议
         */
        OVERSEAS_SIGN_UP,
    }

    private val dialog = BottomDialog(context)

    init {
        // Inflating against a throwaway FrameLayout with attachToRoot false gives the root view
        // layout params built from its layout attributes. applyBottomPadding later reads and
        // resizes these params without a null check.
        val contentView =
            LayoutInflater.from(context).inflate(
                R.layout.dialog_privacy_agreement,
                FrameLayout(context),
                false
            )
        bindMessage(contentView)
        contentView.findViewById<View>(R.id.privacy_agreement_cancel).setOnClickListener {
            onCancelClick()
        }
        contentView.findViewById<View>(R.id.privacy_agreement_close).setOnClickListener {
            onCloseClick()
        }
        contentView.findViewById<View>(R.id.privacy_agreement_agree).setOnClickListener {
            onAgreeClick()
        }

        applyBottomPaddingListener(context, contentView)

        dialog.setContentView(contentView)
        val backgroundColor =
            ColorResolver.Colors.resolve(
                context,
                R.color.privacy_agreement_dialog_background
            )
        dialog.cardView.setCardBackgroundColor(backgroundColor)
        // Back presses and outside taps dismiss without calling onAgree, just like cancel and
        // close.
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
    }

    private fun onCancelClick() {
        dialog.dismiss()
    }

    private fun onCloseClick() {
        dialog.dismiss()
    }

    // Dismissal comes first, then onAgree; this is the only path that invokes the callback.
    private fun onAgreeClick() {
        dialog.dismiss()
        onAgree()
    }

    private fun showDialog() {
        dialog.show()
    }

    private fun applyBottomPaddingListener(
        context: Context,
        contentView: View
    ) {
        // The padding is captured once, before any inset dispatch. Repeated dispatches therefore
        // compute from the original value instead of compounding padding that was already applied.
        val basePaddingBottom = contentView.paddingBottom
        val fixedHeight = context.resources.getDimensionPixelSize(R.dimen.privacy_agreement_dialog_height)
        ViewCompat.setOnApplyWindowInsetsListener(contentView) { content, insets ->
            applyBottomPadding(
                basePaddingBottom,
                fixedHeight,
                content,
                insets
            )
        }
        // Asks for an insets dispatch so the listener also runs for the current window state.
        ViewCompat.requestApplyInsets(contentView)
    }

    // Only the overseas variant relabels the close and agree buttons; the domestic variant keeps
    // the layout's own labels.
    private fun bindMessage(contentView: View) {
        val messageView: TextView = contentView.findViewById(R.id.privacy_agreement_message)
        when (dialogType) {
            DialogType.DOMESTIC -> {
                PrivacyAgreementHelper.instance.setUserAgreement(messageView)
            }
            DialogType.OVERSEAS_SIGN_UP -> {
                PrivacyAgreementHelper.instance.setOverseasAgreement(messageView)
                contentView.findViewById<TextView>(R.id.privacy_agreement_close)
                    .setText(R.string.privacy_agreement_overseas_close_text)
                contentView.findViewById<TextView>(R.id.privacy_agreement_agree)
                    .setText(R.string.privacy_agreement_overseas_agree_text)
            }
        }
    }

    fun dismiss() {
        dialog.dismiss()
    }

    fun isShowing(): Boolean {
        return dialog.isShowing
    }

    companion object {
        @JvmStatic
        fun createDomestic(
            context: Context,
            onAgree: () -> Unit
        ): QNPrivacyAgreementDialog {
            return QNPrivacyAgreementDialog(
                context = context,
                dialogType = DialogType.DOMESTIC,
                onAgree = onAgree
            ).apply {
                showDialog()
            }
        }

        @JvmStatic
        fun createOverseasSignUp(
            context: Context,
            onAgree: () -> Unit
        ): QNPrivacyAgreementDialog {
            return QNPrivacyAgreementDialog(
                context = context,
                dialogType = DialogType.OVERSEAS_SIGN_UP,
                onAgree = onAgree
            ).apply {
                showDialog()
            }
        }

        @JvmStatic
        private fun applyBottomPadding(
            basePaddingBottom: Int,
            fixedHeight: Int,
            view: View,
            insets: WindowInsetsCompat
        ): WindowInsetsCompat {
            // With base padding 24px and a navigation bar of 48px, the padding becomes 48 and the
            // height fixedHeight + 24. With a 0 inset, the padding stays 24 and the height stays
            // fixedHeight. The insets are returned unchanged.
            val navBottom =
                insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            val paddingBottom = basePaddingBottom.coerceAtLeast(navBottom)
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, paddingBottom)

            val layoutParams = view.layoutParams
            layoutParams.height = fixedHeight + paddingBottom - basePaddingBottom
            view.layoutParams = layoutParams
            return insets
        }
    }
}
