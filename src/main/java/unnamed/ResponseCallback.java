package unnamed;

import java.io.IOException;

public interface ResponseCallback {

    void onFailure(HttpCall call, IOException iOException);

    /**
     * Only onResponse may throw IOException; onFailure cannot throw checked exceptions.
     */
    void onResponse(HttpCall call, Metadata metadata) throws IOException;
}
