/*
 * Serves a conference session's room code and share details, caching the first successful result
 * of each in a field. attach must run before the fetch methods, because they read session.
 * fetchRoomCode and fetchShareInfo answer from their cache when it is filled; otherwise they call
 * a remote service with a 3000 ms timeout inside a trace span and store the result on success.
 * getRoomCodeText tries the cached room info, then the session's stream info, and only then
 * fetchRoomCode.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziQueryRoomCodeInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziQueryRoomCodeInfoResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziShareGetShareInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziShareGetShareInfoResultModel;
import com.alibaba.android.mozisdk.mozi.idl.service.MoziShareAppService;
import androidx.annotation.NonNull;

@QrScope(QrScope.Scope2.ALL)
@LoadTiming(LoadTiming.Phase.WHEN_USE)
public class RoomCodeProvider extends BaseService implements RoomCodeService {

    public static final long TIMEOUT_MS = 3000;

    /**
     * Filled only by a successful fetchRoomCode result and never cleared, so it lasts as long as
     * this provider.
     */
    public RoomCodeService.RoomInfo roomInfo;

    /**
     * Follows the same caching rule as roomInfo, but fetchShareInfo fills it with the fuller share
     * details.
     */
    public RoomCodeService.RoomInfo shareInfo;
    public ConferenceClient session;

    private void setSession(@NonNull ConferenceClient conferenceClient) {
        this.session = conferenceClient;
    }

    @Override
    public void attach(@NonNull Context context, @NonNull ConferenceClient conferenceClient) {
        this.context = context;
        this.client = conferenceClient;
        // The fetch methods read session, not client, so both must be set here.
        session = conferenceClient;
    }

    @Override
    public void fetchRoomCode(final ResultCallback16<RoomCodeService.RoomInfo> callback) {
        // A cached result skips the request; calls made before the first response arrives each
        // send their own query.
        if (roomInfo != null) {
            CallbackUtils3.notifySuccess(callback, roomInfo);
            return;
        }

        ConferenceService conferenceService = session.getConfigParams();
        // Without a config service the callback gets an error at once, before any trace span is
        // started.
        if (conferenceService == null) {
            CallbackUtils3.notifyError(callback, ErrorFactory.fromMessage("no app service"));
            return;
        }

        final MoziQueryRoomCodeInfoModel model = new MoziQueryRoomCodeInfoModel();
        model.conferenceId = session.getUserId();

        final TraceSpan tracker = Tracer.Holder.INSTANCE.start(session, "app_get_code");
        conferenceService.queryRoomCodeInfo(model, new ApiCallback2<MoziQueryRoomCodeInfoResultModel>() {
            @Override
            public ApiRequest.Builder getRequestBuilder() {
                // The inherited builder is changed in place each time it is requested, so every
                // request made through this callback uses the 3000 ms timeout.
                ApiRequest.Builder config = this.requestBuilder;
                config.request.timeoutMillis = TIMEOUT_MS;
                return config;
            }

            @Override
            public void onResult(MoziQueryRoomCodeInfoResultModel data) {
                // The span is finished before the null check, so an empty result still counts as a
                // completed call, not a failed one.
                Tracer.Holder.INSTANCE.finish(tracker);
                if (data == null) {
                    CallbackUtils3.notifyError(callback, ErrorFactory.fromMessage("invalid result"));
                    return;
                }

                RoomCodeService.RoomInfo roomCodeInfo = new RoomCodeService.RoomInfo();
                roomCodeInfo.roomCode = data.roomCode;
                roomCodeInfo.pstnNumber = data.pstnNum;
                roomCodeInfo.shareMessage = data.shareMsg;

                // Caching happens only here; a null result or a failure leaves roomInfo null, so
                // the next call retries.
                roomInfo = roomCodeInfo;
                CallbackUtils3.notifySuccess(callback, roomInfo);
            }

            @Override
            public void onFailure(String errorCode, String reason, Throwable tr) {
                // The span is marked failed with the code and reason, and the caller gets a server
                // error built from the same pair; nothing is cached.
                Tracer.Holder.INSTANCE.fail(tracker, ErrorFactory.describe(errorCode, reason));
                CallbackUtils3.notifyError(callback, ErrorFactory.Server.fromCode(errorCode, reason));
            }
        });
    }

    @Override
    public void getRoomCodeText(final ResultCallback16<String> callback) {
        // A cached entry with an empty code falls through to the next sources. If stream info has
        // none either, fetchRoomCode answers from that same cache, so the caller receives the
        // empty code.
        if (roomInfo != null && !StringUtils9.isEmpty(roomInfo.roomCode)) {
            CallbackUtils3.notifySuccess(callback, roomInfo.roomCode);
            return;
        }

        // first, check if streamInfo has room code
        if (session.getStreamInfo() != null && !StringUtils9.isEmpty(session.getStreamInfo().getRoomCode())) {
            CallbackUtils3.notifySuccess(callback, session.getStreamInfo().getRoomCode());
            return;
        }

        // second, fetch room code online
        fetchRoomCode(new ResultCallback16<RoomCodeService.RoomInfo>() {
            @Override
            public void onSuccess(RoomCodeService.RoomInfo data) {
                // A null RoomInfo is passed on as a null code, not as an error.
                CallbackUtils3.notifySuccess(callback, data == null ? null : data.roomCode);
            }

            @Override
            public void onError(ErrorFactory err) {
                CallbackUtils3.notifyError(callback, err);
            }
        });
    }

    @Override
    public void fetchShareInfo(final ResultCallback16<RoomCodeService.RoomInfo> callback) {
        if (shareInfo != null) {
            CallbackUtils3.notifySuccess(callback, shareInfo);
            return;
        }

        MoziShareAppService shareService = ServiceLocator2.getService(MoziShareAppService.class);
        if (shareService == null) {
            CallbackUtils3.notifyError(callback, ErrorFactory.fromMessage("no shareApp service"));
            return;
        }

        final MoziShareGetShareInfoModel model = new MoziShareGetShareInfoModel();
        // The share query is identified by the session's user id, with source fixed to "0".
        model.source = "0";
        model.id = session.getUserId();

        final TraceSpan tracker = Tracer.Holder.INSTANCE.start(session, "app_get_code_v2");
        shareService.getShareInfo(model, new ApiCallback2<MoziShareGetShareInfoResultModel>() {
            @Override
            public ApiRequest.Builder getRequestBuilder() {
                ApiRequest.Builder config = this.requestBuilder;
                config.request.timeoutMillis = TIMEOUT_MS;
                return config;
            }

            @Override
            public void onResult(MoziShareGetShareInfoResultModel data) {
                Tracer.Holder.INSTANCE.finish(tracker);
                if (data == null) {
                    CallbackUtils3.notifyError(callback, ErrorFactory.fromMessage("invalid result"));
                    return;
                }

                RoomInfo newInfo = new RoomInfo();
                newInfo.roomCode = data.roomCode;
                newInfo.link = data.link;
                newInfo.scheduleStartTime = ConvertUtil2.parseTime(data.scheduleStartTime);
                newInfo.scheduleEndTime = ConvertUtil2.parseTime(data.scheduleEndTime);
                newInfo.timeLimit = data.timeLimit;
                newInfo.meetingPassword = data.meetingPassword;

                // shareMessage stays unset when the response has no common share info; the other
                // fields are copied even when null.
                if (data.commonShareInfo != null) {
                    newInfo.shareMessage = data.commonShareInfo.shareMsg;
                }
                newInfo.pstnNumbers = data.pstnNums;

                shareInfo = newInfo;
                CallbackUtils3.notifySuccess(callback, shareInfo);
            }

            @Override
            public void onFailure(String errorCode, String reason, Throwable tr) {
                Tracer.Holder.INSTANCE.fail(tracker, ErrorFactory.describe(errorCode, reason));
                CallbackUtils3.notifyError(callback, ErrorFactory.Server.fromCode(errorCode, reason));
            }
        });
    }
}
