package unnamed;

/**
 * A value that can say it holds nothing (ServiceLocator.isEmptyValue).
 */
public interface EmptyCheckable {
    boolean isEmpty();
}
