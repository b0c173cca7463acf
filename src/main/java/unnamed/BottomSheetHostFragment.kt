/*
 * Shows a fragment chosen by class name inside a bottom-sheet dialog. Every option is kept in the
 * arguments bundle, so it survives recreation: the factories write the bundle, the setters add to
 * it before the host is added, and private getters read it back with defaults. onViewCreated sizes
 * the surface and adds the content child once. onStart makes the window transparent and
 * edge-to-edge, then configures the sheet behavior and an insets listener that sets the surface's
 * bottom margin and the expanded offset. Dragging, hiding and dismissing first pull focus onto the
 * surface and hide the keyboard.
 */
package unnamed

import android.app.Dialog
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.obtaren.qwnote.ui.dialog.QNBottomSheetSurfaceView

/**
 * Hosts a content fragment on a bottom-sheet dialog surface.
 */
class BottomSheetHostFragment : BottomSheetDialogFragment() {

    /**
     * Keys for the options bundle, plus the tag that marks the content child so it can be found
     * again after recreation.
     */
    companion object {

        const val ARG_CONTENT_FRAGMENT_CLASS = "qwennote_content_fragment_class"

        const val ARG_CONTENT_ARGUMENTS = "qwennote_content_arguments"

        const val ARG_WRAP_CONTENT = "qwennote_wrap_content"

        const val ARG_FLOATING_SURFACE = "qwennote_floating_surface"

        const val ARG_AVOID_IME = "qwennote_avoid_ime"

        const val ARG_DRAGGABLE = "qwennote_draggable"

        const val TAG_SHEET_CONTENT = "qwennote_sheet_content"

        /**
         * Defaults are no content arguments, full height and no floating surface.
         */
        @JvmStatic
        fun newInstance(contentFragmentClass: Class<out Fragment>): BottomSheetHostFragment {
            return createInstance(contentFragmentClass, null, false, false)
        }

        @JvmStatic
        fun newInstanceWithArguments(
            contentFragmentClass: Class<out Fragment>,
            contentArguments: Bundle?
        ): BottomSheetHostFragment {
            return createInstance(contentFragmentClass, contentArguments, false, false)
        }

        @JvmStatic
        fun newInstanceWithWrap(
            contentFragmentClass: Class<out Fragment>,
            contentArguments: Bundle?,
            wrapContent: Boolean
        ): BottomSheetHostFragment {
            return createInstance(contentFragmentClass, contentArguments, wrapContent, false)
        }

        @JvmStatic
        fun newInstanceWithOptions(
            contentFragmentClass: Class<out Fragment>,
            contentArguments: Bundle?,
            wrapContent: Boolean,
            useFloatingSurface: Boolean
        ): BottomSheetHostFragment {
            return createInstance(contentFragmentClass, contentArguments, wrapContent, useFloatingSurface)
        }

        private fun createInstance(
            contentFragmentClass: Class<out Fragment>,
            contentArguments: Bundle?,
            wrapContent: Boolean,
            useFloatingSurface: Boolean
        ): BottomSheetHostFragment {
            return BottomSheetHostFragment().apply {
                arguments = Bundle().apply {
                    // Only the class name is kept; addContentFragment later instantiates it
                    // through the child fragment factory.
                    putString(ARG_CONTENT_FRAGMENT_CLASS, contentFragmentClass.name)
                    // The bundle is copied, so later put or remove calls on the caller's bundle do
                    // not reach the stored one.
                    contentArguments?.let { putBundle(ARG_CONTENT_ARGUMENTS, Bundle(it)) }
                    putBoolean(ARG_WRAP_CONTENT, wrapContent)
                    putBoolean(ARG_FLOATING_SURFACE, useFloatingSurface)
                }
            }
        }
    }

    /**
     * Set in onViewCreated and cleared in onDestroyView; configureSheet and requestSurfaceFocus
     * return early while it is null.
     */
    private var surfaceView: QNBottomSheetSurfaceView? = null

