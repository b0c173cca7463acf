package unnamed;

import com.alibaba.android.mozisdk.request.CreateConfRequest;

public interface ConferenceCreator {
    /**
     * The result arrives through the callback, not as a return value.
     */
    void createConference(CreateConfRequest confRequest, @NotNullable ResultCallback16<ConfListener> callback);
}
