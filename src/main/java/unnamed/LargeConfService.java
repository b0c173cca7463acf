/*
 * Keeps a large conference's member list filled page by page and looks up single participants on
 * demand, merging bursts of requests before any network call. Load requests pass through
 * loadMoreMember onto the main thread and into memberLoader, whose batch listener merges them into
 * one loadMoreMemberInner call. That method runs one queryPageUsers at a time from lastOffset,
 * then updates lastOffset and hasMore, hands the users to the conference's audio state and, if
 * withAudio was set, schedules the next page. queryUser feeds userQueryLoader, whose batches are
 * deduplicated and sent via queryUserByUids. attach must run first, since it sets conference.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziHeartbeatSubscriptionCheckModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziHeartbeatSubscriptionCheckResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziQueryPageUsersModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziQueryPageUsersResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziQueryUserByUidsModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziQueryUserByUidsResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziSubscriptionCheckUserModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziUserIdModel;
import com.alibaba.android.mozisdk.mozi.idl.service.MoziConfAppV2I;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import androidx.annotation.NonNull;

/**
 * 大会议下，控制成员获取
 */
@LoadTiming(LoadTiming.Phase.PRE)
public class LargeConfService extends BaseService implements BaseService2, ConferenceClient.MemberListener {

    public static final String LOG_TAG = "LargeConfService";

    /**
     * Page size sent as limit on every queryPageUsers call made by loadMoreMemberInner.
     */
    public static int pageSize = 100;
    /**
     * Read in two places: once when memberLoader is built, as its second delay argument, and again
     * after each successful page as the wait before the chained next page. Changing it later
     * therefore only affects the chained wait for existing instances.
     */
    public static int queryDelayMs = 1000;
    public static int timeoutMs = 4 * 1000;

    /**
     * Resolved once when the class loads and shared by all instances; the three static request
     * helpers send their models through it.
     */
    public static MoziConfAppV2I confService = ServiceLocator2.get(MoziConfAppV2I.class);

    /**
     * Set in attach only when the holder is a MoziConfSession; the guards below call
     * conference.isLargeConf() without a null check, so they rely on that case.
     */
    public MoziConfSession conference;
    /**
     * Paging cursor sent with the next queryPageUsers. It is replaced by the server's lastOffset
     * on each successful page, or by 0 when the server sends none, and it is compared by
     * loadMoreMemberWithOffset.
     */
    public long lastOffset;
    /**
     * True while a page query is outstanding; batches arriving meanwhile only add their callbacks
     * to pendingCallbacks instead of sending a second query. Both callbacks of that query reset
     * it.
     */
    public boolean loading = false;
    /**
     * Starts true so the first incremental load is allowed; afterwards it mirrors the server's
     * hasMore, with null read as false.
     */
    public boolean hasMore = true;
    // 合并查询的回调列表
    public List<ResultCallback16<Boolean>> pendingCallbacks = new ArrayList<>();
    /**
     * Bound to the main looper so delayed or off-thread load requests reach memberLoader on the
     * main thread, which loadMoreMemberInner checks.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * One load ask; memberLoader's batch listener merges several into a single loadMoreMemberInner
     * call.
     */
    public static class LoadRequest {
        public boolean fullReload;
        public boolean withAudio;
        public ResultCallback16<Boolean> callback;

        public LoadRequest(boolean fullReload, boolean withAudio, ResultCallback16<Boolean> callback) {
            this.fullReload = fullReload;
            this.withAudio = withAudio;
            this.callback = callback;
        }
    }

    /**
     * Each batch becomes one page load: flags are OR-ed and non-null callbacks collected. Example:
     * (false, true, cbA) and (true, false, null) give fullReload true, withAudio true and the list
     * [cbA].
     */
    public EventDelayController<LoadRequest> memberLoader = new EventDelayController<>("loadMemberController", 0, queryDelayMs, new EventDelayController.BatchListener<LoadRequest>() {
        @Override
        public void onBatch(@NonNull List<LoadRequest> eventList) {
            boolean fullReload = false;
            boolean withAudio = false;
            List<ResultCallback16<Boolean>> callbackList = new LinkedList<>();
            for (LoadRequest event : eventList) {
                fullReload = fullReload || event.fullReload;
                withAudio = withAudio || event.withAudio;
                ResultCallback16<Boolean> callback = event.callback;
                if (callback != null) {
                    callbackList.add(callback);
                }
            }

            loadMoreMemberInner(fullReload, withAudio, callbackList);
        }
    });

