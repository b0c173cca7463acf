/*
 * Shows the home list of minutes records with pull-to-refresh, built from eight section adapters
 * chained in one ConcatAdapter. LiveData from the list view model, and for the all-recordings
 * scope also from the home view model, updates the cached fields listState, audioMemoState and
 * refreshState. Each of these changes ends in updateListContent, which asks RevealPolicy what to
 * show and then toggles the section adapters and the list, filter-empty and error views. A
 * selection handed down by the parent MinutesHomeFragment sets the search keyword and drives a
 * title overlay whose progress follows scrolling. The section adapters are lateinit and exist only
 * after onViewCreated, so the View extension helpers must not run before it.
 */
package com.obtaren.qwnote.saas.home

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obtaren.qwnote.saas.audiomemo.AudioMemoListActivity
import com.obtaren.qwnote.saas.detail.MinutesDetailActivity
import com.obtaren.qwnote.ui.widget.QNPullRefreshLayout
import unnamed.AppConfig
import unnamed.AppState
import unnamed.AudioMemoListAdapter2
import unnamed.EmptySectionAdapter
import unnamed.FileTransferSectionAdapter
import unnamed.ListEndSectionAdapter
import unnamed.LoadMoreSectionAdapter
import unnamed.LoadingSectionAdapter
import androidx.core.math.MathUtils as MathUtils2
import unnamed.MinutesItem
import unnamed.MinutesListAdapter
import unnamed.MinutesViewActionHelper
import unnamed.PortalTaskChecker
import com.obtaren.qwnote.app.R
import unnamed.RevealAction as RevealDecision
import unnamed.ServiceError
import unnamed.ThresholdFlag
import unnamed.ToastUtils as ToastUtil
import unnamed.setTopMargin

class MinutesListFragment : Fragment() {

    /**
     * Read once from the fragment arguments. A missing Bundle or any value other than
     * FILTERED_VALUE falls back to ALL_RECORDINGS.
     */
    val scope: ListScope by lazy {
        when (arguments?.getString(SCOPE_ARG_KEY)) {
            FILTERED_VALUE -> ListScope.FILTERED
            else -> ListScope.ALL_RECORDINGS
        }
    }

    /**
     * Scoped to this fragment, so each MinutesListFragment instance keeps its own list state.
     */
    val listViewModel: MinutesListViewModel
            by lazy {
        ViewModelProvider(this)[MinutesListViewModel::class.java]
    }

    /**
     * Also scoped to this fragment, but built through a factory that is given the application
     * context rather than the fragment's context.
     */
    val homeViewModel: HomeViewModel
            by lazy {
        ViewModelProvider(
            this,
            HomeViewModel::Companion.get().create(requireContext().applicationContext)
        )[HomeViewModel::class.java]
    }

