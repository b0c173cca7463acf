/*
 * Keeps the member list of one conference, several lookup maps over it (by identity, uid, session
 * id and merge target), and derived lists of active, special and sticky members. Push messages
 * reach onMessage and are turned into user models. Inside a beginBatch/endBatch pair, each model
 * either creates a member through addMemberAt or updates an existing one, which may remove the
 * member or end the conference. Member state changes come back through onStateChanged and are
 * posted to the main thread, where the maps and derived lists are refreshed and listeners told.
 * attachSession must run first: it reads the feature switches, creates the self member and
 * registers for push, and destroy undoes that registration.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfUserModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziPermissionInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.models.OperatorInfo;
import com.alibaba.doraemon.Doraemon;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 会议成员管理器（管理一场会议中的成员）
 */
public class ConfSessionMembers implements PushDispatcher.MessageListener, ConfMember.StateChangeListener {

    public static final String TAG = "ConfSessionMembers";
    /**
     * Update events queued while batching is true. endBatch passes this same list to every
     * RoomListener and then clears it.
     */
    public final List<ConfMember.StateChangeEvent> pendingEvents = new LinkedList<>();
    /**
     * Members added while batching is true. endBatch delivers them before the queued updates and
     * removals.
     */
    public final List<ConfMember> pendingAdded = new LinkedList<>();
    /**
     * Members removed while batching is true. endBatch delivers them last, after additions and
     * updates.
     */
    public final List<ConfMember> pendingRemoved = new LinkedList<>();
    /**
     * 所有成员
     */
    public List<ConfMember> members = new LinkedList<>();
    /**
     * 当前处于活跃且可见状态的成员，来自于{@link #members}
     */
    public List<ConfMember> activeMemberList = new LinkedList<>();
    /**
     * Stays null until getSpecialMembers first builds it. While it is null, addMemberAt and
     * onStateChanged skip keeping it current, so the lazy build scans the whole member list once.
     */
    public List<ConfMember> specialMembers = null;
    /**
     * Members whose sticky time is above zero. The list is kept current only when
     * floatPriorityEnabled is set.
     */
    public List<ConfMember> stickyMembers = new LinkedList<>();
    /**
     * Created by ensureSelfMember during attachSession. shouldLeaveConf and syncMergeTarget
     * dereference getSelfMember() directly, so they rely on attachSession having run.
     */
    public ConfMember selfMember;
    public ConfMember inviter;
    public boolean floatPriorityEnabled;
    /**
     * Cached member with the video flag, kept only when floatPriorityEnabled is set. When the
     * switch is off, getRoleMember scans the list instead of reading this field.
     */
    public ConfMember roleMember;
    public ConferenceClient session;
    /**
     * 参与人员变更监听器
     *
     * @see #removeMemberChangeListener(ConferenceClient.MemberListener)
     * @see #addMemberChangeListener(ConferenceClient.MemberListener)
     */
    public List<ConferenceClient.MemberListener> memberListeners = new CopyOnWriteArrayList<>();
    /**
     * 参与人员变更监听器
     *
     * @see #removeMemberCallback(ConferenceClient.RoomListener)
     * @see #addMemberCallback(ConferenceClient.RoomListener)
     */
    public List<ConferenceClient.RoomListener> memberCallbacks = new CopyOnWriteArrayList<>();
    /**
     * 会议同步状态监听器
     *
     * @see #removeSyncListener(ConferenceClient.ActionListener)
     * @see #addSyncListener(ConferenceClient.ActionListener)
     */
    public List<ConferenceClient.ActionListener> syncListeners = new CopyOnWriteArrayList<>();
    /**
     * Told through notifyOrderListeners whenever PriorityHelper.updatePriority returns true.
     */
    public List<MemberOrderListener> memberOrderListeners = new CopyOnWriteArrayList<>();
    /**
     * 当前会议中所有参与人员的数量
     */
    public int memberCount;
    /**
     * Set only by syncMemberCount, together with memberCount. Neither value is derived from
     * members, so both can differ from getMemberCount().
     */
    public int extraMemberCount;
    /**
     * Read from OPT_CREATE_MEMBER_FOR_MJ in attachSession. When true, handleUserModelList
     * refreshes callees after each non-empty model list.
     */
    public boolean mjEnabled = false;
    /**
     * Filled lazily by getSelfUid and reused once it is non-empty.
     */
    public String selfUid;
    /**
     * Maps a session id to its member. A member that is not effectively local can own several
     * keys, one per pid. Stale keys are dropped lazily by findMemberBySessionId.
     */
    public final Map<String, ConfMember> memberBySessionId = new HashMap<>();
    /**
     * Maps a uid to the last member added with that uid. A later member with the same uid replaces
     * the earlier entry.
     */
    public final Map<String, ConfMember> memberByUid = new HashMap<>();
    /**
     * Maps a merge_target_uid property value to the member that carries it. addMemberAt,
     * removeMember, onMergeTargetChanged and onMemberPropertyChanged keep it current, and
     * syncMergeTarget reads it for webrtc members.
     */
    public final Map<String, ConfMember> memberByMergeTarget = new HashMap<>();
    /**
     * Identity index. containsMember uses it to reject duplicates, and the push handlers use it to
     * find the member for a model.
     */
    public final Map<String, ConfMember> memberByIdentity = new HashMap<>();
    /**
     * Created only in attachSession when traceEnabled is set. Every checkThread call is guarded by
     * that flag, so this field is read only when it has been created.
     */
    public Logger4 logger;
    /**
     * traceEnabled and cacheEnabled are both read from MEMBERS_THREAD_CHECKER_ENABLE in
     * attachSession, so after that call they always hold the same value.
     */
    public boolean traceEnabled;
    public boolean cacheEnabled;
    /**
     * Decides whether applyDefaultSource sets the App or the Pstn audio source.
     */
    public boolean sipIconFixEnabled;
    /**
     * The three view fields are unmodifiable wrappers around the live lists, created only when
     * cacheEnabled is set. Because Collections.unmodifiableList wraps rather than copies, the
     * views reflect later changes.
     */
    public List<ConfMember> memberListView;
    public List<ConfMember> activeMemberListView;
    public List<ConfMember> specialMembersView;
    /**
     * Copied from PriorityHelper.pendingEnabled in attachSession and passed to every
     * updatePriority call.
     */
    public boolean priorityPending;
    /**
     * 是否处于批量更新中
     */
    public boolean batching;

    /**
     * Leaves session null. handleUserModel, handleUserModelList and the push handlers return early
     * until attachSession sets it.
     */
    public ConfSessionMembers() {
    }

    /**
     * Stores the session only. The feature switches, the self member and the push registration
     * still come from attachSession.
     */
    public ConfSessionMembers(ConferenceClient session) {
        this.session = session;
    }