    /**
     * Bottom margin from the inflated layout, saved before the insets listener rewrites it. Each
     * insets pass then computes from the layout's value, not from the margin the previous pass
     * set.
     */
    private var surfaceBottomMargin: Int = 0

    /**
     * Kept so behaviorCallback can be removed before it is registered again in configureSheet, and
     * removed in onDestroyView.
     */
    private var sheetBehavior: BottomSheetBehavior<FrameLayout>? = null

    private val behaviorCallback = object : BottomSheetBehavior.BottomSheetCallback() {

        override fun onStateChanged(
            bottomSheet: View,
            newState: Int
        ) {
            // When the user starts dragging or the sheet hides, focus moves to the surface and the
            // keyboard is hidden; other states are ignored.
            when (newState) {
                BottomSheetBehavior.STATE_DRAGGING,
                BottomSheetBehavior.STATE_HIDDEN -> requestSurfaceFocus()
            }
        }

        override fun onSlide(
            bottomSheet: View,
            slideOffset: Float
        ) {
        }
    }

    override fun getTheme(): Int {
        // super.onCreateDialog builds the dialog with this theme.
        return SheetResourceIds.style.bottom_sheet_dialog_theme
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        SheetUtils.applyDialogStyle(dialog)
        // Outside taps dismiss the sheet only when it wraps its content and the host is
        // cancelable; for example, a full-height cancelable sheet ignores them.
        dialog.setCanceledOnTouchOutside(isWrapContent && isCancelable)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(SheetResourceIds.layout.bottom_sheet_host_dialog, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        val surfaceView = view.findViewById<QNBottomSheetSurfaceView>(SheetResourceIds.id.sheet_surface)
        val contentContainer = view.findViewById<View>(SheetResourceIds.id.sheet_content_container)
        this.surfaceView = surfaceView
        SheetUtils.applyFloatingStyle(surfaceView, isFloatingSurface)
        // The cast requires the surface's parent to supply margin layout params.
        val marginLayoutParams = surfaceView.layoutParams as ViewGroup.MarginLayoutParams
        surfaceBottomMargin = marginLayoutParams.bottomMargin
        adjustSurfaceHeights(
            surfaceView = surfaceView,
            contentContainer = contentContainer
        )
        // The child is added only on first creation. After recreation the child fragment manager
        // restores it, and the tag lookup stops a second copy from being added.
        if (savedInstanceState == null && getContentFragment() == null) {
            addContentFragment()
        }
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog as? BottomSheetDialog ?: return
        val window = dialog.window ?: return
        // Lets the dialog window draw behind the system bars; with the transparent background and
        // bar colors, the sheet's own surface shows through.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.setBackgroundDrawable(ColorDrawable(0))
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
        // Contrast enforcement exists from API 29 onward; turning it off stops the system from
        // adding a scrim behind the transparent bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.isStatusBarContrastEnforced = false
            window.isNavigationBarContrastEnforced = false
        }
        applyStatusBarStyle(window)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // This runs on every start, so configureSheet must tolerate repeated calls.
        configureSheet(bottomSheetDialog = dialog)
    }

    override fun onDestroyView() {
        // Drops the callback and the view references so none of them outlive the view; resetting
        // the margin lets the next view record its own base.
        sheetBehavior?.removeBottomSheetCallback(behaviorCallback)
        sheetBehavior = null
        surfaceView = null
        surfaceBottomMargin = 0
        super.onDestroyView()
    }

    override fun dismiss() {
        // Returns without dismissing before the host is added or once the parent has saved its
        // state.
        if (!canDismiss()) {
            return
        }
        requestSurfaceFocus()
        super.dismiss()
    }

    override fun dismissAllowingStateLoss() {
        // Unlike dismiss, this only requires the host to be added, because state loss is allowed
        // here.
        if (!isAdded) {
            return
        }
        requestSurfaceFocus()
        super.dismissAllowingStateLoss()
    }

