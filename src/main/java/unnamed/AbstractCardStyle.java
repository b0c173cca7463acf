/*
 * Abstract base that joins ErrorHandler behaviour to CardStyleContract and adds nothing else.
 */
package unnamed;

public abstract class AbstractCardStyle extends ErrorHandler implements CardStyleContract {
}
