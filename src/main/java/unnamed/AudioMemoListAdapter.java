/*
 * Shows audio memos newest first as cards with date-group labels, a selection mode with
 * checkboxes, and content that can expand past five lines. submitItems sorts the incoming list,
 * registers the ids with the shared style assigner, keeps an unsorted copy in allItems, diffs the
 * sorted list into visibleItems and prunes selectedIds and expandedIds to what remains. bindItem
 * builds each row from visibleItems, those two id sets and selectionMode. Taps come back through
 * toggleSelection and toggleContentExpansion, which flip one id and rebind one row.
 * setSelectionMode, toggleSelection and submitItems report the selection count to
 * onSelectionChanged.
 */
package unnamed;

import android.text.Layout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;

import com.obtaren.qwnote.app.R;
import com.obtaren.qwnote.ui.widget.QNCheckBox;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Selection and expansion are keyed by memo id rather than position, so they follow a memo when
 * the list is resorted or diffed. The payload strings sent with notify calls are not read here:
 * onBindViewHolder has no payload overload, so every notify runs a full bindItem.
 */
@SourceDebugExtension({"SMAP\nAudioMemoListAdapter.kt\nKotlin\n*S Kotlin\n*F\n+ 1 AudioMemoListAdapter.kt\ncom/obtaren/qwnote/saas/audiomemo/AudioMemoListAdapter\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n+ 3 Maps.kt\nkotlin/collections/MapsKt__MapsKt\n+ 4 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,337:1\n1054#2:338\n1549#2:339\n1620#2,3:340\n1620#2,3:343\n766#2:346\n857#2,2:347\n350#2,7:357\n350#2,7:364\n361#3,7:349\n1#4:356\n*S KotlinDebug\n*F\n+ 1 AudioMemoListAdapter.kt\ncom/obtaren/qwnote/saas/audiomemo/AudioMemoListAdapter\n*L\n49#1:338\n50#1:339\n50#1:340,3\n60#1:343,3\n85#1:346\n85#1:347,2\n143#1:357,7\n153#1:364,7\n94#1:349,7\n*E\n"})
public final class AudioMemoListAdapter extends RecyclerView.Adapter<AudioMemoListAdapter.BaseHolder> {
    // The three payload constants hold the same strings that toggleSelection, setSelectionMode and
    // submitItems, and toggleContentExpansion pass as literals.
    @Deprecated
    @NotNull
    public static final String PAYLOAD_SELECTION = "selection";
    @Deprecated
    @NotNull
    public static final String PAYLOAD_STRUCTURE = "structure";
    @Deprecated
    @NotNull
    public static final String PAYLOAD_CONTENT_EXPANSION = "content_expansion";
    // Matches the literal 5 that CardHolder uses as the collapsed maxLines and in its line-count
    // test.
    @Deprecated
    public static final int COLLAPSED_LINES = 5;
    // 20 and 16 match the dp literals bindRow uses for the group label's top margin; 16 applies
    // only to the first row.
    @Deprecated
    public static final int TOP_MARGIN_DP = 20;
    @Deprecated
    public static final int TOP_MARGIN_FIRST_DP = 16;
    @NotNull
    public static final Companion Companion = new Companion(null);
    // Changed through setSelectionMode, which also rebinds rows and empties selectedIds when the
    // mode turns off; bindItem reads it to wire the checkbox, the more view and row taps.
    public boolean selectionMode;
    // Receives the size of selectedIds.
    public final Function1<Integer, Unit> onSelectionChanged;
    // Called with the tapped more view as anchor and its memo; wired only outside selection mode.
    public final Function2<View, AudioMemo, Unit> onMoreClick;
    // Copy of the last submitted list in submission order, not sorted; getSelectedItems reads it.
    public final ArrayList<AudioMemo> allItems = new ArrayList<>();
    // Newest-first list behind adapter positions; replaced only in submitItems.
    public final ArrayList<AudioMemo> visibleItems = new ArrayList<>();
    // Maps memo id to stable item id; nothing in this class removes entries, so a memo keeps its
    // id across submissions.
    public final HashMap<String, Long> stableIds = new HashMap<>();
    // Next stable id to hand out, starting at 0.
    public long nextId;
    // Ids of selected memos; submitItems prunes it to memos still visible.
    public final LinkedHashSet<String> selectedIds = new LinkedHashSet<>();
    // Ids of memos whose content shows in full; pruned the same way as selectedIds.
    public final LinkedHashSet<String> expandedIds = new LinkedHashSet<>();
    // Shared style source: bindItem takes each memo's title colour from it, and submitItems
    // registers ids with it.
    public final AudioMemoStyleAssigner store = AudioMemoStyleAssigner.INSTANCE;

