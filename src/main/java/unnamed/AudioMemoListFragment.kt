/*
 * Shows a list of audio memos, either as a standalone screen with its own toolbar and window-inset
 * handling or embedded in a MinutesHomeFragment parent that shows the title for it. onViewCreated
 * wires the layout, list, click handlers and back handling, then observes the ViewModel: memo
 * items go to the adapter, the load state picks the loading, content, empty or error view, and
 * load-error, delete and update results raise toasts only for request ids newer than the last one
 * handled. Selection mode is entered from an item's action popup. It swaps headers, shows the
 * delete actions, enables the back callback and changes the list padding. Scroll position drives a
 * header progress value that fades the title in.
 */
package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obtaren.qwnote.app.R
import com.obtaren.qwnote.saas.home.MinutesHomeFragment
import com.obtaren.qwnote.ui.icon.QNIconView
import com.obtaren.qwnote.ui.widget.QNPullRefreshLayout
import unnamed.ToastUtils as ToastUtil

/**
 * One class serves both the standalone and the home-embedded variant; the EMBEDDED_KEY argument
 * chooses between them at every layout decision.
 */
class AudioMemoListFragment : Fragment() {

    /**
     * The lateinit fields are assigned in onViewCreated and setupRecyclerView, so anything that
     * touches them earlier must check isInitialized the way reload does.
     */
    private lateinit var viewModel: AudioMemoListViewModel
    private lateinit var headerAdapter: HeaderAdapter
    private lateinit var adapter: AudioMemoListAdapter
    /**
     * Nullable because onDestroyView clears it; posted callbacks re-read it through a safe call so
     * they do nothing once the view is gone.
     */
    private var recyclerView: RecyclerView? = null
    private lateinit var listLayoutManager: LinearLayoutManager

    /**
     * Cleared in onDestroyView; callbacks that may run later reach views through rootView?. so
     * they skip work after the view is destroyed.
     */
    private var rootView: View? = null
    /**
     * Enabled only while selection mode is on and the fragment is resumed, so back leaves
     * selection mode instead of leaving the screen.
     */
    private var backCallback: OnBackPressedCallback? = null
    /**
     * Each popup and dialog reference is reset to null by its own dismiss callback, which keeps
     * the isShowing guards and the dismiss calls in onDestroyView accurate.
     */
    private var coachmark: QNActionPopupWindow? = null
    private var actionPopup: PopupPositioner? = null
    private var actionDialog: QNAlertDialog? = null
    private var editDialog: EditDialog? = null

    private var selectionMode = false
    /**
     * Pixel bottom margin of selectionActions; in selection mode it is also added to the list's
     * bottom padding so the last rows clear the action bar.
     */
    private var bottomInset = 0
    /**
     * lastCount, selectedCount and limit hold the highest requestId handled for delete, update and
     * load-error events; anything at or below it is ignored, so LiveData re-delivering its last
     * value to a new observer does not toast twice.
     */
    private var lastCount = 0
    private var selectedCount = 0
    private var limit = 0
    /**
     * Ranges from 0 to 1; progressInitialized false makes the next update snap to 0 or 1 instead
     * of accumulating scroll deltas.
     */
    private var headerProgress = 0f
    private var progressInitialized = false

