/*
 * Hosts a web page in a fragment, either full screen under a top bar or as a panel inside a
 * BottomSheetHostFragment, with all settings taken from the argument Bundle that the companion
 * factories build. onCreate turns the arguments into urlConfig and panelInfo and registers a panel
 * page id. buildView assembles a root FrameLayout holding a content container and a top bar with a
 * back button and a title. The nested LiteWebViewFragment is added in onViewCreated, or, for
 * immersive pages, once window insets are known, so that the status bar height in CSS px can be
 * handed to it. pageAdded stops a second add and is reset when the view is destroyed, and the
 * title and close callbacks are reattached whenever the child is created or found.
 */
package com.obtaren.qwnote.webview

import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.obtaren.qwnote.ui.icon.QNIconView
import kotlin.math.roundToInt
import unnamed.BottomSheetHostFragment
import unnamed.InsetUnits
import unnamed.LiteWebPageContext
import unnamed.WebPageRegistry
import androidx.core.view.ViewCompat
import unnamed.WindowInsetsKt
import androidx.core.view.WindowInsetsCompat

internal class LiteWebPageFragment : Fragment() {
    lateinit var urlConfig: LiteWebViewUrlConfig
    var titleView: TextView? = null
    /**
     * When true, loading waits for window insets so that the page receives the status bar height.
     */
    var immersiveStatusBar: Boolean = false
    /**
     * Passed unchanged to the child fragment, and 0 when the argument is absent.
     */
    var pageLoadStartElapsedRealtimeMs: Long = 0L
    /**
     * Set when the child is added or found, and cleared in onDestroyView so that a rebuilt view
     * can add or find it again.
     */
    var pageAdded: Boolean = false

    /**
     * Non-null only for panel pages that were given a non-blank id. It is registered here and
     * unregistered in onDestroy.
     */
    var pageId: String? = null
    var url: String = ""
    var title: String = ""
    var panelInfo: LiteWebPageContext = LiteWebPageContext()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A blank or missing URL becomes "", and onViewCreated and loadWebContent then skip
        // loading, leaving only the bar.
        url = arguments?.getString(ARG_URL)?.takeIf { !it.isNullOrBlank() } ?: ""
        title = arguments?.getString(ARG_TITLE)?: ""
        // readPanelInfo falls back to Long.MAX_VALUE for app and agent ids that were never put.
        panelInfo = arguments?.readPanelInfo()?: LiteWebPageContext()

        immersiveStatusBar = arguments?.getBoolean(ARG_IMMERSIVE_STATUS_BAR, false) ?: false

        pageLoadStartElapsedRealtimeMs = arguments?.getLong(
            ARG_PAGE_LOAD_START_ELAPSED_REALTIME_MS,
            0L
        ) ?: 0L

        val argumentConfig = LiteWebViewUrlConfig.fromUrl(url)
        // Panel mode is chosen if either the URL's own config or ARG_TARGET_PANEL asks for it.
        val isPanel = argumentConfig.targetPanelFlag || (arguments?.getBoolean(ARG_TARGET_PANEL, false) ?: false)

        // The final config is built from the parsed URL with isPanel passed in. withPanelHeight
        // receives null when no height argument was put.
        urlConfig = LiteWebViewUrlConfig.`copy$default`(
            argumentConfig, null, false, false, false, false, isPanel, false, 0f, false, false, 1023 - 32, null,
        )
            .withPanelHeight(arguments?.getString(ARG_PANEL_HEIGHT))

