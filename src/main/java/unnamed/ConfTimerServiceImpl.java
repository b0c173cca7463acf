/*
 * Keeps one conference's shared timer in line with the server and tells registered listeners when
 * it changes. Requests go out through the timer RPC interface: startTimer2 starts a timer,
 * pauseTimer sends STOP, updateTimer sends RESET with a new duration, and stopTimer queries.
 * Successful start, reset and query replies replace currentState through FACTORY and then call
 * notifyObservers. Server pushes arrive in onMessage, are filtered by message type and conference
 * id, and go to applyPush, which replaces currentState the same way. attach must run first so
 * holder can supply the conference id; onDestroy unregisters both listeners, clears observers and
 * resets the state, and each network reconnect queries the server again.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.dingtalkbase.utils.NetWorkStatusManager;
import com.alibaba.android.mozisdk.mozi.idl.models.moziconfbusiness.MoziTimerOperateRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.moziconfbusiness.MoziTimerPushModel;
import com.alibaba.android.mozisdk.mozi.idl.models.moziconfbusiness.MoziTimerQueryRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.moziconfbusiness.MoziTimerResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.moziconfbusiness.MoziTimerStartRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.moziconfbusiness.MoziTimerStateModel;
import com.alibaba.android.mozisdk.mozi.idl.service.MoziTimerAppAppI;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 会议计时服务实现类。
 *
 * <p>通过 {@link MoziTimerAppAppI} 启动、重置、结束和查询会议计时，并应用服务端推送的计时状态；
 * 状态变化时通知已注册的观察者。
 */
