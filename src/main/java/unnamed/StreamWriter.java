/*
 * Writer contract for named ints, objects, strings and ints, plus flush and close, each of which
 * may throw IOException; @Keep stops code shrinking from removing it.
 */
package unnamed;

import java.io.IOException;
import androidx.annotation.Keep;

@Experimental2
@Keep
public interface StreamWriter extends FeatureLookup {

    void writeNamedInt(String key, int value) throws IOException;

    void writeObject(SerializableValue value) throws IOException;

    void writeString(String str) throws IOException;

    void writeInt(int value) throws IOException;

    void flush() throws IOException;

    void close() throws IOException;
}
