/*
 * A node of the kotlinx.coroutines Segment linked list that owns an AtomicReferenceArray of slots,
 * sized by SemaphoreConstants.getSegmentSize(). Every slot read and write goes through atomic get,
 * set, getAndSet or compareAndSet, so threads can race on the same index. When a suspended
 * coroutine in a slot is cancelled, the slot gets the cancellation marker and the base class is
 * told that one more slot was cleaned.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.internal.Segment;

import java.util.concurrent.atomic.AtomicReferenceArray;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SourceDebugExtension("SMAP\nSemaphore.kt\nKotlin\n*S Kotlin\n*F\n+ 1 Semaphore.kt\nkotlinx/coroutines/sync/SemaphoreSegment\n*L\n1#1,397:1\n371#1,2:398\n*S KotlinDebug\n*F\n+ 1 Semaphore.kt\nkotlinx/coroutines/sync/SemaphoreSegment\n*L\n384#1:398,2\n*E\n")
public final class SemaphoreSegment extends Segment<SemaphoreSegment> {
   //<editor-fold desc="Properties">
   @NotNull
   public final AtomicReferenceArray slots;
   //</editor-fold>


   //<editor-fold desc="Public Constructors">
   public SemaphoreSegment(long id, @Nullable SemaphoreSegment prev, int pointers) {
      super(id, prev, pointers);
      this.slots = new AtomicReferenceArray(SemaphoreConstants.getSegmentSize());
   }
   //</editor-fold>


   //<editor-fold desc="public methods">
   @Override
   public int getNumberOfSlots() {
      // Must equal the length of slots, because the base class counts cleaned slots against this
      // number; valid indexes run from zero to this size minus one.
      return SemaphoreConstants.getSegmentSize();
   }

   @Override
   public void onCancellation(int index, @Nullable Throwable cause, @NotNull CoroutineContext context) {
      // A plain set, not a compare-and-set, so whatever the slot held is overwritten by the marker
      // before the cleaned slot is counted.
      this.slots.set(index, SemaphoreConstants.getCancelledMarker());
      this.onSlotCleaned();
   }

   public final boolean compareAndSetSlot(int index, @Nullable Object expected, @Nullable Object value) {
      // Writes only if the slot still holds expected by reference, and returns false otherwise
      // without changing it.
      return this.slots.compareAndSet(index, expected, value);
   }

   @Override
   @NotNull
   public String toString() {
      return "SemaphoreSegment[id=" + this.id + ", hashCode=" + this.hashCode() + ']';
   }

   @Nullable
   public final Object getSlot(int index) {
      return this.slots.get(index);
   }

   @NotNull
   public final AtomicReferenceArray getSlots() {
      return this.slots;
   }

   @Nullable
   public final Object getAndSetSlot(int index, @Nullable Object value) {
      return this.slots.getAndSet(index, value);
   }

   public final void setSlot(int index, @Nullable Object value) {
      this.slots.set(index, value);
   }
   //</editor-fold>


}
