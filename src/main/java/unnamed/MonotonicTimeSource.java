/*
 * Measures time as nanoseconds since this class was initialized, using System.nanoTime as a
 * monotonic clock. Readings are handed out as ElapsedTimeMark values. The plus, minus and since
 * helpers work in nanoseconds through DurationMath.
 */
package unnamed;

import kotlin.time.ComparableTimeMark;

import kotlin.SinceKotlin;
import org.jetbrains.annotations.NotNull;

@SinceKotlin(
   version = "1.3"
)
public final class MonotonicTimeSource implements TimeSource.TimeSourceContract {
   @NotNull
   public static final MonotonicTimeSource INSTANCE;
   public static final long startTimeNanos;

   public MonotonicTimeSource() {
   }

   private final long elapsedNanos() {
      // nanoTime has no fixed origin, so readings are relative to class initialization and compare
      // only within one process.
      return System.nanoTime() - startTimeNanos;
   }

   @Override
   public ComparableTimeMark markNow() {
      return new TimeSource.Monotonic.ElapsedTimeMark(this.elapsedNanos());
   }

   public final long plusDuration(long timeNanos, long duration) {
      return DurationMath.plus(timeNanos, TimeUnitNanos.NANOSECONDS, duration);
   }

   public final long minusDuration(long timeNanos, long otherNanos) {
      return DurationMath.minus(timeNanos, otherNanos, TimeUnitNanos.NANOSECONDS);
   }

   public final long nanosSince(long timeNanos) {
      return DurationMath.difference(this.elapsedNanos(), timeNanos, TimeUnitNanos.NANOSECONDS);
   }

   public long readNanos() {
      return this.elapsedNanos();
   }

   @Override
   @NotNull
   public String toString() {
      return "TimeSource(System.nanoTime())";
   }

   public MonotonicTimeSource(int ignored) {
   }

   static {
      // INSTANCE is created before the start time is read; the constructor does not touch the
      // clock, so the order does not matter.
      INSTANCE = new MonotonicTimeSource(0);
      startTimeNanos = System.nanoTime();
   }
}