    // Holds the row views common to every memo item, found by id in the inflated item view;
    // bindRow fills them.
    @SourceDebugExtension({"SMAP\nAudioMemoListAdapter.kt\nKotlin\n*S Kotlin\n*F\n+ 1 AudioMemoListAdapter.kt\ncom/obtaren/qwnote/saas/audiomemo/AudioMemoListAdapter$BaseHolder\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,337:1\n1#2:338\n*E\n"})
    public abstract static class BaseHolder extends RecyclerView.ViewHolder {
        public final View dividerView;
        public final TextView groupLabel;
        public final TextView timeView;
        public final TextView contentView;

        public BaseHolder(@NotNull View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
            this.dividerView = view.findViewById(R.id.audio_memo_divider);
            this.groupLabel = (TextView) view.findViewById(R.id.audio_memo_group_label);
            this.timeView = (TextView) view.findViewById(R.id.audio_memo_time);
            this.contentView = (TextView) view.findViewById(R.id.audio_memo_content);
        }

        public final TextView getContentView() {
            return this.contentView;
        }

        // Fills the divider colour, optional date label, time and content. The label is hidden
        // when dateLabelRes is null. Its top margin is 16dp for the list's first row and 20dp
        // otherwise.
        public final void bindRow(@NotNull AudioMemo item, @ColorRes int styleColorRes, @Nullable @StringRes Integer dateLabelRes, boolean isListTop) {
            Intrinsics.checkNotNullParameter(item, "item");
            this.dividerView.setBackgroundColor(ColorCompat.ColorHelper.getColor(this.itemView.getContext(), styleColorRes));
            this.groupLabel.setVisibility(dateLabelRes == null ? View.GONE : View.VISIBLE);
            if (dateLabelRes != null) {
                this.groupLabel.setText(dateLabelRes.intValue());
            }
            ViewGroup.LayoutParams layoutParams = this.groupLabel.getLayoutParams();
            ViewGroup.MarginLayoutParams marginParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
            if (marginParams != null) {
                int topMargin = isListTop ? DateLabelKt.dpToPx(16, this.itemView) : DateLabelKt.dpToPx(20, this.itemView);
                // Layout params are reassigned only on a real change, since setLayoutParams
                // requests a new layout pass.
                if (marginParams.topMargin != topMargin) {
                    marginParams.topMargin = topMargin;
                    this.groupLabel.setLayoutParams(marginParams);
                }
            }
            this.timeView.setText(TimestampFormatter.INSTANCE.formatTimestamp(this.itemView.getContext(), item.createdAt, false, false));
            TextView contentText = this.contentView;
            String text = item.content;
            // Content that StringUtils6.isBlank reports as blank is replaced by the empty-content
            // placeholder string.
            if (StringUtils6.isBlank(text)) {
                text = this.itemView.getContext().getString(R.string.audio_memo_list_content_empty);
                Intrinsics.checkNotNullExpressionValue(text, "itemView.context.getStri…_memo_list_content_empty)");
            }
            contentText.setText(text);
        }
    }

    // Static bridge that ExpansionToggleRef calls to reach toggleContentExpansion.
    public static final void access$toggleContentExpansion(AudioMemoListAdapter adapter, String id) {
        adapter.toggleContentExpansion(id);
    }

