package unnamed;

import com.amap.location.support.fusion.IStatusListener;

/**
 * Status listener that is also told when a connection is established.
 */
public interface ConnectionListener2 extends IStatusListener {
    void onConnected();
}
