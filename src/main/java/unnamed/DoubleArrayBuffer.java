package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * Collects double values into a fixed-size array without boxing them into {@link Double}.
 */
public final class DoubleArrayBuffer extends PrimitiveArrayBuilder<double[]> {

  /**
   * Capacity is fixed at construction; the array is never grown or replaced.
   */
  public final @NotNull double[] data;

  public DoubleArrayBuffer(int capacity) {
    super(capacity);
    data = new double[capacity];
  }

  /** Adds the specified value. */
  public final void put(double value) {
    // There is no bounds check: a put past capacity throws ArrayIndexOutOfBoundsException.
    data[position++] = value;
  }

  /** Returns a copy of the collected values. */
  public final @NotNull double[] toArray() {
    double[] data = this.data;
    double[] output = new double[size()];
    copyTo(data, output);
    return output;
  }

  @Override
  public int sizeOf(@NotNull double[] array) {
    ParamChecks.checkParameter(array, "<this>");
    return array.length;
  }
}
