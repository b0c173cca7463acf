package unnamed;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfControlInfoModel;

/**
 * The conference's advanced control (written from AdvancedControlServiceImpl, which
 * implements it): whether the control is on, the stream it shows, the control info pushed by the
 * server, and listeners told of each change.
 */
public interface AdvancedControlService extends BaseService2 {
    boolean isControlEnabled();

    String getStreamId();

    void onModelUpdated(MoziConfControlInfoModel model);

    void addListener(ControlListener listener);

    void removeListener(ControlListener listener);

    /** Told on the main thread when the control turns on or off or its stream changes. */
    interface ControlListener {
        void onControlChanged(boolean enabled, String streamId);
    }
}