    /**
     * Uses its own 1000 ms literal rather than queryDelayMs, so changing queryDelayMs does not
     * affect user lookups.
     */
    public EventDelayController<ParticipantSource> userQueryLoader = new EventDelayController<>("queryUserController", 0, 1000, new EventDelayController.BatchListener<ParticipantSource>() {
        @Override
        public void onBatch(@NonNull List<ParticipantSource> sourceList) {
            queryUserInner(sourceList);
        }
    });

    @Override
    public void attach(@NonNull Context ctx, @NonNull ConferenceClient h) {
        context = ctx;
        holder = h;
        if (holder instanceof MoziConfSession) {
            conference = (MoziConfSession) holder;
        }
        // for onStreamRemoved
        holder.getAudioState().addMemberChangeListener(this);
    }

    @Override
    public void onDestroy() {
        // Marks the service destroyed and clears events still held by both controllers; a page or
        // user query already sent is not cancelled here.
        destroyed = true;
        userQueryLoader.clearEvents();
        memberLoader.clearEvents();
    }

    /**
     * Added and updated streams need nothing from this service; only removal is forwarded, to the
     * heartbeat.
     */
    @Override
    public void onStreamAdded(ConfMember streamItem) {

    }

    @Override
    public void onStreamUpdated(ConfMember.StateChangeEvent event) {

    }

    /**
     * Hands a removed member to LargeConfHeartBeat.updateSpecialMember with true, where
     * removeSubMember passes false; any other heartbeat type is only reported.
     */
    @Override
    public void onStreamRemoved(ConfMember streamItem) {
        if (!conference.isLargeConf()) {
            AppLogger.debug(LOG_TAG, "not largeConf, onMemberRemove do nothing");
            RuntimeCheck2.reportUnreachable("not larger removeSubMember");
            return;
        }
        HeartBeatController heartBeat = conference.heartbeat;
        if (heartBeat instanceof LargeConfHeartBeat) {
            ((LargeConfHeartBeat) heartBeat).updateSpecialMember(streamItem, true);
        } else {
            RuntimeCheck2.reportUnreachable("onMemberRemove need LargeConfHeartBeat");
        }
    }

    /**
     * offset 超过已加载的位置时，立即加载更多成员
     *
     * @return 是否有触发网络请求
     */
    public boolean loadMoreMemberWithOffset(long offset) {
        RuntimeCheck2.checkMainThread();
        AppLogger.debug(LOG_TAG, "loadMoreMemberWithOffset offset:" + offset + " lastOffset:" + lastOffset);
        // Example: lastOffset 200 and offset 250 request a full reload and return true, while
        // offset 200 returns false. True means a request was submitted, not that a new query went
        // out: if a page is already loading, this request only waits on it. fullReload also
        // bypasses the hasMore check.
        if (lastOffset < offset) {
            loadMoreMemberNow(true);

            return true;
        } else {
            return false;
        }
    }

    /**
     * Only queues the participant on userQueryLoader; queryUserInner later receives the collected
     * participants as one list.
     */
    public void queryUser(@NonNull ParticipantSource participantSource) {
        if (!conference.isLargeConf()) {
            AppLogger.debug(LOG_TAG, "not largeConf, queryUser do nothing");
            RuntimeCheck2.reportUnreachable("not larger queryUser");
            return;
        }
        Log.d(LOG_TAG, "queryUser participant:" + participantSource.getDisplayName());

        userQueryLoader.onEvent(participantSource);
    }