    // Handles a row tap in selection mode; bindItem sets it up.
    public static final void onItemClicked(BaseHolder holder, AudioMemoListAdapter adapter, View view) {
        Intrinsics.checkNotNullParameter(holder, "$holder");
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        // getBindingAdapterPosition returns -1 (NO_POSITION) when the holder has no current
        // position, for example while it is being removed; indexing visibleItems with it would
        // throw.
        int index = holder.getBindingAdapterPosition();
        if (index == -1) {
            return;
        }
        Object item = adapter.visibleItems.get(index);
        Intrinsics.checkNotNullExpressionValue(item, "items[adapterPosition]");
        adapter.toggleSelection((AudioMemo) item);
    }

    // setHasStableIds must be called before the adapter gets observers, or RecyclerView throws, so
    // it runs here; getItemId then supplies the ids.
    public AudioMemoListAdapter(@NotNull Function1<? super Integer, Unit> onSelectionChanged, @NotNull Function2<? super View, ? super AudioMemo, Unit> onMoreClick) {
        Intrinsics.checkNotNullParameter(onSelectionChanged, "onSelectionChanged");
        Intrinsics.checkNotNullParameter(onMoreClick, "onMoreClick");
        this.onSelectionChanged = (Function1<Integer, Unit>) onSelectionChanged;
        this.onMoreClick = (Function2<View, AudioMemo, Unit>) onMoreClick;
        setHasStableIds(true);
    }

    @SourceDebugExtension({"SMAP\nAudioMemoListAdapter.kt\nKotlin\n*S Kotlin\n*F\n+ 1 AudioMemoListAdapter.kt\ncom/obtaren/qwnote/saas/audiomemo/AudioMemoListAdapter$CardHolder\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,337:1\n1#2:338\n*E\n"})
    public static final class CardHolder extends BaseHolder {
        // Layout-wait runnable posted by bindContent. It is kept so a later bind can cancel it
        // before it runs against a different memo.
        @Nullable
        public Runnable pendingCallback;
        public final QNCheckBox checkBox;
        // The view found by R.id.audio_memo_more; visible and clickable only outside selection
        // mode.
        public final View content;

        // Listener body for that view: forwards the anchor view and the bound memo to the
        // adapter's onMoreClick.
        public static final void onMoreClicked(Function2 onMoreClick, AudioMemo item, View view) {
            Intrinsics.checkNotNullParameter(onMoreClick, "$onMoreClick");
            Intrinsics.checkNotNullParameter(item, "$item");
            Intrinsics.checkNotNullExpressionValue(view, "anchor");
            onMoreClick.invoke(view, item);
        }

        // The content only toggles expansion when the text actually exceeds the collapsed line limit.
        public static final void updateContentClickable(CardHolder holder, boolean expanded, Function1 onContentExpansionToggle, AudioMemo item) {
            Intrinsics.checkNotNullParameter(holder, "this$0");
            Intrinsics.checkNotNullParameter(onContentExpansionToggle, "$onContentExpansionToggle");
            Intrinsics.checkNotNullParameter(item, "$item");
            // This runnable is running now, so nothing is left to cancel.
            holder.pendingCallback = null;
            Layout layout = holder.getContentView().getLayout();
            // Without a Layout the text has not been measured, and the content stays unclickable
            // as bindContent left it.
            if (layout == null) {
                return;
            }
            boolean canExpand;
            // Expanded text has no line cap, so more than 5 lines means collapsing would hide
            // something; 5 or fewer lines can't collapse.
            if (expanded) {
                canExpand = layout.getLineCount() > 5;
            } else {
                canExpand = layout.getLineCount() == 5 && layout.getEllipsisCount(4) > 0;
            }
            TextView contentText = holder.getContentView();
            View.OnClickListener onClickListener = null;
            if (canExpand) {
                onClickListener = view -> onContentClicked(onContentExpansionToggle, item, view);
            }
            contentText.setOnClickListener(onClickListener);
            // setOnClickListener(null) does not clear the clickable flag, so it is set explicitly
            // to match.
            holder.getContentView().setClickable(canExpand);
        }

