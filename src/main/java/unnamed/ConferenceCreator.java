/*
 * One-method contract that creates a conference from a request and reports a ConfListener result
 * to the callback.
 */
package unnamed;

import com.alibaba.android.mozisdk.request.CreateConfRequest;
import androidx.annotation.NonNull;

public interface ConferenceCreator {
    void createConference(CreateConfRequest confRequest, @NonNull ResultCallback16<ConfListener> callback);
}
