/*
 * Declares a single accessor that supplies text.
 */
package unnamed;

public interface TextHolder2 {

    String getText();
}