        val loadedPageId = arguments?.getString(ARG_PAGE_ID)?.takeIf { !it.isNullOrBlank() }
        // An id sent for a non-panel page is dropped, so only panel pages reach the registry.
        pageId = if (loadedPageId != null && urlConfig.targetPanelFlag) loadedPageId else null
        pageId?.let { WebPageRegistry.INSTANCE.register(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = buildView()

    override fun onDestroy() {
        pageId?.let { WebPageRegistry.INSTANCE.unregister(it) }
        pageId = null
        super.onDestroy()
    }

    override fun onDestroyView() {
        (childFragmentManager.findFragmentByTag(FRAGMENT_TAG) as? LiteWebViewFragment)?.let {
            // Detaches the title callback before titleView is cleared, so the child stops writing
            // to a view that is being torn down.
            it.setTitleChangedCallback(null)
        }
        titleView = null
        // Reset so that the next onViewCreated can add the child or find it again.
        pageAdded = false

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (url.isNullOrBlank()) {
            return
        }

        // After recreation the child manager may already hold the content fragment under
        // FRAGMENT_TAG. It is reused and only the title and close callbacks are reattached, so a
        // second copy is never added.
        val existingContent = childFragmentManager.findFragmentByTag(FRAGMENT_TAG) as? LiteWebViewFragment
        if (existingContent != null) {
            pageAdded = true
            setTitleCallback(existingContent)
            setClosePanelCallback(existingContent)
            return
        }

        if (immersiveStatusBar) {
            // If insets are already attached, the page loads now. Otherwise a new inset pass is
            // requested for the root's listener, and applyInsets loads immersive pages once insets
            // arrive.
            val windowInsets = ViewCompat.getRootWindowInsets(view)
            if (windowInsets != null) {
                loadPageWithInsets(windowInsets)
            } else {
                ViewCompat.requestApplyInsets(view)
            }
            return
        }

        loadWebContent(null)
    }

    fun buildView(): View {
        // For panels the root height is the screen height times panelHeightFraction, so a 2000 px
        // screen at 0.6 gives 1200 px. Non-panel roots get no layout params here.
        val pageTraggleLayout = FrameLayout(requireContext()).apply {
            setBackgroundColor(urlConfig.resolvePanelColor(resources))
            if (urlConfig.targetPanelFlag) {
                val screenHeight = resources.displayMetrics.heightPixels
                val panelHeight = (screenHeight * urlConfig.panelHeightFraction).roundToInt()
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    panelHeight
                )
            }
        }

        // This container hosts the nested LiteWebViewFragment.

        val webViewContainer = FrameLayout(requireContext()).apply {
            // This fixed id is the target of the replace in loadWebContent, so no other view in
            // this hierarchy may share it.
            id = PANEL_CONTAINER_ID
            setBackgroundColor(urlConfig.resolvePanelColor(resources))
        }

        pageTraggleLayout.addView(
            webViewContainer,
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
            )
        )

        // title layout
        titleView = TextView(requireContext()).apply {
            text = title

            setTextColor(urlConfig.resolveStatusBarColor(resources))
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, TITLE_TEXT_SIZE)
            gravity = Gravity.CENTER
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
        }

        val locationBtn = QNIconView(requireContext()).apply {
            contentDescription = getString(ResourceIds.string.navigation_back)
            setIconResource(ResourceIds.drawable.ic_navigation_back)
            setIconSize(dpToPx(ICON_SIZE_DP))
            setIconColor(urlConfig.resolveStatusBarColor(resources))
            setBackgroundResource(ResourceIds.drawable.bg_navigation_button)
            foreground = resources.getDrawable(ResourceIds.drawable.fg_navigation_button, requireContext().theme)
            setOnClickListener { handleBack() }
        }

        val urlHorizontalLayout = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.BOTTOM

            setBackgroundColor(urlConfig.resolveNavigationColor(resources))
            // When shouldShowPanel is true the bar is gone, and applyInsets then drops the bar
            // height from the content top margin.
            visibility = if (urlConfig.shouldShowPanel()) View.GONE else View.VISIBLE
            addView(locationBtn, LinearLayout.LayoutParams(dpToPx(NAV_BUTTON_SIZE_DP), dpToPx(
                NAV_BUTTON_SIZE_DP)
            ).apply { gravity = Gravity.BOTTOM; marginStart = dpToPx(NAV_BAR_MARGIN_DP) })

            // A width of 0 with weight 1 makes the title fill the space between the back button
            // and the spacer, minus 60 dp on each side.
            addView(
                titleView, LinearLayout.LayoutParams(
                    0,
                    dpToPx(NAV_BAR_HEIGHT_DP),
                    1f,
                ).apply {
                    marginStart = dpToPx(TITLE_MARGIN_DP)
                    marginEnd = dpToPx(TITLE_MARGIN_DP)
                }
            )

