/*
 * Stores one segment of a buffered channel's cells in a single atomic array, where each cell takes
 * two adjacent entries. Elements are written with lazySet, while states use volatile set,
 * get-and-set and compare-and-set, so other threads synchronize on the state entry. cancelElement
 * is the cancellation path. It moves a waiting cell to an interrupted state and drops the element.
 * It then reports the cleaned slot through onSlotCleaned, and for senders it hands the lost
 * element to the channel's undelivered-element handler.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.channels.Channel;

import java.util.concurrent.atomic.AtomicReferenceArray;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SourceMap("SMAP\nBufferedChannel.kt\nKotlin\n*S Kotlin\n*F\n+ 1 BufferedChannel.kt\nkotlinx/coroutines/channels/ChannelSegment\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,3055:1\n1#2:3056\n*E\n")
public final class ChannelSegment<E> extends Segment2<ChannelSegment<E>> {

    // The element of slot i is kept at index 2 * i, its state at 2 * i + 1.
    @NotNull
    public final AtomicReferenceArray data;
    @Nullable
    public final Channel<E> channel;

    /**
     * The array has twice getSegmentSize() entries, and that method returns a constant. Calling it
     * from the constructor therefore does not depend on fields that are not yet set.
     */
    public ChannelSegment(long l, @Nullable ChannelSegment<E> channelSegment, @Nullable Channel<E> channel, int i) {
        super(l, channelSegment, i);
        this.channel = channel;
        data = new AtomicReferenceArray(2 * getSegmentSize());
    }

    @NotNull
    public final Channel<E> getChannel() {
        // channel may be null, so this accessor fails in checkNotNull rather than returning null.
        Channel<E> channel = this.channel;
        Intrinsics.checkNotNull(channel);
        return channel;
    }

    @Override
    public int getSegmentSize() {
        return ChannelConstants.SEGMENT_SIZE;
    }

    public final E getElement(int index) {
        return (E) this.data.get(index * 2);
    }

    /**
     * Clears the slot after reading it, so the segment stops holding a reference to the element.
     */
    public final E retrieveElement(int index) {
        E element = this.getElement(index);
        this.lazySetElement(index, null);
        return element;
    }

    public final void lazySetElement(int index, Object element) {
        this.data.lazySet(index * 2, element);
    }

    public final void setState(int index, @Nullable Object state) {
        this.data.set(index * 2 + 1, state);
    }

    public final void setElement(int index, E element) {
        this.lazySetElement(index, element);
    }

    @Nullable
    public final Object getState(int index) {
        return this.data.get(index * 2 + 1);
    }

    public final void clearElement(int index) {
        this.lazySetElement(index, null);
    }

    @Nullable
    public final Object getAndSetState(int i, @Nullable Object state) {
        return this.data.getAndSet(i * 2 + 1, state);
    }

    public final boolean casState(int index, @Nullable Object expected, @Nullable Object update) {
        return this.data.compareAndSet(index * 2 + 1, expected, update);
    }

    /**
     * The channel is told the global cell number id * SEGMENT_SIZE + i. For example, with a
     * segment size of 32, segment 3 and slot 5 give 101. remove() runs whether or not the channel
     * is notified.
     */
    public final void onSlotCleaned(int i, boolean notifyChannel) {
        if (notifyChannel) {
            Channel<E> channel = this.channel;
            Intrinsics.checkNotNull(channel);
            channel.updateCellSend(this.id * ChannelConstants.SEGMENT_SIZE + i);
        }
        remove();
    }

    @Override
    public void cancelElement(int originalIndex, @Nullable Throwable cause, @NotNull CoroutineContext context) {
        boolean isSender;
        int index;
        Object state;
        // An index at or above the segment size marks a sender, and the slot is that index minus
        // the size. For example, with size 32, index 35 is sender slot 3, while index 3 is
        // receiver slot 3.
        int size = getSegmentSize();
        if (originalIndex >= size) {
            isSender = true;
        } else {
            isSender = false;
        }
        if (isSender) {
            index = originalIndex - size;
        } else {
            index = originalIndex;
        }
        // The element is read before the state loop so it can still reach the undelivered handler
        // after its slot is cleared.
        E element = getElement(index);
        while (true) {

            state = getState(index);
            if (state instanceof SlotWaiter || state instanceof SuspendedWaiter) {
                // A failed compare-and-set means another thread changed the state, so the loop
                // rereads it and decides again.
                if (!casState(index, state, isSender ? ChannelConstants.INTERRUPTED_SEND : ChannelConstants.INTERRUPTED_RCV)) continue;
                lazySetElement(index, null);
                // The channel is notified only when a receiver was cancelled, because the argument
                // is !isSender.
                onSlotCleaned(index, !isSender);
                if (!isSender) return;
                Channel<E> channel = this.channel;
                Intrinsics.checkNotNull(channel);
                Function1 onUndelivered = channel.onUndeliveredElement;

                if (onUndelivered == null) return;
                UndeliveredElements.callUndeliveredElement(onUndelivered, element, context);

                return;


            } else {
                // When the cell is already interrupted, the element is still dropped and, for a
                // sender, passed to the handler. onSlotCleaned is not called in this case.
                if (state == ChannelConstants.INTERRUPTED_SEND || state == ChannelConstants.INTERRUPTED_RCV) {
                    lazySetElement(index, null);
                    if (!isSender) return;
                    Channel<E> channel = this.channel;
                    Intrinsics.checkNotNull(channel);
                    Function1 onUndelivered = channel.onUndeliveredElement;

                    if (onUndelivered == null) return;
                    UndeliveredElements.callUndeliveredElement(onUndelivered, element, context);
                    return;
                }
                // The two RESUMING states skip this block and loop again until the resuming side
                // settles the cell. The listed terminal states return with nothing to do, and any
                // other state throws.
                if (ChannelConstants.RESUMING_BY_EB != state && state != ChannelConstants.RESUMING_BY_RCV) {
                    if (state == ChannelConstants.POISONED || state == ChannelConstants.IN_BUFFER || state == ChannelConstants.DONE_RCV || state == ChannelConstants.CHANNEL_CLOSED) {
                        return;
                    }
                    throw new IllegalStateException(("unexpected state: " + state).toString());
                }
            }
        }
    }
}
