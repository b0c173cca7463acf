/*
 * Completes a pending item load: onResult stores the item on the shared holder, hands it to every
 * queued waiter, then empties the queue and clears pendingRequest.
 */
package unnamed;

import java.util.Iterator;

public final class ResultDispatcher implements ItemCallback {
    public final ItemHolder holder;

    public ResultDispatcher(ItemHolder holder) {
        this.holder = holder;
    }

    @Override // unnamed.ItemCallback
    public final void onResult(LoadedItem item) {
        ItemHolder target = this.holder;
        target.item = item;
        Iterator iterator = target.waiters.iterator();
        while (iterator.hasNext()) {
            ((ItemConsumer) iterator.next()).accept(this.holder.item);
        }
        // The queue is cleared only after all waiters have run, so none is skipped by removing
        // entries during iteration.
        this.holder.waiters.clear();
        this.holder.pendingRequest = null;
    }
}
