/*
 * Callback that receives a minutes result, single sentence results, or an error given as an
 * integer code and message.
 */
package unnamed;

import com.obtaren.qwnote.paas.detail.rpc.model.MinutesSentenceModel;
import org.jetbrains.annotations.NotNull;

public interface AuthResultCallback{
    void onResponse(@NotNull MinutesResult minutesResult);

    void onError(int errorCode, @NotNull String errorMessage);

    void onResult(@NotNull MinutesSentenceModel sentence);
}