    /**
     * 此Action是否属于会控事件
     *
     * @see #handleUserModel(MoziConfUserModel, String, OperatorInfo)
     */
    public static boolean isHostAction(String action) {
        // Null or empty actions are not host actions. Matching below is exact and case-sensitive,
        // so "Mute" returns false.
        if (StringUtils.isEmpty(action)) {
            return false;
        }
        return action.equals("reclaim_host")
                || action.equals("mute")
                || action.equals("mute_all")
                || action.equals("close_camera")
                || action.equals("lock_all_user_action")
                ;
    }

    public static void logInfo(String msg) {
        AppLogger.info(TAG, msg);
    }

    /**
     * Counts active, visible members held locally, not the server-reported memberCount.
     */
    public int getActiveMemberCount() {
        return activeMemberList.size();
    }

    /** How many active members have their microphone open (MicControlImpl's open-mic limit). */
    public int getOpenMicCount() {
        int count = 0;
        // Null entries are skipped. Only active, visible members are counted, so a hidden member
        // with an open mic adds nothing.
        for (ConfMember member : activeMemberList) {
            if (member != null && member.isMicOpen()) {
                count++;
            }
        }
        return count;
    }

    /**
     * 活跃成员的只读视图，未启用缓存时为 null
     *
     * @see #activeMemberList
     */
    @Deprecated
    public List<ConfMember> getActiveMemberList() {
        // Returns the live wrapper, so callers see later additions and removals. It is still null
        // before attachSession, even when the cache switch is on.
        if (traceEnabled) {
            logger.checkThread("getActiveMemberList");
        }
        return activeMemberListView;
    }

    /**
     * 返回符合过滤条件的活跃成员副本
     *
     * @param filter member filter
     * @see #activeMemberList
     */
    @Deprecated
    public List<ConfMember> getActiveMemberList(Filter2<ConfMember> filter) {
        if (traceEnabled) {
            logger.checkThread("getActiveMemberList");
        }
        List<ConfMember> streamList;
        // Copies under the members lock, the same lock addMemberAt and removeMember hold while
        // they edit activeMemberList.
        synchronized (members) {
            streamList = new ArrayList<>();
            // A null filter copies everything. For example, five active members of which two pass
            // the filter give a two-element ArrayList.
            if (filter != null) {
                for (ConfMember stream : activeMemberList) {
                    if (stream != null && filter.filter(stream)) {
                        streamList.add(stream);
                    }
                }
            } else {
                streamList.addAll(activeMemberList);
            }
        }
        return streamList;
    }

    public ConfMember getRoleMember() {
        // With float priority the cached roleMember is returned, possibly null. Otherwise the
        // first member in list order with the video flag is returned.
        if (floatPriorityEnabled) {
            return roleMember;
        }
        return findMember(new Filter2<ConfMember>() {
            @Override
            public boolean filter(ConfMember participant) {
                return participant != null && participant.hasVideoFlag();
            }
        });
    }

    /**
     * Get the current session
     */
    public ConferenceClient getSession() {
        return session;
    }

    public ConfMember getAudioMember() {
        // Returns the first member in list order with the audio flag, or null when none has it.
        return findMember(new Filter2<ConfMember>() {
            @Override
            public boolean filter(ConfMember stream) {
                return stream != null && stream.hasAudioFlag();
            }
        });
    }

    public ConfMember getInviter() {
        if (traceEnabled) {
            logger.checkThread("getInviter");
        }
        return inviter;
    }

    public boolean containsMember(ConfMember candidate) {
        // Matches by identity string, not by object. A different object with the same identity
        // counts as present, and a member with an empty identity never does.
        return null != candidate && null != findMemberByIdentity(candidate.getIdentity());
    }

    public ConfMember findMember(Filter2<ConfMember> filter) {
        if (traceEnabled) {
            logger.checkThread("getMember");
        }
        // A null filter or no match returns null. Otherwise the first match in list order is
        // returned.
        synchronized (members) {
            for (ConfMember stream : members) {
                if (stream != null && filter != null && filter.filter(stream)) {
                    return stream;
                }
            }
        }
        return null;
    }

    public ConfMember findMember(String uid, String sessionId) {
        if (traceEnabled) {
            logger.checkThread("getMember");
        }
        // A non-empty session id takes precedence and the uid is then ignored. For example,
        // findMember("u1", "p9") with no live entry for p9 returns null even when u1 is indexed.
        if (!StringUtils.isEmpty(sessionId)) {
            return findMemberBySessionId(sessionId);
        }
        if (!StringUtils.isEmpty(uid)) {
            return memberByUid.get(uid);
        }
        return null;
    }

    public ConfMember findMemberByIdentity(String identity) {
        if (traceEnabled) {
            logger.checkThread("getMember");
        }
        if (StringUtils.isEmpty(identity)) {
            return null;
        }
        return memberByIdentity.get(identity);
    }

    /**
     * Adding the same identity twice is silently ignored. An index outside the list range, such as
     * the -1 passed by addMember, appends.
     */
    public final void addMemberAt(int index, ConfMember member) {
        if (member == null) {
            return;
        }
        if (traceEnabled) {
            logger.checkThread("addMember");
        }
        synchronized (members) {
            if (containsMember(member)) {
                return;
            }
            // Special members are tracked here only once getSpecialMembers has built the list.
            if (specialMembers != null && MoziConfUtils.isStatusOne(member)) {
                specialMembers.add(member);
            }
            logInfo(StringUtils.concat("addMember: index = ", String.valueOf(index),
                    ", member = ", String.valueOf(member.getMemberInfo()))
                    + ", state = " + member.getAttendState() + ", identify=" + member.getIdentity()
                    + " self=" + member.isSelf() + " otherDevice=" + member.isSecondary()
                    + " item=" + member);
            // With three members, index 3 is not below the size and appends, while index 0 puts
            // the member at the head, as ensureSelfMember does for the self member.
            if (index >= 0 && index < members.size()) {
                members.add(index, member);
            } else {
                members.add(member);
            }
            // The newest member with the video flag replaces any earlier role member.
            if (floatPriorityEnabled && member.hasVideoFlag()) {
                roleMember = member;
            }
            if (!StringUtils.isEmpty(member.getIdentity())) {
                memberByIdentity.put(member.getIdentity(), member);
            }
            if (!StringUtils.isEmpty(member.getUid())) {
                memberByUid.put(member.getUid(), member);
            }
            // Indexes a member by the uid it merges with, so syncMergeTarget can find the SIP
            // counterpart of a webrtc member.
            String mergeTarget = member.getCallbackHub().getProperty("merge_target_uid");
            if (!StringUtils.isEmpty(mergeTarget)) {
                memberByMergeTarget.put(mergeTarget, member);
            }
            if (!StringUtils.isEmpty(member.getSessionId())) {
                memberBySessionId.put(member.getSessionId(), member);
            }
            // Only members that are Active and visible enter the active list here. Later changes
            // are handled in onStateChanged.
            if (ConfMember.AttendState.Active == member.getAttendState() && member.isVisible()) {
                activeMemberList.add(member);
            }
            if (floatPriorityEnabled && member.getStickyTime() > 0L) {
                stickyMembers.add(member);
            }
            // Links the member back to this manager. removeMember sets it back to null.
            member.setOwner(this);
            if (member.getCallbackHub() != null) {
                // Each add registers a fresh ParticipantPropertyListener, so sticky_time and
                // personality_status property changes turn into member updates.
                member.getCallbackHub().addPropertyListener(new ParticipantPropertyListener(member, session));
            }
            // MemberListeners hear about the member at once, even during a batch.
            for (ConferenceClient.MemberListener memberListener : memberListeners) {
                memberListener.onStreamAdded(member);
            }
            // RoomListeners get a one-element list now, or the member waits in pendingAdded until
            // endBatch.
            if (batching) {
                pendingAdded.add(member);
            } else {
                for (ConferenceClient.RoomListener callback : memberCallbacks) {
                    callback.onStreamsAdded(Arrays.asList(member));
                }
            }
            // The active list is reordered, and order listeners are told, only when reordering the
            // full list reports a change.
            if (PriorityHelper.updatePriority(members, member, priorityPending, true)) {
                PriorityHelper.updatePriority(activeMemberList, member, priorityPending, true);
                notifyOrderListeners();
            }

        }
    }

