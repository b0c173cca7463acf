/*
 * Forwards messages handled on an AmapLooper to an AmapCellListener, chosen by message code. Code
 * 1 passes a cell info list, code 2 unpacks the first three ints of an array as signal strengths,
 * and code 3 reports a data connection state change. Null payloads for codes 1 and 2, arrays
 * shorter than three, and unknown codes are ignored.
 */
package unnamed;

import com.amap.location.support.dispatch.ListenerWrapper;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.signal.cell.AmapCellListener;

import java.util.List;

public class CellListenerWrapper extends ListenerWrapper<AmapCellListener> {
    public CellListenerWrapper(AmapCellListener amapCellListener, AmapLooper amapLooper) {
        super(amapCellListener, amapLooper);
    }

    @Override // com.amap.location.support.dispatch.ListenerWrapper
    public void handleMessage(int what, int arg1, int arg2, Object obj) {
        if (what == 1) {
            if (obj == null) {
                return;
            }
            getListener().onCellInfoChanged((List) obj);
            return;
        }
        if (what == 2) {
            if (obj == null) {
                return;
            }
            int[] signalValues = (int[]) obj;
            if (signalValues.length >= 3) {
                getListener().onSignalStrengthsChanged(signalValues[0], signalValues[1], signalValues[2]);
                return;
            }
            return;
        }
        if (what == 3) {
            getListener().onDataConnectionStateChanged();
        }
    }
}
