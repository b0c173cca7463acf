/*
 * Shows audio memos as cards, followed by one extra card when more memos exist. setItems registers
 * the memo ids with the shared style assigner, stores the list and decides whether the extra card
 * shows; the RecyclerView then asks for the item count, view type, holder and binding. Each memo
 * card is coloured from the style the assigner holds for its id, and clicks go to the two
 * callbacks given at construction.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.obtaren.qwnote.app.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The home screen's horizontal memo gallery: one card per audio memo, styled by
 * AudioMemoStyleAssigner, and a trailing "more" card while the server holds more memos. A card
 * tap calls onItemClick, the more card onOpenAudioMemoList.
 */
public final class AudioMemoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Positions inside the memo list are memo cards, and the single position after them is the
     * more card.
     */
    private static final int TYPE_MEMO = 0;
    private static final int TYPE_MORE = 1;

    private final Function1<AudioMemo, Unit> onItemClick;
    private final Function0<Unit> onOpenAudioMemoList;
    private final AudioMemoStyleAssigner styleAssignments;
    /**
     * Starts empty, so before the first setItems the count is 0 and nothing binds.
     */
    private List<AudioMemo> items = CollectionsKt.emptyList();
    /** True while the trailing more card shows: a swipe past it opens the whole list. */
    public boolean showEmptyState;

    public AudioMemoAdapter(Function1<AudioMemo, Unit> onItemClick, Function0<Unit> onOpenAudioMemoList,
            AudioMemoStyleAssigner styleAssignments) {
        this.onItemClick = onItemClick;
        this.onOpenAudioMemoList = onOpenAudioMemoList;
        this.styleAssignments = styleAssignments;
    }

    public void setItems(List<AudioMemo> newItems, boolean showLoadMore) {
        List<String> ids = new ArrayList<>();
        for (AudioMemo memo : newItems) {
            ids.add(memo.id);
        }
        // Ids are registered before the new list is swapped in, so every memo that
        // onBindViewHolder can reach already has a style when getStyle is called.
        styleAssignments.assignIncremental(ids);
        items = newItems;
        // An empty list never gets the more card: showLoadMore true with 0 memos gives a count of
        // 0. With 3 memos it gives a count of 4, and the more card sits at position 3.
        showEmptyState = showLoadMore && !newItems.isEmpty();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size() + (showEmptyState ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position < items.size() ? TYPE_MEMO : TYPE_MORE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_MEMO ? R.layout.item_audio_memo_card : R.layout.item_audio_memo_more;
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        if (position >= items.size()) {
            // The more card binds no memo data and only routes taps to onOpenAudioMemoList.
            view.setOnClickListener(v -> onOpenAudioMemoList.invoke());
            return;
        }
        AudioMemo memo = items.get(position);
        CardStyle style = styleAssignments.getStyle(memo.id);
        TextView title = view.findViewById(R.id.audio_memo_card_title);
        // The card layout's root view is cast to MaterialCardView below, so item_audio_memo_card
        // must have one at its root.
        TextView content = view.findViewById(R.id.audio_memo_card_content);
        ((MaterialCardView) view).setCardBackgroundColor(ContextCompat.getColor(view.getContext(), style.backgroundColorRes));
        ((ImageView) view.findViewById(R.id.audio_memo_card_icon)).setImageResource(style.iconRes);
        // A null or empty title falls back to the default title string; the content text is shown
        // as stored.
        title.setText(memo.title == null || memo.title.isEmpty()
                ? view.getContext().getString(R.string.audio_memo_floating_default_title) : memo.title);
        title.setTextColor(ContextCompat.getColor(view.getContext(), style.titleColorRes));
        content.setText(memo.content);
        content.setTextColor(ContextCompat.getColor(view.getContext(), style.textColorRes));
        view.setOnClickListener(v -> onItemClick.invoke(memo));
    }
}
