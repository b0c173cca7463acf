package unnamed;

/**
 * The base contract of a view that ViewContract extends; it adds no members.
 */
public interface BaseViewContract {
}
