package unnamed;

import java.io.IOException;
import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

/**
 * Turns each call outcome into one TransportResult for the callback.
 */
public final class ResponseCallbackAdapter implements vu0 {
    public final Function1<TransportResult, Unit> callback;

    public ResponseCallbackAdapter(Function1<? super TransportResult, Unit> builderAction) {
        // The cast is sound because this class only ever passes TransportResult values to the
        // callback.
        this.callback = (Function1<TransportResult, Unit>) builderAction;
    }

    @Override
    public void onFailure(@NotNull eu0 call, @NotNull IOException iOException) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(iOException, "error");
        this.callback.invoke(OneRtcHttpClient.INSTANCE.toNetworkError(iOException));
    }

    @Override
    public void onResponse(@NotNull eu0 call, @NotNull eha response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        TransportResult result;
        try {
            try {
                gha responseBody = response.g;
                String text = responseBody != null ? responseBody.l() : null;
                // A null body or null text becomes "", so a response always carries a string.
                result = new TransportResult.Response(new OneRtcHttpResponse(response.c, text == null ? "" : text));
            } catch (Throwable t) {
                // close the response, keeping the original failure
                CloseableKt.closeFinally(response, t);
                throw t;
            }
            // Closed here only on success. The failure path closes it before rethrowing.
            response.close();
        } catch (IOException ioException) {
            result = OneRtcHttpClient.INSTANCE.toNetworkError(ioException);
        }
        this.callback.invoke(result);
    }
}
