package unnamed;

import kotlin.Unit;

public final class DisposeOnCancelHandler extends dw0 {
    @ye8
    public final wb3 handle;

    public DisposeOnCancelHandler(@ye8 wb3 handle) {
        this.handle = handle;
    }

    /**
     * Casts the argument to Throwable and forwards it to q, which disposes the handle whatever the
     * cause.
     */
    @Override
    public Object e(Object o) {
        q((Throwable) o);

        return Unit.INSTANCE;
    }

    @Override
    public void q(@gh8 Throwable cause) {
        handle.dispose();
    }

    @ye8
    @Override
    public String toString() {
        return "DisposeOnCancel[" + handle + "]";
    }
}
