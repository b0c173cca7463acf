/*
 * Runs a minutes search screen. Each edit of the input is sent to the view model's search, and the
 * view model's LiveData drives the filter chips, the result list and the loading, empty and error
 * panels. Results go to the adapter along with the keyword, and the adapter calls highlightMatches
 * to colour matching text. A downward scroll, or a Results state that reports more pages, calls
 * loadNextPage once the last visible row is within PREFETCH_COUNT of the end. Filter-load failures
 * appear as a toast.
 */
package com.obtaren.qwnote.saas.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.obtaren.qwnote.base.ui.QNBaseActivity
import com.obtaren.qwnote.saas.detail.MinutesDetailActivity
import com.obtaren.qwnote.ui.widget.QNTextInputLayout

import unnamed.AppState
import androidx.core.content.ContextCompat as ColorCompat
import unnamed.MinutesItem
import unnamed.MinutesListAdapter
import unnamed.PortalTaskChecker
import com.obtaren.qwnote.app.R
import unnamed.ToastUtils
import unnamed.WindowInsetsKt.applyStatusBarPadding
import unnamed.displayMessage
import unnamed.WindowInsetsKt.setupComponentEdgeToEdge
import com.obtaren.qwnote.saas.home.Selection2 as SearchFilter
import com.obtaren.qwnote.saas.home.SearchUiState as MinutesSearchResultState

class MinutesSearchActivity : QNBaseActivity() {

    companion object {
        /**
         * Rows from the end at which the next page is requested. With 20 items the threshold is 20
         * - 3 = 17, so a last visible position of 17 or more loads more.
         */
        private const val PREFETCH_COUNT = 3

        fun createIntent(context: Context): Intent = Intent(context, MinutesSearchActivity::class.java)
    }

    private val viewModel by lazy {
        ViewModelProvider(this)[MinutesSearchViewModel::class.java]
    }
    /**
     * Assigned in setupResults. renderResultState uses it, so setupResults must run before
     * observeViewModel registers the observers.
     */
    private lateinit var resultAdapter: MinutesListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupComponentEdgeToEdge(this)
        setContentView(R.layout.activity_minutes_search)
        applyStatusBarPadding(findViewById<View>(R.id.minutes_search_root))

        setupSearchInput()
        setupResults()

        findViewById<View>(R.id.minutes_search_back).setOnClickListener { finish() }
        // Retry only asks the view model to refresh. The panel is hidden later by the next state
        // that renderResultState receives.
        findViewById<Button>(R.id.minutes_search_retry).setOnClickListener { viewModel.refresh() }