    /**
     * 合并查询多次请求流程
     * 1. A 请求 1,2,3
     * 2. B 请求 3,4,5
     * 3. C 合并 1,2,3,4,5
     * 4. D 回调结果
     */
    public final void queryUserInner(List<ParticipantSource> sourceList) {
        if (!conference.isLargeConf()) {
            AppLogger.debug(LOG_TAG, "not largeConf, queryUserInner do nothing");
            RuntimeCheck2.reportUnreachable("not larger queryUserInner");
            return;
        }
        // 会议结束就不要再查询
        if (conference.getState() == ConferenceClient.ConfState.Ended) {
            AppLogger.info(LOG_TAG, "queryUserInner when Ended");
            return;
        }
        // An empty batch sends nothing and has no callback to answer.
        if (CollectionUtils2.isEmpty(sourceList)) {
            return;
        }
        // 去重需要
        List<MoziUserIdModel> queryUserIdList = new LinkedList<>();
        // Deduplicates on display name, which is also sent as participantId, and the first source
        // wins. Example: sources p1/u1, p2/u2 and p1/u3 give two models, p1/u1 and p2/u2, so u3 is
        // not queried.
        Set<String> pids = new HashSet<>();
        for (ParticipantSource source : sourceList) {
            if (pids.add(source.getDisplayName())) {
                MoziUserIdModel mCreator = new MoziUserIdModel();
                mCreator.participantId = source.getDisplayName();
                mCreator.userId = source.getUid();
                queryUserIdList.add(mCreator);
            }
        }
        // Failures are only logged; the participants are not queued again.
        queryUserByUids(conference, queryUserIdList, new ResultCallback16<MoziQueryUserByUidsResultModel>() {
            @Override
            public void onError(ErrorFactory failure) {
                AppLogger.error(LOG_TAG, "queryUserByUids onFail! pids:" + pids + "  failure:" + failure);
            }

            @Override
            public void onSuccess(MoziQueryUserByUidsResultModel rsp) {

                // A null or empty user list is only logged, leaving the audio state unchanged.
                if (null == rsp || CollectionUtils2.isEmpty(rsp.userList)) {
                    AppLogger.warn(LOG_TAG, "queryUserByUids null! pids:" + pids);
                } else {
                    // 会议结束就不要再查询
                    if (conference.getState() == ConferenceClient.ConfState.Ended) {
                        AppLogger.info(LOG_TAG, "queryUserInner onSuccess when Ended");
                        return;
                    }
                    conference.getAudioState().handleUserModelList(rsp.userList, "LargeConfService_queryUser", true, null);
                }
            }
        });
    }

    /**
     * 添加到向上游报心跳的成员列表中
     */
    @V2Api
    public void addSubMember(ConfMember member) {
        if (!conference.isLargeConf()) {
            AppLogger.debug(LOG_TAG, "not largeConf, addSubMember do nothing");
            RuntimeCheck2.reportUnreachable("not larger addSubMember");
            return;
        }
        // Marks the member muted before registering it; removeSubMember clears the flag. A null
        // member skips this step but is still passed to the heartbeat.
        if (member != null) {
            member.setMuted(true);
        }
        HeartBeatController heartBeat = conference.heartbeat;
        if (heartBeat instanceof LargeConfHeartBeat) {
            ((LargeConfHeartBeat) heartBeat).addSubMember(member);
        } else {
            RuntimeCheck2.reportUnreachable("addSubMember need LargeConfHeartBeat");
        }
    }

    /**
     * 取消向上游报心跳
     */
    @V2Api
    public void removeSubMember(ConfMember member) {
        if (!conference.isLargeConf()) {
            AppLogger.debug(LOG_TAG, "not largeConf, removeSubMember do nothing");
            RuntimeCheck2.reportUnreachable("not larger removeSubMember");
            return;
        }
        // Reverses addSubMember's muted flag before updateSpecialMember(member, false); a null
        // member skips only the flag.
        if (member != null) {
            member.setMuted(false);
        }
        HeartBeatController heartBeat = conference.heartbeat;
        if (heartBeat instanceof LargeConfHeartBeat) {
            ((LargeConfHeartBeat) heartBeat).updateSpecialMember(member, false);
        } else {
            RuntimeCheck2.reportUnreachable("removeSubMember need LargeConfHeartBeat");
        }
    }

    /**
     * 立即获取成员
     */
    public void loadMoreMemberNow(boolean fullReload) {
        // Zero delay runs inline when called on the main thread and is otherwise posted to it.
        loadMoreMemberWithDelay(fullReload, 0);
    }

    /**
     * 带延迟的刷新
     */
    public void loadMoreMemberWithDelay(boolean fullReload, int delay) {
        // Always sets withAudio with no callback, so each successful page that reports more
        // members schedules another page after queryDelayMs.
        loadMoreMember(fullReload, true, delay, null);
    }

