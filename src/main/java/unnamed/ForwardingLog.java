/*
 * ILog wrapper that passes error, info, warning and the three-argument s messages to the delegate
 * unchanged, and drops debug messages.
 */
package unnamed;

import com.amap.location.support.log.ILog;

public class ForwardingLog implements ILog {
    /**
     * Receives every logging call except d.
     */
    public final ILog delegate;

    public ForwardingLog(ILog delegate) {
        this.delegate = delegate;
    }

    @Override // com.amap.location.support.log.ILog
    public void d(String tag, String msg) {
    }

    @Override // com.amap.location.support.log.ILog
    public void e(String tag, String msg) {
        this.delegate.e(tag, msg);
    }

    @Override // com.amap.location.support.log.ILog
    public void i(String tag, String msg) {
        this.delegate.i(tag, msg);
    }

    @Override // com.amap.location.support.log.ILog
    public void s(String tag, String label, String msg) {
        this.delegate.s(tag, label, msg);
    }

    @Override // com.amap.location.support.log.ILog
    public void w(String tag, String msg) {
        this.delegate.w(tag, msg);
    }
}
