/*
 * Bridges OkHttp's Callback to a Kotlin function taking a TransportResult. Connection failures
 * become network errors. A received response, whatever its status code, becomes a Response result
 * with the code and the body text, or an empty string when there is no body.
 */
package unnamed;

import java.io.IOException;
import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class ResponseCallbackAdapter implements Callback {
    public final Function1<TransportResult, Unit> callback;

    public ResponseCallbackAdapter(Function1<? super TransportResult, Unit> builderAction) {
        // The cast only narrows the declared argument type, since a function accepting a supertype
        // of TransportResult also accepts TransportResult.
        this.callback = (Function1<TransportResult, Unit>) builderAction;
    }

    @Override
    public void onFailure(@NotNull Call call, @NotNull IOException iOException) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(iOException, "error");
        this.callback.invoke(OneRtcHttpClient.INSTANCE.toNetworkError(iOException));
    }

    @Override
    public void onResponse(@NotNull Call call, @NotNull Response response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        TransportResult result;
        try {
            // If reading the body throws, the response is closed with that failure kept and then
            // rethrown; an IOException then becomes a network error below, while any other
            // throwable leaves onResponse without invoking the callback.
            try {
                ResponseBody responseBody = response.body();
                String text = responseBody != null ? responseBody.string() : null;
                result = new TransportResult.Response(new OneRtcHttpResponse(response.code(), text == null ? "" : text));
            } catch (Throwable t) {
                // close the response, keeping the original failure
                CloseableKt.closeFinally(response, t);
                throw t;
            }
            response.close();
        } catch (IOException ioException) {
            result = OneRtcHttpClient.INSTANCE.toNetworkError(ioException);
        }
        this.callback.invoke(result);
    }
}