    /**
     * 投递加载请求：有延迟或不在主线程时通过主线程 Handler 执行
     */
    public final void loadMoreMember(boolean fullReload, boolean withAudio, int delay, ResultCallback16<Boolean> callback) {
        if (!conference.isLargeConf()) {
            AppLogger.debug(LOG_TAG, "not largeConf, loadMoreMember do nothing");
            RuntimeCheck2.reportUnreachable("not larger loadMoreMember");
            return;
        }
        // Both branches below submit to memberLoader on the main thread.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                memberLoader.onEvent(new LoadRequest(fullReload, withAudio, callback));
            }
        };
        // Posting is needed when a delay is given or the caller is off the main thread; only a
        // delay of 0 or less on the main thread runs inline. Example: delay 0 from a worker thread
        // is still posted, with zero delay.
        if ((delay > 0) || (Looper.myLooper() != Looper.getMainLooper())) {
            mainHandler.postDelayed(runnable, delay);
        } else {
            runnable.run();
        }
    }

    @V2Api
    public final void loadMoreMemberInner(boolean fullReload, boolean withAudio, List<ResultCallback16<Boolean>> callback) {
        // loadMoreMember submits on the main thread, and loading, hasMore and pendingCallbacks are
        // read and written here without locks.
        RuntimeCheck2.checkMainThread();
        if (!conference.isLargeConf()) {
            AppLogger.debug(LOG_TAG, "not largeConf, loadMoreMemberInner do nothing");
            RuntimeCheck2.reportUnreachable("not larger loadMoreMemberInner");
            return;
        }
        // 会议结束就不要再查询
        if (conference.getState() == ConferenceClient.ConfState.Ended) {
            AppLogger.info(LOG_TAG, "loadMoreMemberInner when Ended");
            return;
        }
        // An incremental load with nothing left answers false to each caller at once and sends
        // nothing. fullReload only bypasses this check: the query below still starts from
        // lastOffset.
        if (!fullReload && !hasMore) {
            for (ResultCallback16<Boolean> cb : callback) {
                CallbackUtils3.notifySuccess(cb, false);
            }
            return;
        }

        // Callbacks join the list even when a query is already loading, and that query's result
        // answers them.
        if (callback != null) {
            pendingCallbacks.addAll(callback);
        }

        // Only one page query runs at a time. A batch arriving while loading contributes just its
        // callbacks; its fullReload and withAudio are not used, since the outstanding query keeps
        // the withAudio captured when it started.
        if (!loading) {
            loading = true;
            queryPageUsers(conference, lastOffset, pageSize, new ResultCallback16<MoziQueryPageUsersResultModel>() {
                @Override
                public void onError(ErrorFactory failure) {
                    // On failure every waiting callback gets the error. lastOffset and hasMore are
                    // unchanged, so the next load retries the same offset.
                    for (ResultCallback16<Boolean> cb : pendingCallbacks) {
                        cb.onError(failure);
                    }
                    pendingCallbacks.clear();
                    loading = false;
                }

                @Override
                public void onSuccess(MoziQueryPageUsersResultModel rsp) {
                    // 会议结束就不要再查询
                    if (conference.getState() == ConferenceClient.ConfState.Ended) {
                        AppLogger.info(LOG_TAG, "loadMoreMemberInner onSuccess when Ended");
                        for (ResultCallback16<Boolean> cb : pendingCallbacks) {
                            CallbackUtils3.notifySuccess(cb, false);
                        }
                        pendingCallbacks.clear();
                        loading = false;
                        return;
                    }
                    if (rsp != null) {
                        // A missing server offset sets lastOffset to 0 for the next query.
                        lastOffset = (rsp.lastOffset == null) ? 0 : rsp.lastOffset;
                        ConfSessionMembers audioState = conference.getAudioState();
                        hasMore = (rsp.hasMore == null) ? false : rsp.hasMore;
                        if (audioState != null) {
                            // Member counts and the page's users go to the audio state; if that is
                            // null the cursor still advances but the users are not applied.
                            audioState.syncMemberCount(ConvertUtil2.toInt(rsp.totalNum), ConvertUtil2.toInt(rsp.activeNum));
                            audioState.handleUserModelList(rsp.userList, "loadMoreMember", true, null);
                        }
                    }
                    // Callbacks receive hasMore; after a null response that is the previous value,
                    // with the cursor unchanged.
                    for (ResultCallback16<Boolean> cb : pendingCallbacks) {
                        cb.onSuccess(hasMore);
                    }
                    // pendingCallbacks is cleared and loading reset before chaining, so the next
                    // page can start and its callbacks stay apart from this page's.
                    pendingCallbacks.clear();
                    loading = false;
                    // Chained pages continue every queryDelayMs until hasMore is false, the
                    // conference ends or a query fails. Example: with pageSize 100 and a server
                    // reporting more until the last page, 350 members take four pages, three of
                    // them delayed.
                    if (hasMore && withAudio) {
                        loadMoreMemberWithDelay(false, queryDelayMs);
                    }
                }
            });
        }
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public static void sendHeartbeatSubscriptionCheck(ConferenceClient confSession, Set<ConfMember> participantSet, long timestamp, final ResultCallback16<MoziHeartbeatSubscriptionCheckResultModel> callback) {
        // Without a callback nothing is sent; a null session is answered with an error of code 0
        // and no request is made.
        if (callback == null) {
            return;
        }
        if (confSession == null) {
            callback.onError(ErrorFactory.create(0, "callback null"));
            return;
        }
        MoziHeartbeatSubscriptionCheckModel subscriptionCheckModel = new MoziHeartbeatSubscriptionCheckModel();
        subscriptionCheckModel.conferenceId = confSession.getUserId();
        subscriptionCheckModel.participantId = confSession.getSessionId();
        subscriptionCheckModel.protocol = confSession.getCurrentStream().getProtocol();
        subscriptionCheckModel.lastUpdateTime = timestamp;
        subscriptionCheckModel.globalConfigVersion = confSession.getStreamInfo().getGlobalConfigVersion();
        subscriptionCheckModel.requestId = MessageIdGenerator.nextId();
        // An empty or null participant set still sends the check, with an empty user list.
        subscriptionCheckModel.userList = new LinkedList<>();
        if (!CollectionUtils2.isEmpty(participantSet)) {
            for (ConfMember participant : participantSet) {
                MoziSubscriptionCheckUserModel checkUserModel = new MoziSubscriptionCheckUserModel();
                checkUserModel.userId = participant.getUid();
                checkUserModel.lastModifyTime = participant.getMediaTime();
                checkUserModel.protocol = participant.getProtocol();
                checkUserModel.participantId = participant.getSessionId();

                //  检查订阅关系
                checkUserModel.missCameraStreamInfo = true;
                List<StreamInfo> streamList = confSession.getMembersOfStream(participant);
                if (!CollectionUtils2.isEmpty(streamList)) {
                    for (StreamInfo stream : streamList) {
                        if ("camera".equals(stream.getType())) {
                            checkUserModel.missCameraStreamInfo = false;
                            break;
                        }
                    }
                }
                subscriptionCheckModel.userList.add(checkUserModel);
            }
        }
        // Adapts the API callback: failures become ErrorFactory errors built from code and
        // message, and the throwable is not passed on.
        confService.heartbeatSubscriptionCheck(subscriptionCheckModel, new ApiCallback<MoziHeartbeatSubscriptionCheckResultModel>() {
            @Override
            public void onSuccess(MoziHeartbeatSubscriptionCheckResultModel result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFailure(String code, String message, Throwable throwable) {
                callback.onError(ErrorFactory.create(code, message));
            }
        });
    }

    /**
     * 分页查询会议成员
     */
    public static void queryPageUsers(ConferenceClient confSession, long lastOffset, int limit, final ResultCallback16<MoziQueryPageUsersResultModel> callback) {
        if (callback == null) {
            return;
        }
        // Same guards as sendHeartbeatSubscriptionCheck; lastOffset and limit are sent exactly as
        // passed.
        if (confSession == null) {
            callback.onError(ErrorFactory.create(0, "callback null"));
            return;
        }
        MoziQueryPageUsersModel queryPageUsersModel = new MoziQueryPageUsersModel();
        queryPageUsersModel.conferenceId = confSession.getUserId();
        queryPageUsersModel.participantId = confSession.getSessionId();
        queryPageUsersModel.lastOffset = lastOffset;
        queryPageUsersModel.limit = limit;
        queryPageUsersModel.requestId = MessageIdGenerator.nextId();
        confService.queryPageUsers(queryPageUsersModel, new ApiCallback<MoziQueryPageUsersResultModel>() {
            @Override
            public void onSuccess(MoziQueryPageUsersResultModel result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFailure(String code, String message, Throwable throwable) {
                callback.onError(ErrorFactory.create(code, message));
            }
        });
    }

    /**
     * 按 uid 查询会议成员
     */
    public static void queryUserByUids(ConferenceClient confSession, List<MoziUserIdModel> userIdList, final ResultCallback16<MoziQueryUserByUidsResultModel> callback) {
        if (callback == null) {
            return;
        }
        // An empty id list is answered with an error and no request is made. queryUserInner never
        // reaches this, since any non-empty batch yields at least one id.
        if (confSession == null || CollectionUtils2.isEmpty(userIdList)) {
            callback.onError(ErrorFactory.create(0, "callback null"));
            return;
        }
        MoziQueryUserByUidsModel queryUserByUidsModel = new MoziQueryUserByUidsModel();
        queryUserByUidsModel.conferenceId = confSession.getUserId();
        queryUserByUidsModel.participantId = confSession.getSessionId();
        queryUserByUidsModel.protocol = confSession.getCurrentStream().getProtocol();
        queryUserByUidsModel.requestId = MessageIdGenerator.nextId();
        queryUserByUidsModel.userIdList = userIdList;
        confService.queryUserByUids(queryUserByUidsModel, new ApiCallback<MoziQueryUserByUidsResultModel>() {
            @Override
            public void onSuccess(MoziQueryUserByUidsResultModel result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFailure(String code, String message, Throwable throwable) {
                callback.onError(ErrorFactory.create(code, message));
            }
        });
    }
}
