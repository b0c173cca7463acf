/*
 * Shows one URL in a QNPrivateWebView below a top bar built in code, with a back icon, a one-line
 * title and a spacer. Callers get the intent from createIntent or createIntentWithTitle. onCreate
 * finishes at once if the URL is missing or blank. Otherwise it sets up the system bars, builds
 * the view tree (which assigns privateWebView and titleView), then registers back handling and
 * title updates before loading the URL. An insets listener places the bar under the status bar and
 * the web content under the bar.
 */
package com.obtaren.qwnote.webview

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.obtaren.qwnote.base.ui.QNBaseActivity
import com.obtaren.qwnote.ui.icon.QNIconView
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat as ColorCompat
import androidx.core.content.ContextCompat as DrawableLoader
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import unnamed.WindowInsetsKt

class QNPrivateWebViewActivity : QNBaseActivity() {

  private lateinit var privateWebView: QNPrivateWebView
  private var titleView: TextView? = null

  /**
   * Colours resolve on first use from the main thread, so no lock is needed. configureSystemBars
   * reads backgroundColor before the views are built.
   */
  val backgroundColor by lazy(LazyThreadSafetyMode.NONE) { ColorCompat.getColor(this, AppResources.color.web_background) }
  val textColor by lazy(LazyThreadSafetyMode.NONE) { ColorCompat.getColor(this, AppResources.color.web_title_text) }

  companion object {
    private const val EXTRA_URL = "extra_url"
    private const val EXTRA_TITLE = "extra_title"
    private const val NAV_BAR_HEIGHT_DP = 48
    private const val ICON_MARGIN_DP = 16
    private const val TITLE_MARGIN_DP = 20
    private const val ICON_SIZE_DP = 44
    private const val ICON_GLYPH_SIZE_DP = 24
    /**
     * The 60dp spacer matches the back button's 44dp width plus its 16dp start margin, so the
     * title sits centred across the bar.
     */
    private const val SPACER_WIDTH_DP = 60
    private const val TITLE_TEXT_SIZE_SP = 17f

    fun createIntent(context: Context, url: String): Intent {
      return createIntentWithTitle(context, url, "")
    }

    /**
     * An empty title leaves the bar blank until the page reports a title through the change
     * callback.
     */
    fun createIntentWithTitle(context: Context, url: String, title: String = ""): Intent {
      return Intent(context, QNPrivateWebViewActivity::class.java).apply {
        putExtra(EXTRA_URL, url)
        putExtra(EXTRA_TITLE, title)
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // This early return happens before createContentView, so privateWebView can still be
    // uninitialised when onDestroy runs.
    val url = intent.getStringExtra(EXTRA_URL)?.takeIf { it.isNotBlank() } ?: run {
      finish()
      return
    }
    configureSystemBars()
    val initialTitle = intent.getStringExtra(EXTRA_TITLE) ?: ""
    // This must come before the back callback and setOnTitleChanged, because createContentView is
    // what assigns the lateinit privateWebView.
    setContentView(createContentView(initialTitle))
    onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
      override fun handleOnBackPressed() {
        // Back steps through the page history first and closes the activity only when there is
        // nothing left to go back to.
        if (privateWebView.canGoBack()) privateWebView.goBack() else finish()
      }
    })
    // A null title is shown as empty text.
    privateWebView.setOnTitleChanged { newTitle ->
      titleView?.let { it.text = newTitle ?: "" }
    }
    privateWebView.loadUrl(url)
  }

  override fun onDestroy() {
    titleView = null
    // This guard covers the early finish in onCreate, where the web view was never created.
    if (::privateWebView.isInitialized) privateWebView.destroy()
    super.onDestroy()
  }

