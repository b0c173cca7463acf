/*
 * Reports the outcome of one handled submission. Each callback logs the message, then submits the
 * stored ids and count to the native HolmesJni layer with a success flag of true or false.
 */
package unnamed;

import com.alibaba.dingtalk.holmes.jni.HolmesJni;
import org.jetbrains.annotations.Nullable;

public final class HolmesReceiptCallback implements ResultCallback17 {
    public final long firstId;
    public final long secondId;
    public final int count;

    @Override
    public void onFailure(@Nullable String s) {
        ReceiptLog.INSTANCE.logFailure(s);
        HolmesJni.INSTANCE.holmesReceiptDetectingSubmit(this.firstId, this.secondId, this.count, false);
    }

    @Override
    public void success(@Nullable String s) {
        ReceiptLog.INSTANCE.logSuccess(s);
        HolmesJni.INSTANCE.holmesReceiptDetectingSubmit(this.firstId, this.secondId, this.count, true);
    }

    public HolmesReceiptCallback(long eventId, long ctx, int count) {
        this.firstId = eventId;
        this.secondId = ctx;
        this.count = count;
    }
}