    /**
     * 设置是否允许拖动，须在添加前调用。
     *
     * @param enabled 是否允许拖动。
     * @return 当前实例，便于继续链式配置。
     */
    fun setDraggable(enabled: Boolean): BottomSheetHostFragment {
        if (isAdded) {
            throw IllegalStateException("setDraggable must be called before the fragment is added")
        }
        // Copies the current arguments, or starts from an empty bundle, and stores the copy back
        // with the flag added.
        val updatedArguments = Bundle(arguments ?: Bundle())
        updatedArguments.putBoolean(ARG_DRAGGABLE, enabled)
        arguments = updatedArguments
        return this
    }

    /**
     * 设置是否避让输入法，须在添加前调用。
     *
     * @param enabled 是否避让输入法。
     * @return 当前实例，便于继续链式配置。
     */
    fun setAvoidIme(enabled: Boolean): BottomSheetHostFragment {
        if (isAdded) {
            throw IllegalStateException("setAvoidIme must be called before the fragment is added")
        }
        val updatedArguments = Bundle(arguments ?: Bundle())
        updatedArguments.putBoolean(ARG_AVOID_IME, enabled)
        arguments = updatedArguments
        return this
    }

    /**
     * 获取面板中的内容 Fragment。
     *
     * @return 尚未添加时为 null。
     */
    fun getContentFragment(): Fragment? {
        return childFragmentManager.findFragmentByTag(TAG_SHEET_CONTENT)
    }

    private fun addContentFragment() {
        // orEmpty turns a missing key into an empty string, so a missing name and a blank name
        // both throw.
        val contentFragmentClassName =
            requireArguments().getString(ARG_CONTENT_FRAGMENT_CLASS).orEmpty()
        if (contentFragmentClassName.isBlank()) {
            throw IllegalArgumentException("content fragment class is empty")
        }
        // Built through the child fragment factory with the context class loader, so a custom
        // factory set on the child manager applies.
        val contentFragment = childFragmentManager.fragmentFactory.instantiate(
            requireContext().classLoader,
            contentFragmentClassName
        )
        // Gets a copy of the stored content arguments, or null when none were given.
        contentFragment.arguments = arguments?.getBundle(ARG_CONTENT_ARGUMENTS)?.let { Bundle(it) }
        // commitNow finishes before returning, so getContentFragment finds the child straight
        // away.
        childFragmentManager.beginTransaction()
            .replace(
                SheetResourceIds.id.sheet_content_container,
                contentFragment,
                TAG_SHEET_CONTENT
            )
            .commitNow()
    }

