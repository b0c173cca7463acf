/*
 * Tracks cloud recording for one conference and lets callers start, stop, query and re-layout it
 * through remote calls. State lives in stateInfo as a small machine (Stopped, Starting, Recording,
 * Stopping, Aborted): user actions claim Starting or Stopping, while the conference's shared
 * record properties, delivered by property and state-change callbacks, settle it to Recording,
 * Stopped or Aborted. Members that report recording are mirrored in participants. attach must run
 * first, since every method reads holder, and onDestroy removes the three registrations attach
 * made; state and participant listeners are notified synchronously.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfRecordLayoutSettingModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfRecordModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziQueryRecordInfoRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziQueryRecordInfoResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziStartRecordModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziStartRecordResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziStopRecordModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziStopRecordResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziUpdateRecordLayoutRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziUpdateRecordLayoutResultModel;
import com.alibaba.android.mozisdk.mozi.idl.service.MoziRecordAppService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.MapsKt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@QrScope(QrScope.Scope2.ALL)
@LoadTiming(LoadTiming.Phase.PRE)
public class CloudRecordServiceImpl extends BaseService implements LayoutSettings, ConferenceProperties.PropertyListener, ConferenceClient.MemberListener, ConferenceClient.StateChangeListener {
    public static final String LOG_TAG = "RecordServiceImpl";

    /**
     * Notified in registration order on every state change; a listener must not add or remove
     * listeners inside its callback, because the list is iterated directly and ArrayList's
     * iterator would throw ConcurrentModificationException.
     */
    public final List<LayoutSettings.StateListener> stateListeners = new ArrayList();

    /**
     * Same rules as stateListeners, for participant add and remove events.
     */
    public final List<LayoutSettings.ParticipantListener> participantListeners = new ArrayList();

    /**
     * Members that are recording and, after an update event, also in the Active attend state;
     * addParticipant keeps it free of duplicates.
     */
    @NonNull
    public final List<ConfMember> participants = new ArrayList();

    /**
     * Starts as Stopped, the only state from which a start request is accepted; setStateAndNotify
     * replaces it with a new info object.
     */
    @NonNull
    public LayoutSettings.RecordStateInfo stateInfo = new LayoutSettings.RecordStateInfo(LayoutSettings.RecordState.Stopped);

    /**
     * Once the conference reaches Running, replays the current record properties through
     * handleProperty, catching up on updates that onPropertyChanged dropped before then. The stop
     * reason is replayed last, so a "record_abort" reason overrides the Recording or Stopped state
     * set by the earlier keys.
     */
    @Override
    public void onStateChanged(ConferenceClient.ConfState oldState, ConferenceClient.ConfState newState) {
        ConferenceProperties cameraInfo;
        // cameraInfo is assigned inside the condition, so it is read only when the state is
        // Running and recording is available.
        if (newState != ConferenceClient.ConfState.Running || isCloudRecordUnavailable() || (cameraInfo = this.holder.getCameraInfo()) == null) {
            return;
        }
        String status = cameraInfo.getProperty("cloudRecordStatus");
        if (status != null) {
            handleProperty("cloudRecordStatus", status);
        }
        String recorderNick = cameraInfo.getProperty("recorder_nick");
        if (recorderNick != null) {
            handleProperty("recorder_nick", recorderNick);
        }
        String recorderId = cameraInfo.getProperty("recorder_id");
        if (recorderId != null) {
            handleProperty("recorder_id", recorderId);
        }
        String stopReason = cameraInfo.getProperty("cloudRecordStopReason");
        if (stopReason != null) {
            handleProperty("cloudRecordStopReason", stopReason);
        }
    }

    /**
     * Updates arriving before the conference is Running are dropped; onStateChanged reapplies the
     * stored properties when Running is reached.
     */
    @Override
    public void onPropertyChanged(String key, String oldValue, String newValue) {
        if (this.holder.getState() != ConferenceClient.ConfState.Running) {
            return;
        }
        handleProperty(key, newValue);
    }

    /**
     * Status and recorder keys ignore value: they re-read cloudRecordStatus from the conference
     * properties and move to Recording if it is "1", else Stopped, so a recorder change refreshes
     * the recorder fields captured by transitionTo(Recording). Only cloudRecordStopReason with
     * value "record_abort" leads to Aborted; any other key or value does nothing. Example: key
     * "recorder_nick" while the status property is "1" gives Recording with the new nick.
     */
    public final void handleProperty(String key, String value) {
        boolean isStatus = "cloudRecordStatus".equals(key);
        boolean isRecorderNick = "recorder_nick".equals(key);
        boolean isRecorder = "recorder_id".equals(key) || isRecorderNick;
        boolean isStopReason = "cloudRecordStopReason".equals(key);
        boolean isAbort = isStopReason && "record_abort".equals(value);
        if (isStatus || isRecorder) {
            if (isCloudRecordUnavailable()) {
                return;
            }
            if ("1".equals(this.holder.getCameraInfo().getProperty("cloudRecordStatus"))) {
                transitionTo(LayoutSettings.RecordState.Recording);
                return;
            } else {
                transitionTo(LayoutSettings.RecordState.Stopped);
                return;
            }
        }
        // Reached only for keys that are neither status nor recorder keys.
        if (!isAbort || isCloudRecordUnavailable()) {
            return;
        }
        transitionTo(LayoutSettings.RecordState.Aborted);
        ConferenceListener.getInstance();
    }

    /**
     * Forwards a property only when it is set, the same null check onStateChanged applies.
     */
    public final void applyProperty(ConferenceProperties properties, String key) {
        String value = properties.getProperty(key);
        if (value != null) {
            handleProperty(key, value);
        }
    }

    /**
     * Must be called before any other method: holder is dereferenced everywhere, and these three
     * registrations deliver every member, property and conference-state update.
     */
    @Override
    public void attach(@NonNull Context context, @NonNull ConferenceClient conferenceClient) {
        this.context = context;
        this.holder = conferenceClient;
        conferenceClient.addMemberListener(this);
        this.holder.getCameraInfo().addListener(this);
        this.holder.addStateChangeListener(this);
    }

    /**
     * Undoes the registrations from attach, so it relies on holder having been set there.
     */
    @Override
    public void onDestroy() {
        this.destroyed = true;
        this.holder.getCameraInfo().removeListener(this);
        this.holder.removeMemberListener(this);
        this.holder.removeStateChangeListener(this);
    }

    /**
     * The remote feature switch picks the rule: when off, recording is forbidden only if the
     * conference property conf_block_cloud_record is "1"; when on, it is forbidden when the
     * EnableCloudRecord control setting is enabled and isPolicyApplied returns true for the RTC
     * config.
     */
    @Override
    public boolean isCloudRecordForbidden() {
        if (!this.holder.getRemoteStats().isEnabled(ConfConfig.FeatureKeys.OPT_CLOUD_RECORD_250515)) {
            return "1".equals(this.holder.getCameraInfo().getProperty("conf_block_cloud_record"));
        }
        return this.holder.getStreamInfo().getControlSetting(MeetingLockType.EnableCloudRecord).isEnabled() && isPolicyApplied(this.holder, true);
    }

    /**
     * Returns false when the client or its RTC config is missing, otherwise whatever canRecordWith
     * returns for flag.
     */
    public final boolean isPolicyApplied(ConferenceClient client, boolean flag) {
        return client != null && client.getRtcConfig() != null && client.getRtcConfig().canRecordWith(flag);
    }

    /**
     * Message of the EnableCloudRecord control setting, used as the failure text when a start is
     * forbidden; empty string when castOrNull yields null.
     */
    @Override
    public String getCloudRecordConfig() {
        ControlSetting.CloudRecordFlags lockDetail = SafeCasts.castOrNull(this.holder.getStreamInfo().getControlSetting(MeetingLockType.EnableCloudRecord), ControlSetting.CloudRecordFlags.class);
        return lockDetail != null ? lockDetail.message : "";
    }

    /**
     * With the feature switch off, parses the enterprise_cloud_record_setting property into a map
     * and checks that its auto_start entry equals "true"; with it on, reports whether the
     * EnableCloudRecord setting is forced. stopCloudRecord refuses to stop while this returns
     * true.
     */
    @Override
    public boolean isAutoStartEnabled() {
        if (!this.holder.getRemoteStats().isEnabled(ConfConfig.FeatureKeys.OPT_CLOUD_RECORD_250515)) {
            return "true".equals(MapUtils2.toMap(this.holder.getCameraInfo().getProperty("enterprise_cloud_record_setting")).get("auto_start"));
        }
        return this.holder.getStreamInfo().getControlSetting(MeetingLockType.EnableCloudRecord).isForced();
    }

    /**
     * Null and already registered listeners are ignored, so each listener is notified once per
     * change.
     */
    @Override
    public void addStateListener(LayoutSettings.StateListener stateListener) {
        if (stateListener == null || this.stateListeners.contains(stateListener)) {
            return;
        }
        this.stateListeners.add(stateListener);
    }

    @Override
    public void removeStateListener(LayoutSettings.StateListener stateListener) {
        if (stateListener != null) {
            this.stateListeners.remove(stateListener);
        }
    }

    @Override
    @NonNull
    public LayoutSettings.RecordStateInfo getState() {
        return this.stateInfo;
    }

    @Override
    public void addParticipantListener(LayoutSettings.ParticipantListener participantListener) {
        if (participantListener == null || this.participantListeners.contains(participantListener)) {
            return;
        }
        this.participantListeners.add(participantListener);
    }

    @Override
    public void removeParticipantListener(LayoutSettings.ParticipantListener participantListener) {
        if (participantListener != null) {
            this.participantListeners.remove(participantListener);
        }
    }

    /**
     * Returns the internal list itself, so callers see later additions and removals and must not
     * modify it.
     */
    @Override
    @NonNull
    public List<ConfMember> getParticipants() {
        return this.participants;
    }

    @Override
    public void startCloudRecord(final LayoutSettings.LayoutState layoutState, boolean autoStart, ResultCallback16<LayoutSettings.LayoutState> resultCallback) {
        startCloudRecord(null, layoutState, autoStart, resultCallback);
    }

    /**
     * Delegates with no layout, no auto-start and no callback, as does startCloudRecordForOwner
     * apart from the owner id.
     */
    @Override
    public void startRecording() {
        startCloudRecord(null, false, null);
    }

    @Override
    public void startCloudRecordForOwner(String ownerId) {
        startCloudRecord(ownerId, null, false, null);
    }

    /**
     * Checks policy, then claims Starting, then sends the request. Claiming Starting first stops a
     * second request while one is in flight: a repeat call sees Starting, not Stopped, and returns
     * after logging without calling resultCallback. Success does not set Recording; that waits for
     * cloudRecordStatus to become "1" through handleProperty. Failure returns the state to Stopped
     * so a new start is possible.
     */
    @Override
    public void startCloudRecord(String ownerId, final LayoutSettings.LayoutState layoutState, boolean autoStart, final ResultCallback16<LayoutSettings.LayoutState> resultCallback) {
        if (isCloudRecordForbidden()) {
            AppLogger.info(LOG_TAG, "startCloudRecord failed, forbidden by org strategy");
            // With the feature switch on, the failure carries the control setting's message;
            // otherwise a fixed text.
            if (this.holder.getRemoteStats().isEnabled(ConfConfig.FeatureKeys.OPT_CLOUD_RECORD_250515)) {
                CallbackUtils.notifyFailure(resultCallback, ErrorFactory.fromMessage(getCloudRecordConfig()));
                return;
            } else {
                CallbackUtils.notifyFailure(resultCallback, ErrorFactory.fromMessage("org strategy forbidden"));
                return;
            }
        }
        final MoziStartRecordModel moziStartRecordModel = new MoziStartRecordModel();
        moziStartRecordModel.conferenceId = this.holder.getUserId();
        // ownerId is set only when non-empty; null or "" leaves the field unset.
        if (!TextUtils.isEmpty(ownerId)) {
            moziStartRecordModel.ownerId = ownerId;
        }
        if (!transitionTo(LayoutSettings.RecordState.Starting)) {
            AppLogger.error(LOG_TAG, StringUtils.concat("startCloudRecord: illegal state change, nowState=[", this.stateInfo.state.name(), "]"));
            return;
        }
        ConferenceListener.getInstance();
        moziStartRecordModel.requestId = MessageIdGenerator.nextId();
        // layoutModel can be null, which the log line below prints as "null".
        MoziConfRecordLayoutSettingModel layoutModel = RecordLayoutUtils.toLayoutModel(layoutState);
        moziStartRecordModel.layout = layoutModel;
        moziStartRecordModel.recordAutoStart = autoStart;
        LogUtils.appendAndLog(new StringBuilder("startCloudRecord mode="), layoutModel == null ? "null" : layoutModel.mode, LOG_TAG);
        this.holder.getConfigParams().startCloudRecord(moziStartRecordModel, new RpcHandler<MoziStartRecordResultModel>() {
            @Override
            public void onLoadSuccess(MoziStartRecordResultModel moziStartRecordResultModel) {
                AppLogger.info(CloudRecordServiceImpl.LOG_TAG, "startCloudRecord.onLoadSuccess");
                ConferenceListener.getInstance();
                ResultCallback16 callback = resultCallback;
                if (callback != null) {
                    // The callback receives the layout that was sent, converted back from the
                    // request model, not data from the result model.
                    callback.onSuccess(RecordLayoutUtils.toLayoutState(moziStartRecordModel.layout));
                }
            }

            @Override
            public void onException(String code, String reason, Throwable th) {
                AppLogger.error(CloudRecordServiceImpl.LOG_TAG, StringUtils.concat("startCloudRecord.onException: code = [", code == null ? "" : code, "], reason = [", reason == null ? "" : reason, "]"));
                // Back to Stopped so the start can be retried; listeners see the change from
                // Starting to Stopped.
                CloudRecordServiceImpl.this.transitionTo(LayoutSettings.RecordState.Stopped);
                ConferenceListener.getInstance();
                ResultCallback16 callback = resultCallback;
                if (callback != null) {
                    callback.onFailure(ErrorFactory.fromCode(code, reason));
                }
            }
        });
    }

    /**
     * Refused while auto-start is forced. Otherwise moves Recording to Stopping (any other state
     * is logged and rejected), sends the stop request, and on success sets Stopped; on failure it
     * returns to Recording, which re-reads recorder and owner details from the conference
     * properties.
     */
    @Override
    public void stopCloudRecord() {
        if (isAutoStartEnabled()) {
            AppLogger.info(LOG_TAG, "stopCloudRecord failed, force open by org strategy");
            return;
        }
        MoziStopRecordModel moziStopRecordModel = new MoziStopRecordModel();
        moziStopRecordModel.conferenceId = this.holder.getUserId();
        if (!transitionTo(LayoutSettings.RecordState.Stopping)) {
            AppLogger.error(LOG_TAG, StringUtils.concat("stopCloudRecord: illegal state change, nowState=[", this.stateInfo.state.name(), "]"));
            return;
        }
        ConferenceListener.getInstance();
        this.holder.getConfigParams().stopCloudRecord(moziStopRecordModel, new RpcHandler<MoziStopRecordResultModel>() {
            @Override
            public void onLoadSuccess(MoziStopRecordResultModel moziStopRecordResultModel) {
                CloudRecordServiceImpl.this.transitionTo(LayoutSettings.RecordState.Stopped);
                ConferenceListener.getInstance();
            }

            @Override
            public void onException(String code, String reason, Throwable th) {
                AppLogger.error(CloudRecordServiceImpl.LOG_TAG, StringUtils.concat("stopCloudRecord.onException: code = [", code == null ? "" : code, "], reason = [", reason == null ? "" : reason, "]"));
                CloudRecordServiceImpl.this.transitionTo(LayoutSettings.RecordState.Recording);
                ConferenceListener.getInstance();
            }
        });
    }

    /**
     * Only members already recording when their stream arrives are tracked.
     */
    @Override
    public void onStreamAdded(ConfMember confMember) {
        if (confMember.isRecording()) {
            addParticipant(confMember);
        }
    }

    /**
     * Only Recording and Attend events matter; a member is kept only while it is both recording
     * and Active, so a recording member whose attend state leaves Active is removed.
     */
    @Override
    public void onStreamUpdated(ConfMember.StateChangeEvent stateChangeEvent) {
        if (stateChangeEvent.getEvent() != ConfMember.MemberEvent.Recording) {
            if (stateChangeEvent.getEvent() != ConfMember.MemberEvent.Attend) {
                return;
            }
        }
        ConfMember owner = stateChangeEvent.getOwner();
        if (owner.isRecording() && owner.getAttendState() == ConfMember.AttendState.Active) {
            addParticipant(owner);
        } else {
            removeParticipant(owner);
        }
    }

    /**
     * removeParticipant ignores members that are not in the list.
     */
    @Override
    public void onStreamRemoved(ConfMember confMember) {
        removeParticipant(confMember);
    }

    /**
     * Starting is allowed only from Stopped and Stopping only from Recording; Recording and
     * Stopped are accepted from any state, and listeners are notified even when the new state
     * equals the old one. Recording snapshots recorder and owner id and nick and maps
     * record_start_type to a start type, defaulting to Manual for a missing or unknown value; for
     * example "open_api" gives OpenApi. Any state not handled here returns false with no change.
     */
    public final boolean transitionTo(LayoutSettings.RecordState recordState) {
        LayoutSettings.RecordState startingState = LayoutSettings.RecordState.Starting;
        if (recordState == startingState) {
            if (this.stateInfo.state != LayoutSettings.RecordState.Stopped) {
                return false;
            }
            setStateAndNotify(new LayoutSettings.RecordStateInfo(startingState));
            return true;
        }
        LayoutSettings.RecordState stoppingState = LayoutSettings.RecordState.Stopping;
        if (recordState == stoppingState) {
            if (this.stateInfo.state != LayoutSettings.RecordState.Recording) {
                return false;
            }
            setStateAndNotify(new LayoutSettings.RecordStateInfo(stoppingState));
            return true;
        }
        if (recordState == LayoutSettings.RecordState.Recording) {
            ConferenceProperties cameraInfo = this.holder.getCameraInfo();
            String recorderId = cameraInfo.getProperty("recorder_id");
            String recorderNick = cameraInfo.getProperty("recorder_nick");
            String ownerId = cameraInfo.getProperty("owner_id");
            String ownerNick = cameraInfo.getProperty("owner_nick");
            LayoutSettings.RecordStartType recordStartType = LayoutSettings.RecordStartType.Manual;
            String startType = cameraInfo.getProperty("record_start_type");
            if ("personal_auto_start".equals(startType)) {
                recordStartType = LayoutSettings.RecordStartType.PersonalAutoStart;
            } else if ("enterprise_auto_start".equals(startType)) {
                recordStartType = LayoutSettings.RecordStartType.OrgAutoStart;
            } else if ("open_api".equals(startType)) {
                recordStartType = LayoutSettings.RecordStartType.OpenApi;
            }
            setStateAndNotify(new LayoutSettings.RecordStateInfo(recordState, recorderId, recorderNick, ownerId, ownerNick, null, recordStartType));
            return true;
        }
        if (recordState == LayoutSettings.RecordState.Stopped) {
            setStateAndNotify(new LayoutSettings.RecordStateInfo(recordState));
            return true;
        }
        if (recordState != LayoutSettings.RecordState.Aborted) {
            return false;
        }
        // Aborted also records the stop reason property and leaves the start type null.
        ConferenceProperties abortInfo = this.holder.getCameraInfo();
        String abortRecorderId = abortInfo.getProperty("recorder_id");
        String abortRecorderNick = abortInfo.getProperty("recorder_nick");
        String abortOwnerId = abortInfo.getProperty("owner_id");
        String abortOwnerNick = abortInfo.getProperty("owner_nick");
        setStateAndNotify(new LayoutSettings.RecordStateInfo(recordState, abortRecorderId, abortRecorderNick, abortOwnerId, abortOwnerNick, this.holder.getCameraInfo().getProperty("cloudRecordStopReason"), null));
        // The aborted state is applied but still reported as not transitioned
        return false;
    }

    /**
     * stateInfo is swapped before listeners run, so a listener calling getState sees the new
     * value; each listener receives the previous and the new info.
     */
    public final void setStateAndNotify(LayoutSettings.RecordStateInfo recordStateInfo) {
        LayoutSettings.RecordStateInfo previousInfo = this.stateInfo;
        this.stateInfo = recordStateInfo;
        Iterator<LayoutSettings.StateListener> it = this.stateListeners.iterator();
        while (it.hasNext()) {
            it.next().onRecordStateChanged(previousInfo, recordStateInfo);
        }
    }

    /**
     * Duplicate adds are ignored, judged by ConfMember equality, so listeners hear about each
     * member once until it is removed.
     */
    public final void addParticipant(ConfMember confMember) {
        if (this.participants.contains(confMember)) {
            return;
        }
        this.participants.add(confMember);
        Iterator<LayoutSettings.ParticipantListener> it = this.participantListeners.iterator();
        while (it.hasNext()) {
            it.next().onParticipantAdded(confMember);
        }
    }

    /**
     * Listeners are notified only when the member was actually present.
     */
    public final void removeParticipant(ConfMember confMember) {
        if (this.participants.contains(confMember)) {
            this.participants.remove(confMember);
            Iterator<LayoutSettings.ParticipantListener> it = this.participantListeners.iterator();
            while (it.hasNext()) {
                it.next().onParticipantRemoved(confMember);
            }
        }
    }

    /**
     * Returns false when the conference has no ConfInfo feature, so a missing feature counts as
     * available.
     */
    public final boolean isCloudRecordUnavailable() {
        ConfInfo confInfo = this.holder.getFeature(ConfInfo.class);
        return confInfo != null && !confInfo.isCloudRecordAvailable();
    }

    /**
     * When the record service is absent, logs and returns without calling resultCallback. On
     * success the callback receives the layout from liveInfo, but it is not called at all when the
     * result or its liveInfo is null.
     */
    @Override
    public void queryRecordInfo(final ResultCallback16<LayoutSettings.LayoutState> resultCallback) {
        MoziRecordAppService service = ServiceLocator2.get(MoziRecordAppService.class);
        if (service == null) {
            AppLogger.error(LOG_TAG, "queryRecordInfo service is null");
            return;
        }
        final MoziQueryRecordInfoRequestModel moziQueryRecordInfoRequestModel = new MoziQueryRecordInfoRequestModel();
        moziQueryRecordInfoRequestModel.requestId = MessageIdGenerator.nextId();
        moziQueryRecordInfoRequestModel.conferenceId = this.holder.getUserId();
        service.queryRecordInfo(moziQueryRecordInfoRequestModel, new RpcHandler<MoziQueryRecordInfoResultModel>() {
            @Override
            public void onLoadSuccess(MoziQueryRecordInfoResultModel moziQueryRecordInfoResultModel) {
                AppLogger.info(CloudRecordServiceImpl.LOG_TAG, "queryRecordInfo success hasData=" + (moziQueryRecordInfoResultModel != null && moziQueryRecordInfoResultModel.liveInfo != null));
                ResultCallback16 callback = resultCallback;
                if (callback == null || moziQueryRecordInfoResultModel == null) {
                    return;
                }
                MoziConfRecordModel liveInfo = moziQueryRecordInfoResultModel.liveInfo;
                if (liveInfo == null) {
                    return;
                }
                callback.onSuccess(RecordLayoutUtils.toLayoutState(liveInfo.layoutSetting));
            }

            @Override
            public void onException(@Nullable String code, @Nullable String reason, @Nullable Throwable th) {
                AppLogger.error(CloudRecordServiceImpl.LOG_TAG, "queryRecordInfo failure code=" + code + " reason=" + reason);
                if (resultCallback != null) {
                    resultCallback.onFailure(ErrorFactory.fromCode(code, reason));
                }
            }
        });
    }

    /**
     * Sent only while the state is Recording; in any other state, or without the service, it
     * returns without calling resultCallback. A successful update passes null to the callback.
     */
    @Override
    public void updateRecordLayout(final LayoutSettings.LayoutState layoutState, final ResultCallback16 resultCallback) {
        MoziRecordAppService service = ServiceLocator2.get(MoziRecordAppService.class);
        if (service == null) {
            AppLogger.error(LOG_TAG, "updateCloudRecordLayout service is null");
            return;
        }
        if (this.stateInfo.state != LayoutSettings.RecordState.Recording) {
            return;
        }
        MoziUpdateRecordLayoutRequestModel moziUpdateRecordLayoutRequestModel = new MoziUpdateRecordLayoutRequestModel();
        moziUpdateRecordLayoutRequestModel.requestId = MessageIdGenerator.nextId();
        moziUpdateRecordLayoutRequestModel.conferenceId = this.holder.getUserId();
        moziUpdateRecordLayoutRequestModel.layoutSetting = RecordLayoutUtils.toLayoutModel(layoutState);
        service.updateRecordLayout(moziUpdateRecordLayoutRequestModel, new RpcHandler<MoziUpdateRecordLayoutResultModel>() {
            @Override
            public void onLoadSuccess(MoziUpdateRecordLayoutResultModel moziUpdateRecordLayoutResultModel) {
                ResultCallback16 callback = resultCallback;
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onException(@Nullable String code, @Nullable String reason, @Nullable Throwable th) {
                ResultCallback16 callback = resultCallback;
                if (callback != null) {
                    callback.onFailure(ErrorFactory.fromCode(code, reason));
                }
            }
        });
    }
}
