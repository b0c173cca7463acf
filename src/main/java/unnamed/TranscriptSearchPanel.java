/*
 * Runs a search and replace panel over a transcript list. Typing runs a search through
 * paragraphViewModel's search service. updateResults then sets the count, the arrow and replace
 * states, scrolls to the current match, seeks playback there and highlights matches grouped by
 * paragraph. Replacing one or all matches goes through the repository's editPresenter, with a
 * callback that clears isSearching and reruns the search. A layout listener on the panel pads the
 * list bottom by the panel height and scrolls the list as the panel rises; detach removes it.
 */
package unnamed;

import kotlin.collections.EmptyList;

import com.obtaren.qwnote.app.R;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlin.text.StringsKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SourceDebugExtension("SMAP\nMinutesTranscriptSearchPanel.kt\nKotlin\n*S Kotlin\n*F\n+ 1 MinutesTranscriptSearchPanel.kt\ncom/example/app/saas/detail/transcript/MinutesTranscriptSearchPanel\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n+ 3 Maps.kt\nkotlin/collections/MapsKt__MapsKt\n*L\n1#1,320:1\n1864#2,2:321\n1866#2:330\n361#3,7:323\n*S KotlinDebug\n*F\n+ 1 MinutesTranscriptSearchPanel.kt\ncom/example/app/saas/detail/transcript/MinutesTranscriptSearchPanel\n*L\n268#1:321,2\n268#1:330\n269#1:323,7\n*E\n")
public final class TranscriptSearchPanel extends TranscriptSearchPanel2 {
    @NotNull
    public final MinutesTranscriptAdapter adapter;
    /**
     * The list's bottom padding as it was at construction, restored whenever the panel has no
     * height.
     */
    public final int basePaddingBottom;
    @Nullable
    public Dialog dialog;
    /**
     * Used in place of basePaddingBottom, on top of the panel height, while the panel takes up
     * space.
     */
    public final int extraPaddingBottom;
    @NotNull
    public final Function1<Boolean, Unit> onSearchingChanged;
    @NotNull
    public final ParagraphViewModel paragraphViewModel;
    @NotNull
    public final RecyclerView recyclerView;
    /**
     * The panel top seen at the last layout, or UNSET_POSITION when none has been recorded since
     * the panel last closed or detached.
     */
    public int previousTop;
    @Deprecated
    public static final int UNSET_POSITION = Integer.MIN_VALUE;

