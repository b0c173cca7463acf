/*
 * Declares a character source for JSON reading that fills a slice of a caller's char buffer.
 */
package unnamed;

import androidx.annotation.NonNull;
import kotlinx.serialization.json.internal.InternalJsonReader;

@ApiVersionMarker
public interface CharReader extends InternalJsonReader {
    public int read(@NonNull char cbuf[], int off, int len);
}