    /**
     * onViewCreated creates these eight adapters and chains them in this same order in the
     * ConcatAdapter. Reading any of them earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var selectionTitleSectionAdapter: SelectionAdapter
    private lateinit var audioMemoSectionAdapter: AudioMemoListAdapter2
    private lateinit var fileTransferSectionAdapter: FileTransferSectionAdapter
    private lateinit var loadingSectionAdapter: LoadingSectionAdapter
    private lateinit var emptySectionAdapter: EmptySectionAdapter
    private lateinit var minutesAdapter: MinutesListAdapter
    private lateinit var loadMoreSectionAdapter: LoadMoreSectionAdapter
    private lateinit var listEndSectionAdapter: ListEndSectionAdapter
    /**
     * Holds the dialog opened by startAutoRefresh. While it is non-null, refreshIfVisible does
     * nothing. onStop, onDestroyView and the dialog's own callback all set it back to null.
     */
    private var refreshHandle: SyncDialog? = null
    /**
     * At most one long-press popup exists at a time, because each new long press dismisses the
     * previous one first.
     */
    private var itemMenu: ItemActionPopup? = null
    /**
     * True for any selection other than AllSelection. It removes the list's top padding, clears
     * the audio memo section and sends empty results to the separate filter-empty view.
     */
    private var selectionActive = false
    /**
     * Title overlay progress in 0..1, passed through smoothStep before it reaches the parent. When
     * overlayInitialized is false, the next updateOverlayProgress snaps the progress to 0 or 1
     * instead of adding scroll to it.
     */
    private var overlayProgress = 0f
    private var overlayInitialized = false
    /**
     * Registered as a property initializer, so the registration happens before the fragment is
     * created, as the Activity Result API requires. Whatever result code the detail screen
     * returns, refreshKeepingList is called.
     */
    private val detailLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        listViewModel.refreshKeepingList()
    }
    /**
     * Built with PREFETCH_COUNT. The scroll listener asks it before every loadMore, and the
     * load-more error observer sets its flagged field.
     */
    private val scrollHelper = ThresholdFlag(PREFETCH_COUNT)

    /**
     * These hold the latest view-model values so that updateListContent can combine all three at
     * any time, not just inside the observer that fired.
     */
    private var listState: LoadState = LoadState.Loading.INSTANCE
    private var audioMemoState: PageState = PageState.Loading.INSTANCE
    private var refreshState: SyncState = SyncState.Done.INSTANCE
    private var selection: Selection2 = Selection2.AllSelection.INSTANCE
    private val renderPolicy = RevealPolicy()

    /**
     * True for every app type except the work app type. Audio memos are shown only when it holds.
     */
    val isNotWorkApp: Boolean
        get() = AppConfig.appType != AppConfig.AppType.QWEN_WORK_APP

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_minutes_list, container, false)
    }

    /**
     * Dismisses the popups tied to the old view and clears the parent's title. Once the view is
     * gone, no scroll events will update or reset that title.
     */
    override fun onDestroyView() {
        itemMenu?.dismiss()
        itemMenu = null
        refreshHandle?.dismiss()
        refreshHandle = null
        (parentFragment as? MinutesHomeFragment)?.updateTitle(null, 0f)
        super.onDestroyView()
    }

    /**
     * Only the all-recordings scope binds the audio memo service. It attaches in onResume and
     * detaches here, so the binding lasts only while the fragment is resumed.
     */
    override fun onPause() {
        if (scope == ListScope.ALL_RECORDINGS) {
            listViewModel.detachAudioMemoService()
        }
        super.onPause()
    }

    /**
     * super.onResume runs first so that isResumed is already true when refreshIfVisible checks it.
     */
    override fun onResume() {
        super.onResume()
        if (scope == ListScope.ALL_RECORDINGS) {
            listViewModel.attachAudioMemoService()
            listViewModel.ensureLoaded()
            refreshIfVisible()
        }
    }

    /**
     * The sync dialog is closed on stop. Because refreshHandle becomes null, a later
     * refreshIfVisible can open a fresh one.
     */
    override fun onStop() {
        refreshHandle?.dismiss()
        refreshHandle = null
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        selectionTitleSectionAdapter = SelectionAdapter()
        audioMemoSectionAdapter = AudioMemoListAdapter2 { openAudioMemoList() }
        fileTransferSectionAdapter = FileTransferSectionAdapter(MinutesHomeFileTransferView(requireContext()))
        loadingSectionAdapter = LoadingSectionAdapter()
        emptySectionAdapter = EmptySectionAdapter()
        loadMoreSectionAdapter = LoadMoreSectionAdapter()
        listEndSectionAdapter = ListEndSectionAdapter()
        // The cloud file service is passed as a lambda, so the adapter reads
        // AppState.cloudFileService each time it calls it rather than a value captured now.
        minutesAdapter = MinutesListAdapter(
            { AppState.cloudFileService },
            ::openDetail,
            ::showItemLongPressMenu
        )

        val listView = view.findViewById<RecyclerView>(R.id.minutes_home_list).apply {
            layoutManager = LinearLayoutManager(requireContext())
            // With the item animator off, the frequent section visibility toggles redraw without
            // animation.
            itemAnimator = null
            // The section order is fixed: selection title, audio memos, file transfer, loading,
            // empty, minutes, load more, list end. The file-transfer scroll callback computes its
            // position from this order.
            adapter = ConcatAdapter(
                selectionTitleSectionAdapter,
                audioMemoSectionAdapter,
                fileTransferSectionAdapter,
                loadingSectionAdapter,
                emptySectionAdapter,
                minutesAdapter,
                loadMoreSectionAdapter,
                listEndSectionAdapter
            )
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recycler: RecyclerView, dx: Int, dy: Int) {
                    // Runs first on every scroll event, so the title overlay follows dy even when
                    // the load-more check below bails out.
                    updateOverlayProgress(recycler, dy)

                    val lm = recycler.layoutManager as? LinearLayoutManager ?: return
                    // itemCount is the ConcatAdapter total across all sections. For example, one
                    // title row, one memo row and 20 minutes items give 22, plus any visible
                    // footers.
                    val count = recycler.adapter?.itemCount ?: return

                    // checkThreshold gets the last visible position, this total and dy. Only a
                    // true result calls loadMore.
                    if (scrollHelper.checkThreshold(lm.findLastVisibleItemPosition(), count, dy)) {
                        listViewModel.loadMore()
                    }
                }
            })
            // Sections that appear or vanish move the first row without any scroll event, so the
            // overlay is recomputed here with dy 0. That can only snap or reset the progress,
            // never advance it.
            addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
                updateOverlayProgress(v as RecyclerView)
            }
        }

        view.findViewById<QNPullRefreshLayout>(R.id.minutes_home_refresh_layout).apply {
            // The pull gesture starts only when the list cannot scroll further toward the top
            // (direction -1).
            setOnChildScrollUpCallback { _, _ ->
                listView.canScrollVertically(-1)
            }
            setOnRefreshListener {
                listViewModel.refreshWithLoadingIndicator()
            }
        }

        // The error view's retry calls loadNextPage(false), while the home view model's event path
        // calls it with true.
        view.findViewById<Button>(R.id.minutes_home_retry).setOnClickListener {
            listViewModel.loadNextPage(false)
        }

        fileTransferSectionAdapter.view.apply {
            // Bound to viewLifecycleOwner. The first callback redraws padding and content so the
            // file-transfer view's visibility is taken into account, and the second scrolls to
            // that view. Both read this.view when they run and skip if it is null.
            bindLifecycle(
                viewLifecycleOwner,
                {
                    this@MinutesListFragment.view?.let { root ->
                        root.updateListPadding()
                        root.updateListContent()
                    }
                },
                {
                    // Scroll to the file transfer section, which follows the selection title and audio memo sections
                    this@MinutesListFragment.view
                        ?.findViewById<RecyclerView>(R.id.minutes_home_list)
                        ?.scrollToPosition(
                            (if (selectionTitleSectionAdapter.hasSelection()) 1 else 0) +
                            (if (audioMemoSectionAdapter.hasContent()) 1 else 0)
                        )
                }
            )
        }

        // Registers the list view model observers on viewLifecycleOwner, so they stop when the
        // view is destroyed.
        applyState(view)

        // Only the all-recordings scope loads sync state and observes the home view model.
        if (scope == ListScope.ALL_RECORDINGS) {
            homeViewModel.load()
            observeHomeViewModel(view)
        }

        // Without a MinutesHomeFragment parent the initial selection is AllSelection. It is
        // applied only if this scope matches it.
        val initialSelection = (parentFragment as? MinutesHomeFragment)?.getSelectedFilter() ?: Selection2.AllSelection.INSTANCE
        if (scope.matches(initialSelection)) {
            applySelection(initialSelection)
        }
    }

    /**
     * Opens the sync dialog only when all of these hold: the fragment is resumed and not hidden,
     * no dialog is showing, and the last sync state is Idle. Any other state, such as the initial
     * Done or Syncing, leaves the dialog closed.
     */
    fun refreshIfVisible() {
        if (!isResumed || isHidden) return
        if (refreshHandle != null) return
        if (refreshState != SyncState.Idle.INSTANCE) return
        startAutoRefresh()
    }

    fun openAudioMemoList() {
        startActivity(AudioMemoListActivity.Companion().createIntent(requireContext()))
    }

    fun reloadData() {
        listViewModel.refreshSearchResults()
    }

    /**
     * Items whose portal task PortalTaskChecker rejects are ignored without feedback. Otherwise
     * the detail screen opens through detailLauncher, so returning from it refreshes the list.
     */
    private fun openDetail(item: MinutesItem) {
        val task = item.portalTask
        if (!PortalTaskChecker.isOpenable(task)) {
            return
        }
        detailLauncher.launch(
            MinutesDetailActivity.newIntentByPortalTask(
                requireContext(),
                task
            )
        )
    }

    /**
     * The popup is anchored at the pressed view. Its action requests the task detail, which comes
     * back through taskDetailLiveData and opens the web page.
     */
    fun showItemLongPressMenu(view: View, item: MinutesItem) {
        val task = item.portalTask
        itemMenu?.dismiss()
        itemMenu = null
        itemMenu = ItemActionPopup.Companion.create(view, task) {
            listViewModel.loadTaskDetail(task.uuid ?: "")
        }
    }

    /**
     * Selections belonging to the other scope are ignored. Otherwise the selection is stored, the
     * overlay is reset so the next update snaps it, and the selection id becomes the search
     * keyword.
     */
    fun applySelection(selection: Selection2) {
        if (!scope.matches(selection)) {
            return
        }
        this.selection = selection
        selectionActive = selection != Selection2.AllSelection.INSTANCE
        overlayProgress = 0f
        overlayInitialized = false

        listViewModel.setSearchKeyword(selection.id)
        listViewModel.refreshIfHasItems()

        // The view may be null when this is called from the parent before or after this fragment's
        // view exists. In that case only the fields and the view model are updated.
        view?.let { containerView ->
            selectionTitleSectionAdapter.setSelection(selection)
            containerView.applyRefreshState(refreshState)
            containerView.updateListPadding()
            containerView.updateListContent()
            val listView = containerView.findViewById<RecyclerView>(R.id.minutes_home_list)
            // Posted so that the overlay is measured after the list has laid out the changed
            // sections.
            listView.post {
                // The list may be gone by then (the memo list replaced it).
                if (view === containerView) updateOverlayProgress(listView)
            }
        }
    }

    /**
     * True when any section above the minutes rows has something to show. The error and empty
     * states keep the list visible in that case even when there are no minutes.
     */
    fun hasSectionContent(): Boolean = selectionTitleSectionAdapter.hasSelection() || audioMemoSectionAdapter.hasContent() || fileTransferSectionAdapter.view.hasVisibleContent

    // True once the first list item has scrolled up to the header height
    fun RecyclerView.isScrolledDown(): Boolean {
        // A list that is not shown reports that it is not scrolled, which drops the overlay
        // progress to 0.
        if (!isShown) {
            return false
        }
        val manager = layoutManager as? LinearLayoutManager ?: return false
        val firstVisible = manager.findFirstVisibleItemPosition()
        if (firstVisible == -1) {
            return false
        }
        // Any first visible position above 0 means the top row is off screen. At position 0, the
        // row's bottom edge is compared with the header height; for example, a bottom of 40 px
        // against a 56 px header counts as scrolled down.
        if (firstVisible > 0) {
            return true
        }
        val firstView = manager.findViewByPosition(0) ?: return false
        return firstView.bottom <= resources.getDimensionPixelSize(R.dimen.minutes_home_header_height)
    }

    /**
     * Each sync state redraws through applyRefreshState and is forwarded to the parent.
     */
    fun observeHomeViewModel(root: View) {
        homeViewModel.state.observe(viewLifecycleOwner) { state ->
            root.applyRefreshState(state)
            (parentFragment as? MinutesHomeFragment)?.onSyncStateChanged(state)
            if (state == SyncState.Idle.INSTANCE) {
                // Posted and guarded by view === root, so an Idle state that arrives after the
                // view was recreated does not start a dialog for a stale view.
                root.post {
                    if (view === root) {
                        refreshIfVisible()
                    }
                }
            }
        }

        // A null from getContentIfNotHandled means there is nothing to do. Any other content calls
        // loadNextPage(true).
        homeViewModel.events.observe(viewLifecycleOwner) { event ->
            if (event.getContentIfNotHandled() != null) {
                listViewModel.loadNextPage(true)
            }
        }
    }

    private fun applyState(root: View) {
        listViewModel.listStateLiveData.observe(viewLifecycleOwner) { state ->
            listState = state
            root.updateListContent()
        }

        // The pull-to-refresh spinner follows loadingLiveData directly and does not go through
        // updateListContent.
        listViewModel.loadingLiveData.observe(viewLifecycleOwner) { refreshing ->
            root.findViewById<QNPullRefreshLayout>(R.id.minutes_home_refresh_layout).setDataRefreshing(refreshing)
        }

        // The error observers share one pattern: skip a null content, then toast the error's
        // message or a fallback string.
        listViewModel.refreshErrorLiveData.observe(viewLifecycleOwner) { event ->
            val error = event.getContentIfNotHandled()
            if (error == null) {
                return@observe
            }
            ToastUtil.show(
                requireContext(),
                error.message ?: getString(R.string.minutes_home_refresh_failed),
                0
            )
        }

        listViewModel.listLoadingLiveData.observe(viewLifecycleOwner) { loadingMore ->
            loadMoreSectionAdapter.setVisible(loadingMore)
        }

        listViewModel.loadMoreErrorLiveData.observe(viewLifecycleOwner) { event ->
            val error = event.getContentIfNotHandled()
            if (error == null) {
                return@observe
            }
            // Sets flagged on the same helper that the scroll listener consults before each
            // loadMore.
            scrollHelper.flagged = true
            ToastUtil.show(
                requireContext(),
                error.message ?: getString(R.string.minutes_home_load_more_failed),
                0
            )
        }

        // A task detail requested from the long-press popup opens in the minutes web page.
        listViewModel.taskDetailLiveData.observe(viewLifecycleOwner) { event ->
            val taskModel = event.getContentIfNotHandled()
            if (taskModel == null) {
                return@observe
            }
            MinutesViewActionHelper.instance.openMinutesWebPage(requireContext(), taskModel)
        }

        // The server asked for the onboarding guide.
        listViewModel.guideState.observe(viewLifecycleOwner) { event ->
            if (event.getContentIfNotHandled() != null) {
                GuideStepsFragment.Companion().show(parentFragmentManager) // the Java class's Companion field is hidden by its nested class
            }
        }

        listViewModel.taskErrorLiveData.observe(viewLifecycleOwner) { event ->
            val error = event.getContentIfNotHandled()
            if (error == null) {
                return@observe
            }
            ToastUtil.show(
                requireContext(),
                error.message ?: getString(R.string.minutes_home_request_failed),
                0
            )
        }

        // The audio memo page state is combined with listState in updateListContent, and both go
        // to RevealPolicy.
        listViewModel.audioMemoLiveData.observe(viewLifecycleOwner) { state ->
            audioMemoState = state
            root.updateListContent()
        }
    }

    /**
     * Picks a title from the selection: none for AllSelection or other kinds, which also resets
     * the overlay. After a reset the first call snaps progress to 0 or 1. Later calls drop it to 0
     * near the top, or add dy divided by a step of one fifteenth of the root height. For example,
     * a 1500 px root gives a step of 100, so 30 px of scroll adds 0.3, clamped to 0..1.
     */
    fun updateOverlayProgress(recyclerView: RecyclerView, dy: Int = 0) {
        val overlayText = when (val current = selection) {
            Selection2.AllSelection.INSTANCE -> null
            Selection2.CollectedSelection.INSTANCE -> getString(R.string.minutes_home_collected_title)
            is Selection2.TagSelection -> getString(R.string.minutes_home_tag_title, current.tagName)
            else -> null
        }
        if (overlayText == null) {
            overlayProgress = 0f
            overlayInitialized = false
            (parentFragment as? MinutesHomeFragment)?.updateTitle(null, 0f)
            return
        }
        val isScrolledPastThreshold = recyclerView.isScrolledDown()
        if (!overlayInitialized) {
            overlayProgress = if (isScrolledPastThreshold) 1f else 0f
            overlayInitialized = true
        } else if (!isScrolledPastThreshold) {
            overlayProgress = 0f
        } else if (dy != 0) {
            // Falls back to the display height when the root has not been measured yet and reports
            // a height of 0.
            val recyclerHeight = recyclerView.rootView.height.takeIf { it > 0 }
                ?: resources.displayMetrics.heightPixels
            val step = recyclerHeight / SCROLL_DIVISOR
            overlayProgress = MathUtils2.clamp(
                overlayProgress + dy.toFloat() / step.coerceAtLeast(1f),
                0f,
                1f
            )
        }
        (parentFragment as? MinutesHomeFragment)?.updateTitle(
            overlayText,
            smoothStep(overlayProgress)
        )
    }

    /**
     * Cubic ease 3v² − 2v³. It maps 0 to 0, 0.5 to 0.5 and 1 to 1, while 0.25 becomes 0.15625, so
     * the title changes slowly near both ends.
     */
    private fun smoothStep(value: Float): Float {
        return value * value * (3f - 2f * value)
    }

    /**
     * With a selection active the list gets no top padding; otherwise it gets the standard top
     * padding dimension. Left, right and bottom padding are kept.
     */
    fun View.updateListPadding() {
        val topPadding = if (selectionActive) {
            0
        } else {
            resources.getDimensionPixelSize(R.dimen.minutes_home_list_top_padding)
        }
        findViewById<View>(R.id.minutes_home_list).apply {
            setPadding(paddingLeft, topPadding, paddingRight, paddingBottom)
        }
    }

    /**
     * Audio memos count only outside the work app and in the all-recordings scope. The
     * RevealPolicy decision either shows the skeleton alone, or fills the sections and then shows
     * one of the loading, empty or error layouts.
     */
    fun View.updateListContent() {
        val audioMemosEnabled = isNotWorkApp && scope == ListScope.ALL_RECORDINGS

        val revealAction = renderPolicy.decide(
            listState,
            audioMemoState,
            audioMemosEnabled
        )

        if (revealAction == RevealDecision.SHOW_SKELETON_ONLY) {
            showSkeletonState()
            return
        }

        renderAudioMemoSection(audioMemoState)
        val content = listState as? LoadState.Content
        // Non-content states submit an empty list, so no stale rows stay under the loading or
        // error layout.
        minutesAdapter.submitItems(content?.items ?: emptyList())
        // The list-end footer shows only for non-empty content that has no further pages.
        listEndSectionAdapter.setVisible(
            content != null && content.items.isNotEmpty() && !content.hasMore
        )
        // While the file-transfer view is showing, the list counts as having content and the
        // loading and error layouts are skipped, whatever listState is.
        if (fileTransferSectionAdapter.view.hasVisibleContent) {
            showEmptyState(hasContent = true, showEmpty = false)
            scrollToRevealed(revealAction)
            return
        }
        val state = listState
        // Empty is handled like Loading and shows the loading section. Only a Content state with
        // no items reaches the empty layout.
        if (state == LoadState.Loading.INSTANCE || state == LoadState.Empty.INSTANCE) {
            showLoadingState()
        } else if (state is LoadState.Content) {
            val isEmpty = state.items.isEmpty()
            showEmptyState(hasContent = !isEmpty, showEmpty = isEmpty)
        } else if (state == LoadState.Failure.INSTANCE) {
            showErrorState()
        }
        // The list scrolls to the top only when RevealPolicy returned REVEAL_FROM_TOP.
        scrollToRevealed(revealAction)
    }

    /**
     * The section is filled only outside the work app and without a selection. Loading and Empty
     * leave its current rows untouched, Content passes its items, hasMore and an emptiness flag,
     * and Error passes an empty list with true. In every other case it is cleared with false as
     * the last argument.
     */
    fun View.renderAudioMemoSection(state: PageState) {
        if (isNotWorkApp && !selectionActive) {
            if (state != PageState.Loading.INSTANCE && state != PageState.Empty.INSTANCE) {
                if (state is PageState.Content) {
                    audioMemoSectionAdapter.updateItems(state.itemList, state.hasMore, state.itemList.isEmpty())
                } else if (state == PageState.Error.INSTANCE) {
                    audioMemoSectionAdapter.updateItems(emptyList(), false, true)
                }
            }
            updateListPadding()
            return
        }
        audioMemoSectionAdapter.updateItems(emptyList(), false, false)
        updateListPadding()
    }

    fun View.scrollToRevealed(action: RevealDecision) {
        if (action != RevealDecision.REVEAL_FROM_TOP) {
            return
        }
        findViewById<RecyclerView>(R.id.minutes_home_list).scrollToPosition(0)
    }

    /**
     * Clears the memo, minutes and footer sections before switching to the loading layout.
     */
    fun View.showSkeletonState() {
        audioMemoSectionAdapter.updateItems(emptyList(), false, false)
        minutesAdapter.submitItems(emptyList())
        listEndSectionAdapter.setVisible(false)
        updateListPadding()
        showLoadingState()
    }

    /**
     * Rows are cleared only when listState is not Content, so the loading section can show above
     * items that are already loaded.
     */
    private fun View.showLoadingState() {
        if (listState !is LoadState.Content) {
            minutesAdapter.submitItems(emptyList())
            listEndSectionAdapter.setVisible(false)
        }
        loadingSectionAdapter.setVisible(true)
        emptySectionAdapter.setVisible(false)
        findViewById<View>(R.id.minutes_home_list).visibility = View.VISIBLE
        findViewById<View>(R.id.minutes_home_filter_empty).visibility = View.GONE
        findViewById<View>(R.id.minutes_home_error).visibility = View.GONE
    }

    /**
     * The list stays visible under the error view only if some header section still has content.
     */
    private fun View.showErrorState() {
        loadingSectionAdapter.setVisible(false)
        emptySectionAdapter.setVisible(false)
        listEndSectionAdapter.setVisible(false)
        findViewById<View>(R.id.minutes_home_list).visibility = if (hasSectionContent()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        findViewById<View>(R.id.minutes_home_filter_empty).visibility = View.GONE
        findViewById<View>(R.id.minutes_home_error).visibility = View.VISIBLE
    }

    fun View.showEmptyState(hasContent: Boolean, showEmpty: Boolean) {
        // Without a selection the empty section sits in the list; with one, a separate empty view is shown
        val showEmptySection = showEmpty && !selectionActive
        loadingSectionAdapter.setVisible(false)
        emptySectionAdapter.setVisible(showEmptySection)
        // The list stays visible if there are minutes, any header section content, or the in-list
        // empty section.
        findViewById<View>(R.id.minutes_home_list).visibility = if (hasContent || hasSectionContent() || showEmptySection) {
            View.VISIBLE
        } else {
            View.GONE
        }
        val showFilterEmpty = showEmpty && selectionActive
        // Texts and sizes are set just before the filter-empty view is shown, because they depend
        // on which kind of selection is active.
        if (showFilterEmpty) {
            applyEmptyTextSize()
        }
        findViewById<View>(R.id.minutes_home_filter_empty).visibility = if (showFilterEmpty) {
            View.VISIBLE
        } else {
            View.GONE
        }
        findViewById<View>(R.id.minutes_home_error).visibility = View.GONE
    }

    /**
     * Caches the state for refreshIfVisible. Syncing shows the sync bar, disables pull-to-refresh
     * and writes the percent to the bar and label; for example, 40 sets progress 40 and formats
     * the sync string with 40. Any other state hides the bar and re-enables pulling.
     */
    fun View.applyRefreshState(state: SyncState) {
        refreshState = state
        val syncing = state as? SyncState.Syncing
        findViewById<View>(R.id.minutes_home_sync_bar).visibility = if (syncing == null) {
            View.GONE
        } else {
            View.VISIBLE
        }
        findViewById<QNPullRefreshLayout>(R.id.minutes_home_refresh_layout).isEnabled = syncing == null
        if (syncing != null) {
            findViewById<ProgressBar>(R.id.minutes_home_sync_progress).progress = syncing.percent
            findViewById<TextView>(R.id.minutes_home_sync_text).text =
                getString(R.string.minutes_home_sync_progress, syncing.percent)
        }

        // The padding and content are redrawn with the new state.
        updateListPadding()
        updateListContent()
    }

    fun View.applyEmptyTextSize() {
        // This is a reference check against the collected singleton. Any other selection, tags
        // included, gets the tag texts and dimensions.
        val isCollected = selection === Selection2.CollectedSelection.INSTANCE
        val title = findViewById<TextView>(R.id.minutes_home_filter_empty_title)
        val message = findViewById<TextView>(R.id.minutes_home_filter_empty_message)
        title.setText(
            if (isCollected) R.string.minutes_home_collected_empty_title else R.string.minutes_home_tag_empty_title
        )
        message.setText(
            if (isCollected) R.string.minutes_home_collected_empty_message else R.string.minutes_home_tag_empty_message
        )
        val titleSize = if (isCollected) R.dimen.minutes_home_collected_empty_title_size else R.dimen.minutes_home_tag_empty_title_size
        val titleTopMargin = if (isCollected) R.dimen.minutes_home_collected_empty_title_margin else R.dimen.minutes_home_tag_empty_title_margin
        val messageSize = if (isCollected) R.dimen.minutes_home_collected_empty_message_size else R.dimen.minutes_home_tag_empty_message_size
        val messageTopMargin = if (isCollected) R.dimen.minutes_home_collected_empty_message_margin else R.dimen.minutes_home_tag_empty_message_margin
        // Dimensions are read in pixels and applied with COMPLEX_UNIT_PX, so the text size is not
        // scaled a second time.
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(titleSize))
        title.setTopMargin(resources.getDimensionPixelSize(titleTopMargin))
        message.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(messageSize))
        message.setTopMargin(resources.getDimensionPixelSize(messageTopMargin))
    }

    /**
     * Replaces any open dialog. Its dismiss callback clears refreshHandle, so refreshIfVisible may
     * open another one, and calls dismissError on the home view model.
     */
    fun startAutoRefresh() {
        refreshHandle?.dismiss()
        refreshHandle = SyncDialog.Companion().create(requireContext()) {
            refreshHandle = null
            homeViewModel.dismissError()
        }
    }

    companion object {
        /**
         * SCROLL_DIVISOR sets the overlay step to the root height divided by 15. PREFETCH_COUNT is
         * handed to the scroll helper.
         */
        const val SCROLL_DIVISOR = 15f
        const val PREFETCH_COUNT = 3
        const val SCOPE_ARG_KEY = "minutes_home_list_scope"
        const val ALL_RECORDINGS_VALUE = "all_recordings"
        const val FILTERED_VALUE = "filtered"
        /**
         * Stores the scope as a string argument, because fragment arguments are kept when the
         * fragment is recreated. The scope getter reads it back.
         */
        fun newInstance(scope: ListScope): MinutesListFragment =
            MinutesListFragment().apply {
                arguments = Bundle().apply {
                    putString(
                        MinutesListFragment.SCOPE_ARG_KEY,
                        when (scope) {
                            ListScope.ALL_RECORDINGS -> "all_recordings"
                            ListScope.FILTERED -> "filtered"
                        }
                    )
                }
            }
    }
}
