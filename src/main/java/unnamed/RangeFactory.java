/*
 * Static wrappers over Kotlin's RangesKt that build closed ranges with rangeTo and end-exclusive
 * ranges with rangeUntil for floats, doubles and comparable values. They also provide a
 * positive-step check and membership tests that treat a null value as absent.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.SinceKotlin;
import androidx.annotation.NonNull;
import kotlin.ExperimentalStdlibApi;
import kotlin.WasExperimental;
import kotlin.ranges.ClosedFloatingPointRange;
import kotlin.ranges.ClosedRange;
import kotlin.ranges.OpenEndRange;
import kotlin.ranges.RangesKt;

public class RangeFactory {
  @SinceKotlin(
      version = "1.1"
  )
  @NonNull
  public static final ClosedFloatingPointRange<Float> floatRange(float start, float end) {
    // Both ends are included, so floatRange(0f, 1f) contains 1f.
    return (ClosedFloatingPointRange)RangesKt.rangeTo(start, end);
  }

  @SinceKotlin(
      version = "1.1"
  )
  @NonNull
  public static final ClosedFloatingPointRange<Double> doubleRange(double start, double end) {
    return (ClosedFloatingPointRange)RangesKt.rangeTo(start, end);
  }

  @NonNull
  public static final <T extends Comparable<? super T>> ClosedRange<T> comparableRange(@NonNull T start, @NonNull T end) {
    // Null arguments fail here and are reported as <this> and that, matching the receiver and
    // argument of Kotlin's rangeTo.
    Intrinsics.checkNotNullParameter(start,"<this>");
    Intrinsics.checkNotNullParameter(end,"that");
    return RangesKt.rangeTo(start, end);
  }

  /**
   * The caller does the positivity test and passes its result in; step only feeds the message. For
   * example, false with step -2 throws "Step must be positive, was: -2."
   */
  public static final void checkStepIsPositive(boolean isPositive, @NonNull Number step) {
    Intrinsics.checkNotNullParameter(step,"step");
    if (!isPositive) {
      throw new IllegalArgumentException("Step must be positive, was: " + step + ".");
    }
  }

  @SinceKotlin(
      version = "1.3"
  )
  @kotlin.internal.InlineOnly
  public static final <T extends Comparable<? super T>, R extends ClosedRange<T> & Iterable<? extends T>> boolean containsItem(R $this$contains, T item) {
    Intrinsics.checkNotNullParameter($this$contains,"<this>");
    // A null item is reported as not contained without calling contains.
    if (item != null) {
      return $this$contains.contains(item);
    } else {
      return false;
    }
  }

  @WasExperimental(
      markerClass = ExperimentalStdlibApi.class
  )
  @SinceKotlin(
      version = "1.9"
  )
  @NonNull
  public static final OpenEndRange<Float> floatOpenRange(float start, float end) {
    // The end is excluded, so floatOpenRange(0f, 1f) contains 0.5f but not 1f.
    return (OpenEndRange)RangesKt.rangeUntil(start, end);
  }

  @WasExperimental(
      markerClass = ExperimentalStdlibApi.class
  )
  @SinceKotlin(
      version = "1.9"
  )
  @NonNull
  public static final OpenEndRange<Double> doubleOpenRange(double start, double end) {
    return (OpenEndRange)RangesKt.rangeUntil(start, end);
  }

  @WasExperimental(
      markerClass = ExperimentalStdlibApi.class
  )
  @SinceKotlin(
      version = "1.9"
  )
  @NonNull
  public static final <T extends Comparable<? super T>> OpenEndRange<T> comparableOpenRange(@NonNull T start, @NonNull T end) {
    // Same null checks as comparableRange, but the range excludes end.
    Intrinsics.checkNotNullParameter(start,"<this>");
    Intrinsics.checkNotNullParameter(end,"that");
    return RangesKt.rangeUntil(start, end);
  }

  @WasExperimental(
      markerClass = ExperimentalStdlibApi.class
  )
  @SinceKotlin(
      version = "1.9"
  )
  @kotlin.internal.InlineOnly
  public static final <T extends Comparable<? super T>, R extends OpenEndRange<T> & Iterable<? extends T>> boolean containsValue(R $this$contains, T value) {
    // Open-end counterpart of containsItem: a null value is not contained; otherwise the range's
    // own contains decides.
    Intrinsics.checkNotNullParameter($this$contains,"<this>");
    if (value != null) {
      return $this$contains.contains(value);
    } else {
      return false;
    }
  }
}