            // The spacer matches the back button's width, so a centered title sits in the middle
            // of the bar.
            val actionsSpacer = View(this@LiteWebPageFragment.requireContext())
            actionsSpacer.layoutParams = LinearLayout.LayoutParams(dpToPx(NAV_BUTTON_SIZE_DP), dpToPx(NAV_BUTTON_SIZE_DP))
            addView(actionsSpacer)
        }

        pageTraggleLayout.addView(
            urlHorizontalLayout, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                dpToPx(NAV_BAR_HEIGHT_DP),
                Gravity.TOP,
            )
        )

        setupInsetsListener(pageTraggleLayout, webViewContainer, urlHorizontalLayout)

        return pageTraggleLayout
    }

    fun setupInsetsListener(rootView: View, contentContainer: FrameLayout, navBar: LinearLayout) {
        // The listener receives this root's window insets together with the bar and the content
        // container.
        ViewCompat.setOnApplyWindowInsetsListener(rootView, unnamed.WebViewInsetsListener(this, navBar, contentContainer))
    }

    fun applyInsets(navBar: LinearLayout,
                            contentContainer: FrameLayout,
                            insets: WindowInsetsCompat,
    ): WindowInsetsCompat {
        // Inset types: 7 = system bars, 8 = IME
        val barInsets = insets.getInsets(7)
        val imeInsets = insets.getInsets(8)

        // Panels reserve no status bar space, so both the bar and the content start at the panel's
        // top edge.
        val panelTopInset = if (urlConfig.targetPanelFlag) 0 else barInsets.top
        // set navbar pad and margin.
        navBar.setPadding(0, 0, 0,0)
        val navLayoutParams = navBar.layoutParams as FrameLayout.LayoutParams
        navLayoutParams.topMargin = panelTopInset
        navLayoutParams.height = dpToPx(NAV_BAR_HEIGHT_DP)
        navBar.layoutParams = navLayoutParams

        // set windowContainer pad and margin.
        val contentLayoutParams = contentContainer.layoutParams as FrameLayout.LayoutParams
        // For example, with a full-screen page, a visible bar, a 72 px status bar and density 3,
        // the margin is 72 + dpToPx(48) = 72 + 144 = 216 px. A translucent navigation bar puts the
        // content right at the top.
        val topMargin = when {
            urlConfig.navigationTranslucent -> 0
            urlConfig.shouldShowPanel() -> panelTopInset
            else -> panelTopInset + dpToPx(NAV_BAR_HEIGHT_DP)
        }

        contentLayoutParams.topMargin = topMargin
        contentContainer.layoutParams = contentLayoutParams

        // A semi panel counts as one only when it is actually hosted in a BottomSheetHostFragment.
        val isPanel = urlConfig.isSemiPanel && parentFragment is BottomSheetHostFragment

        // The bottom padding keeps the content above the system bars or the keyboard. Panels
        // compute it from IME visibility and the tappable and IME bottoms.
        val bottom = if (urlConfig.targetPanelFlag) {
            // 8 = IME visibility, 64 = tappable element insets
            InsetUnits.panelBottomPadding(isPanel, insets.isVisible(8), insets.getInsets(64).bottom, imeInsets.bottom)
        } else {
            WindowInsetsKt.getBottomInsetHeight(insets)
        }

        contentContainer.setPadding(0, 0, 0, bottom)

        // loadWebContent returns at once after the first add, so later inset passes only relayout.
        if (immersiveStatusBar) {
            loadPageWithInsets(insets)
        }
        return insets
    }

    fun loadPageWithInsets(insets: WindowInsetsCompat) {
        // Inset type 1 = status bars
        val statusBarInsets = insets.getInsets(1)
        // The status bar top in device pixels is converted to a CSS px string using the display
        // density.
        val statusBarHeight = InsetUnits.toCssPx(statusBarInsets.top, resources.displayMetrics.density)
        loadWebContent(statusBarHeight)
    }

    fun loadWebContent(statusBarHeightInCssPx: String?) {
        // This guard makes every call after the first one a no-op, whether it comes from
        // onViewCreated or from an inset pass.
        if (pageAdded || url.isNullOrBlank()) {
            return
        }

        // Set before the transaction, so any call made while it runs returns early.
        pageAdded = true

        val fragment = LiteWebViewFragment.newInstanceWithPageContext(
            url.orEmpty(),
            panelInfo,
            urlConfig.windowTranslucent,
            statusBarHeightInCssPx,
            pageLoadStartElapsedRealtimeMs)

        // Callbacks are attached before commitNow, so they are already in place when the child
        // starts.
        setTitleCallback(fragment)
        setClosePanelCallback(fragment)
        childFragmentManager.beginTransaction().apply {
            replace(
                PANEL_CONTAINER_ID,
                fragment,
                FRAGMENT_TAG)
            // commitNow runs the replace synchronously, so the child can be found under
            // FRAGMENT_TAG as soon as this returns.
            commitNow()
        }
    }

    fun setTitleCallback(contentFragment: LiteWebViewFragment) {
         // A null title shows as empty, and after onDestroyView the null titleView makes updates
         // no-ops.
         contentFragment.setTitleChangedCallback { value -> titleView?.text = value ?: "" }
    }

    fun setClosePanelCallback(contentFragment: LiteWebViewFragment) {
        // Only panel pages let the page request closing, which dismisses the hosting bottom sheet.
        if (!urlConfig.targetPanelFlag) {
            return
        }
        contentFragment.setCloseRequestedCallback(::closePanel)
    }

    fun canGoBack(): Boolean {
        val lastFragment = childFragmentManager.findFragmentByTag(FRAGMENT_TAG) as? LiteWebViewFragment
        // Returns what goBackIfPossible reports, and false when no child is attached.
        return lastFragment?.goBackIfPossible() ?: false
    }

    private fun closePanel() {
        (parentFragment as? BottomSheetHostFragment)?.dismissAllowingStateLoss()
    }

    /** back键返回 */
    fun handleBack() {
        // Back is handled in order: in-page history first, then dismissing a panel host, then the
        // activity's back dispatcher.
        if (canGoBack()) {
            return
        }

        val host = parentFragment as? BottomSheetHostFragment
        if (urlConfig.targetPanelFlag && host != null) {
            host.dismissAllowingStateLoss()
            return
        }

        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    fun dpToPx(value: Int): Int {
        // Rounds to the nearest pixel, so 44 dp at density 2.625 gives 115.5 + 0.5, which is 116.
        return (value * resources.displayMetrics.density + 0.5f).toInt()
    }

    companion object {
        const val ARG_URL = "arg_url"
        const val ARG_TITLE = "arg_title"
        /**
         * These page context keys are written by createArguments and read back by readPanelInfo.
         */
        const val ARG_BEFORE_LOGIN = "arg_before_login"
        const val ARG_APP_ID = "arg_app_id"
        const val ARG_AGENT_ID = "arg_agent_id"
        const val ARG_SOURCE_URL = "arg_source_url"
        const val ARG_PANEL_ENVIRONMENT = "arg_panel_environment"
        const val ARG_TARGET_PANEL = "arg_target_panel"
        const val ARG_PANEL_HEIGHT = "arg_panel_height"
        const val ARG_IMMERSIVE_STATUS_BAR = "arg_immersive_status_bar"
        const val ARG_PAGE_LOAD_START_ELAPSED_REALTIME_MS = "arg_page_load_start_elapsed_realtime_ms"
        const val ARG_PAGE_ID = "arg_page_id"
        /**
         * All child lookups and the replace in loadWebContent use this tag.
         */
        const val FRAGMENT_TAG= "lite_web_content"
        const val PANEL_CONTAINER_ID  = 0x6D020002

        const val NAV_BAR_HEIGHT_DP = 48
        const val NAV_BUTTON_SIZE_DP = 44
        const val ICON_SIZE_DP = 24
        const val NAV_BAR_MARGIN_DP = 16
        const val TITLE_MARGIN_DP = 60
        const val TITLE_TEXT_SIZE = 17f

        fun createForUrl(url: String): LiteWebPageFragment {
            // Builds a request from the URL alone and keeps the default immersive flag and
            // load-start time.
            return createInstance(LiteWebViewOpenRequest(url, null, null, false, null, null, 62, null))
        }

        fun createInstance(
            request: LiteWebViewOpenRequest,
            immersiveStatusBar: Boolean = false,
            pageLoadStartElapsedRealtimeMs: Long = 0L,
        ): LiteWebPageFragment {
            return LiteWebPageFragment().apply {
                arguments = createArguments(request, immersiveStatusBar, pageLoadStartElapsedRealtimeMs)
            }
        }

        fun createArguments(request: LiteWebViewOpenRequest,
                                    immersiveStatusBar: Boolean,
                                    pageLoadStartElapsedRealtimeMs: Long): Bundle = Bundle().apply {
            putString(ARG_URL, request.url)
            putString(ARG_TITLE, request.title)
            putBoolean(ARG_BEFORE_LOGIN, request.pageContext.beforeLogin)
            putLong(ARG_APP_ID, request.pageContext.appId)
            putLong(ARG_AGENT_ID, request.pageContext.agentId)
            putString(ARG_SOURCE_URL, request.pageContext.sourceUrl)
            putString(ARG_PANEL_ENVIRONMENT, request.pageContext.panelEnvironment)
            putBoolean(ARG_TARGET_PANEL, request.targetPanel)
            // The height is written only when set, and the page id only for panels, in line with
            // the panel check in onCreate.
            request.panelHeight?.let { putString(ARG_PANEL_HEIGHT, it) }
            putBoolean(ARG_IMMERSIVE_STATUS_BAR, immersiveStatusBar)
            putLong(ARG_PAGE_LOAD_START_ELAPSED_REALTIME_MS, pageLoadStartElapsedRealtimeMs)
            if (request.targetPanel) {
                putString(ARG_PAGE_ID, request.pageId)
            }
        }

        /**
         * Missing booleans read as false, ids as Long.MAX_VALUE and strings as "".
         */
        fun Bundle.readPanelInfo() = LiteWebPageContext(
            getBoolean(ARG_BEFORE_LOGIN, false),
            getLong(ARG_APP_ID, Long.MAX_VALUE),
            getLong(ARG_AGENT_ID, Long.MAX_VALUE),
            getString(ARG_SOURCE_URL).orEmpty(),
            getString(ARG_PANEL_ENVIRONMENT).orEmpty(),
        )
    }

}
