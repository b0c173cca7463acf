package unnamed;

/**
 * A source of a converted response value, read by the result mappers.
 */
public interface ResponseConverter {
    Object getCurrent();

    Object convert();

    Object toResult();
}
