/*
 * Groups several pending results into one BasePendingResult whose k90 result carries the array of
 * batched results. The constructor copies the list into pendingResults in order and passes each a
 * new vbe bound to this batch; an empty list completes at once. Static accessors and setters
 * expose the count, lock and flags to other classes in the package. f() on the batch runs the base
 * f() and then f() on every batched result.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.ArrayList;
import java.util.List;
import androidx.annotation.NonNull;

public final class ResultBatch extends BasePendingResult<k90> {
   public boolean cancelled;
   public boolean finished;
   public int size;
   /**
    * Shared object handed out by getLock, for callers that synchronize on this batch's counters
    * and flags.
    */
   public final Object lock = new Object();
   public final m79[] pendingResults;

   public static void cancelSuper(ResultBatch batch) {
      batch.cancelInPlace();
   }

   public static int getSize(ResultBatch batch) {
      return batch.size;
   }

   public static m79[] getPendingResults(ResultBatch batch) {
      return batch.pendingResults;
   }

   public static Object getLock(ResultBatch batch) {
      return batch.lock;
   }

   public static boolean isFinished(ResultBatch batch) {
      return batch.finished;
   }

   public static boolean isCancelled(ResultBatch batch) {
      return batch.cancelled;
   }

   public static void markFinished(ResultBatch batch, boolean value) {
      batch.finished = true;
   }

   public static void setSize(ResultBatch batch, int size) {
      batch.size = size;
   }

   public static void markCancelled(ResultBatch batch, boolean value) {
      batch.cancelled = true;
   }

   public ResultBatch(List list, com.google.android.gms.common.api.GoogleApiClient client, ade marker) {
      super(client);
      // size starts as the number of batched results.
      this.size = list.size();
      this.pendingResults = new m79[list.size()];
      if (list.isEmpty()) {
         // With no results there is nothing to wait for, so a k90 with Status.f and the empty
         // array goes to a() right away.
         this.a(new k90(Status.f, this.pendingResults));
      } else {
         // Order is kept, so pendingResults[i] is the result whose Builder.add token carried index
         // i.
         for (int i = 0; i < list.size(); ++i) {
            m79 pending = (m79) list.get(i);
            this.pendingResults[i] = pending;
            pending.c(new vbe(this));
         }
      }

   }

   @Override
   public void f() {
      super.f();
      m79[] results = this.pendingResults;
      int count = results.length;

      // Runs after the batch's own f(), visiting results in array order.
      for (int i = 0; i < count; ++i) {
         m79 pending = results[i];
         pending.f();
      }

   }

   @Override
   @NonNull
   public k90 k(@NonNull Status status) {
      // Whatever the status, the k90 carries the same pendingResults array.
      return new k90(status, this.pendingResults);
   }

   // Cancels only this batch, without cancelling the batched results
   private void cancelInPlace() {
      super.f();
   }

   public static final class Builder {
      public final List results = new ArrayList();
      public final com.google.android.gms.common.api.GoogleApiClient client;

      public Builder(@NonNull com.google.android.gms.common.api.GoogleApiClient client) {
         this.client = client;
      }

      @ResultIgnorabilityUnspecified
      @NonNull
      public <R extends uha> l90<R> add(@NonNull m79<R> pendingResult) {
         // The token holds the index the result is about to take: the first add gets 0, the second
         // 1.
         l90 token = new l90(this.results.size());
         this.results.add(pendingResult);
         return token;
      }

      @NonNull
      public ResultBatch build() {
         // The builder's list goes straight to the constructor, which copies it into the array.
         return new ResultBatch(this.results, this.client, (ade) null);
      }
   }
}