        // Passes the memo id to the toggle function, which bindItem supplies as an
        // ExpansionToggleRef on the adapter.
        public static final void onContentClicked(Function1 onContentExpansionToggle, AudioMemo item, View view) {
            Intrinsics.checkNotNullParameter(onContentExpansionToggle, "$onContentExpansionToggle");
            Intrinsics.checkNotNullParameter(item, "$item");
            onContentExpansionToggle.invoke(item.id);
        }

        public CardHolder(@NotNull View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
            this.checkBox = (QNCheckBox) view.findViewById(R.id.audio_memo_check);
            this.content = view.findViewById(R.id.audio_memo_more);
        }

        // Binds one card. View transforms are reset to their defaults first, so a recycled view
        // carries none over from earlier use. The checkbox and the more view are shown
        // alternately, depending on selectionMode.
        public final void bindCard(@NotNull AudioMemo item, boolean selectionMode, boolean selected, boolean expanded, @NotNull Function2<? super View, ? super AudioMemo, Unit> onMoreClick, @NotNull Function1<? super String, Unit> onContentExpansionToggle) {
            Intrinsics.checkNotNullParameter(item, "item");
            Intrinsics.checkNotNullParameter(onMoreClick, "onMoreClick");
            Intrinsics.checkNotNullParameter(onContentExpansionToggle, "onContentExpansionToggle");
            this.itemView.setAlpha(1.0f);
            this.itemView.setTranslationZ(0.0f);
            this.itemView.setScaleX(1.0f);
            this.itemView.setScaleY(1.0f);
            this.checkBox.setVisibility(selectionMode ? View.VISIBLE : View.GONE);
            this.checkBox.setChecked(selected);
            this.content.setVisibility(!selectionMode ? View.VISIBLE : View.GONE);
            // The more view gets no listener in selection mode, where a row tap toggles selection
            // instead.
            this.content.setOnClickListener(selectionMode ? null : view -> onMoreClicked(onMoreClick, item, view));
            bindContent(item, selectionMode, expanded, onContentExpansionToggle);
        }

        public final void bindContent(AudioMemo item, boolean selectionMode, boolean expanded, Function1<? super String, Unit> onContentExpansionToggle) {
            // Cancels any runnable still queued from a previous bind of this holder, so it cannot
            // apply an older memo's state.
            Runnable runnable = this.pendingCallback;
            if (runnable != null) {
                TextView contentView = getContentView();
                Intrinsics.checkNotNullExpressionValue(contentView, "content");
                contentView.removeCallbacks(runnable);
            }
            this.pendingCallback = null;
            // Expanded means no line limit and no ellipsis; collapsed means 5 lines ending with an
            // ellipsis.
            getContentView().setMaxLines(expanded ? Integer.MAX_VALUE : 5);
            getContentView().setEllipsize(expanded ? null : TextUtils.TruncateAt.END);
            // Content stays unclickable until the posted check shows its size can change.
            getContentView().setOnClickListener(null);
            getContentView().setClickable(false);
            // In selection mode the content never becomes clickable and nothing is posted.
            if (selectionMode) {
                return;
            }
            // Wait for layout so the line count is known.
            Runnable runnable2 = () -> updateContentClickable(this, expanded, onContentExpansionToggle, item);
            // Stored before posting so the next bindContent can remove it.
            this.pendingCallback = runnable2;
            getContentView().post(runnable2);
        }
    }

