/*
 * OkHttp Callback subtype that redeclares onFailure and onResponse; onResponse may throw
 * IOException.
 */
package unnamed;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public interface ResponseCallback extends Callback {

    void onFailure(Call call, IOException iOException);

    void onResponse(Call call, Response metadata) throws IOException;
}