    public ConfMember findMemberBySessionId(String id) {
        // Empty ids return null. An entry is returned as is when the member is not effectively
        // local and hasCapability(id) holds. Otherwise the entry counts only if it equals the
        // member's current session id. For example, a local member that moved from p1 to p2 is
        // found under p1, but p1 no longer matches, so that key is removed and null is returned.
        if (!StringUtils.isEmpty(id)) {
            ConfMember member = memberBySessionId.get(id);
            if (null != member) {
                if (member.isEffectiveLocal(true) || !member.hasCapability(id)) {
                    if (!StringUtils.isEqual(member.getSessionId(), id)) {
                        memberBySessionId.remove(id);
                    } else {
                        return member;
                    }
                } else {
                    return member;
                }
            }
        }
        return null;
    }


    /**
     * Size of the local list, which can differ from the server count in memberCount.
     */
    public int getMemberCount() {
        return members.size();
    }

    public int countMembers(Filter2<ConfMember> filter) {
        // A null filter returns the total. Otherwise the method counts the entries for which the
        // filter returns true.
        if (filter == null) {
            return getMemberCount();
        }
        int count = 0;
        for (ConfMember member : members) {
            if (filter.filter(member)) {
                count++;
            }
        }
        return count;
    }

    /**
     * 所有成员的只读视图，未启用缓存时为 null
     */
    @Deprecated
    public List<ConfMember> getMemberList() {
        if (traceEnabled) {
            logger.checkThread("getMemberList");
        }
        // Returns the live unmodifiable wrapper over members, or null when caching is off or
        // attachSession has not run.
        return memberListView;
    }

    /**
     * 返回符合过滤条件的成员副本
     *
     * @param filter member filter
     */
    @Deprecated
    public List<ConfMember> getMemberList(Filter2<ConfMember> filter) {
        if (traceEnabled) {
            logger.checkThread("getMemberList");
        }
        List<ConfMember> streamList;
        // Copies under the members lock so the result never reflects half of an add or remove.
        synchronized (members) {
            streamList = new ArrayList<ConfMember>();
            if (filter != null) {
                for (ConfMember stream : members) {
                    if (stream != null && filter.filter(stream)) {
                        streamList.add(stream);
                    }
                }
            } else {
                streamList.addAll(members);
            }
        }

        return streamList;
    }

    public List<ConfMember> getOnlineMembers() {
        // Returns a copy of the members that are not effectively local.
        return getMemberList(new Filter2<ConfMember>() {
            @Override
            public boolean filter(ConfMember stream) {
                return stream != null && !stream.isEffectiveLocal(true);
            }
        });
    }

    public ConfMember findOnlineMember() {
        // Returns the first member in list order that is not effectively local, or null.
        return findMember(new Filter2<ConfMember>() {
            @Override
            public boolean filter(ConfMember stream) {
                return stream != null && !stream.isEffectiveLocal(true);
            }
        });
    }

    public ConfMember getSelfMember() {
        return selfMember;
    }

    public String getSelfUid() {
        // Once cached, the uid is not looked up again. When no UserInfo service is found, an empty
        // value is stored and the lookup runs again on the next call.
        if (!TextUtils.isEmpty(selfUid)) {
            return selfUid;
        }
        UserInfo serviceType = ServiceLocator3.get(UserInfo.class);
        selfUid = serviceType != null ? serviceType.getUid() : "";
        return selfUid;
    }

