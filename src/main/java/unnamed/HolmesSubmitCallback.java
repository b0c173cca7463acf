/*
 * Forwards each submit event to an optional GlobalHandler. It attaches a HolmesReceiptCallback
 * built from the event id, the context id and the final int, so the handler's outcome is reported
 * back. With no handler set, the event is dropped.
 */
package unnamed;

import com.alibaba.dingtalk.holmes.OnSubmitCallback;
import com.alibaba.dingtalk.holmesinterface.HolmesContext;
import org.jetbrains.annotations.Nullable;

public final class HolmesSubmitCallback implements OnSubmitCallback {
    @Nullable
    public GlobalHandler listener;

    @Nullable
    public final GlobalHandler getListener() {
        return this.listener;
    }

    public final void setListener(@Nullable GlobalHandler dingICCOEventListener) {
        this.listener = dingICCOEventListener;
    }

    @Override
    public void onSubmit(long eventId, long ctx, int type, @Nullable String s, long l, boolean b, @Nullable HolmesContext holmesContext, boolean b2, int i) {
        // Reading the field once means the null check and the call use the same reference.
        GlobalHandler listener2 = this.listener;
        if (listener2 != null) {
            listener2.handle(type, s, l, b, holmesContext, b2, new HolmesReceiptCallback(eventId, ctx, i));
        }
    }
}
