/*
 * Estimates a velocity for the scroll axis (axis 26, MotionEvent.AXIS_SCROLL). addMovement stores
 * each event's axis value and time in a 20-slot ring buffer; computeCurrentVelocity or
 * computeCurrentVelocityCapped turns the samples from the last 100 ms into a velocity scaled by
 * units and clamped; getVelocity then reads it. Each stored value is divided by the time since the
 * sample before it.
 */
package unnamed;

import android.view.MotionEvent;
import androidx.annotation.NonNull;

public class VelocityTracker3 {
   public static final int HISTORY_SIZE = 20;
   public static final long MAX_AGE_MS = 100L;
   public static final long MIN_GAP_MS = 40L;
   public int count = 0;
   public int index = 0;
   public final float[] positions = new float[20];
   public final long[] timestamps = new long[20];
   public float velocity = 0.0F;

   public final void clear() {
      this.count = 0;
      this.velocity = 0.0F;
   }

   public static float signedSqrt(float value) {
      float sign;
      if (value < 0.0F) {
         sign = -1.0F;
      } else {
         sign = 1.0F;
      }

      return sign * (float)Math.sqrt((double)(Math.abs(value) * 2.0F));
   }

   public void addMovement(@NonNull MotionEvent event) {
      long eventTime = event.getEventTime();
      if (this.count != 0) {
         // A pause of more than 40 ms after the newest sample empties the history, so the new
         // event starts a fresh series.
         long gap = eventTime - this.timestamps[this.index];
         if (gap > 40L) {
            this.clear();
         }
      }

      // index always points at the newest sample; count stops at 20, after which the oldest slot
      // is overwritten.
      int slot = (this.index + 1) % 20;
      this.index = slot;
      if (this.count != 20) {
         this.count++;
      }

      this.positions[slot] = event.getAxisValue(26);
      this.timestamps[this.index] = eventTime;
   }

   public void computeCurrentVelocity(int units) {
      this.computeCurrentVelocityCapped(units, 3.4028235E38F);
   }

   public void computeCurrentVelocityCapped(int units, float maxVelocity) {
      this.velocity = this.calculateVelocity() * (float)units;
      // Clamps to ±|maxVelocity|; computeCurrentVelocity passes Float.MAX_VALUE, which leaves the
      // value unclamped in practice.
      if (this.velocity < -Math.abs(maxVelocity)) {
         this.velocity = -Math.abs(maxVelocity);
      } else if (this.velocity > Math.abs(maxVelocity)) {
         this.velocity = Math.abs(maxVelocity);
      }

   }

   public float getVelocity(int axis) {
      float result;
      if (axis != 26) {
         result = 0.0F;
      } else {
         result = this.velocity;
      }

      return result;
   }

   public final float calculateVelocity() {
      int samples = this.count;
      if (samples < 2) {
         return 0.0F;
      } else {
         int newestIndex = this.index;
         // Oldest slot of the window. Example: 3 samples with the newest at index 5 give (20 − 2 +
         // 5) % 20 = 3, so slots 3, 4 and 5.
         int start = (20 - (samples - 1) + newestIndex) % 20;
         long newestTime = this.timestamps[newestIndex];

         long oldestTime;
         // Drop samples older than the age window.
         while(true) {
            oldestTime = this.timestamps[start];
            if (newestTime - oldestTime <= 100L) {
               break;
            }

            // Lowering count drops the stale sample for later calls as well.
            --this.count;
            ++start;
            start %= 20;
         }

         samples = this.count;
         if (samples < 2) {
            return 0.0F;
         } else {
            if (samples == 2) {
               int next = (start + 1) % 20;
               long nextTime = this.timestamps[next];
               if (oldestTime == nextTime) {
                  return 0.0F;
               }

               // With two samples the result is the newer sample's value over the time between
               // them; the older value is unused.
               return this.positions[next] / (float)(nextTime - oldestTime);
            } else {
               float work = 0.0F;
               int used = 0;

               for(int offset = 0; offset < this.count - 1; ++offset) {
                  int current = offset + start;
                  long currentTime = this.timestamps[current % 20];
                  int next = (current + 1) % 20;
                  if (this.timestamps[next] != currentTime) {
                     used++;
                     float previousVelocity = signedSqrt(work);
                     float stepVelocity = this.positions[next] / (float)(this.timestamps[next] - currentTime);
                     // Adds |v| × (v − signedSqrt(sum so far)) and halves the first step's total.
                     // Example: values 10 and 10 at 10 ms gaps give v = 1; the sum 1 is halved to
                     // 0.5, then 1 × (1 − signedSqrt(0.5) = 1) adds 0, so the result is 1 per ms.
                     work = Math.abs(stepVelocity) * (stepVelocity - previousVelocity) + work;
                     if (used == 1) {
                        work *= 0.5F;
                     }
                  }
               }

               return signedSqrt(work);
            }
         }
      }
   }
}
