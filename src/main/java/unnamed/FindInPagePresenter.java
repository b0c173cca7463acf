/*
 * Runs the find-and-replace panel for the "summary" tab: search, navigation and replace requests
 * go out through FlashDetailChannel, and results come back through the SearchListener callbacks.
 * onShow pauses playback and registers this listener under the id from taskUuidProvider, while
 * onClose and detach unregister it. Typing stores keyword and zeroes the counters, a later
 * onSearchResult fills them in, and updateStatus turns them into the count text, icon colors and
 * replace state.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import org.jetbrains.annotations.NotNull;

/**
 * Drives the find-and-replace panel for the summary tab: search navigation,
 * replace actions and detail search callbacks.
 */
public final class FindInPagePresenter extends TranscriptSearchPanel2 implements FlashDetailChannel.SearchListener {

    @NotNull
    public final Function0<String> taskUuidProvider;
    @NotNull
    public final Function0<Unit> onPausePlayback;

    @NotNull
    public String keyword = "";
    /**
     * Counters reported by the channel; currentMatch is 1-based, and 0 in both means no results
     * yet.
     */
    public int matchCount = 0;
    public int currentMatch = 0;

    public FindInPagePresenter(
            @NotNull View panel,
            @NotNull Function0<String> taskUuidProvider,
            @NotNull Function0<Unit> onPausePlayback) {
        super(panel);
        Intrinsics.checkNotNullParameter(panel, "panel");
        Intrinsics.checkNotNullParameter(taskUuidProvider, "taskUuidProvider");
        Intrinsics.checkNotNullParameter(onPausePlayback, "onPausePlayback");
        this.taskUuidProvider = taskUuidProvider;
        this.onPausePlayback = onPausePlayback;
    }

    @Override
    public void onShow() {
        onPausePlayback.invoke();
        FlashDetailChannel.Companion.addSearchListener(taskUuidProvider.invoke(), this);
    }

    @Override
    public void onClose() {
        FlashDetailChannel.Companion companion = FlashDetailChannel.Companion;
        // Sends an empty keyword with keyboard height 0 while this listener is still registered,
        // then unregisters and clears local state.
        companion.dispatchSearchState("summary", "", taskUuidProvider.invoke(), 0);
        companion.removeSearchListener(this);
        reset();
    }

    @Override
    public void navigate(boolean backward) {
        // Clamps navigation to 1..matchCount: with 5 matches, going forward at 5 or backward at 1
        // returns without dispatching anything.
        if (matchCount <= 0) {
            return;
        }
        if (backward) {
            if (currentMatch <= 1) return;
            currentMatch--;
        } else {
            if (currentMatch >= matchCount) return;
            currentMatch++;
        }
        FlashDetailChannel.Companion.dispatchSearchResultIndex("summary", keyword, currentMatch, taskUuidProvider.invoke());
        updateStatus();
    }

    @Override
    public void onKeyboardHeightChanged(int keyboardHeight) {
        FlashDetailChannel.Companion.dispatchSearchState("summary", keyword, taskUuidProvider.invoke(), keyboardHeight);
    }

    @Override
    public void replaceAll() {
        String replaceText = getReplaceText();
        if (replaceText.length() == 0) return;
        // Index 0 with the flag true requests replacement of every match; the replacement text is
        // also recorded through addHotWord.
        FlashDetailChannel.Companion.dispatchReplaceWord("summary", 0, replaceText, true, taskUuidProvider.invoke());
        addHotWord(replaceText);
        hideKeyboard();
    }

    @Override
    public void replaceCurrent() {
        String replaceText = getReplaceText();
        if (replaceText.length() == 0) {
            return;
        }
        int index = currentMatch;
        // With no current match (index 0 after a new keyword or a reset) there is nothing to
        // replace, so no request is sent.
        if (index <= 0) return;
        FlashDetailChannel.Companion.dispatchReplaceWord("summary", index, replaceText, false, taskUuidProvider.invoke());
        addHotWord(replaceText);
        hideKeyboard();
    }

    @Override
    public void onSearchTextChanged(@NotNull String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        hideCounts();
        updateIconColors(false, false);
        setReplaceEnabled(false);
        // Blank text, such as only spaces, clears the search on the page; otherwise the counters
        // restart at 0 until the result for the new keyword arrives.
        if (StringsKt.isBlank(text)) {
            reset();
            FlashDetailChannel.Companion.dispatchSearchState("summary", "", taskUuidProvider.invoke(), measureKeyboardHeight());
        } else {
            this.keyword = text;
            this.matchCount = 0;
            this.currentMatch = 0;
            FlashDetailChannel.Companion.dispatchSearchState("summary", text, taskUuidProvider.invoke(), measureKeyboardHeight());
        }
    }

    @Override
    public void onSearchResult(@NotNull String tabId, @NotNull String keyword, int total, int currentIndex) {
        Intrinsics.checkNotNullParameter(tabId, "tabId");
        Intrinsics.checkNotNullParameter(keyword, "keyword");
        // Posting to the panel defers the update to its message queue. The checks then drop
        // results that arrive while the inherited open flag is false, that belong to another tab,
        // or that carry a stale keyword, such as a late result for "ab" after the user has typed
        // "abc".
        panel.post(() -> {
            if (open && tabId.equals("summary") && keyword.equals(this.keyword)) {
                this.matchCount = total;
                this.currentMatch = currentIndex;
                updateStatus();
            }
        });
    }

    @Override
    public void onScrollTop(@NotNull String tabId, int scrollTop) {
        Intrinsics.checkNotNullParameter(tabId, "tabId");
    }

    @Override
    public void detach() {
        super.detach();
        FlashDetailChannel.Companion.removeSearchListener(this);
    }

    @Override
    public void onReplaceStatus(@NotNull String tabId, boolean isReplace, boolean isSuccess) {
        Intrinsics.checkNotNullParameter(tabId, "tabId");
        panel.post(() -> {
            // Only a successful replace on this tab shows the success toast and clears the inputs;
            // failures and reports with isReplace false are ignored.
            if (open && tabId.equals("summary") && isReplace && isSuccess) {
                Context context = panel.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "panel.context");
                ToastUtils.showResourceWithDefaults(context, ResourceIds13.Ids2.replace_success, 0, Severity.SUCCESS, 0, 16, null);
                clearInputs();
            }
        });
    }

    public final void reset() {
        this.matchCount = 0;
        this.currentMatch = 0;
        this.keyword = "";
    }

    /**
     * Example: 2 of 7 shows "2/7" with both icon flags true; 1 of 1 shows "1/1" with both false; 0
     * matches shows "0/0" and disables replace.
     */
    public final void updateStatus() {
        boolean hasMatch;
        if (matchCount <= 0) {
            setCountText("0/0");
            hasMatch = false;
            updateIconColors(false, false);
        } else {
            setCountText(currentMatch + "/" + matchCount);
            updateIconColors(currentMatch > 1, currentMatch < matchCount);
            hasMatch = true;
        }
        setReplaceEnabled(hasMatch);
    }
}