    // Binds the memo at position. A date label appears only when the previous memo falls in a
    // different date group; getOrNull gives null at position 0, so the first row always has one.
    // Example: today, today, yesterday puts labels on rows 0 and 2.
    public final void bindItem(BaseHolder holder, int position) {
        Object item = this.visibleItems.get(position);
        Intrinsics.checkNotNullExpressionValue(item, "items[position]");
        AudioMemo memo = (AudioMemo) item;
        DateGroup dateGroup = DateLabelKt.relativeDateLabel(memo.createdAt);
        AudioMemo previous = CollectionsKt.getOrNull(this.visibleItems, position - 1);
        boolean showDateLabel = true;
        if (previous != null && DateLabelKt.relativeDateLabel(previous.createdAt) == dateGroup) {
            showDateLabel = false;
        }
        holder.bindRow(memo, this.store.getStyle(memo.id).titleColorRes, showDateLabel ? dateGroup.labelRes : null, position == 0);
        // Row taps toggle selection only in selection mode; otherwise the listener is cleared.
        holder.itemView.setOnClickListener(this.selectionMode ? view -> onItemClicked(holder, this, view) : null);
        // onCreateViewHolder creates only CardHolder, so this branch runs on every bind here.
        if (holder instanceof CardHolder) {
            ((CardHolder) holder).bindCard(memo, this.selectionMode, this.selectedIds.contains(memo.id), this.expandedIds.contains(memo.id), this.onMoreClick, new ExpansionToggleRef(this));
        }
    }

