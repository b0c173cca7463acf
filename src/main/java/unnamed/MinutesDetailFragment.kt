/*
 * Hosts the detail screen for one minutes record. It builds the screen's view model from fragment
 * arguments, then swaps child fragments for the title, the summary area and an overlaid transcript
 * page as that view model's LiveData changes. Factory methods write task identifiers and an
 * optional JSON-encoded portal task into the arguments, and resolveEntry and parsePortalTask read
 * them back when the view model is first created. onViewCreated wires insets, back handling, the
 * title and observers in a fixed order. The transcript page lives on the child back stack, and a
 * back callback is enabled only while it exists, so system back closes it first.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.alibaba.fastjson.JSONException
import com.obtaren.qwnote.app.R
import com.obtaren.qwnote.paas.detail.rpc.model.PortalTaskModel
import androidx.activity.OnBackPressedCallback

class MinutesDetailFragment : Fragment(), DetailViewModelAccess.Host {
    companion object {
        /**
         * Child fragment tags. Each one lets the matching show method detect a fragment that is
         * already attached, including one restored by the fragment manager, instead of adding a
         * duplicate.
         */
        const val TAG_TITLE = "minutes_detail_title"
        const val TAG_SUMMARY = "minutes_detail_summary"
        const val TAG_NOT_GENERATED_SUMMARY = "minutes_detail_not_generated_summary"
        const val TAG_GENERATING = "minutes_detail_generating"
        const val TAG_TRANSCRIPT_PAGE = "minutes_detail_transcript_page"
        /**
         * Same string as TAG_TRANSCRIPT_PAGE, but used as the back-stack entry name that
         * popTranscriptPage pops to.
         */
        const val BACK_STACK_TRANSCRIPT_PAGE = "minutes_detail_transcript_page"
        const val SELECTED_TAB_ID = "minutes_detail_selected_tab_id"

        /**
         * Empty identifiers are stored as given. resolveEntry treats an empty task uuid as missing
         * and falls back to other arguments.
         */
        fun newInstance(entry: DetailEntry): MinutesDetailFragment {
            val fragment = MinutesDetailFragment()
            val bundle = Bundle()
            bundle.putString("extra_task_uuid", entry.taskUuid)
            bundle.putString("extra_short_minute_id", entry.shortMinuteId)
            fragment.arguments = bundle
            return fragment
        }

        fun newInstanceByPortalTask(portalTaskModel: PortalTaskModel): MinutesDetailFragment {
            val fragment = MinutesDetailFragment()
            val bundle = Bundle()
            val uuid = portalTaskModel.uuid
            // A model without a uuid stores "". resolveEntry then falls back to the portal task's
            // uuid, which is also null in that case, so the entry ends with an empty task uuid.
            bundle.putString("extra_task_uuid", uuid ?: "")
            putPortalTask(bundle, portalTaskModel)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * @deprecated Use [newInstanceByTaskUuid] or [newInstanceByShortMinuteId].
         */
        @Deprecated("Use newInstanceByTaskUuid or newInstanceByShortMinuteId")
        fun newInstanceByMinutesId(minutesId: String): MinutesDetailFragment {
            // Stores the id as the task uuid and also under the older minutes-id key. resolveEntry
            // reads the minutes-id key only when the task-uuid key is empty.
            val fragment = newInstanceByTaskUuid(minutesId)
            fragment.requireArguments().putString("extra_minutes_id", minutesId)
            return fragment
        }

        fun newInstanceByShortMinuteId(shortMinuteId: String): MinutesDetailFragment {
            return newInstance(DetailEntry(shortMinuteId = shortMinuteId))
        }

        fun newInstanceByTaskUuid(taskUuid: String): MinutesDetailFragment {
            return newInstance(DetailEntry(taskUuid = taskUuid))
        }

        private fun putPortalTask(bundle: Bundle, model: PortalTaskModel) {
            bundle.putString("extra_portal_task", JsonUtils3.toJson(model))
        }
    }

    /**
     * Created lazily by getSummaryViewModel. It stays null until a refreshable detail arrives, and
     * updateSummaryFromModel skips updates while it is null.
     */
    private var summaryViewModel: ParagraphViewModel? = null
    /**
     * Not saved in the instance state, so a recreated fragment again skips the reload on its first
     * onStart.
     */
    private var started = false
    /**
     * Records whether the not-generated summary is showing. applyInsets reads it so margin updates
     * from insets keep the same top offset.
     */
    private var notGenerated = false

    /**
     * Bottom inset from the last applyInsets call. It is reused as the content bottom margin and
     * as the keyboard height given to the search panel.
     */
    private var headerHeight = 0
    private var backCallback: OnBackPressedCallback? = null
    private var searchPanel: FindInPagePresenter? = null
    /**
     * The last translation selection seen. It stays null until the first emission, so that first
     * value only gets recorded and never pauses playback.
     */
    private var language: MinutesTranslateSelection? = null
    /**
     * Not synchronized, so it must only be read from one thread. The JSON is parsed at most once
     * per fragment instance.
     */
    private val portalTask: PortalTaskModel? by lazy(LazyThreadSafetyMode.NONE) { this.parsePortalTask() }

    /**
     * The factory runs only when the provider holds no stored instance for this owner. It then
     * reads selectedTabId, so first access must come after onCreate has restored it, or a saved
     * tab is lost.
     */
    val viewModel: MinutesDetailViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val owner = this
        ViewModelProvider(
            owner, object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // Any class other than the detail view model is rejected, which keeps the
                    // unchecked cast below sound.
                    if (!modelClass.isAssignableFrom(MinutesDetailViewModel::class.java)) {
                        throw IllegalArgumentException("Unsupported ViewModel: " + modelClass.name)
                    }
                    @Suppress("UNCHECKED_CAST")
                    return MinutesDetailViewModel(
                        this@MinutesDetailFragment.resolveEntry(this@MinutesDetailFragment.portalTask),
                        this@MinutesDetailFragment.selectedTabId,
                        this@MinutesDetailFragment.portalTask
                    ) as T
                }
            }).get(MinutesDetailViewModel::class.java)
    }

    private var selectedTabId = ""

    override fun detailViewModel(): MinutesDetailViewModel = viewModel

    override fun clearOverlays() {
        searchPanel?.close()
    }

    /**
     * Registered in setupBackHandler and removed in onDestroyView. It keeps the transcript
     * container and back callback in step after pops, including ones not started by
     * popTranscriptPage. The null check covers changes that arrive while no view exists.
     */
    private val backStackListener = FragmentManager.OnBackStackChangedListener {
        view?.let { view -> this.updateTranscriptVisibility(view) }
    }

    private fun parsePortalTask(): PortalTaskModel? {
        val string = this.arguments?.getString("extra_portal_task")
        // Missing, empty or whitespace-only arguments and JSON that fails to parse all give null
        // instead of failing fragment creation.
        return if (string == null || string.isBlank()) {
            null
        } else try {
            JsonUtils3.parseObject(string, PortalTaskModel::class.java)
        } catch (e: JSONException) {
            null
        }
    }

    /**
     * Picks the task uuid in priority order: the task-uuid argument, then the minutes-id argument,
     * then the portal task's uuid. For example, arguments {task uuid "", minutes id "m1"} resolve
     * to "m1". The short minute id has no fallback and defaults to "".
     */
    private fun resolveEntry(model: PortalTaskModel?): DetailEntry {
        val arguments = this.arguments
        var string = arguments?.getString("extra_task_uuid") ?: ""
        if (string.isEmpty()) {
            string = arguments?.getString("extra_minutes_id") ?: ""
        }
        if (string.isEmpty()) {
            string = model?.uuid ?: ""
        }
        val shortMinuteId = arguments?.getString("extra_short_minute_id") ?: ""
        return DetailEntry(string, shortMinuteId)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Restores the tab saved by onSaveInstanceState before anything can touch the lazy view
        // model.
        selectedTabId = bundle?.getString(SELECTED_TAB_ID) ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View {
        return inflater.inflate(R.layout.obtaren_res_0x7f270020, viewGroup, false)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        setupInsets(view)
        setupBackHandler(view)
        showTitleFragment()
        // Retry re-runs the detail load. The button is only visible in the retryable error state
        // set by updateLoadingState.
        view.findViewById<Button>(R.id.retry_button)
            .setOnClickListener { this.viewModel.loadDetail() }
        viewModel.loadStateLive.observe(
            this.viewLifecycleOwner
        ) { state -> updateLoadingState(view, state) }
        this.viewModel.detailLive.observe(
            this.viewLifecycleOwner
        ) { value: DetailState? ->
            if (value == null) {
                // A null detail leaves the summary area unchanged.
                return@observe
            }
            // Pairs the new detail with the current task status, so the summary view model gets
            // the latest of both whichever arrives first.
            updateSummaryFromModel(value, viewModel.taskStore.statusData.value)
            updateSummaryState(view, SummaryState.SUMMARY)
        }
        this.viewModel.taskStore.statusData.observe(
            this.viewLifecycleOwner
        ) { value: DetailUiState? ->
            updateSummaryFromModel(this.viewModel.detail, value)
            // A status change with no loaded detail only refreshes an existing summary view model.
            // It does not attach the summary fragment.
            if (viewModel.detail != null) {
                updateSummaryState(view, SummaryState.SUMMARY)
            }
        }
        this.observeTranscriptState()
        this.setupSearchPanel(view)
    }

    private fun setupSearchPanel(view: View) {
        val panelView = view.findViewById<View>(R.id.find_in_page_panel)
        // Passed as a lambda so the presenter reads the task uuid at call time rather than the
        // value at setup.
        val taskUuid = { this.viewModel.taskStore.taskUuid }
        val findInPagePresenter =
            FindInPagePresenter(panelView, taskUuid) { this.viewModel.tracker.pause() }
        this.searchPanel = findInPagePresenter
        this.viewModel.translateCountLive.observe(
            this.viewLifecycleOwner
        ) { count: Int? ->
            if (viewModel.translateCountChanged()) {
                updateSearchPanelState(findInPagePresenter)
            }
        }
        this.viewModel.languageStateLive.observe(
            this.viewLifecycleOwner
        ) { value: MinutesTranslateSelection? ->
            val configValue = value ?: MinutesTranslateSelection()
            // Playback is paused only when the panel is open and the language actually changed
            // from one seen earlier.
            if (findInPagePresenter.open && language != null && language != configValue) {
                findInPagePresenter.onPausePlayback()
            }
            language = configValue
        }
    }

    private fun observeTranscriptState() {
        this.viewModel.noteStateLive.observe(
            this.viewLifecycleOwner
        ) { state: NoteState ->
            if (viewModel.acceptTimestamp(state.timestamp)) {
                if (state.flagged) {
                    val detail = this.viewModel.detail
                    if (detail != null) {
                        if (DetailViewModelAccess.hasTranscript(detail)) {
                            // Switches the view model to the content tab, then opens the
                            // transcript page. Its commit is asynchronous, so pending transactions
                            // are run at once to attach the page within this event.
                            this.viewModel.selectTab("content")
                            if (this.showTranscriptPage()) {
                                this.childFragmentManager.executePendingTransactions()
                            }
                        }
                    }
                }
                val position = state.position
                // Position recording does not depend on the flag. Any accepted event that has a
                // position goes to the tracker with its tag.
                if (position != null) {
                    this.viewModel.tracker.record(position.toLong(), state.tag)
                }
            }
        }
    }

    fun pausePlayback() {
        if (this.searchPanel != null) {
            this.searchPanel!!.onPausePlayback()
        }
    }

    private fun setupBackHandler(view: View) {
        // Starts disabled. setTranscriptVisible turns it on only while the transcript page is
        // attached, so otherwise back goes to the host.
        val callback = object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {
                popTranscriptPage()
            }
        }
        this.backCallback = callback
        val onBackPressedDispatcher = this.requireActivity().onBackPressedDispatcher
        val viewLifecycleOwner = this.viewLifecycleOwner
        // Tied to the view lifecycle, so the dispatcher drops it when the view is destroyed.
        onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
        this.childFragmentManager.addOnBackStackChangedListener(this.backStackListener)
        // Syncs visibility right away, because a transcript page restored with the child fragments
        // fires no back-stack change.
        this.updateTranscriptVisibility(view)
    }

    override fun onDestroyView() {
        // The listener is added on each onViewCreated, so it must be removed here or recreated
        // views would stack duplicate listeners.
        this.childFragmentManager.removeOnBackStackChangedListener(this.backStackListener)
        // Dropping the reference stops setTranscriptVisible from toggling a callback whose view
        // lifecycle has ended.
        this.backCallback = null
        if (this.searchPanel != null) {
            this.searchPanel!!.detach()
        }
        this.searchPanel = null
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saves the view model's current tab, not the field restored in onCreate, so tab changes
        // since creation survive.
        outState.putString(SELECTED_TAB_ID, viewModel.selectedTabId)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        // Skips the first start, since the first load happens on its own. Later starts, such as
        // returning from the background, ask the view model to reload when needed.
        if (this.started) {
            this.viewModel.reloadIfNeeded()
        } else {
            this.started = true
        }
    }

    private fun showTitleFragment() {
        // After recreation the restored title fragment already exists, so adding another would
        // duplicate it.
        if (this.childFragmentManager.findFragmentByTag(TAG_TITLE) != null) {
            return
        }
        val transaction = this.childFragmentManager.beginTransaction()
        transaction.add(R.id.title_container, MinutesDetailTitleFragment(), TAG_TITLE)
        // Synchronous, so the title is attached before the observers registered next can fire.
        transaction.commitNow()
    }

    private fun updateLoadingState(view: View, state: LoadState) {
        // The content-container background shows only while loading. Every other state uses the
        // default background.
        view.setBackgroundResource(if (state == LoadState.LOADING) R.color.app_detail_bg_content_container else R.color.app_detail_bg_default)
        val loadingView = view.findViewById<View>(R.id.loading)
        val contentView = view.findViewById<View>(R.id.content)
        val errorView = view.findViewById<View>(R.id.error_view)
        val errorTitle = view.findViewById<TextView>(R.id.error_title)
        val errorMessage = view.findViewById<TextView>(R.id.error_message)
        val retryButton = view.findViewById<Button>(R.id.retry_button)
        loadingView.visibility = if (state == LoadState.LOADING) View.VISIBLE else View.GONE
        contentView.visibility = if (state == LoadState.CONTENT) View.VISIBLE else View.GONE
        val isError = state == LoadState.RETRYABLE_ERROR || state == LoadState.FATAL_ERROR
        errorView.visibility = if (isError) View.VISIBLE else View.GONE
        // Error texts and retry visibility change only in the two error states. In loading or
        // content states the hidden error view keeps its last texts.
        if (state == LoadState.RETRYABLE_ERROR) {
            errorTitle.setText(R.string.app_http_error_timeout)
            errorMessage.setText(R.string.app_network_is_unable_to_upload_please_try_again)
            retryButton.visibility = View.VISIBLE
        } else if (state == LoadState.FATAL_ERROR) {
            errorTitle.setText(R.string.app_record_detail_delete_error_title)
            errorMessage.setText(R.string.app_record_detail_delete_error)
            retryButton.visibility = View.GONE
        }
    }

    private fun updateSummaryState(view: View, summaryState: SummaryState) {
        // Must be set before the margins are updated, because later inset passes reuse this flag.
        this.notGenerated = summaryState == SummaryState.NOT_GENERATED
        this.updateContentMargins(view, this.notGenerated)
        val tag: String = when (summaryState) {
            SummaryState.SUMMARY -> MinutesDetailFragment.TAG_SUMMARY
            SummaryState.NOT_GENERATED -> MinutesDetailFragment.TAG_NOT_GENERATED_SUMMARY
            SummaryState.GENERATING -> MinutesDetailFragment.TAG_GENERATING
        }
        // commitNow throws once state is saved, so updates after onSaveInstanceState are dropped.
        // A fragment already attached under the same tag is left as is.
        if (this.childFragmentManager.findFragmentByTag(tag) == null && !this.childFragmentManager.isStateSaved) {
            val fragment: Fragment = when (summaryState) {
                SummaryState.SUMMARY -> MinutesSummaryFragment()
                SummaryState.NOT_GENERATED -> MinutesNotGeneratedFragment()
                SummaryState.GENERATING -> MinutesGeneratingFragment()
            }
            val transaction = this.childFragmentManager.beginTransaction()
            // Replace removes whichever summary variant was in the container, so only one shows at
            // a time.
            transaction.replace(R.id.content_container, fragment, tag)
            transaction.commitNow()
        }
    }

    private fun setTranscriptVisible(view: View, visible: Boolean) {
        view.findViewById<View>(R.id.transcript_container).visibility = if (visible) View.VISIBLE else View.GONE
        if (this.backCallback != null) {
            this.backCallback!!.isEnabled = visible
        }
    }

    fun showTranscriptPage(): Boolean {
        // Returns false with no side effects when state is saved, the page is already open, no
        // detail has loaded, or the detail has no transcript tab.
        if (this.childFragmentManager.isStateSaved || this.childFragmentManager.findFragmentByTag(
                TAG_TRANSCRIPT_PAGE
            ) != null
        ) {
            return false
        }
        val detail = this.viewModel.detailLive.value ?: return false
        val tabId = DetailViewModelAccess.transcriptTabId(detail)
        return if (tabId == null) {
            false
        } else {
            // Playback is paused and the transcript tab selected before the page is added, so the
            // page starts on that tab.
            this.pausePlayback()
            this.viewModel.selectTab(tabId)
            this.setTranscriptVisible(this.requireView(), true)
            val tag = MinutesDetailOriginalFragment()
            val transaction = this.childFragmentManager.beginTransaction()
            transaction.setReorderingAllowed(true)
            // Sets only an enter animation. Exit and pop animations are 0.
            transaction.setCustomAnimations(R.anim.obtaren_res_0x7f010038, 0, 0, 0)
            transaction.add(R.id.transcript_container, tag, TAG_TRANSCRIPT_PAGE)
            // Primary navigation makes back presses inside child fragments go to this page first.
            transaction.setPrimaryNavigationFragment(tag)
            transaction.addToBackStack(BACK_STACK_TRANSCRIPT_PAGE)
            transaction.commit()
            true
        }
    }

    private fun updateTranscriptVisibility(view: View) {
        val findFragmentByTag = this.childFragmentManager.findFragmentByTag(TAG_TRANSCRIPT_PAGE)
        this.setTranscriptVisible(view, findFragmentByTag != null)
    }

    /**
     * Creates the paragraph view model on first call with a factory bound to the detail view
     * model, then returns the same cached instance.
     */
    fun getSummaryViewModel(): ParagraphViewModel {
        if (this.summaryViewModel != null) {
            return this.summaryViewModel!!
        }
        this.summaryViewModel =
            ViewModelProvider(this, this.createViewModelFactory()).get(ParagraphViewModel::class.java)
        return this.summaryViewModel!!
    }

    private fun updateSummaryFromModel(detail: DetailState?, uiState: DetailUiState?) {
        if (detail != null) {
            val paragraphViewModel: ParagraphViewModel?
            if (DetailUiPolicy.isRefreshable(detail, uiState)) {
                paragraphViewModel = this.getSummaryViewModel()
            } else {
                paragraphViewModel = this.summaryViewModel
            }
            if (paragraphViewModel != null) {
                paragraphViewModel.setDetail(detail)
            }
        }
    }

    private fun updateSearchPanelState(presenter: FindInPagePresenter) {
        // Stays false unless policy allows translation and the chosen language is "zh". For
        // example, an allowed policy with selectLan "en" shows the panel with false.
        var chineseSelected = false
        val detail = this.viewModel.detail
        val hasSummary = detail != null && MinutesDetailModelsKt.hasTab(detail, "summary")

        // Without a loaded detail that has a summary tab, a failure toast is shown and the panel
        // is not opened.
        if (detail == null || !hasSummary) {
            ToastUtils.show(
                this.requireContext(), R.string.app_record_translate_fail, 0
            )
            return
        }

        // A summary with no URL yet, or an ongoing transcription, gets a "translating" toast
        // instead of the panel.
        if (MinutesDetailModelsKt.isSummaryUrlEmpty(detail) || this.viewModel.transcribing) {
            ToastUtils.show(
                this.requireContext(), R.string.app_record_detail_translating, 0
            )
        } else {
            if (PolicyChecker.INSTANCE.isAllowed(detail.task.policyId)) {
                val config = this.viewModel.languageStateLive.value ?: MinutesTranslateSelection()
                chineseSelected = config.selectLan == "zh"
            }
            presenter.show(chineseSelected)
        }
    }

    private fun updateContentMargins(view: View, notGenerated: Boolean) {
        val titleParams = view.findViewById<View>(R.id.title_container).layoutParams as ViewGroup.MarginLayoutParams
        // Offset below the title bar. With a 24 px top margin and a 56 px height, the
        // not-generated content starts 80 px down.
        val topMarginMax = titleParams.topMargin + titleParams.height
        val contentView = view.findViewById<View>(R.id.content)
        val contentParams = contentView.layoutParams as ViewGroup.MarginLayoutParams

        // The summary state sits at 0, under the title. Only the not-generated state is pushed
        // below the title.
        contentParams.topMargin = if (!notGenerated) 0 else topMarginMax
        contentParams.bottomMargin = this.headerHeight

        contentView.layoutParams = contentParams
    }

    fun createViewModelFactory(): DetailViewModelFactory {
        val bf: MinutesDetailViewModel = this.viewModel
        // Throws if the fragment is not attached, so the factory must be built while a context
        // exists.
        val context: Context = this.requireContext()
        return DetailViewModelFactory(bf, context)
    }

    private fun setupInsets(view: View) {
        val titleContent = view.findViewById<View>(R.id.title_container)
        val loadingView = view.findViewById<View>(R.id.loading)
        val errorView = view.findViewById<View>(R.id.error_view)

        // Read once at setup, so the height applyInsets rewrites is always the original layout
        // height and does not grow across inset passes.
        val titleHeight = titleContent.layoutParams.height

        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            applyInsets(titleHeight, titleContent, loadingView, errorView, view, insets)
        }
    }

    private fun applyInsets(
        titleHeight: Int,
        titleContent: View,
        loadingView: View,
        errorView: View,
        rootView: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
        // The title moves down by the status bar height, while loading and error views sit below
        // both. For example, a 24 px status bar and a 56 px title give them a top margin of 80.
        val topMarginValue = statusBarInsets.top
        val adjustedTopMargin = topMarginValue + titleHeight

        val titleParams = titleContent.layoutParams as ViewGroup.MarginLayoutParams
        titleParams.topMargin = topMarginValue
        titleParams.height = titleHeight
        titleContent.layoutParams = titleParams
        // The top padding is cleared because the status bar offset is applied as a margin instead.
        titleContent.setPadding(
            titleContent.paddingLeft,
            0,
            titleContent.paddingRight,
            titleContent.paddingBottom
        )

        val loadingParams = loadingView.layoutParams as ViewGroup.MarginLayoutParams
        loadingParams.topMargin = adjustedTopMargin
        loadingView.layoutParams = loadingParams

        val errorParams = errorView.layoutParams as ViewGroup.MarginLayoutParams
        errorParams.topMargin = adjustedTopMargin
        errorView.layoutParams = errorParams

        // The bottom inset both lifts the content and resizes the search panel. Margins are
        // recomputed with the saved not-generated flag so the top offset is kept.
        this.headerHeight = WindowInsetsKt.getBottomInsetHeight(insets)
        this.updateContentMargins(rootView, this.notGenerated)
        this.searchPanel?.onKeyboardHeightChanged(this.headerHeight)

        // Insets are returned unconsumed, so child views still receive them.
        return insets
    }

    fun popTranscriptPage(): Boolean {
        // Returns false when state is saved or no transcript page is attached. In both cases
        // nothing is hidden or popped.
        if (this.childFragmentManager.isStateSaved || this.childFragmentManager.findFragmentByTag(
                TAG_TRANSCRIPT_PAGE
            ) == null
        ) {
            return false
        } else {
            // Hides the soft keyboard before the page leaves, so it does not stay over the
            // summary.
            WindowInsetsControllerCompat(
                this.requireActivity().window, this.requireView()
            ).hide(WindowInsetsCompat.Type.ime())
            // Flag 1 is FragmentManager.POP_BACK_STACK_INCLUSIVE, so the named entry itself is
            // popped. The back-stack listener then hides the container and disables the back
            // callback.
            return this.childFragmentManager.popBackStackImmediate(
                BACK_STACK_TRANSCRIPT_PAGE, 1
            )
        }
    }
}
