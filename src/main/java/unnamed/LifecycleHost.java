/*
 * Declares the callbacks for a component tied to a call session: attaching a view, binding and
 * unbinding RemoteStream2 models, pause, resume and destroy, visibility, session JSON and maps of
 * string and numeric events.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import androidx.annotation.NonNull;

public interface LifecycleHost {
    void attachView(@NonNull CallSession clientContext3);

    void bindModel(RemoteStream2 remoteStream);

    void onDestroy();

    void onPause();

    void onResume();

    void sendEvents(Map<String, String> map, Map<String, Double> map2);

    void setSession(JSONObject remoteSession);

    void setVisible(boolean z);

    void unbindModel(RemoteStream2 remoteStream);
}
