package unnamed;

import androidx.annotation.NonNull;

@ApiVersionMarker
public interface CharReader {
    /**
     * off and len select the region of cbuf that an implementation may use.
     */
    public int read(@NonNull char cbuf[], int off, int len);
}
