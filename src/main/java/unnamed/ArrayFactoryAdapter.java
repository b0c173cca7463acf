/*
 * Static helpers that pass array creation, array filling and sub-range requests straight to a
 * given ArrayFactory.ArrayBuilder, adding only casts. The class is abstract, so subclasses supply
 * the ArrayFactoryBase methods.
 */
package unnamed;

public abstract class ArrayFactoryAdapter implements ArrayFactory.ArrayFactoryBase<Integer, java.util.function.IntConsumer, int[], ElementSink.IntSplitter, ArrayFactory.ArrayBuilder> {

  public static void writeArray(ArrayFactory.ArrayBuilder builder, Object[] array, int index) {
    // The cast throws ClassCastException unless the array really is an Integer[].
    builder.fill((Integer[]) array, index);
  }

  public static Object createArray(ArrayFactory.ArrayBuilder builder, int size) {
    return builder.newArray(size);
  }

  public static ArrayFactory.ArrayFactoryBase subRange(ArrayFactory.ArrayBuilder builder, long start, long end, IndexMapper splitter) {
    return builder.subRange(start, end, splitter);
  }

  public static ArrayFactory createIterable(ArrayFactory.ArrayBuilder builder, long size, long sharing, IndexMapper splitter) {
    // This passes size and sharing to the same subRange call, as its start and end.
    return builder.subRange(size, sharing, splitter);
  }

}
