package unnamed;

import java.io.IOException;

/**
 * Decodes an item of type {@code T}.
 */
public interface StreamDecoder<T extends BaseItem> {
    /**
     * Decodes an item from a ResponseWrapper.
     *
     * @param response the ResponseWrapper to decode from
     * @return the decoded item
     * @throws IOException if an error occurs while decoding
     */
    T decode(ResponseWrapper response) throws IOException;
}