    @Override
    public void onStateChanged(final ConfMember.StateChangeEvent event) {
        // Events without an owner are dropped before anything is posted.
        if (null == event || null == event.getOwner()) {
            return;
        }
        // The work runs later on the main thread, so listeners are called after the code that
        // raised the event has returned.
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                // The new session id gets its own key. Old keys stay until findMemberBySessionId
                // finds them stale.
                if (event.getEvent() == ConfMember.MemberEvent.SessionId) {
                    memberBySessionId.put(event.getOwner().getSessionId(), event.getOwner());
                }
                // For members that are not effectively local, every id NodeFormat.staleIds
                // computes from the event extra and the current multi-client info is unmapped,
                // except the current session id. Each pid is then mapped to the owner.
                if (event.getEvent() == ConfMember.MemberEvent.MultiClientInfo
                        && !event.getOwner().isEffectiveLocal(true)) {
                    ArrayList<String> oldSessionId = (ArrayList<String>) NodeFormat.staleIds(event.getExtra(), event.getOwner().getMultiClientInfo());
                    for (String id : oldSessionId) {
                        if (!StringUtils.isEqual(event.getOwner().getSessionId(), id)) {
                            memberBySessionId.remove(id);
                        }
                    }
                    for (String id : event.getOwner().getPids()) {
                        memberBySessionId.put(id, event.getOwner());
                    }
                }
                // Active membership is re-checked on attend or visibility events. The contains
                // check keeps an already active member from being added twice.
                if (event.getEvent() == ConfMember.MemberEvent.Attend
                        || event.getEvent() == ConfMember.MemberEvent.Visibility) {
                    if (event.getOwner().getAttendState() == ConfMember.AttendState.Active && event.getOwner().isVisible()) {
                        if (!activeMemberList.contains(event.getOwner())) {
                            activeMemberList.add(event.getOwner());
                        }
                    } else {
                        activeMemberList.remove(event.getOwner());
                    }
                }
                // Special membership is re-checked on every event type once the list exists.
                if (specialMembers != null) {
                    if (MoziConfUtils.isStatusOne(event.getOwner())) {
                        if (!specialMembers.contains(event.getOwner())) {
                            specialMembers.add(event.getOwner());
                        }
                    } else {
                        specialMembers.remove(event.getOwner());
                    }
                }
                if (floatPriorityEnabled) {
                    if (event.getEvent() == ConfMember.MemberEvent.Sticky) {
                        if (event.getOwner().getStickyTime() > 0L) {
                            if (!stickyMembers.contains(event.getOwner())) {
                                stickyMembers.add(event.getOwner());
                            }
                        } else {
                            stickyMembers.remove(event.getOwner());
                        }
                    }
                    // Gaining the video flag makes the owner the role member. Losing it clears
                    // roleMember only if the owner currently holds that role.
                    if (event.getEvent() == ConfMember.MemberEvent.Role) {
                        if (event.getOwner().hasVideoFlag()) {
                            roleMember = event.getOwner();
                        } else if (event.getOwner() == roleMember) {
                            roleMember = null;
                        }
                    }
                }
                // Only the full member list is reordered here, and a true result notifies the
                // order listeners.
                if (PriorityHelper.updatePriority(members, event.getOwner(), priorityPending, true)) {
                    notifyOrderListeners();
                }
                for (ConferenceClient.MemberListener memberListener : memberListeners) {
                    memberListener.onStreamUpdated(event);
                }
                // Inside a batch the event waits for endBatch. Otherwise each RoomListener gets a
                // one-element list.
                if (batching) {
                    pendingEvents.add(event);
                } else {
                    for (ConferenceClient.RoomListener callback : memberCallbacks) {
                        callback.onStreamsUpdated(Arrays.asList(event));
                    }
                }
                ConferenceListener.getInstance().getClass();
            }
        });
    }

    public List<ConfMember> getSpecialMembers() {
        // Outside a large conference, or without a session, the call is reported through
        // RuntimeCheck2 and a new empty list is returned.
        if (session == null) {
            RuntimeCheck2.reportUnreachable("getSpecialMembers session null");
            return new LinkedList<>();
        }
        if (!session.isLargeConf()) {
            RuntimeCheck2.reportUnreachable("getSpecialMembers isLargeConf false");
            return new LinkedList<>();
        }
        if (traceEnabled) {
            logger.checkThread("getSpecialMembers");
        }
        List<ConfMember> view;
        // The first call builds the list from every member under the lock. With caching on, the
        // call returns the unmodifiable view, and with caching off, it returns a fresh copy.
        synchronized (members) {
            if (specialMembers == null) {
                specialMembers = new LinkedList<ConfMember>();
                for (ConfMember member : members) {
                    if (MoziConfUtils.isStatusOne(member)) {
                        specialMembers.add(member);
                    }
                }
                if (cacheEnabled) {
                    specialMembersView = Collections.unmodifiableList(specialMembers);
                }
            }
            if (!cacheEnabled) {
                List<ConfMember> list = new ArrayList<>();
                list.addAll(specialMembers);
                return list;
            }
            view = specialMembersView;
        }
        return view;
    }

    public List<ConfMember> getStickyMembers() {
        // Returns the live list, so changes show through and callers can edit it.
        return stickyMembers;
    }

    public final boolean shouldLeaveConf(ConfMember member, MoziConfUserModel userModel, String changeScene) {
        // Only secondary members, meaning another device of the current user, can end the
        // conference here. A true result tells the caller to stop handling the model.
        if (member.isSecondary()) {
            ConfMember.AttendState newState = ConfMember.AttendState.fromCode(ConvertUtil2.toInt(userModel.attendStatus));
            if (newState == ConfMember.AttendState.Active) {
                boolean multiJoined = hasMultiDeviceJoin(userModel);
                boolean replaced;
                // A "user_join" scene always counts as replacing this device. Other scenes count
                // only when no multi-device join is flagged and the self sticky time is set. For
                // example, a self sticky time of 1000 and a model startTimestamp of 1500 mean this
                // device was replaced.
                if (!"user_join".equals(changeScene)) {
                    if (!multiJoined && getSelfMember().getStickyTime() > 0L) {
                        replaced = ConvertUtil2.toLong(userModel.startTimestamp) > getSelfMember().getStickyTime();
                    } else {
                        replaced = false;
                    }
                } else {
                    replaced = true;
                }
                // Replacement ends the conference with code 10003 and returns true.
                if (replaced) {
                    logInfo("handleLeaveConf current device replaced");
                    session.endConference(10003);
                    return true;
                }
                if ("multi_device_join".equals(changeScene)) {
                    logInfo("handleLeaveConf multi client joined deviceId=" + userModel.deviceId);
                }
            } else if (newState == ConfMember.AttendState.Leaved) {
                if ("multi_device_leave".equals(changeScene)) {
                    logInfo("handleLeaveConf all device leave");
                    session.endConference(10017);
                    return true;
                }
            }
        }
        return false;
    }

    public final boolean hasMultiDeviceJoin(MoziConfUserModel userModel) {
        // A missing multi-device session info block means false. Otherwise the multiDeviceJoin
        // value is converted with ConvertUtil2.toBoolean.
        return null != userModel.multiDeviceSessionInfo
                && ConvertUtil2.toBoolean(userModel.multiDeviceSessionInfo.multiDeviceJoin);
    }

    /**
     * 此成员与此用户模型是否属于同一设备
     *
     * @see #handleUserModel(MoziConfUserModel, String, OperatorInfo)
     */
    public boolean isSameDevice(@NonNull ConfMember member, @NonNull MoziConfUserModel confUserModel) {
        // Compares the member group with the model's device id. TextUtils.equals treats two nulls
        // as equal.
        return TextUtils.equals(member.getMemberGroup(), confUserModel.deviceId);
    }

    public final void notifyOrderListeners() {
        // The copy-on-write list iterates over a snapshot, so a listener may unregister itself
        // during the callback. Null entries are skipped.
        for (MemberOrderListener orderListener : memberOrderListeners) {
            if (null != orderListener) {
                orderListener.onOrderChanged();
            }
        }
    }

    public void onMergeTargetChanged(ConfMember owner, String key, String oldValue, String newValue) {
        // An empty new value removes the old key, whichever member it points to. Otherwise the new
        // key is mapped and the old key is left in place. Unlike onMemberPropertyChanged, this
        // method does not re-run syncMergeTarget.
        if (key.equals("merge_target_uid")) {
            if (StringUtils.isEmpty(newValue)) {
                memberByMergeTarget.remove(oldValue);
            } else {
                memberByMergeTarget.put(newValue, owner);
            }
        }
    }

    public void onSyncInfoFinish() {
        if (traceEnabled) {
            logger.checkThread("onSyncConferenceInfoFinish");
        }
        // Tells every sync listener that synchronization stopped, in registration order.
        for (ConferenceClient.ActionListener syncListener : syncListeners) {
            syncListener.onStop();
        }
    }

    public void onSyncInfoStart() {
        if (traceEnabled) {
            logger.checkThread("onSyncConferenceInfoStart");
        }
        // Tells every sync listener that synchronization started, in registration order.
        for (ConferenceClient.ActionListener syncListener : syncListeners) {
            syncListener.onStart();
        }
    }

    public void removeMemberCallback(ConferenceClient.RoomListener listener) {
        if (traceEnabled) {
            logger.checkThread("removeMemberListener");
        }
        // Null or unregistered listeners are ignored.
        if (listener != null && memberCallbacks.contains(listener)) {
            memberCallbacks.remove(listener);
        }
    }

    public void removeMember(ConfMember member) {
        if (traceEnabled) {
            logger.checkThread("removeMember");
        }
        synchronized (members) {
            // A null member or one not in the list makes the call a no-op. Otherwise the lists are
            // pruned first, then the owner is cleared and MemberListeners are told, then the
            // lookup maps are cleaned.
            if (member != null && members.contains(member)) {
                members.remove(member);
                activeMemberList.remove(member);
                if (specialMembers != null) {
                    specialMembers.remove(member);
                }
                member.setOwner(null);
                for (ConferenceClient.MemberListener sListener : memberListeners) {
                    sListener.onStreamRemoved(member);
                }
                if (!StringUtils.isEmpty(member.getIdentity())) {
                    memberByIdentity.remove(member.getIdentity());
                }
                // A local member is keyed by its session id alone. Other members may own one key
                // per pid, so each pid is removed.
                if (member.isEffectiveLocal(true)) {
                    memberBySessionId.remove(member.getSessionId());
                } else {
                    for (String id : member.getPids()) {
                        memberBySessionId.remove(id);
                    }
                }
                if (!StringUtils.isEmpty(member.getUid())) {
                    memberByUid.remove(member.getUid());
                }
                String mergeTarget = member.getCallbackHub().getProperty("merge_target_uid");
                if (!StringUtils.isEmpty(mergeTarget)) {
                    memberByMergeTarget.remove(mergeTarget);
                }
                if (!StringUtils.isEmpty(member.getSessionId())) {
                    memberBySessionId.remove(member.getSessionId());
                }
                // Sticky and role bookkeeping exist only under float priority, so they are cleared
                // only then.
                if (floatPriorityEnabled) {
                    stickyMembers.remove(member);
                    if (member == roleMember) {
                        roleMember = null;
                    }
                }
                // RoomListeners hear about the removal at endBatch, or at once outside a batch.
                if (batching) {
                    pendingRemoved.add(member);
                } else {
                    for (ConferenceClient.RoomListener callback : memberCallbacks) {
                        callback.onStreamsRemoved(Arrays.asList(member));
                    }
                }
            }
        }
    }

    public void removeMemberChangeListener(ConferenceClient.MemberListener listener) {
        if (traceEnabled) {
            logger.checkThread("removeMemberListener");
        }
        // Null or unregistered listeners are ignored.
        if (listener != null && memberListeners.contains(listener)) {
            memberListeners.remove(listener);
        }
    }

    public void addMemberCallback(ConferenceClient.RoomListener listener) {
        if (traceEnabled) {
            logger.checkThread("addMemberListener");
        }
        // Null and duplicate callbacks are ignored.
        if (listener != null && !memberCallbacks.contains(listener)) {
            memberCallbacks.add(listener);
        }
    }

    public void removeMemberOrderListener(MemberOrderListener listener) {
        if (traceEnabled) {
            logger.checkThread("removeMemberOrderListener");
        }
        // Removing a listener that was never added has no effect.
        if (listener != null) {
            memberOrderListeners.remove(listener);
        }
    }

    @Override
    public void onMessage(MoziMessage event) {
        if (event == null) {
            return;
        }
        int type = event.type;
        // Type 2 carries user models and type 10 carries permissions, and other types are ignored.
        // castOrNull gives null on a class mismatch, and each handler then returns.
        if (2 == type) {
            handleUserModelEvent(SafeCasts.castOrNull(event, MoziMessage.ConfUsersMessage.class));
        } else if (10 == type) {
            handlePermissionEvent(SafeCasts.castOrNull(event, MoziMessage.PermissionMessage.class));
        }
    }

    public final void handleUserModelEvent(MoziMessage.ConfUsersMessage event) {
        if (null == session || null == event || CollectionUtils2.isEmpty(event.users)) {
            return;
        }
        // Only messages whose requestId equals the session's user id are handled. They are treated
        // as reliable, so the current user's own models are processed too.
        if (TextUtils.equals(session.getUserId(), event.requestId)) {
            handleUserModelList(event.users, event.changeScene, true, event.operator);
        }
    }

    public final void handlePermissionEvent(MoziMessage.PermissionMessage event) {
        if (session == null || event == null || CollectionUtils2.isEmpty(event.permissions)) {
            return;
        }
        // Permission pushes for another request id are ignored.
        if (!TextUtils.equals(session.getUserId(), event.requestId)) {
            return;
        }
        Map<String, StreamPermissionInfo> permissionMap = null;
        for (MoziPermissionInfoModel permissionBean : event.permissions) {
            if (null == permissionBean.user || TextUtils.isEmpty(permissionBean.user.userId)) {
                continue;
            }
            String uid = permissionBean.user.userId;
            // Builds the identity key the same way handleUserModel does, from uid, device id and
            // whether the uid is the current user's, so both paths find the same member.
            ConfMember member = findMemberByIdentity(MoziConfUtils.buildSuffixedId(
                    uid, permissionBean.user.deviceId, StringUtils.isEqual(uid, getSelfUid())
            ));
            if (member == null) {
                AppLogger.infoAll(TAG, "handlePermissionPush member null:", uid);
                continue;
            }
            // Each member gets a map of its own entry only.
            permissionMap = new HashMap<>(1);
            // The converted entry is keyed by its own permissionKey, and only that entry is passed
            // to updateStreamInfos.
            StreamPermissionInfo moziPermissionInfo = ModelConvertor.fromPermissionInfoModel(permissionBean);
            permissionMap.put(moziPermissionInfo.permissionKey, moziPermissionInfo);
            member.updateStreamInfos(permissionMap);
        }
    }

    public final void updatePstnState(@Nullable ConfMember pstnStream, @Nullable ConfMember sipStream) {
        // Pairs a PSTN-side member with a SIP member. Trace: the SIP member is Active and the
        // non-self PSTN member is Inviting, so the inviting flag is true and the SIP member
        // becomes visible. The PSTN member is then hidden, linked through putMergedMember, and
        // given the Pstn source.
        if (sipStream != null) {
            boolean isPstnMemberInviting = false;
            if (pstnStream != null) {
                isPstnMemberInviting = pstnStream.getAttendState() != ConfMember.AttendState.Active;
                // For the current user, a PSTN member still in the Default state does not count as
                // inviting.
                if (pstnStream.isSelf()) {
                    isPstnMemberInviting &= pstnStream.getAttendState() != ConfMember.AttendState.Default;
                }
            }
            // The && binds before ||, so the SIP member is visible when there is no PSTN member,
            // or when it is Active while the PSTN member is inviting.
            sipStream.setVisible(pstnStream == null
                    || sipStream.getAttendState() == ConfMember.AttendState.Active && isPstnMemberInviting
            );
            sipStream.setAudioInputState(PstnSource.Pstn, null);
        }

        if (pstnStream != null) {
            // The PSTN member is visible exactly when the SIP member is absent or hidden.
            pstnStream.setVisible(sipStream == null || !sipStream.isVisible());
            if (sipStream != null && sipStream.getAttendState() == ConfMember.AttendState.Active) {
                PstnUtils.putMergedMember(pstnStream, sipStream);
                pstnStream.setAudioInputState(PstnSource.Pstn, null);
            } else if (sipStream != null && sipStream.getAttendState() == ConfMember.AttendState.Inviting) {
                PstnUtils.putMergedMember(pstnStream, sipStream);
                pstnStream.setAudioInputState(PstnSource.PstnInviting, null);
            } else {
                // Without an Active or Inviting SIP partner the link is dropped. A previous
                // PstnInviting source gives CallMe_Cancel, Pstn gives CallMe_HangUp, and any other
                // source gives no reason.
                PstnUtils.removeMergedMember(pstnStream);
                ConfMember.ChangeReason reason = null;
                if (pstnStream.getAudioInputState() == PstnSource.PstnInviting) {
                    reason = ConfMember.ChangeReason.CallMe_Cancel;
                } else if (pstnStream.getAudioInputState() == PstnSource.Pstn) {
                    reason = ConfMember.ChangeReason.CallMe_HangUp;
                }
                pstnStream.setAudioInputState(PstnSource.App, reason);
            }
        }
    }

    public final void applyDefaultSource(@NonNull ConfMember stream) {
        // Used for a SIP member without a merge target. It is always shown, and the source depends
        // on sipIconFixEnabled.
        stream.setVisible(true);
        if (sipIconFixEnabled) {
            stream.setAudioInputState(PstnSource.App, null);
        } else {
            stream.setAudioInputState(PstnSource.Pstn, null);
        }
    }

    /**
     * A member's property changed: a new merge target re-indexes the member and links
     * its PSTN counterpart again.
     */
    public void onMemberPropertyChanged(ConfMember member, String key, String oldValue, String newValue) {
        if (member == null || !"merge_target_uid".equals(key)) {
            return;
        }
        // The old key is removed only while it still points to this member, so another member that
        // took the key keeps it.
        if (!StringUtils.isEmpty(oldValue) && memberByMergeTarget.get(oldValue) == member) {
            memberByMergeTarget.remove(oldValue);
        }
        if (!StringUtils.isEmpty(newValue)) {
            memberByMergeTarget.put(newValue, member);
        }
        syncMergeTarget(member);
    }

    public final void syncMergeTarget(ConfMember stream) {
        // A "sip" member is paired with its target: the self member when the target uid is the
        // current user's, otherwise the member found by uid. For example, merge_target_uid "u7"
        // resolves through findMember("u7", null). A "webrtc" member is paired with the SIP member
        // indexed under its uid. Other protocols are left alone.
        if ("sip".equals(stream.getProtocol())) {
            String mergeTarget = stream.getCallbackHub().getProperty("merge_target_uid");
            if (!StringUtils.isEmpty(mergeTarget)) {
                ConfMember pstnStream = TextUtils.equals(getSelfMember().getUid(), mergeTarget)
                        ? getSelfMember() : findMember(mergeTarget, null);
                updatePstnState(pstnStream, stream);
            } else {
                applyDefaultSource(stream);
            }
        } else if ("webrtc".equals(stream.getProtocol())) {
            ConfMember pstnStream = TextUtils.equals(getSelfMember().getUid(), stream.getUid())
                    ? getSelfMember() : stream;
            updatePstnState(pstnStream, memberByMergeTarget.get(stream.getUid()));
        }
    }

    public void handleUserModel(MoziConfUserModel userModel, String changeScene, OperatorInfo operator) {
        if (null == session || null == userModel) {
            return;
        }
        Log.d(TAG, "handleUserModel uid:" + userModel.userId + " pid:" + userModel.participantId + " changeScene:" + changeScene);
        if (!TextUtils.isEmpty(changeScene)) {
            logInfo("handleUserModel uid:" + userModel.userId
                    + " pid:" + userModel.participantId
                    + " deviceId:" + userModel.deviceId
                    + " changeScene:" + changeScene
            );
        }
        String uid = String.valueOf(userModel.userId);
        // Looks the member up by the identity built from uid, device id and whether the uid is the
        // current user's.
        ConfMember member = findMemberByIdentity(
                MoziConfUtils.buildSuffixedId(userModel.userId, userModel.deviceId, uid.equals(getSelfUid()))
        );
        if (member == null) {
            String selfUid = getSelfUid();
            boolean isSelf = StringUtils.isEqual(selfUid, uid);
            ConfMember.Flags identity = MoziConfUtils.computeAccessState(
                    userModel.userId, userModel.deviceId, selfUid
            );
            // The flags from computeAccessState replace the simple uid comparison above. The first
            // flag means the current user and the second means another of that user's devices.
            isSelf = identity.first;
            boolean isSelfOtherDevice = identity.second;
            ConfMember addMember;
            // The feature switch decides between building the member and then applying the model,
            // and creating it in one step through ModelConvertor.
            if (session.getRemoteStats().isEnabled(ConfConfig.FeatureKeys.OPT_CREATE_MEMBER_FOR_MJ)) {
                ConfMember.Builder adm = new ConfMember.Builder(session);
                adm.memberInfo = ModelConvertor.toUserIdentity(session, userModel);
                adm.selfFlag = isSelf;
                adm.secondaryFlag = isSelfOtherDevice;
                addMember = adm.build();
                applyUserModelToMember(userModel, addMember, changeScene, session, operator);
            } else {
                addMember = ModelConvertor.createParticipant(
                        userModel, isSelf, isSelfOtherDevice, session, operator, true
                );
            }
            // This runs before adding, so a replaced device ends the conference without its member
            // ever entering the list.
            if (shouldLeaveConf(addMember, userModel, changeScene)) {
                return;
            }
            // Invalid members are only logged, and syncMergeTarget below still runs for them.
            if (isMemberValid(addMember)) {
                addMember(addMember);
            } else {
                AppLogger.infoAll(TAG
                        , StringUtils.concat("addMember failed: member = ", String.valueOf(addMember.getMemberInfo()))
                                + ", state = " + addMember.getAttendState()
                        , ", isSelf = ", isSelf, ", isSelfOtherDevice=", isSelfOtherDevice
                );
            }
            syncMergeTarget(addMember);
        } else {
            if (member.isSelf()) {
                // Models for another device of the current user never update the self member.
                if (!isSameDevice(member, userModel)) {
                    return;
                }
                // In large conferences an older lastModifyTime is dropped. For example, 90 against
                // a stored media time of 100 is ignored.
                if (userModel.lastModifyTime != null && session.isLargeConf()
                        && userModel.lastModifyTime < member.getMediaTime()) {
                    AppLogger.debug("ConfSessionMembers", "handleUserModel newLastModifyTime:" + userModel.lastModifyTime + " getLastModifyTime:" + member.getMediaTime());
                    return;
                }
                // Slot 1 of the player state takes the mic status only when the incoming version
                // is newer than the stored one.
                if (null != userModel.userDeviceMediaStatusDTO
                        && null != userModel.userDeviceMediaStatusDTO.micStatus
                        && session.getPlayerState().getState(1).version < userModel.userDeviceMediaStatusDTO.micStatus.version) {
                    session.getPlayerState().setState(1, userModel.userDeviceMediaStatusDTO.micStatus);
                }
                applyUserModelToMember(userModel, member, changeScene, session, operator);
                // A host action counts only when the operator carries a user id. The camera and
                // mic are then turned off locally, based on the session code and role code of the
                // self member.
                if (null != operator && !StringUtils.isEmpty(operator.userId) && isHostAction(changeScene)) {
                    if (session.isCameraOpen() && member.getSessionCode() == 1) {
                        // Only "close_camera" gives Camera_Host. Other host actions, such as
                        // "mute_all", give Unknown.
                        ConfMember.ChangeReason reason = StringUtils.isEqual(changeScene, "close_camera")
                                ? ConfMember.ChangeReason.Camera_Host : ConfMember.ChangeReason.Unknown;
                        ConferenceStateChange stateChange = new ConferenceStateChange(false);
                        stateChange.videoEnabled = false;
                        stateChange.videoChangedReason = reason;
                        stateChange.videoChangeMessage = "server close from " + operator.userId;
                        session.updateSettings(stateChange, null);
                    }
                    if (session.isMicOpen() && member.getRoleCode() == 1) {
                        ConfMember.ChangeReason reason = StringUtils.isEqual(changeScene, "mute")
                                ? ConfMember.ChangeReason.Mic_Host : ConfMember.ChangeReason.Unknown;
                        MicStateMessage micMessage = new MicStateMessage(reason, false, false);
                        micMessage.micChangeMessage = "server close from " + operator.userId;
                        session.setLocalAudio(false, micMessage);
                    }
                }
                // A Leaved self member with sub code 7 ends the conference with code 10006.
                if (member.getAttendState() == ConfMember.AttendState.Leaved
                        && member.getSubCode() == 7) {
                    session.endConference(10006);
                    return;
                }
            } else {
                if (shouldLeaveConf(member, userModel, changeScene)) {
                    return;
                }
                // A model started before the member's sticky time is stale. For example, a
                // startTimestamp of 500 against a sticky time of 800 is ignored.
                if (ConvertUtil2.toLong(userModel.startTimestamp)
                        < member.getStickyTime()) {
                    AppLogger.debug("ConfSessionMembers", StringUtils.concat("handleUserModel ignore, uid: ", userModel.userId,
                            ", old time:", String.valueOf(member.getStickyTime()), ", old pid:", member.getSessionId(),
                            ", new time:", String.valueOf(userModel.startTimestamp), ", new pid:", userModel.participantId
                    ));
                    return;
                }
                boolean samePid = !TextUtils.isEmpty(userModel.participantId)
                        && userModel.participantId.equals(member.getSessionId());
                // The lastModifyTime check applies only to the same participant id and only when
                // enableVideo(false) returns true.
                if (userModel.lastModifyTime != null && session.enableVideo(false) && samePid
                        && userModel.lastModifyTime < member.getMediaTime()) {
                    AppLogger.debug("ConfSessionMembers", "handleUserModel newLastModifyTime:" + userModel.lastModifyTime + " getLastModifyTime:" + member.getMediaTime());
                    return;
                }
                applyUserModelToMember(userModel, member, changeScene, session, operator);
                // A member that became invalid, such as a primary member now Kicked, is removed
                // after the model is applied.
                if (!isMemberValid(member)) {
                    removeMember(member);
                }
                syncMergeTarget(member);
            }
        }
    }

    public void applyUserModelToMember(MoziConfUserModel userModel, ConfMember member, String changeScene, ConferenceClient session, OperatorInfo operator) {
        // Public, non-final hook; every model is applied to an existing or freshly built member
        // through it.
        ModelConvertor.applyUserModel(userModel, member, changeScene, session, operator);
    }

    public final boolean isMemberValid(ConfMember member) {
        // A secondary member is valid only while Active. Any other member is valid unless Kicked,
        // so a primary member in Leaved stays in the list.
        return member.isSecondary()
                ? member.getAttendState() == ConfMember.AttendState.Active
                : member.getAttendState() != ConfMember.AttendState.Kicked;
    }

    /**
     * 处理用户Model事件
     */
    public void handleUserModelList(List<MoziConfUserModel> userModels, String changeScene, boolean reliable, OperatorInfo operator) {
        AppLogger.info(TAG, "handleUserModelList: change scene " + changeScene + ", reliable " + reliable);
        if (null == session) {
            return;
        }
        // The batch collects RoomListener callbacks into one add list, one update list and one
        // remove list. endBatch also runs for an empty model list.
        beginBatch();
        if (!CollectionUtils2.isEmpty(userModels)) {
            for (MoziConfUserModel userModel : userModels) {
                // 非可靠消息中的本人数据不处理
                if (!reliable && StringUtils.isEqual(userModel.userId, getSelfUid())) {
                    continue;
                }
                handleUserModel(userModel, changeScene, operator);
            }
            // Callees are refreshed once per non-empty list, after every model has been handled.
            if (mjEnabled) {
                CalleeInfoManager manager = CalleeInfoManager.getInstance(session);
                if (null != manager) {
                    manager.refreshCallees();
                }
            }
        }
        endBatch();
    }

    public void attachSession(ConferenceClient session) {
        this.session = session;
        // The switches are read only when a session with remote stats is given. Otherwise the
        // flags keep their earlier values.
        if (null != session && null != session.getRemoteStats()) {
            ConfConfig remoteStats = this.session.getRemoteStats();
            ConfConfig.FeatureKeys checkerFlag = ConfConfig.FeatureKeys.MEMBERS_THREAD_CHECKER_ENABLE;
            traceEnabled = remoteStats.isEnabled(checkerFlag);
            cacheEnabled = this.session.getRemoteStats().isEnabled(checkerFlag);
            mjEnabled = this.session.getRemoteStats().isEnabled(ConfConfig.FeatureKeys.OPT_CREATE_MEMBER_FOR_MJ);
            priorityPending = PriorityHelper.pendingEnabled;
            sipIconFixEnabled = this.session.getRemoteStats().isEnabled(ConfConfig.FeatureKeys.FIX_SIP_PHONE_ICON_STATE);
            floatPriorityEnabled = this.session.getRemoteStats().isEnabled(ConfConfig.FeatureKeys.OPT_FLOAT_MEMBER_PRIORITY);
        }
        if (traceEnabled) {
            logger = new Logger4("ConfSessionMembers", true);
            logger.checkThread("initSession");
        }
        // The views are created once here. Calling attachSession again wraps the same lists again.
        if (cacheEnabled) {
            activeMemberListView = Collections.unmodifiableList(activeMemberList);
            memberListView = Collections.unmodifiableList(members);
        }
        // ensureSelfMember reads session.getRemoteStats(), so it expects a non-null session.
        ensureSelfMember();
        // Registers for push so onMessage starts receiving user and permission messages.
        PushDispatcher.getInstance().addListener(this);
        getSelfMember().addStateChangeListener(new ConfMember.StateChangeListener() {
            @Override
            public void onStateChanged(ConfMember.StateChangeEvent event) {
                // Reacts only to the self member being Kicked on an attend event.
                if (null == event || null == event.getOwner()
                        || event.getEvent() != ConfMember.MemberEvent.Attend
                        || event.getOwner().getAttendState() != ConfMember.AttendState.Kicked) {
                    return;
                }
                if (!event.getOwner().isSelf()) {
                    return;
                }
                // With FIX_LEAVE_KICKED enabled, code 10002 is sent only while the conference is
                // Running. Otherwise it is sent unconditionally.
                if (session.getRemoteStats().isEnabled(ConfConfig.FeatureKeys.FIX_LEAVE_KICKED)) {
                    if (ConfSessionMembers.this.session.getState() == ConferenceClient.ConfState.Running) {
                        ConfSessionMembers.this.session.endConference(10002);
                    }
                } else {
                    ConfSessionMembers.this.session.endConference(10002);
                }
            }
        });
    }

    public final void ensureSelfMember() {
        // Creates the self member at most once. Its identity is the current user's uid and its
        // device id comes from AppConfig.
        if (null != getSelfMember()) {
            return;
        }
        ConfMember.Builder admin = new ConfMember.Builder(session);
        admin.identity = getSelfUid();
        admin.selfFlag = true;
        MeetingUser userIdentity = new MeetingUser();
        userIdentity.uid = getSelfUid();
        userIdentity.deviceId = AppConfig.INSTANCE.getDeviceId(Doraemon.getContext());
        // When FIX_SELF_USER_PROFILE is on and the UserInfo service exists, nick and avatar are
        // set to empty values.
        if (session.getRemoteStats().isEnabled(ConfConfig.FeatureKeys.FIX_SELF_USER_PROFILE)) {
            UserInfo serviceType = ServiceLocator3.get(UserInfo.class);
            if (null != serviceType) {
                userIdentity.nick = "";
                userIdentity.avatarMediaId = "";
            }
        }
        admin.memberInfo = userIdentity;
        selfMember = admin.build();
        // Index 0 puts the self member at the head of the member list.
        addMemberAt(0, selfMember);
    }

    /**
     * adds a {@link ConferenceClient.ActionListener} which will get notified when the synchronization process of participant information started or stopped.
     *
     * @param syncListener The sync conference info listener
     */
    public void addSyncListener(ConferenceClient.ActionListener syncListener) {
        if (traceEnabled) {
            logger.checkThread("addSyncConfInfoListener");
        }
        // Null and duplicate listeners are ignored.
        if (syncListener != null && !syncListeners.contains(syncListener)) {
            syncListeners.add(syncListener);
        }
    }

    public void removeSyncListener(ConferenceClient.ActionListener syncListener) {
        if (traceEnabled) {
            logger.checkThread("removeSyncConfInfoListener");
        }
        // Null or unregistered listeners are ignored.
        if (syncListener != null && syncListeners.contains(syncListener)) {
            syncListeners.remove(syncListener);
        }
    }

    public void beginBatch() {
        // Batches do not nest. A single endBatch closes any number of beginBatch calls.
        batching = true;
    }

    public void addMember(ConfMember member) {
        // Index -1 is out of range, so the member is appended.
        addMemberAt(-1, member);
    }

    public void destroy() {
        if (traceEnabled) {
            logger.checkThread("destroy");
        }
        // Clears the session and stops push delivery, while members and listeners stay in place.
        // Later handle calls return early because the session is null.
        session = null;
        PushDispatcher.getInstance().removeListener(this);
    }

    public void endBatch() {
        // Flushes in the order added, updated, removed. The pending lists themselves are passed
        // and then cleared, so a listener that keeps one must copy it.
        batching = false;
        if (!pendingAdded.isEmpty()) {
            for (ConferenceClient.RoomListener callback : memberCallbacks) {
                callback.onStreamsAdded(pendingAdded);
            }
            pendingAdded.clear();
        }
        if (!pendingEvents.isEmpty()) {
            for (ConferenceClient.RoomListener callback : memberCallbacks) {
                callback.onStreamsUpdated(pendingEvents);
            }
            pendingEvents.clear();
        }
        if (!pendingRemoved.isEmpty()) {
            for (ConferenceClient.RoomListener callback : memberCallbacks) {
                callback.onStreamsRemoved(pendingRemoved);
            }
            pendingRemoved.clear();
        }
    }

    /**
     * set the conference inviter
     */
    public void setInviter(ConfMember inviter) {
        if (traceEnabled) {
            logger.checkThread("setInviter");
        }
        // Stored as given; null clears the inviter.
        this.inviter = inviter;
    }

    public void addMemberChangeListener(ConferenceClient.MemberListener listener) {
        if (traceEnabled) {
            logger.checkThread("addMemberListener");
        }
        if (listener != null && !memberListeners.contains(listener)) {
            memberListeners.add(listener);
        }
    }

    /**
     * Update the number of participants
     */
    public void syncMemberCount(int count, int extraMemberCount) {
        if (traceEnabled) {
            logger.checkThread("syncMemberCount");
        }
        // Stores both server-reported counts without checking them against the local list.
        this.memberCount = count;
        this.extraMemberCount = extraMemberCount;
    }

    public void addMemberOrderListener(MemberOrderListener orderListener) {
        if (traceEnabled) {
            logger.checkThread("addMemberOrderListener");
        }
        if (orderListener != null && !memberOrderListeners.contains(orderListener)) {
            memberOrderListeners.add(orderListener);
        }
    }

    /**
     * Registered by addMemberAt on each member's property hub. It turns selected property changes
     * into member updates.
     */
    public static class ParticipantPropertyListener implements ConferenceProperties.ValueListener {

        public ConfMember member;
        public final ConferenceClient session;

        public ParticipantPropertyListener(ConfMember member, ConferenceClient session) {
            this.member = member;
            this.session = session;
        }

        @Override
        public void onPropertyChanged(String property, String value) {
            if (null != member) {
                // sticky_time raises a Sticky event, and personality_status sets the hand state
                // from the value. Any other property is ignored.
                if ("sticky_time".equals(property)) {
                    member.notifyChange(ConfMember.MemberEvent.Sticky);
                } else if ("personality_status".equals(property)) {
                    member.setChatState(ConfMember.HandState.fromValue(value));
                }
            }
        }
    }
}
