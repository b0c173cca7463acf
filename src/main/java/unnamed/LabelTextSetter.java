/*
 * Single-method contract for receiving a label's text string.
 */
package unnamed;

public interface LabelTextSetter {

    void setLabelText(String label);
}