@LoadTiming(LoadTiming.Phase.PRE)
public final class ConfTimerServiceImpl extends BaseService implements
    TimerManager,
    PushDispatcher.MessageListener,
    NetWorkStatusManager.NetWorkStatusChangeListener {

    @NotNull
    public static final String TAG = "ConfTimerServiceImpl";

    /**
     * 服务端计时状态码。
     */
    public static final int CODE_RUNNING = 1;
    public static final int CODE_PAUSED = 2;
    /**
     * toStatus has no case for CODE_STOPPED, so a stopped timer reaches TimerState.IDLE through
     * the default branch; applyPush tests this code itself to choose its stop route.
     */
    public static final int CODE_STOPPED = 3;

    /**
     * 推送与操作请求中的 action 取值。
     */
    @NotNull
    public static final String ACTION_START = "START";
    @NotNull
    public static final String ACTION_RESET = "RESET";
    @NotNull
    public static final String ACTION_STOP = "STOP";
    @NotNull
    public static final String ACTION_SNAPSHOT = "SNAPSHOT";
    @NotNull
    public static final String ACTION_PAUSE = "PAUSE";
    @NotNull
    public static final String ACTION_RESUME = "RESUME";

    /**
     * Factory holds no state, so this one shared instance serves every conversion in the class.
     */
    @NotNull
    public static final Factory FACTORY = new Factory();

    /**
     * 将服务端的计时模型转换为 {@link TimerInfo}。
     */
    public static final class Factory {
        /**
         * Builds a fresh TimerInfo from a start, reset or query reply; a missing duration, start
         * time, paused elapsed time or version becomes 0 rather than null, while timerId goes into
         * label and operatorUid into id as they are, nulls included.
         */
        public final TimerInfo fromSnapshot(MoziTimerStateModel data) {
            TimerInfo t = new TimerInfo();
            t.label = data.timerId;
            t.state = toStatus(data.status);
            t.durationSec = data.totalDuration == null ? 0 : data.totalDuration;
            t.startTimestampMs = data.startTimestamp == null ? 0L : data.startTimestamp;
            t.elapsedAtPauseSec = data.elapsedAtPause == null ? 0 : data.elapsedAtPause;
            t.id = data.operatorUid;
            t.version = data.version != null ? data.version : 0;
            return t;
        }

        /**
         * Uses the same field mapping as fromSnapshot, but for a push; keep the two in step,
         * because notifyObservers compares these fields and a field filled on one path only would
         * raise a change event at every switch between reply and push.
         */
        public final TimerInfo fromPush(MoziTimerPushModel push) {
            TimerInfo t = new TimerInfo();
            t.label = push.timerId;
            t.state = toStatus(push.status);
            t.durationSec = push.totalDuration == null ? 0 : push.totalDuration;
            t.startTimestampMs = push.startTimestamp == null ? 0L : push.startTimestamp;
            t.elapsedAtPauseSec = push.elapsedAtPause == null ? 0 : push.elapsedAtPause;
            t.id = push.operatorUid;
            t.version = push.version != null ? push.version : 0;
            return t;
        }

        /**
         * Maps the server status code: null gives IDLE, 1 gives RUNNING, 2 gives PAUSED, and 3 or
         * any other code, such as 7, falls to the default IDLE.
         */
        public final TimerState toStatus(Integer code) {
            if (code == null) {
                return TimerState.IDLE;
            }
            switch (code) {
                case CODE_RUNNING:
                    return TimerState.RUNNING;
                case CODE_PAUSED:
                    return TimerState.PAUSED;
                default:
                    return TimerState.IDLE;
            }
        }
    }

    /**
     * 当前计时状态。
     */
    @NotNull
    public TimerInfo currentState = new TimerInfo();

    /**
     * 计时状态变化的观察者。
     */
    @NotNull
    public final List<TimerListener> observers = new CopyOnWriteArrayList<>();

    @Override
    public void attach(@NotNull Context context, @NotNull ConferenceClient holder) {
        // Context and holder are set before the push and network listeners are registered, so a
        // push delivered right after registration already finds a conference id through getConfId
        // instead of being dropped as blank.
        super.context = context;
        super.holder = holder;

        PushDispatcher.InstanceHolder.getInstance().addListener(this);
        NetWorkStatusManager.getInstance().registerNetworkListener(this);
        AppLogger.info(TAG, "onCreate, confId=" + holder.getUserId());

    }

    /**
     * Undoes attach: both registrations are removed and observers is cleared so no later change
     * reaches old listeners, currentState becomes an empty TimerInfo, and the destroyed flag is
     * set last.
     */
    @Override
    public void onDestroy() {

        PushDispatcher.InstanceHolder.getInstance().removeListener(this);
        NetWorkStatusManager.getInstance().unRegisterNetworkListener(this);
        observers.clear();
        currentState = new TimerInfo();

        super.destroyed = true;
    }

    @Override
    public void addListener(@NotNull TimerManager.TimerListener observer) {
        // The contains check keeps one entry per observer, so registering the same listener twice
        // still gives one onStateChanged call per change.
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    @Override
    public void removeListener(@NotNull TimerManager.TimerListener observer) {
        observers.remove(observer);
    }

    @NotNull
    @Override
    public TimerInfo getTimerInfo() {
        // Returns the live reference; this class puts a new object into currentState on each
        // update and never edits one after assigning it, so the object a caller holds keeps the
        // values it had when read.
        return currentState;
    }

    @Override
    public void startTimer2(int durationSec,
                            @Nullable ResultCallback16<TimerInfo> callback) {
        // The checks run in order, first destroyed and then conference id; either one ends the
        // call with an error on the callback and sends no request.
        if (failIfDestroyed(callback)) {
            return;
        }

        String confId = getConfId();
        // A null or blank id, as before attach has set holder, fails at once with code -13001
        // instead of sending a request with no conference id.
        if (StringUtils.isBlank(confId)) {
            AppLogger.warn(TAG, "startTimer: confId empty, abort");
            CallbackUtils.error(callback, ErrorFactory.create(-13001, "confId empty"));
            return;
        }

        AppLogger.info(TAG, "startTimer: confId=" + confId + ", durationSec=" + durationSec);

        MoziTimerStartRequestModel request = new MoziTimerStartRequestModel();
        request.conferenceId = confId;
        request.duration = durationSec;

        // Only conferenceId and duration are sent; the server reply, not the requested duration,
        // becomes the new local state.
        ServiceLocator3.get(MoziTimerAppAppI.class).startTimer(request,
                new RpcCallback<MoziTimerResultModel>() {
                    @Override
                    public void onFailure(@Nullable String apiCode, @Nullable String reason, @Nullable Throwable throwable) {
                        AppLogger.warn(TAG, "startTimer: fail, code=" + apiCode + ", reason=" + reason);
                        // The failure path leaves currentState as it is and passes on the server
                        // code and reason, with the reason also copied into detail.
                        ErrorFactory error = ErrorFactory.create(apiCode, reason);
                        error.detail = reason;
                        CallbackUtils.error(callback, error);
                    }

                    @Override
                    public void onSuccess(@Nullable MoziTimerResultModel result) {
                        // When isDestroyedAndLog returns true the reply is dropped and the
                        // callback is never called.
                        if (isDestroyedAndLog()) {
                            return;
                        }
                        AppLogger.info(TAG, "startTimer: success");
                        // A success reply without data still reports success to the caller, but
                        // with the previous state unchanged.
                        if (result != null && result.data != null) {
                            TimerInfo previousState = currentState;
                            currentState = FACTORY.fromSnapshot(result.data);
                            // previousState is kept so listeners receive both the old and the new
                            // object, and so notifyObservers can skip replies that change nothing.
                            notifyObservers(previousState, currentState);
                        }
                        CallbackUtils.success(callback, currentState);
                    }
                });
    }

    /**
     * 结束当前运行中的计时；成功回包不修改本地状态。
     */
    @Override
    public void pauseTimer(@Nullable ResultCallback16<TimerInfo> callback) {
        if (failIfDestroyed(callback)) {
            return;
        }
        // currentState is read once so the guard and the request use the same timer id and
        // version, even if a push replaces the field while this runs.
        final TimerInfo current = currentState;
        // Only a RUNNING timer with a non-blank id can be ended here; a PAUSED or IDLE timer is
        // rejected with -13001 and no request is sent.
        if (current.state != TimerState.RUNNING || StringUtils.isBlank(current.label)) {
            AppLogger.warn(TAG, "endTimer: no current timer, abort");
            CallbackUtils.error(callback, ErrorFactory.create(-13001, "no current timer"));
            return;
        }

        String confId = getConfId();
        if (StringUtils.isBlank(confId)) {
            AppLogger.warn(TAG, "endTimer: confId empty, abort");
            CallbackUtils.error(callback, ErrorFactory.create(-13001, "confId empty"));
            return;
        }

        AppLogger.info(TAG, "endTimer: confId=" + confId + ", timerId=" + current.label
                + ", version=" + current.version);

        MoziTimerOperateRequestModel request = new MoziTimerOperateRequestModel();
        request.conferenceId = confId;
        request.timerId = current.label;
        // Sends the STOP action with the version from the local snapshot; the reply is not
        // applied, so the local state changes later through applyPush or another reply.
        request.action = ACTION_STOP;
        request.version = current.version;

        ServiceLocator3.get(MoziTimerAppAppI.class).operateTimer(request, new RpcCallback<MoziTimerResultModel>() {
            @Override
            public void onFailure(@Nullable String apiCode, @Nullable String reason, @Nullable Throwable throwable) {
                AppLogger.warn(TAG, "endTimer: fail, code=" + apiCode + ", reason=" + reason);
                ErrorFactory error = ErrorFactory.create(apiCode, reason);
                error.detail = reason;
                CallbackUtils.error(callback, error);
            }

            @Override
            public void onSuccess(@Nullable MoziTimerResultModel result) {
                if (isDestroyedAndLog()) {
                    return;
                }
                AppLogger.info(TAG, "endTimer: success");
                // The caller receives whatever currentState holds at this moment, which may still
                // be RUNNING or may already be the result of a STOP push.
                CallbackUtils.success(callback, currentState);
            }
        });
    }

    /**
     * 以新的时长重置当前运行中的计时，成功后用回包数据更新本地状态。
     */
    @Override
    public void updateTimer(int durationSec, @Nullable ResultCallback16<TimerInfo> callback) {
        if (failIfDestroyed(callback)) {
            return;
        }
        final TimerInfo current = currentState;
        // This is the same guard as in pauseTimer: a reset needs a RUNNING timer with an id, so a
        // PAUSED timer cannot be given a new duration here.
        if (current.state != TimerState.RUNNING || StringUtils.isBlank(current.label)) {
            AppLogger.warn(TAG, "resetTimer: no current timer, abort");
            CallbackUtils.error(callback, ErrorFactory.create(-13001, "no current timer"));
            return;
        }

        String confId = getConfId();
        if (StringUtils.isBlank(confId)) {
            AppLogger.warn(TAG, "resetTimer: confId empty, abort");
            CallbackUtils.error(callback, ErrorFactory.create(-13001, "confId empty"));
            return;
        }

        AppLogger.info(TAG, "resetTimer: confId=" + confId + ", timerId=" + current.label
                + ", version=" + current.version
                + ", newDurationSec=" + durationSec );

        MoziTimerOperateRequestModel req = new MoziTimerOperateRequestModel();
        req.conferenceId = confId;
        req.timerId = current.label;
        req.action = ACTION_RESET;
        req.version = current.version;
        // Unlike the STOP request, this one carries duration, the new total in seconds, together
        // with the RESET action and the snapshot version.
        req.duration = durationSec;

        ServiceLocator3.get(MoziTimerAppAppI.class).operateTimer(req, new RpcCallback<MoziTimerResultModel>() {
            @Override
            public void onFailure(@Nullable String code, @Nullable String msg, @Nullable Throwable t) {
                AppLogger.warn(TAG, "resetTimer: fail, code=" + code + ", reason=" + msg);
                ErrorFactory error = ErrorFactory.create(code, msg);
                error.detail = msg;
                CallbackUtils.error(callback, error);
            }

            @Override
            public void onSuccess(@Nullable MoziTimerResultModel result) {
                if (isDestroyedAndLog()) {
                    return;
                }
                AppLogger.info(TAG, "resetTimer: success");
                if (result != null && result.data != null) {
                    TimerInfo previousState = currentState;
                    // As in startTimer2, the reply rather than durationSec becomes the local
                    // state; asking for 300 when the reply says 240 leaves durationSec at 240.
                    currentState = FACTORY.fromSnapshot(result.data);
                    notifyObservers(previousState, currentState);
                }
                //直接返回当前状态
                CallbackUtils.success(callback, currentState);
            }
        });
    }

    @ExperimentalApi
    public final void applyPush(MoziTimerPushModel push) {
        // A push takes one of two routes, first a stop route and then a list of allowed actions;
        // any other push is only logged and leaves currentState alone.
        String action = push.action;

        // The stop route also runs when action is not STOP but status is 3; a push with action
        // PAUSE and status 3 takes this branch, and toStatus turns the 3 into IDLE. The null check
        // on status keeps the unboxing from throwing.
        if (ACTION_STOP.equals(action)
                || (push.status != null && push.status == CODE_STOPPED)) {
            BuilderLogs.appendAndLog(new StringBuilder("applyPush: STOP / ended, operator="), push.operatorUid, TAG);
            TimerInfo previousState = currentState;
            // Unlike the SNAPSHOT case below, the stop route keeps the operator id in the new
            // state.
            currentState = FACTORY.fromPush(push);
            notifyObservers(previousState, currentState);
            return;
        }

        // 只接受 START / RESET / SNAPSHOT / PAUSE / RESUME，其它 action 忽略
        if (ACTION_START.equals(action)
                || ACTION_RESET.equals(action)
                || ACTION_SNAPSHOT.equals(action)
                || ACTION_PAUSE.equals(action)
                || ACTION_RESUME.equals(action)) {
            TimerInfo previousState = currentState;
            // fromPush builds a new object, so clearing id below never touches a state that
            // listeners already hold.
            TimerInfo newState = FACTORY.fromPush(push);
            // SNAPSHOT 推送不保留操作者
            if (ACTION_SNAPSHOT.equals(action)) {
                newState.id = null;
            }
            currentState = newState;
            AppLogger.info(TAG, "applyPush: action=" + action
                    + ", timerId=" + push.timerId
                    + ", version=" + push.version
                    + ", state=" + newState.state
                    + ", elapsedAtPause=" + newState.elapsedAtPauseSec);

            // Because notifyObservers compares id, a SNAPSHOT that follows a push carrying an
            // operator id counts as a change even when every other field matches.
            notifyObservers(previousState, newState);
            return;
        }

        // Unknown and null actions end here with no state change; a null action with status 3 has
        // already taken the stop route.
        AppLogger.warn(TAG, "applyPush: unsupported action=" + action + ", ignore");
    }

    @ExperimentalApi
    public final void notifyObservers(TimerInfo oldState, TimerInfo newState) {
        // Listeners run synchronously on the calling thread, and only when one of six fields
        // differs; startTimestampMs is not compared, so a push that changes only the start
        // timestamp updates currentState without any notification.
        if (oldState.state != newState.state
                || !Objects.equals(oldState.label, newState.label)
                || oldState.version != newState.version
                || oldState.durationSec != newState.durationSec
                || !Objects.equals(oldState.id, newState.id)
                || oldState.elapsedAtPauseSec != newState.elapsedAtPauseSec) {
            // Iterating the copy-on-write list lets a listener add or remove listeners during its
            // own callback without a ConcurrentModificationException; such changes take effect
            // from the next notification.
            for (TimerListener observer : observers) {
                observer.onStateChanged(oldState, newState);
            }
        }
    }

    private String getConfId() {
        // The conference id comes from holder.getUserId(); before attach holder is null and this
        // returns null, which every caller treats as blank and stops on.
        return holder != null ? holder.getUserId() : null;
    }

    public void onNetworkConnected() {
        AppLogger.info(TAG, "onLwpConnect: query timer to recover state");
        // After a reconnect the server is queried through stopTimer, so pushes missed while
        // offline are replaced by the server's current state; no caller callback is passed, so the
        // result reaches only currentState and the observers.
        stopTimer(null);
    }

    public void recoverState() {

    }

    public void onNetworkDisconnected() {

    }

    public void onNetworkChanged() {

    }

    @Override
    public void onMessage(@Nullable MoziMessage msg) {
        // 101013：计时推送消息
        if (msg == null || msg.type != 101013) {
            // Any message that is not of the timer push type is dropped before any cast.
            return;
        }
        // The type code alone is not enough: the object must also be a TimerPushMessage with a
        // non-null payload before its fields are read.
        MoziMessage.TimerPushMessage messageTimerPushMsg = msg instanceof MoziMessage.TimerPushMessage ? ((MoziMessage.TimerPushMessage) msg) : null;
        if (messageTimerPushMsg == null || messageTimerPushMsg.timerPush == null) {
            return;
        }
        MoziTimerPushModel timerPush = messageTimerPushMsg.timerPush;
        final String confId = getConfId();
        // Without a current conference id no push can be matched, so every push is ignored.
        if (StringUtils.isBlank(confId)) {
            AppLogger.warn(TAG, "onPushEvent: confId empty, ignore");
            return;
        }

        // 只处理当前会议的推送
        if (!StringUtils.isEqual(confId, messageTimerPushMsg.requestId)) {
            AppLogger.warn(TAG, "onPushEvent: confId mismatch, push=" + messageTimerPushMsg.requestId
                    + ", current=" + confId + ", ignore");
            return;
        }
        // Only pushes that pass every filter above reach applyPush, and applyPush does no
        // conference check of its own.
        applyPush(timerPush);
    }

    /**
     * 查询服务端当前计时，成功后用回包数据更新本地状态。
     */
    @Override
    public void stopTimer(@Nullable ResultCallback16<TimerInfo> callback) {
        if (failIfDestroyed(callback)) {
            return;
        }
        String confId = getConfId();
        if (StringUtils.isBlank(confId)) {
            AppLogger.warn(TAG, "queryTimer: confId empty, abort");
            CallbackUtils.error(callback, ErrorFactory.create(-13001, "confId empty"));
            return;
        }

        AppLogger.info(TAG, "queryTimer: confId=" + confId);
        MoziTimerQueryRequestModel request = new MoziTimerQueryRequestModel();
        request.conferenceId = confId;

        // The query carries only the conference id; the reply describes the server's current
        // timer.
        ServiceLocator3.get(MoziTimerAppAppI.class).queryTimer(request, new RpcCallback<MoziTimerResultModel>() {
            @Override
            public void onFailure(@Nullable String apiCode, @Nullable String reason, @Nullable Throwable throwable) {
                AppLogger.warn(TAG, "queryTimer: fail, code=" + apiCode + ", reason=" + reason);
                ErrorFactory error = ErrorFactory.create(apiCode, reason);
                error.detail = reason;
                CallbackUtils.error(callback, error);
            }

            @Override
            public void onSuccess(@Nullable MoziTimerResultModel result) {
                if (isDestroyedAndLog()) {
                    return;
                }
                AppLogger.info(TAG, "queryTimer: success");
                // A reply without data keeps the old local state instead of resetting it to idle.
                if (result != null && result.data != null) {
                    TimerInfo previousState = currentState;
                    currentState = FACTORY.fromSnapshot(result.data);
                    notifyObservers(previousState, currentState);
                }
                CallbackUtils.success(callback, currentState);
            }
        });
    }
}