    /**
     * 配置底部面板的外观与行为。
     *
     * @param bottomSheetDialog 当前的底部对话框。
     */
    private fun configureSheet(bottomSheetDialog: BottomSheetDialog) {
        // Returns early before the view exists or when the dialog has no standard sheet container.
        val surfaceView = surfaceView ?: return
        val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet) ?: return
        // Clears the container's own background, elevation, animator and outline, so the surface
        // view alone draws the sheet.
        bottomSheet.setBackgroundColor(Color.TRANSPARENT)
        bottomSheet.elevation = 0f
        bottomSheet.stateListAnimator = null
        bottomSheet.outlineProvider = null
        val layoutParams = bottomSheet.layoutParams
        layoutParams.height = if (isWrapContent) {
            ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            ViewGroup.LayoutParams.MATCH_PARENT
        }
        bottomSheet.layoutParams = layoutParams
        // Removes the callback added by any earlier onStart, so it is never registered twice.
        sheetBehavior?.removeBottomSheetCallback(behaviorCallback)
        val behavior = bottomSheetDialog.behavior.apply {
            isDraggable = this@BottomSheetHostFragment.isDraggable
            // A non-cancelable host cannot be swiped away. skipCollapsed with STATE_EXPANDED opens
            // the sheet at full extent, and a downward swipe hides it instead of collapsing it.
            isHideable = isCancelable
            isFitToContents = isWrapContent
            skipCollapsed = true
            state = BottomSheetBehavior.STATE_EXPANDED
            addBottomSheetCallback(behaviorCallback)
        }
        sheetBehavior = behavior
        attachInsetsListener(surfaceView = surfaceView, behavior = behavior)
    }

    private fun adjustSurfaceHeights(
        surfaceView: QNBottomSheetSurfaceView,
        contentContainer: View
    ) {
        // Surface and content container get the same height rule as the sheet container in
        // configureSheet.
        val targetHeight = if (isWrapContent) {
            ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            ViewGroup.LayoutParams.MATCH_PARENT
        }
        surfaceView.layoutParams = surfaceView.layoutParams.apply { height = targetHeight }
        contentContainer.layoutParams = contentContainer.layoutParams.apply { height = targetHeight }
    }

    private fun attachInsetsListener(
        surfaceView: View,
        behavior: BottomSheetBehavior<FrameLayout>
    ) {
        ViewCompat.setOnApplyWindowInsetsListener(surfaceView) { _, insets ->
            val statusBarTop = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            val imeBottom = InsetsMath.imeBottomInset(
                shouldAvoidIme,
                insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            )
            // Wrap-content sheets take no top offset
            val topInset = if (isWrapContent) 0 else statusBarTop
            // A full-height sheet stops its expanded top at the status bar; for example, a 63px
            // status bar inset gives an expanded offset of 63.
            if (!isWrapContent) {
                behavior.expandedOffset = topInset
            }
            surfaceView.layoutParams = (surfaceView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                bottomMargin = InsetsMath.surfaceBottomMargin(surfaceBottomMargin, imeBottom, topInset)
            }
            // Insets are returned unconsumed so the views below still receive them.
            insets
        }
        // Triggers an insets pass at once instead of waiting for the next system change.
        ViewCompat.requestApplyInsets(surfaceView)
    }

    private fun applyStatusBarStyle(window: Window) {
        // In night mode uiMode masks to UI_MODE_NIGHT_YES, so both setAppearanceLight calls get
        // false and the bars show light icons; by day they show dark icons.
        val isNightMode =
            resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK ==
                Configuration.UI_MODE_NIGHT_YES
        WindowInsetsControllerCompat(window, window.decorView).run {
            setAppearanceLightStatusBars(!isNightMode)
            setAppearanceLightNavigationBars(!isNightMode)
        }
    }

    private fun requestSurfaceFocus() {
        val surfaceView = surfaceView ?: return
        // A surface focusable in touch mode can take focus from a text field in the content before
        // the keyboard is hidden.
        surfaceView.isFocusableInTouchMode = true
        surfaceView.requestFocus()
        dialog?.window?.decorView?.let { decorView ->
            WindowInsetsControllerCompat(dialog!!.window!!, decorView).hide(WindowInsetsCompat.Type.ime())
        }
    }

    private fun canDismiss(): Boolean {
        return isAdded && !parentFragmentManager.isStateSaved()
    }

    private val isFloatingSurface: Boolean
        get() = arguments?.getBoolean(ARG_FLOATING_SURFACE, false) ?: false

    /**
     * Null arguments pass null to InsetsMath.draggableOrDefault; otherwise a missing key reads as
     * true.
     */
    private val isDraggable: Boolean
        get() = InsetsMath.draggableOrDefault(arguments?.getBoolean(ARG_DRAGGABLE, true))

    /**
     * Keyboard avoidance defaults on, while floating surface and wrap content default off.
     */
    private val shouldAvoidIme: Boolean
        get() = arguments?.getBoolean(ARG_AVOID_IME, true) ?: true

    private val isWrapContent: Boolean
        get() = arguments?.getBoolean(ARG_WRAP_CONTENT, false) ?: false
}
