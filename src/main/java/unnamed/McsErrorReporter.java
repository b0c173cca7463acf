/*
 * Listens to MCS session callbacks but acts only in onMcsEvent; every other callback is empty. For
 * the second video decode and encode error codes, it parses the event's attribute as JSON and
 * reads the stream index and error_code2. When that code is non-zero, it commits a statistic
 * tagged with the conference id and index, with the code as a numeric value.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.webrtc.mozi.McsEvent;

import owt.base.McsCode;
import owt.base.RemoteStream;
import owt.base.utils.StatisticUtils;
import androidx.annotation.NonNull;

/**
 * a McsListener implemention for error code
 */
public class McsErrorReporter implements OwtSessionClient.McsListener {
    public static final String STATISTIC_EVENT = "mcs_video_codec";
    public static final String STATISTIC_ERROR_EVENT = "mcs_video_codec_error_codes";
    public static final String KEY_INDEX = "index";
    public static final String KEY_ERROR_CODE =  "error_code";
    /**
     * The value read under this key is committed under KEY_ERROR_CODE, so the two keys must not be
     * swapped.
     */
    public static final String KEY_ERROR_CODE2 = "error_code2";
    public static final String KEY_CONF_ID = "conf_id";

    @NonNull
    public final ConferenceSession session;

    public McsErrorReporter(@NonNull ConferenceSession session) {
        this.session = session;
    }

    @Override
    public void onStreamAdded(RemoteStream mediaStream) {

    }

    @Override
    public void onRemoteStreamRemoved(RemoteStream mediaStream) {

    }

    @Override
    public void onDataReceived(byte[] data, String username, int token, String msg) {

    }

    @Override
    public void onMessageReceived(String type, String message, String sender) {

    }

    @Override
    public void onRecipientsUpdated(String type, String[] userIds) {

    }

    @Override
    public void onReconnected() {

    }

    @Override
    public void onSignalHeartbeatAlive() {

    }

    @Override
    public void onSignalHeartbeatTimeout() {

    }

    @Override
    public void onCode(McsCode code) {

    }

    @Override
    public void onCodeWithIds(McsCode code, List<String> ids) {

    }

    @Override
    public void onMcsEvent(McsEvent mcsEvent) {
        if (mcsEvent == null) {
            return;
        }
        // Events with any other code are ignored.
        if (mcsEvent.getCode() == McsCode.kMcsVideoDecodeError2.getCode()
                || mcsEvent.getCode() == McsCode.kMcsVideoEncodeError2.getCode()) {
            // A missing index stays empty, and a missing code stays 0, which suppresses the
            // report.
            String index = "";
            int errorCode = 0;
            try {
                // For example, an attribute of {"index":"2","error_code2":-5} commits index "2"
                // with error_code -5.0. A malformed attribute or a field of the wrong type throws,
                // is caught below and the event is dropped.
                JSONObject jsonObject = new JSONObject(mcsEvent.getAttr());
                if (jsonObject.has(KEY_INDEX)) {
                    index = jsonObject.getString(KEY_INDEX);
                }
                if (jsonObject.has(KEY_ERROR_CODE2)) {
                    errorCode = jsonObject.getInt(KEY_ERROR_CODE2);
                }
                // An explicit 0 code is treated the same as an absent one.
                if (errorCode != 0) {
                    reportVideoCodecError(index, errorCode);
                }
            } catch (Exception e) {
                // do nothing
            }
        }
    }

    /**
     * report video encode/decode error
     * @param index error stream index
     * @param errorCode error code
     */
    public final void reportVideoCodecError(String index, int errorCode) {
        HashMap<String, String> stringTags = new HashMap<>();
        stringTags.put(KEY_CONF_ID, session.getId());
        stringTags.put(KEY_INDEX, index);
        HashMap<String, Double> valueTags = new HashMap<>();
        // The code is widened to double because the value map holds Double.
        valueTags.put(KEY_ERROR_CODE, (double)errorCode);
        StatisticUtils.commit(STATISTIC_EVENT, STATISTIC_ERROR_EVENT, stringTags, valueTags);
    }
}