        observeViewModel()
        // 仅在筛选栏可见时加载筛选项
        if (findViewById<View>(R.id.minutes_search_filter_container).visibility == View.VISIBLE) {
            viewModel.loadFilters()
        }
        // Called whether or not the filter bar is visible.
        viewModel.retryFiltersIfEmpty()
    }

    private fun setupSearchInput() {
        val inputLayout = findViewById<QNTextInputLayout>(R.id.minutes_search_input)
        // Replaces the left, top and bottom padding with dimension resources and keeps the current
        // right padding.
        inputLayout.editText.setPadding(
            resources.getDimensionPixelSize(R.dimen.B064),
            resources.getDimensionPixelSize(R.dimen.B088),
            inputLayout.editText.paddingRight,
            resources.getDimensionPixelSize(R.dimen.B088),
        )
        inputLayout.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                // Every change, including clearing the field, calls search. A null Editable
                // becomes an empty string.
                viewModel.search(s?.toString().orEmpty())
            }
        })
        inputLayout.editText.requestFocus()
        // Posting defers the keyboard request until the focus request has been handled.
        // ColorCompat is the ContextCompat alias, used here for getSystemService.
        inputLayout.editText.post {
            val imm = ColorCompat.getSystemService(this, InputMethodManager::class.java)
            imm?.showSoftInput(inputLayout.editText, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    private fun setupResults() {
        // The service is passed as a lambda, so AppState.cloudFileService is read each time the
        // adapter invokes it rather than once at construction.
        resultAdapter = MinutesListAdapter(
            dingerProvider = { AppState.cloudFileService },
            onItemClick = ::openDetail,
            textHighlighter = ::highlightMatches,
        )
        val recyclerView = findViewById<RecyclerView>(R.id.minutes_search_results)
        recyclerView.layoutManager = LinearLayoutManager(this)
        // With no item animator, resubmitted pages do not animate row changes.
        recyclerView.itemAnimator = null
        recyclerView.adapter = resultAdapter
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Upward scrolls never load more. A dy of zero still reaches the check.
                if (dy < 0) return
                maybeLoadMore(recyclerView)
            }
        })
    }

    private fun observeViewModel() {
        // Each chip observer reads the other LiveData's current value, so a change to either the
        // filter list or the selection rebuilds the chips from both.
        viewModel.filtersLiveData.observe(this) { filters ->
            showFilterChips(filters, viewModel.selectedFilterLiveData.value)
        }
        viewModel.selectedFilterLiveData.observe(this) { selected ->
            showFilterChips(viewModel.filtersLiveData.value.orEmpty(), selected)
        }
        viewModel.searchStateLiveData.observe(this, ::renderResultState)
        viewModel.filtersResultLiveData.observe(this) { result ->
            result.getContentIfNotHandled()?.let {
                ToastUtils.show(
                    this,
                    it.displayMessage(getString(R.string.minutes_search_failed)),
                    Toast.LENGTH_SHORT,
                )
            }
        }
    }

    private fun openDetail(item: MinutesItem) {
        val task = item.portalTask
        // Items whose portal task is not openable are ignored without feedback.
        if (!PortalTaskChecker.isOpenable(task)) return
        startActivity(MinutesDetailActivity.newIntent(this, task))
    }

    private fun showFilterChips(filters: List<SearchFilter>, selected: SearchFilter?) {
        val filterChipGroup = findViewById<LinearLayout>(R.id.minutes_search_filters)
        // All chips are removed and inflated again on every call. A chip counts as selected when
        // StateComparator.isSameState matches, not when the objects are equal.
        filterChipGroup.removeAllViews()
        val inflater = LayoutInflater.from(this)
        filters.forEach { filter ->
            val chip = inflater.inflate(R.layout.item_minutes_search_filter, filterChipGroup, false) as TextView
            chip.text = filterLabel(filter)
            chip.isSelected = selected != null && StateComparator.isSameState(selected, filter)
            chip.setOnClickListener { viewModel.selectFilter(filter) }
            filterChipGroup.addView(chip)
        }
    }

    private fun filterLabel(filter: SearchFilter): String {
        return when (filter) {
            is SearchFilter.AllSelection -> getString(R.string.qwennote_common_all)
            is SearchFilter.CollectedSelection -> getString(R.string.qwennote_search_favorites)
            else -> (filter as SearchFilter.TagSelection).tagName
        }
    }

    private fun renderResultState(state: MinutesSearchResultState) {
        val recyclerView = findViewById<RecyclerView>(R.id.minutes_search_results)
        val errorView = findViewById<View>(R.id.minutes_search_error)
        val emptyView = findViewById<View>(R.id.minutes_search_empty)
        val loadingView = findViewById<View>(R.id.minutes_search_loading)

        // Each of the four views is visible only for its own case and set to GONE otherwise. A
        // Results state with no items shows the empty view.
        recyclerView.visibility = if (state is MinutesSearchResultState.Results && state.items.isNotEmpty()) View.VISIBLE else View.GONE
        errorView.visibility = if (state is MinutesSearchResultState.Error) View.VISIBLE else View.GONE
        emptyView.visibility = if (state is MinutesSearchResultState.Results && state.items.isEmpty()) View.VISIBLE else View.GONE
        loadingView.visibility = if (state is MinutesSearchResultState.Loading) View.VISIBLE else View.GONE

        when (state) {
            is MinutesSearchResultState.Results -> {
                resultAdapter.submitItems(state.items, state.keyword)
                // When a page does not fill the screen, no scroll happens, so the check is posted
                // after layout. For example, with 2 items the last visible position 1 is at least
                // 2 - 3, so the next page loads at once.
                if (state.hasMore) {
                    recyclerView.post {
                        // 状态未被替换时才检查是否需要加载下一页
                        if (viewModel.searchStateLiveData.value === state) {
                            maybeLoadMore(recyclerView)
                        }
                    }
                }
            }
            is MinutesSearchResultState.Empty, is MinutesSearchResultState.Loading, is MinutesSearchResultState.Error -> {
                // Clears the list so no earlier results remain behind the other panels.
                resultAdapter.submitItems(emptyList())
            }
        }
    }

    private fun maybeLoadMore(recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val adapter = recyclerView.adapter ?: return
        val itemCount = adapter.itemCount
        // An empty list never triggers paging.
        if (itemCount <= 0) return
        // The check can pass on every scroll event near the end, so loadNextPage may be called
        // several times for one page.
        if (layoutManager.findLastVisibleItemPosition() >= itemCount - PREFETCH_COUNT) {
            viewModel.loadNextPage()
        }
    }

    private fun highlightMatches(text: String, query: String): CharSequence {
        // A blank query returns the plain text with no spans.
        if (query.isBlank()) return text
        val span = SpannableString(text)
        val color = ColorCompat.getColor(this, R.color.qn_primary)
        var startIndex = 0
        while (startIndex < text.length) {
            // The match ignores case and starts after the previous match, so matches never
            // overlap. For text "aaaa" and query "aa", the spans cover 0-2 and 2-4, each with its
            // own ForegroundColorSpan.
            val matchIndex = text.indexOf(query, startIndex, ignoreCase = true)
            if (matchIndex < 0) break
            val endIndex = matchIndex + query.length
            span.setSpan(ForegroundColorSpan(color), matchIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            startIndex = endIndex
        }
        return span
    }
}
