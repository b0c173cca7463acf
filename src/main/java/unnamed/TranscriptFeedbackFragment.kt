/*
 * Shows a feedback sheet with tag chips, a remarks field and a share checkbox, all built from
 * arguments written by createArguments. onViewCreated wires the views. setupInsetsHandling and
 * scrollToRemarksIfNeeded adjust bottom padding from window insets and scroll the remarks field
 * into view while keyboardVisible is true. Submit packs the chosen tag keys, remarks and share
 * flag into a Bundle and sets it under RESULT_KEY on the parent fragment's parentFragmentManager.
 * Both submit and close then dismiss the parent, but only when that parent is a
 * BottomSheetHostFragment.
 */
package unnamed

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.obtaren.qwnote.ui.widget.QNTextInputLayout
import com.obtaren.qwnote.webview.WebLauncher
import androidx.core.view.ViewCompat
import com.obtaren.qwnote.app.R
import unnamed.ColorCompat.ColorHelper

/**
 * This fragment must be nested in a parent fragment, because submitting calls
 * requireParentFragment.
 */
class TranscriptFeedbackFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.transcript_feedback_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val scrollView = view.findViewById<NestedScrollView>(R.id.feedback_scroll_view)
        val bottomSpacer = view.findViewById<View>(R.id.feedback_content)
        val remarksInput = view.findViewById<QNTextInputLayout>(R.id.feedback_remarks)
        // This call must run before the views are used further, because it captures their XML
        // bottom paddings as base values.
        setupInsetsHandling(scrollView, bottomSpacer, remarksInput)

        val tags = getTagsFromArgs()
        val chipGroup = view.findViewById<ChipGroup>(R.id.feedback_chip_group)
        // The chip group is hidden when there are no tag pairs. Each chip is created in the same
        // order as the argument lists.
        chipGroup.visibility = if (tags.isEmpty()) View.GONE else View.VISIBLE
        tags.forEach { tag ->
            chipGroup.addView(createChip(tag))
        }

        val shareCheckBox = view.findViewById<AppCompatCheckBox>(R.id.feedback_share_check_box)
        shareCheckBox.isChecked = true
        // The whole row flips the checkbox, so a tap anywhere on the row toggles sharing.
        view.findViewById<View>(R.id.feedback_share_row).setOnClickListener {
            shareCheckBox.isChecked = !shareCheckBox.isChecked
        }

        val shareNoticeView = view.findViewById<TextView>(R.id.feedback_share_notice)
        shareNoticeView.text = getShareNoticeText()
        // LinkMovementMethod lets the TermsLinkSpan receive taps, and the transparent highlight
        // hides the press color on the link.
        shareNoticeView.movementMethod = LinkMovementMethod.getInstance()
        shareNoticeView.highlightColor = Color.TRANSPARENT
        // Setting movementMethod turns clickable and long-clickable on, so these two lines must
        // come after it to switch them off again.
        shareNoticeView.isClickable = false
        shareNoticeView.isLongClickable = false

        remarksInput.setSurfaceBackgroundColor(Color.TRANSPARENT)
        remarksInput.editText.setPadding(0, dpToPx(12), 0, dpToPx(12))
        val hintColor = ColorHelper.getColor(requireContext(), R.color.feedback_remarks_hint)
        remarksInput.editText.setHintTextColor(hintColor)
        // The same hintColor is applied again on every focus change, whether focus is gained or
        // lost.
        remarksInput.setOnInputFocusChangeListener { _, _ ->
            remarksInput.editText.setHintTextColor(hintColor)
        }

        view.findViewById<View>(R.id.feedback_close).setOnClickListener {
            dismissFromParent()
        }
        view.findViewById<View>(R.id.feedback_submit).setOnClickListener {
            submitFeedback(view, chipGroup, shareCheckBox)
        }
    }

    /**
     * Uses one inset listener to set the paddings and one layout listener to re-check the scroll.
     * Both listeners trigger scrollToRemarksIfNeeded, which acts only when its own conditions
     * hold.
     */
    private fun setupInsetsHandling(
        scrollView: NestedScrollView,
        bottomSpacer: View,
        remarksInput: QNTextInputLayout
    ) {
        // The bases are read once, so each inset pass adds to the original value instead of
        // stacking. For example, a base of 24px with a 48px inset gives 72px on every pass, not
        // 72px and then 120px.
        val scrollBasePadding = scrollView.paddingBottom
        val spacerBasePadding = bottomSpacer.paddingBottom

        // While the keyboard is shown, drop the bottom inset and keep the remarks field in view
        ViewCompat.setOnApplyWindowInsetsListener(scrollView) { scrollContent, insets ->
            val navigationBottom =
                WindowInsetsHelper.checkedInsets(scrollContent, "scrollContent", insets, "insets", 2).bottom
            val keyboardVisible = insets.isVisible(8)
            // When keyboardVisible is true, the navigation inset is dropped entirely and the
            // padding becomes 0.
            scrollContent.setPadding(
                scrollContent.paddingLeft,
                scrollContent.paddingTop,
                scrollContent.paddingRight,
                if (keyboardVisible) 0 else scrollBasePadding + navigationBottom
            )
            // The spacer gets a fixed 16dp while keyboardVisible is true; otherwise its XML
            // padding is restored.
            bottomSpacer.setPadding(
                bottomSpacer.paddingLeft,
                bottomSpacer.paddingTop,
                bottomSpacer.paddingRight,
                if (keyboardVisible) dpToPx(16) else spacerBasePadding
            )
            if (keyboardVisible) {
                scrollToRemarksIfNeeded(scrollView, remarksInput)
            }
            // The insets are returned unconsumed, so they still reach the scroll view's children.
            insets
        }
        scrollView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            scrollToRemarksIfNeeded(scrollView, remarksInput)
        }
        // This forces a first inset pass, so the paddings are correct before any inset change
        // occurs.
        ViewCompat.requestApplyInsets(scrollView)
    }

    /**
     * Scrolls only when keyboardVisible is true and the remarks edit text has focus. Both checks
     * are repeated after a frame, because either one can change in between.
     */
    private fun scrollToRemarksIfNeeded(
        scrollView: NestedScrollView,
        remarksInput: QNTextInputLayout
    ) {
        val rootInsets = ViewCompat.getRootWindowInsets(scrollView)
        val keyboardVisible = rootInsets?.isVisible(8) == true
        if (!keyboardVisible || !remarksInput.editText.hasFocus()) return
        scrollView.postOnAnimation {
            val rootInsetsNow = ViewCompat.getRootWindowInsets(scrollView)
            val keyboardVisibleNow =
                rootInsetsNow?.isVisible(8) == true
            if (!keyboardVisibleNow || !remarksInput.editText.hasFocus()) return@postOnAnimation
            val content = scrollView.getChildAt(0)
            // NestedScrollView clamps scrollTo to its maximum offset, so using the child's bottom
            // lands at the end of the content. A missing child scrolls to 0.
            scrollView.scrollTo(0, content?.bottom ?: 0)
        }
    }

    private fun createChip(feedbackTag: FeedbackTag): Chip {
        // The chip is inflated without a parent, so the ChipGroup supplies its layout params when
        // onViewCreated adds it.
        val chip = layoutInflater.inflate(R.layout.feedback_tag_chip, null, false) as Chip
        // A generated id is required because getCheckedChipIds in submitFeedback reports chips by
        // id. The view tag carries the key that is sent back.
        chip.id = View.generateViewId()
        chip.text = feedbackTag.text
        chip.tag = feedbackTag.key
        chip.isCheckable = true
        chip.isCheckedIconVisible = false
        chip.setEnsureMinTouchTargetSize(false)
        // Both minimum heights are zeroed and the touch target is not enlarged, so the chip height
        // comes from chipMinHeight.
        chip.minHeight = 0
        chip.minimumHeight = 0
        chip.chipMinHeight = chip.resources.getDimension(R.dimen.feedback_chip_min_height)
        val shapeBuilder = chip.shapeAppearanceModel.toBuilder()
        shapeBuilder.setAllCornerSizes(chip.resources.getDimension(R.dimen.feedback_chip_corner_radius))
        chip.shapeAppearanceModel = shapeBuilder.build()
        chip.chipStrokeWidth = 0f
        chip.chipStartPadding = dpToPx(16).toFloat()
        chip.chipEndPadding = dpToPx(16).toFloat()
        chip.textStartPadding = 0f
        chip.textEndPadding = 0f
        chip.setIncludeFontPadding(false)
        chip.gravity = Gravity.CENTER
        chip.setTextColor(ColorHelper.getColor(requireContext(), R.color.feedback_chip_text))
        return chip
    }

    private fun getTagsFromArgs(): List<FeedbackTag> {
        val keys = arguments?.getStringArrayList(ARG_TAG_KEYS_KEY).orEmpty()
        val texts = arguments?.getStringArrayList(ARG_TAG_TEXTS_KEY).orEmpty()
        // zip stops at the shorter list. For example, 3 keys and 2 texts give 2 tags, and a
        // missing list gives no tags.
        return keys.zip(texts).map { (key, text) -> FeedbackTag(key, text) }
    }

    private fun getTargetFromArgs(): FeedbackTarget? {
        val targetName = arguments?.getString(ARG_TARGET_KEY).orEmpty()
        // A missing target, or a name that matches no FeedbackTarget, yields null, which makes
        // submit do nothing.
        return FeedbackTarget.values().firstOrNull { target -> target.name == targetName }
    }

    private fun getShareNoticeText(): CharSequence {
        val prefix = getString(R.string.feedback_share_content)
        val termsText = getString(R.string.feedback_privacy_notice)
        return SpannableStringBuilder(prefix)
            .append(' ')
            .append(termsText)
            .apply {
                // The span start is computed after appending. For example, a 10-char prefix, one
                // space and 6-char terms give a length of 17 and a start of 11.
                val start = length - termsText.length
                val termsColor = ColorHelper.getColor(requireContext(), R.color.feedback_privacy_link)
                setSpan(TermsLinkSpan(termsColor), start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
    }

    private fun submitFeedback(
        view: View,
        chipGroup: ChipGroup,
        shareCheckBox: AppCompatCheckBox
    ) {
        // Without a valid target, nothing is sent and the sheet stays open.
        val target = getTargetFromArgs() ?: return
        // Ids that no longer find a Chip, and chips without a tag, are dropped by mapNotNull.
        val selectedTagKeys = chipGroup.getCheckedChipIds().mapNotNull { chipId ->
            chipGroup.findViewById<Chip>(chipId)?.tag?.toString()
        }
        val remarks = view.findViewById<QNTextInputLayout>(R.id.feedback_remarks)
            .text
            ?.toString()
            .orEmpty()
        // The result is set on the parent fragment's manager, so a listener registered there for
        // RESULT_KEY receives it.
        requireParentFragment().parentFragmentManager
            .setFragmentResult(
                RESULT_KEY,
                Bundle().apply {
                    putString(TARGET_KEY, target.name)
                    putStringArrayList(SELECTED_TAG_KEYS_KEY, ArrayList(selectedTagKeys))
                    putString(REMARKS_KEY, remarks)
                    putBoolean(SHARE_CHECKED_KEY, shareCheckBox.isChecked)
                }
            )
        dismissFromParent()
    }

    private fun dismissFromParent() {
        (parentFragment as? BottomSheetHostFragment)?.dismissAllowingStateLoss()
    }

    /**
     * The result is truncated toward zero. For example, 12dp at density 2.625 gives 31.5, which
     * becomes 31px.
     */
    private fun dpToPx(value: Int): Int = (value * resources.displayMetrics.density).toInt()

    /**
     * A link span that opens a fixed terms page through WebLauncher and draws in the given color
     * without an underline.
     */
    class TermsLinkSpan(
        private val color: Int
    ) : ClickableSpan() {
        override fun onClick(widget: View) {
            WebLauncher.INSTANCE.openUrl(
                widget.context,
                "https://terms.example/legal-agreement/terms/common_platform_service/20250513152131474/20250513152131474.html"
            )
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = color
            ds.isUnderlineText = false
        }
    }

    companion object {
        /**
         * These keys name the fields of the result Bundle; the ARG_ keys below name the fields of
         * the arguments.
         */
        const val RESULT_KEY = "minutes_detail_feedback_result"
        const val TARGET_KEY = "minutes_detail_feedback_target"
        const val SELECTED_TAG_KEYS_KEY = "minutes_detail_feedback_selected_tag_keys"
        const val REMARKS_KEY = "minutes_detail_feedback_remarks"
        const val SHARE_CHECKED_KEY = "minutes_detail_feedback_share_checked"

        const val ARG_TARGET_KEY = "minutes_detail_feedback_arg_target"
        const val ARG_TAG_KEYS_KEY = "minutes_detail_feedback_arg_tag_keys"
        const val ARG_TAG_TEXTS_KEY = "minutes_detail_feedback_arg_tag_texts"
        const val DEFAULT_PADDING_DP = 16

        /**
         * Keys and texts are stored as two parallel lists in the same order, which getTagsFromArgs
         * zips back into pairs.
         */
        fun createArguments(target: FeedbackTarget, tags: List<FeedbackTag>): Bundle {
            return Bundle().apply {
                putString(ARG_TARGET_KEY, target.name)
                putStringArrayList(ARG_TAG_KEYS_KEY, ArrayList(tags.map { it.key }))
                putStringArrayList(ARG_TAG_TEXTS_KEY, ArrayList(tags.map { it.text }))
            }
        }
    }
}
