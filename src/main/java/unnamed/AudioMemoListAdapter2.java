/*
 * Shows audio memos as one outer RecyclerView row that holds either a horizontal inner list or an
 * empty-state view. updateItems stores the memos, derives the load-more and empty flags, and then
 * sends the insert, change or remove notification for that single row. Binding passes this state
 * to the view holder. The holder sets up the inner AudioMemoAdapter and sends touch events from
 * the inner list, through LoadMoreSwipeObserver, into a SwipeDetector. When the detector accepts a
 * gesture on release or cancel, the full memo list opens.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obtaren.qwnote.app.R;
import com.obtaren.qwnote.saas.home.AudioMemoGalleryRecyclerView;

import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class AudioMemoListAdapter2 extends RecyclerView.Adapter<AudioMemoListAdapter2.AudioMemoViewHolder> {

    /**
     * Opens the full memo list. It is passed to each inner adapter and called when the swipe
     * detector accepts a gesture.
     */
    public final Function0<Unit> onOpenAudioMemoList;
    /**
     * Current memos, starting as an empty list. Change this field and the two flags through
     * updateItems, because assigning them directly skips the row notification.
     */
    public List<AudioMemo> items;
    public boolean showLoadMore;
    public boolean showEmptyState;
    /**
     * A shared singleton handed to every holder that onCreateViewHolder builds.
     */
    public final AudioMemoStyleAssigner styleAssignments;

    public final boolean hasContent() {
        // The single row exists when there is at least one memo or when the empty state should be
        // shown. getItemCount turns this into 1 or 0.
        return items.isEmpty() == false || showEmptyState;
    }

    public AudioMemoListAdapter2(Function0<Unit> onOpenAudioMemoList) {

        this.onOpenAudioMemoList = onOpenAudioMemoList;
        items = CollectionsKt.emptyList();
        styleAssignments = AudioMemoStyleAssigner.INSTANCE;
    }

    @Override
    public void onBindViewHolder(AudioMemoViewHolder audioMemoViewHolder, int position) {

        // Only position 0 exists, so the holder gets the whole list and both flags rather than one
        // item.
        audioMemoViewHolder.bind(items, showLoadMore, showEmptyState);
    }

    @Override
    public AudioMemoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the item view itself; the parent
        // only supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_audio_memo_gallery, parent, false
        );
        return new AudioMemoViewHolder(view, onOpenAudioMemoList, styleAssignments);
    }

    @Override
    public int getItemCount() {
        return hasContent() ? 1 : 0;
    }

    public final void updateItems(List<AudioMemo> newItems, boolean moreAvailable, boolean showEmpty) {
        // Captured before the fields change, so the notification below can compare the old and new
        // row states.
        boolean hadContent = hasContent();

        items = newItems;
        // Load-more can be true only when there are memos, and the empty state only when there are
        // none, so the two flags are never true together.
        showLoadMore = moreAvailable && items.isEmpty() == false;
        showEmptyState = showEmpty && items.isEmpty();

        // Example: with no memos and showEmpty false, the count is 0. Calling this with three
        // memos makes hasContent true only afterwards, so notifyItemInserted(0) runs. If the row
        // existed neither before nor after, nothing is notified.
        if (hadContent && hasContent()) {
            notifyItemChanged(0);
        } else if (hadContent) {
            notifyItemRemoved(0);
        } else if (hasContent()) {
            notifyItemInserted(0);
        }
    }

    public static final class AudioMemoViewHolder extends RecyclerView.ViewHolder {

        public final View emptyView;
        public final AudioMemoGalleryRecyclerView recyclerView;
        public final AudioMemoAdapter adapter;
        public final Function0<Unit> onOpenAudioMemoList;
        public final LinearLayoutManager layoutManager;
        public final SwipeDetector swipeDetector;

        /**
         * DOWN starts tracking with the empty flag and last-item visibility, and MOVE feeds
         * positions. UP and CANCEL open the memo list when the detector returns true. Other
         * actions, such as a second finger going down, are ignored.
         */
        public final void handleTouchEvent(MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    swipeDetector.onDown(adapter.showEmptyState, isLastItemVisible(), event.getX(), event.getY());
                    break;
                case MotionEvent.ACTION_UP:
                    if (swipeDetector.onUp(adapter.showEmptyState, event.getX(), event.getY())) {
                        onOpenAudioMemoList.invoke();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    swipeDetector.onMove(event.getX(), event.getY());
                    break;
                case MotionEvent.ACTION_CANCEL:
                    if (swipeDetector.onCancel(adapter.showEmptyState, event.getX(), event.getY())) {
                        onOpenAudioMemoList.invoke();
                    }
                    break;
            }
        }

        public final boolean isLastItemVisible() {
            // Requires the inner adapter's showEmptyState flag and the last position to be
            // visible. With an empty inner adapter, both sides are -1 (RecyclerView.NO_POSITION
            // and 0 - 1), so only the flag decides.
            return adapter.showEmptyState && layoutManager.findLastVisibleItemPosition() == adapter.getItemCount() - 1;
        }

        public AudioMemoViewHolder(
                View itemView,
                Function0<Unit> onOpenAudioMemoList,
                AudioMemoStyleAssigner styleAssignments
        ) {
            super(itemView);
            this.onOpenAudioMemoList = onOpenAudioMemoList;
            // A memo tap ignores which item was tapped and just opens the full list.
            adapter = new AudioMemoAdapter(item -> {
                onOpenAudioMemoList.invoke();
                return Unit.INSTANCE;
            }, onOpenAudioMemoList, styleAssignments);
            recyclerView = itemView.findViewById(R.id.audio_memo_gallery_list);
            emptyView = itemView.findViewById(R.id.audio_memo_gallery_empty);
            // Horizontal and not reversed, so position 0 sits at the start edge.
            layoutManager = new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);
            // Touch slop is the platform's scaled distance a finger must travel before the motion
            // counts as a drag.
            swipeDetector = new SwipeDetector(ViewConfiguration.get(itemView.getContext()).getScaledTouchSlop());
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            
            // Touch events seen by the inner list reach handleTouchEvent through
            // LoadMoreSwipeObserver and dispatchTouch.
            recyclerView.setDispatchedTouchObserver(new LoadMoreSwipeObserver(this));

        }

        // 供触摸事件观察者转发事件
        public static final void dispatchTouch(AudioMemoViewHolder holder, MotionEvent event) {
            holder.handleTouchEvent(event);
        }

        public final void bind(List<AudioMemo> items, boolean showLoadMore, boolean showEmptyState) {

            // Exactly one of the inner list and the empty view is visible at a time.
            recyclerView.setVisibility(showEmptyState ? View.GONE : View.VISIBLE);
            emptyView.setVisibility(showEmptyState ? View.VISIBLE : View.GONE);
            adapter.setItems(items, showLoadMore);
        }


    }
}