    companion object {
        /**
         * Divisor of the root view height: a full fade takes height / 15 pixels of scrolling, e.g.
         * 2400 px gives 160 px.
         */
        const val SCROLL_FULL_DISTANCE = 15f
        const val EMBEDDED_KEY = "audio_memo_list_embedded_in_home"
        /**
         * Alpha of the delete button while nothing is selected.
         */
        const val DISABLED_ALPHA = 0.4f
        /**
         * The dp constants are converted with dpToPx; updateListPadding and setupLayout choose
         * among them by mode.
         */
        const val TOP_PADDING_DP = 10
        const val SELECTION_TOP_PADDING_DP = 20
        const val BOTTOM_PADDING_DP = 40
        const val EMBEDDED_BOTTOM_PADDING_DP = 128
        const val SELECTION_BOTTOM_OFFSET_DP = 96
        const val SELECTION_ACTIONS_BOTTOM_MARGIN_DP = 34

        /**
         * Only this factory sets the embedded flag; a fragment built without arguments runs in
         * standalone mode because isEmbeddedInHome reads a missing Bundle as false.
         */
        fun newInstance(): AudioMemoListFragment = AudioMemoListFragment().apply {
            arguments = Bundle().also { it.putBoolean(EMBEDDED_KEY, true) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.fragment_audio_memo_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // rootView must be set before setupLayout, because updateTopMargin looks views up through
        // it.
        rootView = view
        viewModel = ViewModelProvider(this)[AudioMemoListViewModel::class.java]
        setupLayout(view)
        setupRecyclerView(view)
        bindClickListeners(view)
        registerBackCallback()
        // Observing comes last because the observers use the adapter created in setupRecyclerView.
        observeViewModel(view)
        // The embedded path sets the padding here because only the standalone inset listener calls
        // updateListPadding, and it needs recyclerView already assigned.
        if (isEmbeddedInHome()) {
            updateListPadding()
        }
    }

    private fun observeViewModel(view: View) {
        // New items always reach the adapter, but views are switched here only in the CONTENT
        // state; the state observer handles the other states.
        viewModel.audioMemosLiveData.observe(viewLifecycleOwner) { items ->
            adapter.submitItems(items)
            if (viewModel.loadStateLiveData.value == LoadState.CONTENT) {
                showContent(view, items)
            }
        }
        // While loading or after an error, already loaded items stay visible; the loading and
        // error views appear only when the list is empty.
        viewModel.loadStateLiveData.observe(viewLifecycleOwner) { state ->
            val items = viewModel.audioMemosLiveData.value.orEmpty()
            when (state) {
                null, LoadState.IDLE, LoadState.LOADING ->
                    if (items.isEmpty()) showLoadingState(view) else showContent(view, items)
                LoadState.CONTENT -> showContent(view, items)
                LoadState.RETRYABLE_ERROR, LoadState.FATAL_ERROR -> if (items.isEmpty()) showErrorState(view) else showContent(view, items)
            }
        }
        viewModel.loadingLiveData.observe(viewLifecycleOwner) { loading ->
            view.findViewById<QNPullRefreshLayout>(R.id.pullRefresh).setDataRefreshing(loading)
        }
        viewModel.loadErrorLiveData.observe(viewLifecycleOwner) { event ->
            if (event.requestId <= limit) return@observe
            limit = event.requestId
            ToastUtil.show(requireContext(), R.string.audio_memo_load_failed, 0)
        }
        viewModel.deleteResultLiveData.observe(viewLifecycleOwner) { result ->
            if (result.requestId <= lastCount) return@observe
            lastCount = result.requestId
            // A successful delete leaves selection mode, which also hides the delete bar and
            // restores the header.
            if (result.success) {
                setSelectionMode(false)
                ToastUtil.show(requireContext(), R.string.audio_memo_delete_success, 0, Severity.SUCCESS)
            } else {
                ToastUtil.show(requireContext(), R.string.audio_memo_delete_failed, 0)
            }
        }
        viewModel.updateResultLiveData.observe(viewLifecycleOwner) { result ->
            if (result.requestId <= selectedCount) return@observe
            selectedCount = result.requestId
            // Success closes the edit dialog; failure re-enables it so the user can retry the
            // save.
            if (result.success) {
                editDialog?.dismiss()
                editDialog = null
                ToastUtil.show(requireContext(), R.string.audio_memo_update_success, 0, Severity.SUCCESS)
            } else {
                editDialog?.setSaving(false)
                ToastUtil.show(requireContext(), R.string.audio_memo_update_failed, 0)
            }
        }
    }

    private fun setupRecyclerView(view: View) {
        val context = requireContext()
        listLayoutManager = LinearLayoutManager(context)
        headerAdapter = HeaderAdapter(isEmbeddedInHome())
        adapter = AudioMemoListAdapter(
            ::renderSelectionCount,
            ::showItemActions,
        )
        val list = view.findViewById<RecyclerView>(R.id.recyclerView)
        list.apply {
            layoutManager = listLayoutManager
            itemAnimator = null
            // Header first, memos second; with isolated stable ids the two adapters' ids cannot
            // collide, and adapter position 0 is always the header, which updateHeaderProgress
            // relies on.
            adapter = ConcatAdapter(ConcatAdapter.Config.Builder().apply {
                setStableIdMode(ConcatAdapter.Config.StableIdMode.ISOLATED_STABLE_IDS)
            }.build(), headerAdapter, this@AudioMemoListFragment.adapter)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // Dragging dismisses both popups so they do not stay anchored to rows that are
                    // moving.
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        coachmark?.dismiss()
                        actionPopup?.dismiss()
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    updateHeaderProgress(recyclerView, dy)
                }
            })
            // Layout changes recompute with dy 0, which can only snap or clear the progress, never
            // accumulate it.
            addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
                updateHeaderProgress(v as RecyclerView)
            }
            // Posted so the first calculation runs after layout, when visible positions exist.
            post { updateHeaderProgress(this) }
        }
        recyclerView = list
        view.findViewById<QNPullRefreshLayout>(R.id.pullRefresh).apply {
            // Pull-to-refresh starts only once the list cannot scroll further up.
            setOnChildScrollUpCallback { _, _ ->
                recyclerView?.canScrollVertically(-1) == true
            }
            setOnRefreshListener {
                viewModel.refresh()
            }
        }
    }

    /**
     * Public entry point for a parent; it is a no-op when called before onViewCreated has created
     * the ViewModel.
     */
    fun reload() {
        if (::viewModel.isInitialized) viewModel.loadAudioMemos(false)
    }

    /**
     * viewModel.onStart here pairs with onStop in onPause; the back callback is re-enabled only if
     * selection mode is still on.
     */
    override fun onResume() {
        super.onResume()
        backCallback?.isEnabled = selectionMode
        viewModel.onStart()
    }

    override fun onPause() {
        backCallback?.isEnabled = false
        viewModel.onStop()
        super.onPause()
    }

    override fun onDestroyView() {
        // Leaving selection mode through setSelectionMode already tells the parent the session is
        // inactive; otherwise the parent is told directly, so it receives false either way.
        if (selectionMode) {
            setSelectionMode(false)
        } else {
            (parentFragment as? MinutesHomeFragment)?.setSessionActive(false)
        }
        backCallback = null
        coachmark?.dismiss()
        coachmark = null
        actionPopup?.dismiss()
        actionPopup = null
        actionDialog?.dismiss()
        actionDialog = null
        editDialog?.dismiss()
        editDialog = null
        // Clears the parent's title so it does not keep showing this list's title after the view
        // is gone.
        if (isEmbeddedInHome()) {
            (parentFragment as? MinutesHomeFragment)?.updateTitle(null, 0f)
        }
        recyclerView = null
        rootView = null
        super.onDestroyView()
    }

    private fun registerBackCallback() {
        backCallback = object : OnBackPressedCallback(selectionMode) {
            override fun handleOnBackPressed() {
                setSelectionMode(false)
            }
        }
        // Registering with viewLifecycleOwner removes the callback when the view is destroyed; it
        // starts enabled only if selection mode is already on.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback!!)
    }

    private fun setupLayout(view: View) {
        if (!isEmbeddedInHome()) {
            bindWindowInsets(view)
            return
        }
        // When embedded, the fragment's own navigation chrome is hidden and insets are not
        // applied.
        view.findViewById<View>(R.id.navigationSurface).visibility = View.GONE
        view.findViewById<View>(R.id.navigationEdge).visibility = View.GONE
        view.findViewById<View>(R.id.navigationTint).visibility = View.GONE
        view.findViewById<View>(R.id.toolbarView).visibility = View.GONE
        view.findViewById<View>(R.id.closeButton).visibility = View.GONE
        updateTopMargin(selectionMode)
        bottomInset = dpToPx(SELECTION_ACTIONS_BOTTOM_MARGIN_DP)
        val actions = view.findViewById<View>(R.id.selectionActions)
        val nav = actions.layoutParams as ViewGroup.MarginLayoutParams
        actions.layoutParams = nav.apply { bottomMargin = bottomInset }
    }

    private fun isEmbeddedInHome(): Boolean = arguments?.getBoolean(EMBEDDED_KEY) == true

    /**
     * Truncates toward zero: 34 dp at density 2.75 is 93.5, which becomes 93 px.
     */
    private fun dpToPx(value: Int): Int = (value * resources.displayMetrics.density).toInt()

    private fun bindWindowInsets(view: View) {
        val contentView = view.findViewById<View>(R.id.contentView)
        val toolbarView = view.findViewById<View>(R.id.toolbarView)
        val navigationSurface = view.findViewById<View>(R.id.navigationSurface)
        val navigationEdge = view.findViewById<View>(R.id.navigationEdge)
        val navigationTint = view.findViewById<View>(R.id.navigationTint)
        val selectionActions = view.findViewById<View>(R.id.selectionActions)
        // Base values are read once, before the listener, so each insets pass adds insets.top to
        // the original value instead of adding it again on top of the last result.
        val contentTop = contentView.paddingTop
        val toolbarTop = (toolbarView.layoutParams as FrameLayout.LayoutParams).topMargin
        val surfaceHeight = navigationSurface.layoutParams.height
        val edgeTop = (navigationEdge.layoutParams as FrameLayout.LayoutParams).topMargin
        val tintHeight = navigationTint.layoutParams.height

        WindowInsetsKt.setInsetsListener(view) { _, insets ->
            bottomInset = dpToPx(SELECTION_ACTIONS_BOTTOM_MARGIN_DP)
            contentView.setPadding(
                contentView.paddingLeft,
                contentTop + insets.top,
                contentView.paddingRight,
                contentView.paddingBottom,
            )
            (toolbarView.layoutParams as FrameLayout.LayoutParams).let { params ->
                params.topMargin = toolbarTop + insets.top
                toolbarView.layoutParams = params
            }
            (navigationSurface.layoutParams as FrameLayout.LayoutParams).let { params ->
                params.height = surfaceHeight + insets.top
                navigationSurface.layoutParams = params
            }
            (navigationEdge.layoutParams as FrameLayout.LayoutParams).let { params ->
                params.topMargin = edgeTop + insets.top
                navigationEdge.layoutParams = params
            }
            (navigationTint.layoutParams as FrameLayout.LayoutParams).let { params ->
                params.height = tintHeight + insets.top
                navigationTint.layoutParams = params
            }
            (selectionActions.layoutParams as ViewGroup.MarginLayoutParams).let { params ->
                params.bottomMargin = bottomInset
                selectionActions.layoutParams = params
            }
            // The bottom margin can change here, so the list padding is recomputed to match.
            updateListPadding()
        }
    }

    private fun updateTopMargin(hasSessionBar: Boolean) {
        if (!isEmbeddedInHome()) return
        rootView?.findViewById<View>(R.id.toolbarContainer)?.also { view ->
            val params = view.layoutParams as ViewGroup.MarginLayoutParams
            // The toolbar container gets the toolbar_margin dimension only while the session bar
            // is active; this has effect only when embedded.
            params.topMargin = if (hasSessionBar) resources.getDimensionPixelSize(R.dimen.toolbar_margin) else 0
            view.layoutParams = params
        }
    }

    private fun updateListPadding() {
        val list = recyclerView ?: return
        // Selection mode wins over the embedded check. Example at density 2.75 in selection mode:
        // top 55 px, bottom 93 + 264 = 357 px.
        val top = when {
            selectionMode -> dpToPx(SELECTION_TOP_PADDING_DP)
            isEmbeddedInHome() -> 0
            else -> dpToPx(TOP_PADDING_DP)
        }
        val bottom = when {
            selectionMode -> bottomInset + dpToPx(SELECTION_BOTTOM_OFFSET_DP)
            isEmbeddedInHome() -> dpToPx(EMBEDDED_BOTTOM_PADDING_DP)
            else -> dpToPx(BOTTOM_PADDING_DP)
        }
        list.setPadding(list.paddingLeft, top, list.paddingRight, bottom)
    }

    private fun bindClickListeners(view: View) {
        // Both the back and close buttons finish the whole activity, not just this fragment.
        val close = View.OnClickListener { requireActivity().finish() }
        view.findViewById<View>(R.id.backButton).setOnClickListener(close)
        view.findViewById<View>(R.id.moreButton).setOnClickListener(::showMoreMenu)
        view.findViewById<View>(R.id.closeButton).setOnClickListener(close)
        view.findViewById<View>(R.id.cancelSelectionButton).setOnClickListener { setSelectionMode(false) }
        view.findViewById<View>(R.id.deleteButton).setOnClickListener { showDeleteConfirm() }
        view.findViewById<Button>(R.id.retryButton).setOnClickListener {
            viewModel.loadAudioMemos(false)
        }
    }

    private fun showMoreMenu(anchor: View) {
        // A second tap on the more button while its popup is open closes the popup instead of
        // opening another one.
        if (selectionMode) return
        if (actionPopup?.popupWindow?.isShowing == true) {
            actionPopup?.dismiss()
            return
        }
        coachmark?.dismiss()
        actionPopup = ListSwitcherPopups().showSwitcherPopup(
            anchor,
            viewModel.filterEnabledLiveData.value ?: true,
            viewModel::setFilterEnabled,
        ) { actionPopup = null }
    }

    private fun showItemActions(anchor: View, item: AudioMemo) {
        // Item actions are blocked in selection mode and while an action popup is already open.
        if (selectionMode || coachmark?.isShowing == true) return
        actionPopup?.dismiss()
        coachmark = ActionPopupKt.showActionPopup(
            anchor,
            listOf(
                ActionItem(R.drawable.ic_audio_memo_copy, R.string.audio_memo_copy, { copyItemText(item) }, false, false, null, null),
                ActionItem(R.drawable.ic_audio_memo_edit, R.string.audio_memo_edit, { showEditDialog(item) }, false, false, null, null),
                ActionItem(R.drawable.ic_audio_memo_select, R.string.audio_memo_select, { setSelectionMode(true) }, false, false, null, null),
                ActionItem(R.drawable.ic_audio_memo_delete, R.string.audio_memo_delete, {
                    // Deleting from the popup confirms just this one item, not the current
                    // selection.
                    showDeleteConfirm(listOf(item))
                }, true, false, null, null),
            ),
            emptyList(),
            PopupPlacement.BELOW_END,
            ActionItemStyle.COMPACT,
            null,
            null,
        ) { coachmark = null }
    }

    private fun copyItemText(item: AudioMemo) {
        // Blank content is copied as the empty-content placeholder string, and the list title is
        // used as the clip label.
        val text = item.content.ifBlank { getString(R.string.audio_memo_list_content_empty) }
        ContextCompat.getSystemService(requireContext(), ClipboardManager::class.java)
            ?.setPrimaryClip(ClipData.newPlainText(getString(R.string.audio_memo_list_title), text))
        ToastUtil.show(requireContext(), R.string.audio_memo_copied, 0, Severity.SUCCESS)
    }

    private fun showEditDialog(item: AudioMemo) {
        // Only one edit dialog at a time; the save callback marks it saving and the update
        // observer later closes or re-enables it.
        if (editDialog?.isShowing == true) return
        editDialog = EditDialog.create(requireContext(), item.content) { text ->
            editDialog?.setSaving(true)
            viewModel.updateContent(item.id, text)
        }.also { dialog ->
            dialog.setOnDismissListener {
                // Clears the field only if it still points to this dialog, so a newer dialog's
                // reference is not dropped.
                if (editDialog === dialog) editDialog = null
            }
        }
    }

    /**
     * By default the dialog deletes the adapter's current selection. Ids are captured when it
     * opens, and nothing opens for an empty list or while another dialog is showing.
     */
    private fun showDeleteConfirm(items: List<AudioMemo> = adapter.getSelectedItems()) {
        if (items.isEmpty() || actionDialog?.isShowing == true) return
        actionDialog = QNAlertDialog.createBuilder(requireContext())
            .apply {
                setTitleRes(R.string.audio_memo_delete_title)
                setMessageRes(R.string.audio_memo_delete_message)
                setNegativeButtonRes(R.string.audio_memo_cancel, null)
                setPositiveButtonRes(R.string.audio_memo_delete) { _, _ ->
                    viewModel.deleteAudioMemos(items.map { it.id })
                }
            }.build().also { dialog ->
                dialog.setOnDismissListener {
                    if (actionDialog === dialog) actionDialog = null
                }
                dialog.show()
            }
    }

    private fun renderSelectionCount(selectedCount: Int) {
        // The delete button is enabled and fully opaque only while at least one item is selected.
        val hasSelection = selectedCount > 0
        rootView?.findViewById<QNIconView>(R.id.deleteButton)?.let { button ->
            button.isEnabled = hasSelection
            button.alpha = if (hasSelection) 1f else DISABLED_ALPHA
            button.setIconColor(ContextCompat.getColor(button.context, R.color.audio_memo_action_icon))
        }
    }

    // Fades the title in once the first item has scrolled under the list's top padding.
    private fun updateHeaderProgress(recyclerView: RecyclerView, dy: Int = 0) {
        val lm = listLayoutManager
        val firstVisible = lm.findFirstVisibleItemPosition()
        // True when the header at position 0 is off screen or its bottom has passed above the top
        // padding; selection mode or a hidden list always gives false.
        val isContentTop = !selectionMode &&
            recyclerView.isShown &&
            firstVisible != RecyclerView.NO_POSITION &&
            (
                firstVisible > 0 ||
                    lm.findViewByPosition(0)?.let { it.bottom <= recyclerView.paddingTop } ?: false
                )
        // After initialization or a reset, the first update snaps to fully shown or hidden without
        // animating.
        if (!progressInitialized) {
            headerProgress = if (isContentTop) 1f else 0f
            progressInitialized = true
        } else if (!isContentTop) {
            headerProgress = 0f
        } else if (dy != 0) {
            // Falls back to the display height before the root view is measured; coerceAtLeast
            // keeps the divisor at 1 or more. Example: distance 160 and dy 40 add 0.25; scrolling
            // back up subtracts the same amount.
            val distance = (recyclerView.rootView.height.takeIf { it > 0 } ?: resources.displayMetrics.heightPixels)
                .div(SCROLL_FULL_DISTANCE)
                .coerceAtLeast(1f)
            headerProgress = (headerProgress + dy / distance).coerceIn(0f, 1f)
        }
        // Eases the linear progress: 0.25 gives 0.156, 0.5 gives 0.5.
        val alpha = smoothstep(headerProgress)
        if (isEmbeddedInHome()) {
            (parentFragment as? MinutesHomeFragment)?.updateTitle(getString(R.string.audio_memo_list_title), if (selectionMode) 0f else alpha)
        } else {
            rootView?.findViewById<TextView>(R.id.titleView)?.apply {
                this.alpha = alpha
                // INVISIBLE rather than GONE keeps the title's space in the toolbar.
                visibility = if (selectionMode || this.alpha == 0f) View.INVISIBLE else View.VISIBLE
            }
        }
    }

    private fun smoothstep(value: Float): Float = value * value * (3 - 2 * value)

    private fun setSelectionMode(enabled: Boolean) {
        // Repeated calls with the same value do nothing, so the parent is not told about the
        // session twice.
        if (selectionMode == enabled) return
        selectionMode = enabled
        if (enabled) actionPopup?.dismiss()
        backCallback?.isEnabled = enabled
        // Resetting the progress makes the next update snap, because the header visibility changes
        // below.
        headerProgress = 0f
        progressInitialized = false
        adapter.setSelectionMode(enabled)
        headerAdapter.setTitleVisible(!enabled)
        rootView?.findViewById<View>(R.id.headerView)?.visibility = if (enabled) View.GONE else View.VISIBLE
        rootView?.findViewById<View>(R.id.selectionHeader)?.visibility = if (enabled) View.VISIBLE else View.GONE
        if (isEmbeddedInHome()) {
            rootView?.findViewById<View>(R.id.toolbarView)?.visibility = if (enabled) View.VISIBLE else View.GONE
            updateTopMargin(enabled)
            (parentFragment as? MinutesHomeFragment)?.setSessionActive(enabled)
        }
        rootView?.findViewById<View>(R.id.selectionActions)?.visibility = if (enabled) View.VISIBLE else View.GONE
        rootView?.findViewById<View>(R.id.selectionCountView)?.visibility = if (enabled) View.VISIBLE else View.GONE
        updateListPadding()
        // Posted so the progress is computed after the new padding and header visibility have been
        // laid out.
        recyclerView?.post { recyclerView?.let { updateHeaderProgress(it) } }
    }

    private fun showContent(view: View, items: List<AudioMemo>) {
        // An empty item list shows the empty view in place of the list, and the loading and error
        // views are hidden.
        val empty = items.isEmpty()
        view.findViewById<View>(R.id.loadingView).visibility = View.GONE
        view.findViewById<View>(R.id.recyclerView).visibility = if (empty) View.GONE else View.VISIBLE
        view.findViewById<View>(R.id.emptyView).visibility = if (empty) View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.errorView).visibility = View.GONE
    }

    private fun showLoadingState(view: View) {
        // Used only while no items exist; showing it hides the list, the empty view and the error
        // view.
        view.findViewById<View>(R.id.loadingView).visibility = View.VISIBLE
        view.findViewById<View>(R.id.recyclerView).visibility = View.GONE
        view.findViewById<View>(R.id.emptyView).visibility = View.GONE
        view.findViewById<View>(R.id.errorView).visibility = View.GONE
    }

    private fun showErrorState(view: View) {
        view.findViewById<View>(R.id.loadingView).visibility = View.GONE
        view.findViewById<View>(R.id.recyclerView).visibility = View.GONE
        view.findViewById<View>(R.id.emptyView).visibility = View.GONE
        // Reached only when loading failed with no cached items; retryButton inside reloads
        // through the ViewModel.
        view.findViewById<View>(R.id.errorView).visibility = View.VISIBLE
    }
}
