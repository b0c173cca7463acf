package unnamed;

@NonNullElementsByDefault
@PortableType(emulated = true, serializable = true)
public final class SizedSetBuilder<E> extends com.google.common.collect.c<E> {
  @NotPortable
  @NotTranspiled
  private static final long serialVersionUID = 0;

  /**
   * Creates a new instance with an initial capacity of {@code 3}.
   */
  public static <E> SizedSetBuilder<E> create() {
    // The trailing 0 selects the two-argument constructor, whose second argument is ignored, so
    // this is the same as new SizedSetBuilder<>(3).
    return new SizedSetBuilder<>(3, 0);
  }

  /**
   * Create a new builder with the specified {@code capacity}
   */
  public static <E> SizedSetBuilder<E> createWithCapacity(int capacity) {
    return new SizedSetBuilder<>(capacity, 0);
  }

  /**
   * Creates a SizedSetBuilder with the given capacity.
   */
  public SizedSetBuilder(int capacity) {
    super(capacity);
  }

  /**
   * Creates an instance sized for the given elements and adds all of them.
   */
  public static <E> SizedSetBuilder<E> copyOf(Iterable<? extends E> iterable) {
    int estimated = com.google.common.collect.c1.l(iterable);
    // The builder is sized from the iterable before anything is added; the elements are added
    // afterwards and the same builder is returned.
    SizedSetBuilder<E> builder = new SizedSetBuilder<>(estimated, 0);
    IterableSupport.addAll(builder, iterable);
    return builder;
  }

  @Override
  public com.google.common.collect.d1<E> r(int capacity) {
    return new com.google.common.collect.d1<>(capacity);
  }

  // The second argument is ignored.
  public SizedSetBuilder(int capacity, int unused) {
    super(capacity);
  }
}
