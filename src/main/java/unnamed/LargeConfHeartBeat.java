/*
 * Runs a periodic heartbeat on the main looper that sends the server a set of subscribed members
 * and applies each result to the conference session. With 18 or fewer members the whole member
 * list is sent. Above that, the set is built from members added through addSubMember, minus
 * excluded ones, plus special members and the current stream, then trimmed using the left list
 * while it exceeds 27. Results arrive both in the heartbeat callback and as type-8 pushes; both
 * pass through processSyncResult, which updates time, period, conference info and members, or ends
 * the conference on termination codes. A keep-alive timer, restarted after each successful
 * heartbeat, ends the conference if it expires.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziHeartbeatSubscriptionCheckResultAsyncModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziHeartbeatSubscriptionCheckResultModel;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class LargeConfHeartBeat implements HeartBeatController, PushDispatcher.MessageListener {
    public static final String TAG = "LargeConfHeartBeat";
    /**
     * Thirty seconds by default; replaced by setHeartBeatPeriod and by each processed server
     * result.
     */
    public static final long DEFAULT_PERIOD_MILLIS = 30 * 1000L;
    /**
     * Member count above which the subset logic applies instead of sending everyone.
     */
    public static final int SMALL_CONF_MEMBER_LIMIT = 18;
    /**
     * Size the subset is trimmed toward, using leftMembers.
     */
    public static final int LARGE_CONF_MEMBER_LIMIT = 27;
    public static final boolean ENABLED = true;
    /**
     * Set sent in the latest heartbeat; refreshShowMember checks pending additions against it.
     */
    public Set<ConfMember> lastHeartBeatMembers = new HashSet<>();
    public Set<ConfMember> addedMembers = new HashSet<>();
    /**
     * A LinkedList keeps insertion order, and trimming in doHeartBeat removes members in that
     * order.
     */
    public List<ConfMember> leftMembers = new LinkedList<>();
    public Set<ConfMember> excludedMembers = new HashSet<>();
    /**
     * Zero disables the keep-alive timer; the setter ignores non-positive values, so once set it
     * stays enabled.
     */
    public long keepAliveMillis;
    public long heartBeatPeriod = DEFAULT_PERIOD_MILLIS;
    /**
     * Highest update time received from the server, sent back with each heartbeat; it only moves
     * forward.
     */
    public long lastUpdateTime;
    public boolean running;
    public ConferenceClient confSession;
    /**
     * Bound to the main looper, so heartBeatTask runs on the main thread, as the check in
     * doHeartBeat requires.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public Runnable heartBeatTask = new Runnable() {
        @Override
        public void run() {
            try {
                doHeartBeat();
            } catch (Exception e) {
                e.printStackTrace();
                AppLogger.error(TAG, "do hearbeat exception:" + e.getMessage());
            }
        }
    };
    public Runnable keepAliveTimeoutTask = new Runnable() {
        @Override
        public void run() {
            AppLogger.info(TAG, "heartbeat disconnected, keep alive time: " + keepAliveMillis);
            // Runs only if keepAliveMillis passes without a successful heartbeat re-posting this
            // task.
            confSession.endConference(10006);
        }
    };

    public class RefreshSignal {
    }

    /**
     * Refresh requests pass through this batching controller; each delivered batch causes one
     * refreshShowMember, however many signals it holds.
     */
    public EventDelayController<RefreshSignal> refreshQueue = new EventDelayController<>("MoziHeartBeat", 0, 1000,
            new EventDelayController.BatchListener<RefreshSignal>() {
                @Override
                public void onBatch(List<RefreshSignal> list) {
                    refreshShowMember();
                }
            });

    public LargeConfHeartBeat(ConferenceClient confSession) {
        this.confSession = confSession;
    }

    @Override
    public void setRunning(boolean running) {
        // Repeating the current state does nothing, so the listener is not added twice and the
        // timer is not posted twice.
        if (this.running == running) {
            return;
        }
        this.running = running;
        if (running) {
            if (keepAliveMillis > 0) {
                // The keep-alive timer uses the MainThread handler, not this class's handler, so
                // cancelHeartBeat leaves it alone and it is removed separately below.
                MainThread.getMainHandler().postDelayed(keepAliveTimeoutTask, keepAliveMillis);
            }
            PushDispatcher.InstanceHolder.getInstance().addListener(this);
            // The first heartbeat runs immediately instead of after one period.
            scheduleHeartBeat(0);
        } else {
            if (keepAliveMillis > 0) {
                MainThread.getMainHandler().removeCallbacks(keepAliveTimeoutTask);
            }
            PushDispatcher.InstanceHolder.getInstance().removeListener(this);
            cancelHeartBeat();
        }
    }

    @Override
    public void onSessionTimeoutChanged(long millis) {
    }

    @Override
    public void setKeepAliveMillis(long keepAliveMillis) {
        if (keepAliveMillis > 0) {
            this.keepAliveMillis = keepAliveMillis;
        }
    }

    @Override
    public void setHeartBeatPeriod(long millis) {
        if (millis > 0) {
            this.heartBeatPeriod = millis;
        }
    }

    @Override
    public void onPeriodChanged(long heartBeatPeriodMillis) {

    }

    @ExperimentalApi3
    public void addSubMember(ConfMember confMember) {
        // Clears any earlier exclusion or leaving for this member. Only a member not already in
        // addedMembers triggers a refresh.
        RuntimeCheck2.checkMainThread();
        if (confMember == null) {
            return;
        }
        leftMembers.remove(confMember);
        excludedMembers.remove(confMember);
        if (!addedMembers.contains(confMember)) {
            addedMembers.add(confMember);
            RuntimeCheck2.check(leftMembers.size() <= 100, "addSubMember more than 100");
            requestRefresh();
        }
    }

    public final void doHeartBeat() {
        RuntimeCheck2.checkMainThread();
        if (!running) {
            return;
        }
        Set<ConfMember> members = new HashSet<>();
        // The full member list decides which path is taken: for example, 19 members use the subset
        // path and 18 send everyone.
        List<ConfMember> confMembers = confSession.getAudioState().getMemberList(null);
        if (ENABLED && confMembers.size() > SMALL_CONF_MEMBER_LIMIT) {
            members.addAll(addedMembers);
            // Exclusions are removed before special members and the current stream are added, so
            // those two are sent even when excluded.
            members.removeAll(excludedMembers);
            List<ConfMember> special = confSession.getAudioState().getSpecialMembers();
            members.addAll(special);
            // Special members and the current stream are removed from leftMembers, so the trimming
            // below cannot drop them.
            leftMembers.removeAll(special);
            members.add(confSession.getCurrentStream());
            leftMembers.remove(confSession.getCurrentStream());
            Iterator<ConfMember> iterator = leftMembers.iterator();
            // Removes leftMembers in order while the set exceeds 27. A left member not in the set
            // still uses one step without shrinking it. Example: with 30 members and left list [a,
            // b, c, d], all present, a, b and c are removed and the loop stops at 27. If the list
            // runs out first, more than 27 are sent.
            while (members.size() > LARGE_CONF_MEMBER_LIMIT && iterator.hasNext()) {
                members.remove(iterator.next());
            }
            AppLogger.info(TAG, "LargeConfHeartBeat doHeartBeat total size:" + members.size() + " specialMembers:" +
                    special.size());
        } else {
            members.addAll(confMembers);
            AppLogger.info(TAG, "LargeConfHeartBeat doHeartBeat allMember size:" + members.size());
        }

        // Pending state resets once the set is built: addedMembers becomes the sent set, so the
        // next heartbeat keeps these members unless they are excluded or left, and both of those
        // lists start empty.
        lastHeartBeatMembers = members;
        addedMembers.clear();
        addedMembers.addAll(lastHeartBeatMembers);
        excludedMembers.clear();
        leftMembers.clear();
        LargeConfService.sendHeartbeatSubscriptionCheck(confSession, members, lastUpdateTime,
                new ResultCallback16<MoziHeartbeatSubscriptionCheckResultModel>() {
                    @Override
                    public void onFailure(ErrorFactory errorCode) {
                        AppLogger.error(TAG, "LargeConfHeartBeat doHeartBeat fail:" + (errorCode == null ?
                                "" : errorCode.toString()));
                        // A failure retries after one period and does not restart the keep-alive
                        // timer, so repeated failures let it fire.
                        scheduleHeartBeat(heartBeatPeriod);
                    }

                    @Override
                    public void onSuccess(MoziHeartbeatSubscriptionCheckResultModel resultModel) {
                        AppLogger.info(TAG, "LargeConfHeartBeat doHeartBeat onSuccess");
                        if (resultModel == null) {
                            AppLogger.error(TAG, "LargeConfHeartBeat heartbeatSubscriptionCheck resultModel null");
                        }
                        // A termination result returns false and stops rescheduling. A null model
                        // returns true, so the heartbeat continues.
                        if (processSyncResult(resultModel == null ? null : resultModel.resultModel)) {
                            scheduleHeartBeat(heartBeatPeriod);
                        }
                        // The keep-alive timer restarts on every success, including one that
                        // carries a termination code.
                        if (LargeConfHeartBeat.this.keepAliveMillis > 0) {
                            MainThread.getMainHandler().removeCallbacks(LargeConfHeartBeat.this.keepAliveTimeoutTask);
                            MainThread.getMainHandler().postDelayed(LargeConfHeartBeat.this.keepAliveTimeoutTask, LargeConfHeartBeat
                                    .this.keepAliveMillis);
                        }
                    }
                });
    }

    public final boolean processSyncResult(MoziHeartbeatSubscriptionCheckResultAsyncModel resultAsyncModel) {
        if (resultAsyncModel != null) {
            int code = ConvertUtil2.toInt(resultAsyncModel.code);
            // Each termination code ends the conference through notifyConfTerminated with its own
            // reason, and returns false so the heartbeat is not rescheduled.
            if (code == 801 || code == 50401) {
                AppLogger.warn(TAG, "syncConfTerminated from MoziHeartbeatSubscriptionCheckResultAsyncModel");
                notifyConfTerminated(65200);
                return false;
            } else if (code == 55410) {
                AppLogger.error(TAG, "ERROR_HEARTBEAT_SELF_LEAVE from MoziHeartbeatSubscriptionCheckResultAsyncModel");
                notifyConfTerminated(65630);
                return false;
            } else if (code == 50417) {
                AppLogger.error(TAG, "ERROR_HEARTBEAT_KICKED_USER from MoziHeartbeatSubscriptionCheckResultAsyncModel");
                notifyConfTerminated(65631);
                return false;
            }

            long time = ConvertUtil2.toLong(resultAsyncModel.updateTime);
            // Only a later time is kept, so an older push cannot move lastUpdateTime backward.
            if (time > lastUpdateTime) {
                lastUpdateTime = time;
            }
            // Set directly from the server value, without the positivity check that
            // setHeartBeatPeriod applies.
            heartBeatPeriod = ConvertUtil2.toLong(resultAsyncModel.incSubscriptionCheckPeriodMillis);

            if (resultAsyncModel.confInfo != null) {
                confSession.setConfInfo(resultAsyncModel.confInfo);
            }
            confSession.getAudioState().syncMemberCount(ConvertUtil2.toInt(resultAsyncModel.totalNum), ConvertUtil2.toInt
                    (resultAsyncModel.activeNum));
            confSession.getAudioState().handleUserModelList(resultAsyncModel.userList, "heartbeat",
                    true, null);
            AppLogger.debug(TAG, "processSyncResult userEnterLastOffset:" + resultAsyncModel.userEnterLastOffset + " " +
                    "confInfo:" + resultAsyncModel.confInfo);
            // A non-null offset asks LargeConfService to load more members starting at that
            // offset.
            if (resultAsyncModel.userEnterLastOffset != null) {
                confSession.getFeature(LargeConfService.class).loadMoreMemberWithOffset(resultAsyncModel
                        .userEnterLastOffset);
            }
        }
        return true;
    }

    @Override
    public void onMessage(MoziMessage message) {
        // 8: heartbeat subscription result push
        if (message == null || message.type != 8) {
            return;
        }
        if (message instanceof MoziMessage.HeartbeatMessage) {
            MoziMessage.HeartbeatMessage event = (MoziMessage.HeartbeatMessage) message;
            MoziHeartbeatSubscriptionCheckResultAsyncModel resultAsyncModel = event.heartbeat;
            if (resultAsyncModel == null) {
                AppLogger.warn(TAG, "heartbeat onPushEvent resultAsyncModel null");
                return;
            }
            // Pushes whose conferenceId does not match confSession.getUserId() are dropped.
            if (!StringUtils9.isEqual(resultAsyncModel.conferenceId, confSession
                    .getUserId())) {
                AppLogger.warn(TAG, "heartbeat onPushEvent resultAsyncModel conferenceId:" + event
                        .heartbeat.conferenceId + " confSession.getConfId:" + confSession.getUserId());
                return;
            }
            AppLogger.debug(TAG, "heartbeat onPushEvent TYPE_HEARTBEAT_SUB_RST");
            // Pushed results get the same processing, but the heartbeat schedule is left as it is.
            processSyncResult(event.heartbeat);
        }
    }

    public final void refreshShowMember() {
        // Pending additions minus excluded and left members. An immediate heartbeat follows only
        // if one of them was not in the last sent set: for example, last sent {a, b} and added {a,
        // b, c} sends now because of c.
        Set<ConfMember> subMembers = new HashSet<>(addedMembers);
        subMembers.removeAll(excludedMembers);
        subMembers.removeAll(leftMembers);
        if (!lastHeartBeatMembers.containsAll(subMembers)) {
            AppLogger.info(TAG, "LargeConfHeartBeat refreshShowMember scheduleHeartBeat");
            scheduleHeartBeat(0);
        } else {
            AppLogger.info(TAG, "LargeConfHeartBeat refreshShowMember do nothing");
        }
    }

    @ExperimentalApi3
    public final void requestRefresh() {
        RuntimeCheck2.checkMainThread();
        AppLogger.info(TAG, "LargeConfHeartBeat refreshShowMember");

        // ENABLED is a constant true, so every request is queued.
        if (ENABLED) {
            refreshQueue.onEvent(new RefreshSignal());
        }
    }

    @ExperimentalApi3
    public void updateSpecialMember(ConfMember confMember, boolean enable) {
        RuntimeCheck2.checkMainThread();
        if (confMember == null) {
            return;
        }
        if (enable) {
            if (!excludedMembers.contains(confMember)) {
                excludedMembers.add(confMember);
            } else {
                return;
            }
        } else {
            if (!leftMembers.contains(confMember)) {
                leftMembers.add(confMember);
            } else {
                return;
            }
        }
    }

    public final void scheduleHeartBeat(long delayed) {
        // Removing first keeps at most one heartbeat pending; for example, a refresh scheduling at
        // 0 replaces a wait of 30 seconds.
        handler.removeCallbacks(heartBeatTask);
        handler.postDelayed(heartBeatTask, delayed);
    }

    public final void cancelHeartBeat() {
        handler.removeCallbacks(heartBeatTask);
        // Pending refresh signals are dropped too.
        refreshQueue.clearEvents();
    }

    public final void notifyConfTerminated(final int reason) {
        AppLogger.info(TAG, "sync conf terminated");
        // Ending the conference is posted to the UI thread.
        CallbackUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                confSession.endConference(reason);
            }
        });
    }
}
