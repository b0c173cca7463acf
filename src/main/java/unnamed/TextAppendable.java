/*
 * Writes its text form into any Appendable, passing on the IOException the target may throw.
 */
package unnamed;

import java.io.IOException;

public interface TextAppendable {

    void appendTo(Appendable builder) throws IOException;

}