    /**
     * Kept so that detach removes the same listener instance the constructor added.
     */
    @NotNull
    public final View.OnLayoutChangeListener diff;
    /**
     * Set by the stop button in the replacing dialog; replaceAll clears it, and its callback skips
     * the success toast while it is set.
     */
    public boolean closed;
    /**
     * True while a replacement is in flight. replaceCurrent and replaceAll both return early while
     * it is set, so two replacements never overlap.
     */
    public boolean isSearching;
    @NotNull
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
        }
    }

    public final void scheduleScrollAdjust(int top, int bottom) {
        // With no stored top, the bottom stands in, so the first layout scrolls by the full panel
        // height. For example, top 800 and bottom 1000 scroll by 200, and a later top of 700
        // scrolls by 100. A top moving down to 750 gives -50 and no scroll.
        int previous = this.previousTop != UNSET_POSITION ? this.previousTop : bottom;
        this.previousTop = top;
        int delta = previous - top;
        if (delta > 0) {
            // Posted so that the scroll runs later from the list's message queue instead of inside
            // the current layout callback.
            this.recyclerView.post(() -> scrollListBy(this, delta));
        }
    }

    public final void dismissDialog() {
        Dialog current = this.dialog;
        if (current != null) {
            current.dismiss();
        }
        this.dialog = null;
    }

    public static final void scrollListBy(TranscriptSearchPanel this$0, int dy) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.recyclerView.scrollBy(0, dy);
    }

    // Default-arguments form: bit 0x10 of the mask selects the no-op callback.
    public TranscriptSearchPanel(View panel, RecyclerView list, MinutesTranscriptAdapter adapter, ParagraphViewModel viewModel, Function1 onSearchingChanged, int mask, DefaultConstructorMarker marker) {
        this(panel, list, adapter, viewModel, (mask & 0x10) != 0 ? EmptyCallback.INSTANCE : onSearchingChanged);
    }

    public TranscriptSearchPanel(@NotNull View panel, @NotNull RecyclerView list, @NotNull MinutesTranscriptAdapter adapter, @NotNull ParagraphViewModel viewModel, @NotNull Function1<? super Boolean, Unit> onSearchingChanged) {
        super(panel);
        Intrinsics.checkNotNullParameter(panel, "panel");
        Intrinsics.checkNotNullParameter(list, "list");
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        Intrinsics.checkNotNullParameter(onSearchingChanged, "onSearchingChanged");
        this.recyclerView = list;
        this.adapter = adapter;
        this.paragraphViewModel = viewModel;
        this.onSearchingChanged = (Function1<Boolean, Unit>) onSearchingChanged;
        this.basePaddingBottom = list.getPaddingBottom();
        this.extraPaddingBottom = list.getResources().getDimensionPixelSize(R.dimen.search_panel_extra_padding);
        this.previousTop = Integer.MIN_VALUE;
        this.diff = (view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) ->
                onPanelLayoutChange(this, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
        panel.addOnLayoutChangeListener(this.diff);
    }

    public static final void onPanelLayoutChange(TranscriptSearchPanel this$0, View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // open is inherited from the base panel. While it is set, the list is padded by the panel
        // height and scrolled. Otherwise the base padding returns and the stored top is dropped,
        // so the next opening starts fresh.
        if (this$0.open) {
            this$0.updateBottomPadding(bottom - top);
            this$0.scheduleScrollAdjust(top, bottom);
            return;
        }
        this$0.updateBottomPadding(0);
        this$0.previousTop = Integer.MIN_VALUE;
    }

    @Override
    public void onShow() {
        this.paragraphViewModel.refreshParagraphs();
        this.onSearchingChanged.invoke(Boolean.TRUE);
    }

    @Override
    public void onClose() {
        // The stored result and the highlights are cleared before listeners hear false, so nothing
        // from the old search stays highlighted.
        this.paragraphViewModel.getSearchService().searchResult = null;
        this.adapter.setHighlights(MapsKt.emptyMap());
        updateBottomPadding(0);
        this.previousTop = Integer.MIN_VALUE;
        this.onSearchingChanged.invoke(Boolean.FALSE);
    }

    @Override
    public void replaceCurrent() {
        // Acts only when a current match exists, both fields are non-empty and no replacement is
        // in flight. The busy flag is set only after editPresenter.replaceText reports true.
        SearchResult searchTotals = this.paragraphViewModel.getSearchService().searchResult;
        if (searchTotals != null) {
            SearchMatch transcriptMatch = CollectionsKt.getOrNull(searchTotals.matches, searchTotals.currentIndex);
            if (transcriptMatch != null) {
                String searchText = getSearchText();
                String replaceText = getReplaceText();
                if (!(searchText.length() == 0) && !(replaceText.length() == 0) && !this.isSearching) {
                    if (this.paragraphViewModel.repository.editPresenter.replaceText(replaceText, transcriptMatch, searchTotals, searchTotals.currentIndex)) {
                        this.isSearching = true;
                        final class ReplaceCurrentCallback extends Lambda implements Function1 {
                            public ReplaceCurrentCallback() {
                                super(1);
                            }

                            public final void invoke(boolean replaced) {
                                // Runs when syncParagraphs reports back. The busy flag is cleared
                                // first, so new actions are accepted even if the panel closed in
                                // the meantime.
                                TranscriptSearchPanel outer = TranscriptSearchPanel.this;
                                outer.isSearching = false;
                                if (!outer.open) {
                                    return;
                                }
                                // The search text changed while replacing: rerun the search for the new text.
                                if (!Intrinsics.areEqual(outer.getSearchText(), searchText)) {
                                    if (replaced) {
                                        outer.paragraphViewModel.clearFilteredParagraphs();
                                    }
                                    outer.onSearchTextChanged(outer.getSearchText());
                                    return;
                                }
                                // If the replacement did not land, the old search is rerun so that
                                // results are rebuilt from the transcript as it now stands.
                                if (!replaced) {
                                    outer.onSearchTextChanged(searchText);
                                    return;
                                }
                                ParagraphViewModel viewModel = outer.paragraphViewModel;
                                // On success the stored result is updated through replaceMatch and
                                // handed to updateResults, instead of search being called again.
                                viewModel.getSearchService().replaceMatch(transcriptMatch, searchText, replaceText, viewModel.hasTranslateSelection());
                                outer.paragraphViewModel.clearFilteredParagraphs();
                                outer.updateResults(outer.paragraphViewModel.getSearchService().searchResult);
                            }

                            @Override
                            public Object invoke(Object o) {
                                invoke(((Boolean) o).booleanValue());
                                return Unit.INSTANCE;
                            }
                        }
                        this.paragraphViewModel.repository.editPresenter.syncParagraphs(new ReplaceCurrentCallback());
                        // These run right after syncParagraphs is called, not from its callback.
                        addHotWord(replaceText);
                        hideKeyboard();
                    }
                }
            }
        }
    }

    @Override
    public void onSearchTextChanged(@NotNull String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        // Totals and highlights are cleared first. A new search runs only when
        // StringsKt.isBlank(text) is false; otherwise the panel stays cleared.
        this.paragraphViewModel.getSearchService().searchResult = null;
        this.adapter.setHighlights(MapsKt.emptyMap());
        resetSearchState();
        if (!StringsKt.isBlank(text)) {
            ParagraphViewModel viewModel = this.paragraphViewModel;
            updateResults(viewModel.getSearchService().search(text, viewModel.hasTranslateSelection()));
        }
    }

    public final void updateResults(SearchResult searchTotals) {
        List list;
        if (searchTotals != null) {
            list = searchTotals.matches;
        } else {
            list = null;
        }
        // A null result is treated as an empty match list.
        if (list == null) {
            list = EmptyList.INSTANCE;
        }
        if (list.isEmpty()) {
            setCountText("0/0");
            updateIconColors(false, false);
        } else if (searchTotals != null) {
            // The count is one-based: currentIndex 2 of 5 matches shows 3/5 and enables previous
            // (2 > 0) and next (2 < 4). With no matches the count reads 0/0 and both arrows and
            // replace are off.
            setCountText((searchTotals.currentIndex + 1) + "/" + list.size());
            int index = searchTotals.currentIndex;
            boolean hasPrevious = false;
            if (index > 0) {
                hasPrevious = true;
            }
            updateIconColors(hasPrevious, index < list.size() - 1);
            scrollToMatch(searchTotals);
        } else {
            return;
        }
        setReplaceEnabled(!list.isEmpty());
        this.paragraphViewModel.refreshParagraphs();
    }

    @Override
    public void navigate(boolean forward) {
        // moveToMatch receives the negation of forward, so it gets true when moving backward.
        updateResults(this.paragraphViewModel.getSearchService().moveToMatch(!forward));
    }

    @Override
    public void replaceAll() {
        SearchResult searchTotals = this.paragraphViewModel.getSearchService().searchResult;
        if (searchTotals != null && !searchTotals.matches.isEmpty()) {
            String searchText = getSearchText();
            String replaceText = getReplaceText();
            // Uses the same guards as replaceCurrent, plus a non-empty match list. closed is reset
            // so that a stop tap from an earlier run cannot hide this run's success toast.
            if (!(searchText.length() == 0) && !(replaceText.length() == 0) && !this.isSearching) {
                this.isSearching = true;
                this.closed = false;
                final class ReplaceAllCallback extends Lambda implements Function1 {
                    public ReplaceAllCallback() {
                        super(1);
                    }

                    public final void invoke(boolean inProgress) {
                        TranscriptSearchPanel outer = TranscriptSearchPanel.this;
                        // A true argument shows the stop dialog, or leaves it alone if one is
                        // already showing. A false argument treats the run as finished.
                        if (inProgress) {
                            outer.showCloseDialog();
                            return;
                        }
                        outer.isSearching = false;
                        outer.dismissDialog();
                        // Results are rebuilt only if the panel is still open, and the toast also
                        // requires that no stop tap happened.
                        if (outer.open) {
                            outer.paragraphViewModel.clearFilteredParagraphs();
                            outer.onSearchTextChanged(outer.getSearchText());
                            if (!outer.closed) {
                                outer.showSuccessToast();
                            }
                        }
                    }

                    @Override
                    public Object invoke(Object o) {
                        invoke(((Boolean) o).booleanValue());
                        return Unit.INSTANCE;
                    }
                }
                this.paragraphViewModel.repository.editPresenter.beginReplace(replaceText, searchTotals, new ReplaceAllCallback());
                addHotWord(replaceText);
                hideKeyboard();
            }
        }
    }

    public final void showCloseDialog() {
        boolean showing;
        Dialog current = this.dialog;
        // A dialog that exists but is no longer showing is replaced by a new one.
        if (current == null || !current.isShowing()) {
            showing = false;
        } else {
            showing = true;
        }
        if (!showing) {
            Dialog newDialog = new Dialog(panel.getContext());
            newDialog.setContentView(R.layout.dialog_replacing);
            // Neither back nor an outside tap cancels it, so it closes only through the stop
            // button or through dismissDialog when the run ends.
            newDialog.setCancelable(false);
            newDialog.setCanceledOnTouchOutside(false);
            Window window = newDialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
            Window window2 = newDialog.getWindow();
            if (window2 != null) {
                window2.setGravity(Gravity.CENTER);
            }
            View stopButton = newDialog.findViewById(R.id.stop_button);
            if (stopButton != null) {
                stopButton.setOnClickListener(view -> onCloseDialogClick(this, newDialog, view));
            }
            this.dialog = newDialog;
            newDialog.show();
        }
    }

    public static final void onCloseDialogClick(TranscriptSearchPanel this$0, Dialog $dialog, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($dialog, "$dialog");
        // This dismisses the dialog, but isSearching stays set until the replaceAll callback is
        // called with false.
        this$0.closed = true;
        this$0.paragraphViewModel.repository.editPresenter.pendingIndex = -1;
        $dialog.dismiss();
    }

    public final void showSuccessToast() {
        Context context = panel.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "panel.context");
        ToastUtils.showResourceWithDefaults(context, R.string.replace_success, 0, Severity.SUCCESS, 0, 16, null);
        clearInputs();
    }

    public final void updateBottomPadding(int height) {
        int padding;
        // Negative heights count as 0. Height 300 with extraPaddingBottom 48 gives 348, while
        // height 0 gives basePaddingBottom alone. setPadding is skipped when the value already
        // matches.
        if (height < 0) {
            padding = 0;
        } else {
            padding = height;
        }
        int base = this.basePaddingBottom;
        if (padding > 0) {
            base = this.extraPaddingBottom;
        }
        int paddingBottom = padding + base;
        if (this.recyclerView.getPaddingBottom() != paddingBottom) {
            this.recyclerView.setPadding(this.recyclerView.getPaddingLeft(), this.recyclerView.getPaddingTop(), this.recyclerView.getPaddingRight(), paddingBottom);
        }
    }

    public final void scrollToMatch(SearchResult searchTotals) {
        SearchMatch transcriptMatch = CollectionsKt.getOrNull(searchTotals.matches, searchTotals.currentIndex);
        if (transcriptMatch != null) {
            // If the paragraph is not found the list stays put, but playback still seeks to the
            // match and the highlights are still set.
            int position = this.adapter.indexOfParagraphStart(transcriptMatch.paragraphStartTime);
            if (position >= 0) {
                // The offset is twice the transcript_scroll_offset dimension, and scrolling
                // happens only with a LinearLayoutManager.
                int offset = this.recyclerView.getResources().getDimensionPixelSize(R.dimen.transcript_scroll_offset) * 2;
                RecyclerView.LayoutManager layoutManager = this.recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, offset);
                }
            }
            this.paragraphViewModel.seekPlaybackTo(transcriptMatch.time);
            this.adapter.setHighlights(groupMatchesByTime(searchTotals));
        }
    }

    public final Map<Long, List<SearchHighlight>> groupMatchesByTime(SearchResult searchTotals) {
        // LinkedHashMap keeps paragraphs in the order of their first match. Each highlight spans
        // offset to offset plus length and is flagged when it is the current match. For example,
        // two length-4 matches at offsets 3 and 10 in paragraph 1000, with currentIndex 1, give
        // that paragraph 3 to 7 and 10 to 14, with only the second marked current.
        Map<Long, List<SearchHighlight>> linkedHashMap = new LinkedHashMap<>();
        int index = 0;
        for (Object next : searchTotals.matches) {
            int nextIndex = index + 1;
            boolean current = false;
            // An index that has wrapped past Integer.MAX_VALUE turns negative and throws.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            SearchMatch transcriptMatch = (SearchMatch) next;
            if (index == searchTotals.currentIndex) {
                current = true;
            }
            Long paragraphId = transcriptMatch.paragraphStartTime;
            List list = linkedHashMap.get(paragraphId);
            if (list == null) {
                list = new ArrayList();
                linkedHashMap.put(paragraphId, list);
            }
            int start = transcriptMatch.offset;
            list.add(new SearchHighlight(start, transcriptMatch.length + start, current));
            index = nextIndex;
        }
        return linkedHashMap;
    }

    @Override
    public void detach() {
        // The base class detaches first. Then the dialog, layout listener, padding and stored top
        // are all reset, so the list keeps no state left over from the panel.
        super.detach();
        dismissDialog();
        panel.removeOnLayoutChangeListener(this.diff);
        updateBottomPadding(0);
        this.previousTop = Integer.MIN_VALUE;
    }
}