  private fun configureSystemBars() {
    WindowInsetsKt.setupComponentEdgeToEdge(this)
    window.apply {
      statusBarColor = ColorCompat.getColor(this@QNPrivateWebViewActivity, AppResources.color.status_bar)
      navigationBarColor = backgroundColor
      // The contrast-enforcement properties exist only from API 29 (Q).
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        isStatusBarContrastEnforced = false
        isNavigationBarContrastEnforced = false
      }
    }
    val insetsController = WindowInsetsControllerCompat(window, window.decorView)
    // Light appearance asks for dark status and navigation bar icons, to suit the light bar
    // colours set above.
    insetsController.setAppearanceLightStatusBars(true)
    insetsController.setAppearanceLightNavigationBars(true)
  }

  private fun onBackClick(view: View) {
    // Goes through the dispatcher so a tap on the icon takes the same path as the system back
    // gesture, via the callback registered in onCreate.
    onBackPressedDispatcher.onBackPressed()
  }

  /**
   * The result is rounded to the nearest pixel. For example, 20dp at density 2.625 is 52.5, which
   * becomes 53.5 and truncates to 53.
   */
  private fun dpToPx(dp: Int): Int = (dp * resources.displayMetrics.density + 0.5f).toInt()

  /**
   * The web container is added first and the nav bar last, so the bar draws on top. Their real
   * vertical positions come from the insets listener.
   */
  fun createContentView(title: String): View = FrameLayout(this).apply {
    setBackgroundColor(backgroundColor)

    val webContainer = FrameLayout(this@QNPrivateWebViewActivity).apply {
      setBackgroundColor(backgroundColor)
      // Assigning the lateinit field here is what makes privateWebView usable in onCreate.
      privateWebView = QNPrivateWebView(this@QNPrivateWebViewActivity).also {
        addView(it, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
      }
    }
    addView(webContainer, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))

    val titleTextView = TextView(this@QNPrivateWebViewActivity).apply {
      text = title
      setTextColor(textColor)
      setTextSize(TypedValue.COMPLEX_UNIT_SP, TITLE_TEXT_SIZE_SP)
      gravity = Gravity.CENTER
      maxLines = 1
      ellipsize = TextUtils.TruncateAt.END
    }
    // The TextView is kept so the title-change callback can update it later. onDestroy clears the
    // reference.
    titleView = titleTextView

    val backIconView = QNIconView(this@QNPrivateWebViewActivity).apply {
      contentDescription = getString(AppResources.string.back_description)
      setIconResource(AppResources.drawable.ic_back)
      setIconSize(dpToPx(ICON_GLYPH_SIZE_DP))
      setIconColor(textColor)
      setBackgroundResource(AppResources.drawable.back_button_background)
      foreground = DrawableLoader.getDrawable(this@QNPrivateWebViewActivity, AppResources.drawable.back_button_foreground)
      setOnClickListener { onBackClick(it) }
    }

    val navContainer = LinearLayout(this@QNPrivateWebViewActivity).apply {
      orientation = LinearLayout.HORIZONTAL
      gravity = Gravity.BOTTOM
      setBackgroundColor(backgroundColor)
      val backParams = LinearLayout.LayoutParams(dpToPx(ICON_SIZE_DP), dpToPx(ICON_SIZE_DP)).apply {
        gravity = Gravity.BOTTOM
        marginStart = dpToPx(ICON_MARGIN_DP)
      }
      addView(backIconView, backParams)
      // Weight 1 with zero width gives the title all the space left between the back button and
      // the spacer.
      val titleParams = LinearLayout.LayoutParams(0, dpToPx(NAV_BAR_HEIGHT_DP), 1f).apply {
        marginStart = dpToPx(TITLE_MARGIN_DP)
        marginEnd = dpToPx(TITLE_MARGIN_DP)
      }
      addView(titleTextView, titleParams)
      addView(View(this@QNPrivateWebViewActivity), LinearLayout.LayoutParams(dpToPx(SPACER_WIDTH_DP), dpToPx(NAV_BAR_HEIGHT_DP)))
    }
    addView(navContainer, FrameLayout.LayoutParams(MATCH_PARENT, dpToPx(NAV_BAR_HEIGHT_DP), Gravity.TOP))

    setupWindowInsets(this, webContainer, navContainer)
  }

  // 导航栏下移到状态栏以下，网页容器位于导航栏之下并为底部系统栏留出内边距
  fun setupWindowInsets(root: View, webContainer: FrameLayout, navContainer: LinearLayout) {
    // Runs on every insets dispatch. With a 72px status bar at density 3, the bar's top margin
    // becomes 72 and the web container's becomes 72 + 144 = 216.
    ViewCompat.setOnApplyWindowInsetsListener(root) { _, windowInsets ->
      val topInset = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars()).top
      navContainer.layoutParams = (navContainer.layoutParams as FrameLayout.LayoutParams).apply {
        this.topMargin = topInset
        this.height = dpToPx(NAV_BAR_HEIGHT_DP)
      }
      webContainer.layoutParams = (webContainer.layoutParams as FrameLayout.LayoutParams).apply {
        this.topMargin = topInset + dpToPx(NAV_BAR_HEIGHT_DP)
      }
      // Bottom padding keeps page content above the bottom system bar.
      webContainer.setPadding(0, 0, 0, WindowInsetsKt.getBottomInsetHeight(windowInsets))
      windowInsets
    }
    // Asks for a fresh insets pass so the listener runs even if insets were already dispatched
    // before it was set.
    ViewCompat.requestApplyInsets(root)
  }
}
