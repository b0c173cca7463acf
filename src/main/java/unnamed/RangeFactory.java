package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.SinceKotlin;
import androidx.annotation.NonNull;

public class RangeFactory {
  @SinceKotlin(
      version = "1.1"
  )
  @NonNull
  public static final ClosedFloatingRange<Float> floatRange(float start, float end) {
    return (ClosedFloatingRange)(new FloatRange(start, end));
  }

  @SinceKotlin(
      version = "1.1"
  )
  @NonNull
  public static final ClosedFloatingRange<Double> doubleRange(double start, double end) {
    return (ClosedFloatingRange)(new DoubleClosedRange(start, end));
  }

  @NonNull
  public static final <T extends Comparable<? super T>> ClosedRange2<T> comparableRange(@NonNull T start, @NonNull T end) {
    // "<this>" and "that" are the names shown in the null-check message.
    Intrinsics.checkNotNullParameter(start,"<this>");
    Intrinsics.checkNotNullParameter(end,"that");
    return new ComparableClosedRange<>(start, end);
  }

  /**
   * The caller evaluates the condition. This only throws IllegalArgumentException with the step in
   * the message.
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
  public static final <T, R extends ClosedRange2<T> & Iterable<? extends T>> boolean containsItem(R $this$contains, T item) {
    Intrinsics.checkNotNullParameter($this$contains,"<this>");
    // A null item is reported as not contained without calling contains. A non-null item is cast
    // to Comparable, so a non-comparable item throws ClassCastException.
    if (item != null) {
      return $this$contains.contains((Comparable)item);
    } else {
      return false;
    }
  }

  @FormerlyExperimental(
      markerClass = ExperimentalApi.class
  )
  @SinceKotlin(
      version = "1.9"
  )
  @NonNull
  public static final OpenEndedRange<Float> floatOpenRange(float start, float end) {
    return (OpenEndedRange)(new FloatOpenRange(start, end));
  }

  @FormerlyExperimental(
      markerClass = ExperimentalApi.class
  )
  @SinceKotlin(
      version = "1.9"
  )
  @NonNull
  public static final OpenEndedRange<Double> doubleOpenRange(double start, double end) {
    return (OpenEndedRange)(new DoubleOpenRange(start, end));
  }

  @FormerlyExperimental(
      markerClass = ExperimentalApi.class
  )
  @SinceKotlin(
      version = "1.9"
  )
  @NonNull
  public static final <T extends Comparable<? super T>> OpenEndedRange<T> comparableOpenRange(@NonNull T start, @NonNull T end) {
    Intrinsics.checkNotNullParameter(start,"<this>");
    Intrinsics.checkNotNullParameter(end,"that");
    return new ComparableOpenRange<>(start, end);
  }

  @FormerlyExperimental(
      markerClass = ExperimentalApi.class
  )
  @SinceKotlin(
      version = "1.9"
  )
  @kotlin.internal.InlineOnly
  public static final <T, R extends OpenEndedRange<T> & Iterable<? extends T>> boolean containsValue(R $this$contains, T value) {
    Intrinsics.checkNotNullParameter($this$contains,"<this>");
    // The same null handling as containsItem, for open-ended ranges.
    if (value != null) {
      return $this$contains.contains((Comparable)value);
    } else {
      return false;
    }
  }
}
