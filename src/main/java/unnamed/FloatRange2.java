/*
 * Closed float interval from start to end that Kotlin code can use as a ClosedFloatingPointRange;
 * the boxed Comparable methods unwrap through Number and compare as primitive floats. A range is
 * empty when start > end or either bound is NaN. All empty ranges equal each other and hash to -1.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FloatRange2 implements kotlin.ranges.ClosedFloatingPointRange {
  public final float start;
  
  public final float end;
  
  @NotNull
  public Float getStartValue() {
    return start;
  }
  
  @NotNull
  public Float getEndValue() {
    return end;
  }
  
  @Override
  public boolean contains(Comparable value) {
    // Any non-Number argument throws ClassCastException. For example, 1.0..3.0 contains Float 3.0
    // because both ends are inclusive.
    return containsValue(((Number) value).floatValue());
  }
  
  public FloatRange2(float start, float end) {
    this.start = start;
    this.end = end;
  }
  
  @Override
  public Comparable getEndInclusive() {
    return getEndValue();
  }
  
  @Override
  public Comparable getStart() {
    return getStartValue();
  }
  
  @Override
  public boolean lessThanOrEquals(Comparable a, Comparable b) {
    return lessThanOrEqualFloat(((Number) a).floatValue(), ((Number) b).floatValue());
  }
  
  public boolean lessThanOrEqualFloat(float a, float b) {
    return a <= b;
  }
  
  @Override
  @NotNull
  public String toString() {
    return start + ".." + end;
  }
  
  @Override
  public boolean isEmpty() {
    // Negated rather than written as start > end so that NaN bounds also count as empty: 2.0..1.0
    // and NaN..1.0 are both empty.
    return !(start <= end);
  }
  
  @Override
  public int hashCode() {
    // Empty ranges get one fixed hash because equals treats any two empty ranges as equal,
    // whatever their bounds.
    if (isEmpty()) return -1;
    int result = Float.hashCode(start);
    result = 31 * result + Float.hashCode(end);
    return result;
  }
  
  @Override
  public boolean equals(@Nullable Object other) {
    if (!(other instanceof FloatRange2)) return false;
    FloatRange2 range = (FloatRange2) other;
    if (isEmpty() && range.isEmpty()) return true;
    return start == range.start && end == range.end;
  }
  
  public boolean containsValue(float value) {
    // A NaN value fails both comparisons, so no range contains it.
    return value >= start && value <= end;
  }
}
