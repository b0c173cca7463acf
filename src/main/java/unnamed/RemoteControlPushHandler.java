package unnamed;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziRemoteControlMessagePushModel;

/**
 * Takes the conference's remote-control message pushes (RemoteControlService: the cursor
 * messages of a controlled screen cast).
 */
public interface RemoteControlPushHandler {
    void handlePush(MoziRemoteControlMessagePushModel model);
}