    @Override
    @NotNull
    public BaseHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Uses a single layout and view type. attachToRoot is false because RecyclerView adds the
        // view itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_audio_memo, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflater.inflate(R.layou…udio_memo, parent, false)");
        return new CardHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NotNull BaseHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        bindItem(holder, position);
    }

    @Override
    public int getItemCount() {
        return this.visibleItems.size();
    }

    // Stable ids are handed out per memo id on first request.
    @Override
    public long getItemId(int position) {
        // Example: the first request for memo "a" stores 0 and moves nextId to 1, and later
        // requests for "a" return 0 even after its position changes. Ids are not reused.
        String id = this.visibleItems.get(position).id;
        Object stableId = this.stableIds.get(id);
        if (stableId == null) {
            stableId = Long.valueOf(this.nextId);
            this.nextId++;
            this.stableIds.put(id, (Long) stableId);
        }
        return ((Number) stableId).longValue();
    }

    // Diffs memo lists: two entries are the same item when their ids match, and have the same
    // content when the memos are equal by equals.
    public static final class DiffCallback extends DiffUtil.Callback {
        @NotNull
        public final List<AudioMemo> oldList;
        @NotNull
        public final List<AudioMemo> newList;

        public DiffCallback(@NotNull List<AudioMemo> list, @NotNull List<AudioMemo> list2) {
            Intrinsics.checkNotNullParameter(list, "oldItems");
            Intrinsics.checkNotNullParameter(list2, "newItems");
            this.oldList = list;
            this.newList = list2;
        }

        @Override
        public int getNewListSize() {
            return this.newList.size();
        }

        @Override
        public int getOldListSize() {
            return this.oldList.size();
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            return Intrinsics.areEqual(this.oldList.get(oldItemPosition), this.newList.get(newItemPosition));
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            return Intrinsics.areEqual(this.oldList.get(oldItemPosition).id, this.newList.get(newItemPosition).id);
        }
    }

    // Returns selected memos in allItems order, which is the submitted order rather than newest
    // first or selection order.
    @NotNull
    public final List<AudioMemo> getSelectedItems() {
        ArrayList<AudioMemo> arrayList = this.allItems;
        ArrayList<AudioMemo> selected = new ArrayList<>();
        for (AudioMemo memo : arrayList) {
            if (this.selectedIds.contains(memo.id)) {
                selected.add(memo);
            }
        }
        return selected;
    }

    // Does nothing when the mode does not change. Turning the mode off empties the selection.
    // Every row is rebound so checkboxes, more views and row taps follow the mode, and the count
    // is reported (0 after turning off).
    public final void setSelectionMode(boolean enabled) {
        if (this.selectionMode == enabled) {
            return;
        }
        this.selectionMode = enabled;
        if (!enabled) {
            this.selectedIds.clear();
        }
        notifyItemRangeChanged(0, this.visibleItems.size(), "structure");
        this.onSelectionChanged.invoke(Integer.valueOf(this.selectedIds.size()));
    }

    public final void submitItems(@NotNull List<AudioMemo> list) {
        Intrinsics.checkNotNullParameter(list, "newItems");
        // toMutableList makes a copy, so later changes to the caller's list do not reach the
        // adapter.
        List<AudioMemo> arrayList = CollectionsKt.toMutableList((Iterable<AudioMemo>) list);
        // sortedWith is stable, so memos with equal createdAt keep their submitted order.
        List<AudioMemo> sorted = CollectionsKt.sortedWith(arrayList, new DescendingTimeComparator2<AudioMemo>());
        AudioMemoStyleAssigner styles = this.store;
        ArrayList<String> ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sorted, 10));
        for (AudioMemo audioMemo : sorted) {
            ids.add(audioMemo.id);
        }
        // Ids go to the style assigner newest first.
        styles.assignIncremental(ids);
        this.allItems.clear();
        // allItems takes the unsorted copy, not sorted.
        this.allItems.addAll(arrayList);
        // If the visible list already equals the new sorted list, nothing is rebound, pruned or
        // reported.
        if (Intrinsics.areEqual(this.visibleItems, sorted)) {
            return;
        }
        // Copied because visibleItems is cleared below while the diff callback still holds the old
        // list.
        List<AudioMemo> oldItems = CollectionsKt.toMutableList((Iterable<AudioMemo>) this.visibleItems);
        DiffCallback callback = new DiffCallback(oldItems, sorted);
        // detectMoves set to true lets reordered memos be reported as moves.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(callback, true);
        // The data is replaced before dispatching, because the notifications must describe the
        // list the adapter now returns.
        this.visibleItems.clear();
        this.visibleItems.addAll(sorted);
        HashSet<String> visibleIds = new HashSet<>();
        Iterator<AudioMemo> it = sorted.iterator();
        while (it.hasNext()) {
            AudioMemo next = it.next();
            visibleIds.add(next.id);
        }
        // Drops selection and expansion state for memos that are no longer listed.
        this.selectedIds.retainAll(visibleIds);
        this.expandedIds.retainAll(visibleIds);
        diffResult.dispatchUpdatesTo(this);
        // Rebinds every row because date labels and the first row's top margin depend on
        // neighbours, which inserts and removals can change; skipped for an empty list.
        if (!this.visibleItems.isEmpty()) {
            notifyItemRangeChanged(0, this.visibleItems.size(), "structure");
        }
        this.onSelectionChanged.invoke(Integer.valueOf(this.selectedIds.size()));
    }

    // Flips the memo's expanded state: add returns false when the id is present, so it is removed
    // instead. The loop finds the first visible index with that id, or -1 when it is absent, and
    // only a visible row is rebound. Example: with expandedIds {a}, toggling a empties the set and
    // refreshes a's row.
    public final void toggleContentExpansion(String memoId) {
        if (!this.expandedIds.add(memoId)) {
            this.expandedIds.remove(memoId);
        }
        int index = 0;
        Iterator<AudioMemo> it = this.visibleItems.iterator();
        while (true) {
            if (it.hasNext()) {
                if (Intrinsics.areEqual(it.next().id, memoId)) {
                    break;
                } else {
                    index++;
                }
            } else {
                index = -1;
                break;
            }
        }
        if (index >= 0) {
            notifyItemChanged(index, "content_expansion");
        }
    }

    // Same flip and lookup as toggleContentExpansion but on selectedIds; the new count is reported
    // even when the memo is not visible.
    public final void toggleSelection(AudioMemo audioMemo) {
        if (!this.selectedIds.add(audioMemo.id)) {
            this.selectedIds.remove(audioMemo.id);
        }
        int index = 0;
        Iterator<AudioMemo> it = this.visibleItems.iterator();
        while (true) {
            if (it.hasNext()) {
                if (Intrinsics.areEqual(it.next().id, audioMemo.id)) {
                    break;
                } else {
                    index++;
                }
            } else {
                index = -1;
                break;
            }
        }
        if (index >= 0) {
            notifyItemChanged(index, "selection");
        }
        this.onSelectionChanged.invoke(Integer.valueOf(this.selectedIds.size()));
    }

    // Has no members; only the static instance on the adapter refers to it.
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }
}
