package unnamed;

/**
 * The base contract of a view that ViewContract extends (part rtc); it adds no members.
 */
public interface BaseViewContract {
}
