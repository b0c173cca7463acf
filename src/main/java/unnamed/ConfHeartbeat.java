/*
 * Keeps a conference session alive by sending heartbeat RPCs on a timer while the network is
 * active, and applies what each reply carries: conference info, group info and microphone status.
 * Status sequence numbers from pushes and syncs are kept in a sorted list. A gap in that list
 * makes the next heartbeat ask for a forced update, and a server number at least as new as the
 * local latest replaces the list through syncConfInfo. Each non-terminal reply or failure
 * schedules the next heartbeat, so one task is pending at a time, and four server codes end the
 * cycle through onSyncTerminated. A separate keep-alive watchdog is re-armed on every success and
 * calls conf.endConference(10006) if it ever fires.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfPushModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziHeartbeatModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziHeartbeatResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziMediaStatusDTO;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import androidx.annotation.NonNull;

public class ConfHeartbeat implements PushDispatcher.ConfPushListener, ConferenceSyncListener, HeartBeatController {
    public static final String TAG = "a48";

    /**
     * Applied as the RPC layer's retryDelay in getRequestBuilder, separate from the heartbeat
     * period.
     */
    public static final long RETRY_DELAY_MS = 5 * 1000;
    /**
     * Used until setHeartBeatPeriod receives a positive period, normally the server's
     * heartBeatPeriodMillis.
     */
    public static final long DEFAULT_PERIOD_MS = 10 * 1000;

    /**
     * isErrorCode matches any of these four codes, from a reply body or a failure, and the
     * heartbeat chain is then stopped.
     */
    public static final int CODE_CONF_ENDED = 801;
    public static final int CODE_SERVER_BUSY = 55410;
    public static final int CODE_SESSION_INVALID = 50417;
    public static final int CODE_AUTH_FAILED = 50401;

    public ConferenceClient conf;

    /**
     * Holds the last state passed to setRunning. Replies that arrive while it is false are
     * dropped without rescheduling, which ends the chain.
     */
    public boolean active;
    /**
     * Kept in ascending order by addSeqNum, so the last element is the latest. It is only read or
     * written inside synchronized methods.
     */
    public List<Long> seqNums = new LinkedList<>();
    /**
     * Starts at 0 and is replaced by the updateTime of each successful reply, then echoed back in
     * the next request.
     */
    public long lastUpdateTime;
    /**
     * 0 disables the watchdog entirely, since every arm and disarm checks keepAliveTime > 0.
     */
    public long keepAliveTime;
    public long heartbeatPeriod = DEFAULT_PERIOD_MS;

    /**
     * Bound to the main looper so conference info updates run on the main thread whatever thread
     * the RPC callback uses.
     */
    public Handler handler;

    public Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            //终端无响应
            AppLogger.info(TAG, "heartbeat disconnected, keep alive time: " + keepAliveTime);
            conf.endConference(10006);
        }
    };

    public ConfHeartbeat(@NonNull ConferenceClient conf) {
        this.conf = conf;
        handler = new Handler(Looper.getMainLooper());
    }


    @Override
    public void setRunning(boolean active) {
        // Repeated reports of the same state return early, so the push listener is not added twice
        // and a second heartbeat chain is not started.
        if (this.active == active) {
            return;
        }
        this.active = active;
        if (active) {
            // The watchdog is posted on TaskScheduler's main handler, not on handler, so every
            // removeCallbacks must go through that same handler.
            if (keepAliveTime > 0) {
                MainThread.getMainHandler().postDelayed(timeoutRunnable, keepAliveTime);
            }
            PushDispatcher.InstanceHolder.getInstance().addConfListener(this);
            // The first heartbeat goes out after one full period, not immediately.
            scheduleHeartbeat(heartbeatPeriod);
        } else {
            if (keepAliveTime > 0) {
                MainThread.getMainHandler().removeCallbacks(timeoutRunnable);
            }
            PushDispatcher.InstanceHolder.getInstance().removeConfListener(this);
            cancelHeartbeat();
        }
    }

    @Override
    public synchronized void resetSeqNums(long seqNum) {
        // Leaves a one-element list, so hasSeqGap is false until out-of-order numbers arrive
        // again.
        seqNums.clear();
        seqNums.add(seqNum);
    }

    @Override
    public void setKeepAliveMillis(long keepAliveTime) {
        // A zero or negative value keeps the previous setting, so a reply without a usable value
        // does not disable the watchdog.
        if (keepAliveTime > 0) {
            this.keepAliveTime = keepAliveTime;
        }
    }

    @Override
    public void setHeartBeatPeriod(long period) {
        if (period > 0) {
            this.heartbeatPeriod = period;
        }
    }

    @Override
    public synchronized void addSeqNum(long seqNum) {
        //必须有序
        int nextIndex = seqNums.size();
        for (int i = nextIndex; i > 0; i--) {
            if (seqNums.get(i-1) >= seqNum) {
                nextIndex = i-1;
            } else {
                break;
            }
        }
        seqNums.add(nextIndex, seqNum);
    }

    @Override
    public void onConfPush(@NonNull MoziConfPushModel msg) {
        // Only pushes whose conferenceId equals conf.getUserId() and that carry a statusSeqNum are
        // counted.
        if (StringUtils9.isEqual(msg.conferenceId, conf.getUserId()) && msg.statusSeqNum != null) {
            addSeqNum(msg.statusSeqNum);
        }
    }

    public final void sendHeartbeat(final boolean force) {

        final MoziHeartbeatModel request = new MoziHeartbeatModel();
        request.conferenceId = conf.getUserId();
        request.participantId = conf.getSessionId();
        request.forceUpdate = force;
        // Sends 0 when no sequence number has been seen yet.
        request.statusSeqNum = getLatestSeqNum();
        request.lastUpdateTime = lastUpdateTime;
        // This local conf hides the field, which is why the callbacks below write
        // ConfHeartbeat.this.conf.
        ConfInfo conf = ConfHelper.getChatSession(this.conf);
        if (conf != null && conf.isAvailable()) {
            request.groupId = conf.getGroupId();
            request.groupStatusSeqNum = conf.getGroupStatusSeqNum();
        }

        AppLogger.info(TAG, "start heartbeat, force = " + force);

        // elapsedRealtime is monotonic, so the logged cost is not affected by wall-clock changes.
        final long startTime = SystemClock.elapsedRealtime();

        RpcHandler<MoziHeartbeatResultModel> callback =
                new RpcHandler<MoziHeartbeatResultModel>() {
                    @Override
                    public void onSuccess(MoziHeartbeatResultModel result) {
                        AppLogger.info(TAG, "heartbeat success, cost = " + (SystemClock.elapsedRealtime() - startTime));
                        if (!active) {
                            return;
                        }

                        // A terminal code in the reply body stops the cycle the same way a failure
                        // code does, and nothing is rescheduled.
                        if (isErrorCode(ConvertUtil2.toInt(result.code))) {
                            onSyncTerminated();
                            return;
                        }

                        // Removing before posting restarts the countdown from this success, so the
                        // watchdog fires only after keepAliveTime with no successful reply.
                        if (keepAliveTime > 0) {
                            MainThread.getMainHandler().removeCallbacks(timeoutRunnable);
                            MainThread.getMainHandler().postDelayed(timeoutRunnable, keepAliveTime);
                        }

                        lastUpdateTime = ConvertUtil2.toLong(result.updateTime);
                        setHeartBeatPeriod(ConvertUtil2.toLong(result.heartBeatPeriodMillis));

                        boolean synced = false;
                        long currentSeq = getLatestSeqNum();
                        // Server info is adopted only if its number is at least the local latest.
                        // With local 12, server 12 syncs and the list becomes [12], while server
                        // 11 is ignored.
                        if (result.statusSeqNum != null && result.statusSeqNum >= currentSeq
                                && result.confInfo != null) {
                            syncConfInfo(ConvertUtil2.toLong(result.statusSeqNum), result.confInfo);
                            synced = true;
                        }

                        // The group branch runs only for a group conference with group sync
                        // enabled, and only when the reply has a group sequence number.
                        if (result.groupStatusSeqNum != null ) {
                            ConfInfo conf = ConfHelper.getChatSession(ConfHeartbeat.this.conf);
                            if (conf != null && conf.isAvailable() && !conf.isGroupInvalid()) {
                                if (result.group != null) {
                                    // On a groupId mismatch the next heartbeat is scheduled and
                                    // the return leaves onSuccess, so the mic check further down
                                    // is not reached.
                                    if (!StringUtils9.isEqual(conf.getGroupId(), result.group.groupId)) {
                                        LogBuilder.appendLog(new StringBuilder("HeartbeatResultModel groupId not Same local:")
                                                .append(conf.getGroupId()).append(" heartBeat:"), result.group.groupId, TAG);
                                        scheduleHeartbeat(heartbeatPeriod);
                                        return;
                                    }
                                    conf.updateGroupInfo(result.group, result.groupStatusSeqNum, null);
                                }

                                // A group number at least as new is accepted. Conference info is
                                // applied here only if the block above did not sync it, so a reply
                                // triggers at most one update.
                                if (result.groupStatusSeqNum >= conf.getGroupStatusSeqNum()) {
                                    conf.setGroupStatusSeqNum(result.groupStatusSeqNum);
                                    if (result.confInfo != null && !synced) {
                                        AppLogger.info(TAG, "sync conf info group version " + result.groupStatusSeqNum);
                                        final MoziConfInfoModel confInfo = result.confInfo;
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                ConfHeartbeat.this.conf.updateConfInfo(confInfo, true);
                                            }
                                        });
                                    }
                                }
                            }
                        }

                        // Reconciles microphone state in media slot 1 by version. A newer server
                        // version is adopted, a newer local version triggers
                        // setSubscribedTracks(9), and equal versions change nothing.
                        if (ConfHeartbeat.this.conf.getPlayerState() != null
                                && result.userDeviceMediaStatus != null
                                && result.userDeviceMediaStatus.micStatus != null) {
                            long oldVersion = ConfHeartbeat.this.conf.getPlayerState().getState(1).version;
                            MoziMediaStatusDTO curMicStatus = result.userDeviceMediaStatus.micStatus;
                            // For example, local version 3 and server version 5 take this branch.
                            // If the statuses also differ, the handling depends on whether the
                            // client has joined.
                            if (oldVersion < curMicStatus.version) {
                                if(curMicStatus.status.intValue() != ConfHeartbeat.this.conf.getPlayerState().getState(1).status){
                                    if(!ConfHeartbeat.this.conf.isJoined()) {
                                        ConfHeartbeat.this.conf.getPlayerState().setState(1, 1, 1, curMicStatus.version);
                                        ConfHeartbeat.this.conf.getPlayerState().clear(1, null);
                                        ConfHeartbeat.this.conf.setSubscribedTracks(9);
                                        AppLogger.info(TAG, "doHeartBeat mic status error. change service state.");
                                    }else{
                                        ConfHeartbeat.this.conf.getPlayerState().update(1, curMicStatus);
                                        ConfHeartbeat.this.conf.setLocalAudio(false, new MicStateMessage(ConfMember.ChangeReason.Snapshot_Reset, false, false));
                                        AppLogger.info(TAG, "doHeartBeat mic status error. change local state.");
                                    }
                                }else{
                                    ConfHeartbeat.this.conf.getPlayerState().update(1, curMicStatus);
                                }
                                AppLogger.info(TAG, "doHeartBeat mic status error. change local state.");
                            } else if (oldVersion > curMicStatus.version) {
                                ConfHeartbeat.this.conf.setSubscribedTracks(9);
                                AppLogger.info(TAG, "doHeartBeat mic status error. report.");
                            }
                        }

                        // Uses heartbeatPeriod after setHeartBeatPeriod above, so a new server
                        // period applies to the very next heartbeat.
                        scheduleHeartbeat(heartbeatPeriod);
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMsg, Throwable err) {
                        AppLogger.info(TAG, "heartbeat failed, " + errorCode + ", cost = " + (SystemClock.elapsedRealtime() - startTime));
                        if (!active) {
                            return;
                        }

                        // A non-numeric errorCode parses to 0, which is not terminal, so the
                        // heartbeat is retried after the normal period.
                        if (isErrorCode(ConvertUtil2.parseIntOrDefault(errorCode, 0))) {
                            onSyncTerminated();
                            return;
                        }

                        scheduleHeartbeat(heartbeatPeriod);
                    }


                    @Override
                    public RpcRequest.Builder getRequestBuilder() {
                            // Changes the handler's own requestBuilder in place before handing it
                            // back.
                            RpcRequest.Builder b = this.requestBuilder;
                            b.options.retryDelay = RETRY_DELAY_MS;
                            return b;
                    }
                };
        // If no service is returned, no request is sent and no later heartbeat is scheduled.
        ConferenceService service = this.conf.getConfigParams();
        if (service != null) {
            service.heartbeat(request, callback);
        }
    }

    /**
     * Posts the state change to the main thread. It neither cancels heartbeatTask nor clears
     * active, and the cycle ends only because its callers return without rescheduling.
     */
    public final void onSyncTerminated() {
        AppLogger.info(TAG, "sync conf terminated");

        handler.post(new Runnable() {
            @Override
            public void run() {
                ConfHeartbeat.this.conf.endConference(65200);
            }
        });
    }

    public static boolean isErrorCode(int code) {
        return code == CODE_CONF_ENDED ||
                code == CODE_SERVER_BUSY ||
                code == CODE_SESSION_INVALID ||
                code == CODE_AUTH_FAILED;
    }

    /**
     * The single pending heartbeat. Each schedule replaces it, so earlier tasks cannot pile up.
     */
    public ScheduledFuture heartbeatTask;
    private synchronized void scheduleHeartbeat(long periodMs) {
        if (!active) {
            return;
        }
        if (heartbeatTask != null){
            // cancel(false) does not interrupt a heartbeat that is already running, only one that
            // has not started.
            heartbeatTask.cancel(false);
        }

        heartbeatTask = ThreadPoolScheduler.getExecutor().schedule(new Runnable(){
            @Override
            public void run() {
                // Whether to force an update is decided when the task fires, from the list as it
                // stands then.
                sendHeartbeat(hasSeqGap());
            }
        }, periodMs, TimeUnit.MILLISECONDS);
    }

    private synchronized void cancelHeartbeat() {
        if(heartbeatTask != null) {
            heartbeatTask.cancel(false);
            // Cleared so that a later cancel or schedule does not touch a finished future.
            heartbeatTask = null;
        }
    }

    public final synchronized long getLatestSeqNum() {
        // The list is sorted, so the last element is the maximum, and an empty list gives 0.
        return seqNums.isEmpty() ? 0 : ConvertUtil2.toLong(seqNums.get(seqNums.size() - 1));
    }

    /**
     * Reports true when any neighbour is not exactly the previous number plus one. [3, 4, 6] gives
     * true at 6, while [5] and an empty list give false.
     */
    public final synchronized boolean hasSeqGap() {
        long lastSeqNum = -1;
        for (long seqNum : seqNums) {
            if (lastSeqNum >= 0 && seqNum != lastSeqNum + 1) {
                return true;
            }
            lastSeqNum = seqNum;
        }

        return false;
    }

    public final void syncConfInfo(long seqNum, final MoziConfInfoModel confInfo) {
        AppLogger.info(TAG, "sync conf info version " + seqNum);
        // The list is reset right away, before the posted setConfInfo runs, so pushes and
        // heartbeats in between already compare against seqNum.
        resetSeqNums(seqNum);

        handler.post(new Runnable() {
            @Override
            public void run() {
                ConfHeartbeat.this.conf.setConfInfo(confInfo);
            }
        });

    }
}
