/*
 * Captures a callback, context, client options and media source, and when run builds a MoziClient
 * from them and delivers it as the success result, the same step as the success branch in
 * McsClient.createClientAsync.
 */
package unnamed;

import android.content.Context;

public class SuccessRunnable implements Runnable {
    public final ResultCallback16<CallSession> callback;
    public final Context context;
    public final McsClient.ClientOptions options;
    public final MediaSource mediaSource;

    public SuccessRunnable(ResultCallback16<CallSession> callback, Context context, McsClient.ClientOptions options,
                           MediaSource result) {
        this.callback = callback;
        this.context = context;
        this.options = options;
        this.mediaSource = result;
    }

    @Override
    public void run() {
        // options must not be null here, though options.pc may be.
        CallbackUtils.onSuccess(callback, new MoziClient(context, options.pc, options.config, mediaSource));
    }
}
