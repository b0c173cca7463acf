/*
 * A no-argument, no-result callback whose perform method runs one action.
 */
package unnamed;

public interface Action {
    void perform();
}
