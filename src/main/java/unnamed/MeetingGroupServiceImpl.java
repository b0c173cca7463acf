/*
 * Tracks which meeting group the local participant is in, the group-mode configuration, help
 * requests raised from other groups and a group time limit, and reports each change to registered
 * group listeners as event objects. Conference pushes arrive through onConfPush, are moved to the
 * main thread, filtered by conference id and push type, and passed to updateGroupInfo or the
 * member-status handler. Permission messages arrive through onMessage and reach the help-request
 * handler. Remote requests go through the lazily resolved conference service or the permission
 * feature and answer through the CallbackUtils3 helpers. attach must run before anything that
 * reads holder, and the enabled flag gates config and group updates and silences every
 * notification.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfPushModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziMeetingGroupAccessModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziMeetingGroupAccessResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziMeetingGroupCommandModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziMeetingGroupCommandResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziMeetingGroupConfigModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziMeetingGroupIdsQueryModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziMeetingGroupIdsQueryResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziMeetingGroupMemberModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziMeetingGroupMemberStatusPushModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziMeetingGroupModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziMeetingGroupStatusPushModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziMeetingGroupsQueryModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziMeetingGroupsQueryResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziPermissionInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziPermissionUserModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziQueryUserPermissionModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziQueryUserPermissionsResultModel;
import com.alibaba.android.mozisdk.mozi.idl.service.MoziConfAppService;
import com.alibaba.android.mozisdk.mozi.idl.service.MoziPermissionAppService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Registers itself in attach as a member state listener, a property listener on the camera info,
 * and a message and conference-push listener on the push dispatcher; onDestroy removes the same
 * four registrations.
 */
@QrScope( QrScope.Scope2.MCS )
@LoadTiming( LoadTiming.Phase.WHEN_USE )
public final class MeetingGroupServiceImpl extends BaseService implements 
        ConfInfo, 
        ConfMember.StateChangeListener, 
        PushDispatcher.MessageListener, 
        PushDispatcher.ConfPushListener, 
        ConferenceProperties.PropertyListener {

    @NotNull
    public static final String logTag = "MeetingGroupServiceImpl";
    /**
     * Copy-on-write, so a listener may add or remove listeners while notifyListeners is iterating
     * without a ConcurrentModificationException; each listener sees the list as it was when the
     * loop began.
     */
    @NotNull
    public final List<ConfInfo.GroupListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Resolved from ServiceLocator3 on the first getConfAppService call, not at construction, so
     * the service lookup waits until the first remote group request.
     */
    @NotNull
    public final Lazy<MoziConfAppService> confAppService = LazyKt.lazy(() ->
            ServiceLocator3.get(MoziConfAppService.class));
    /**
     * When false, setGroupConfig and updateGroupInfo return early and notifyListeners drops every
     * event, but getters still return the last stored state.
     */
    public boolean enabled = true;
    /**
     * Starts as the empty string rather than null, so a first setTargetGroupId(null) still counts
     * as a change and clears targetGroup without sending a query.
     */
    @Nullable
    public String targetGroupId = "";
    /**
     * Filled asynchronously by setTargetGroupId's query and reset to null each time the target id
     * changes, so it can be null for a while after a new id is set.
     */
    @Nullable
    public MoziMeetingGroupModel targetGroup;
    /**
     * Replaced on every accepted updateGroupInfo, null included; its group id is what getGroupId,
     * isMainGroup and the push filters compare against.
     */
    @Nullable
    public MoziMeetingGroupModel currentGroup;
    @Nullable
    public MeetingGroupConfig groupConfig;
    /**
     * Follows ConfUtils.isGroupEnabled of the last applied config; together with enabled it
     * decides isAvailable, and when it is false checkTimeout cancels the timer.
     */
    public boolean groupFeatureEnabled;
    public static final int commandEnable = 1;
    /**
     * Set by timeoutRunnable when the limit passes and cleared whenever checkTimeout reschedules
     * or cancels the timer.
     */
    public boolean timedOut;
    @NotNull
    public static final String memberInvitedForce = "member_invited_force";
    @NotNull
    public static final String memberInvited = "member_invited";
    @Nullable
    public String broadcastCid;
    @Nullable
    public String chatConversationId;
    /**
     * The last member-status push that named the local user; cleared when the group feature turns
     * off.
     */
    @Nullable
    public GroupInvite lastMemberChange;
    /**
     * Keyed by group id, holding at most one pending help request per group; a later grant for the
     * same group overwrites the earlier entry.
     */
    @NotNull
    public final Map<String, HelpRequestMessage> groupHelpEvents = new HashMap<>();

    @NotNull
    public static final String groupAttributesUpdated = "group_attributes_updated";
    /**
     * Starts at -1 so the first non-negative sequence number is accepted; updateGroupInfo drops
     * any update whose number is lower than this.
     */
    public long groupStatusSeqNum = -1;
    /**
     * Sorted ascending by insertSeqNum and read by getContiguousSeqNum; every access goes through
     * synchronized methods.
     */
    @NotNull
    public final List<Long> seqNumbers = new LinkedList<>();
    /**
     * Posted on the main-thread handler by checkTimeout; keeping one instance lets removeCallbacks
     * cancel a pending run before a new one is posted.
     */
    @NotNull
    public final Runnable timeoutRunnable;
    @NotNull
    public static final Companion companion = new Companion( null );

    public MeetingGroupServiceImpl() {
        // Reads groupConfig when it runs, not when it was posted, so it reports whatever config is
        // current at that moment; with no config it only logs and leaves timedOut unchanged.
        this.timeoutRunnable = () -> {
            final MeetingGroupConfig info = groupConfig;
            if ( info != null ) {
                timedOut = true;
                notifyListeners( new GroupTimeoutMessage( info ) );
            } else
                DebugLog2.debug( logTag, "Timeout run info null!" );
        };
    }

    // Keeps seqNumbers sorted in ascending order.
    private synchronized void insertSeqNum( final long seqNum ) {
        // Walks back from the end while the tail is not smaller than seqNum, so the insert index
        // lands after every smaller value and before any equal one. Example: [2, 5, 7] with 6
        // passes 7, stops at 5, inserts at index 2 giving [2, 5, 6, 7]. Numbers usually arrive in
        // order, so the walk normally stops at once and the value is appended.
        int size;
        for (size = seqNumbers.size(); size > 0 && seqNumbers.get(size - 1) >= seqNum; size--) {
        }
        seqNumbers.add(size, seqNum );
    }

    @Override
    public boolean isTimedOut() {
        return timedOut;
    }

    @Override
    @Nullable
    public GroupInvite getLastMemberChange() {
        return lastMemberChange;
    }

    @Override
    public int getGroupHelpEventCount() {
        return groupHelpEvents.size();
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void queryUserPermissions(@Nullable final ResultCallback16<List<GroupPermission>> callback ) {
        queryPermissionsFromService( new ResultCallback16<MoziQueryUserPermissionsResultModel>() {
            @Override
            public void onFailure(@Nullable ErrorFactory error ) {
                CallbackUtils3.fail(callback, error);
            }

            @Override
            public void onSuccess(@Nullable MoziQueryUserPermissionsResultModel result ) {
                // A null result or null permission list still yields success with an empty list,
                // since queryPermissionsFromService reports a null answer as success.
                final ArrayList<GroupPermission> list = new ArrayList<GroupPermission>();
                if ( result != null ) {
                    final List<MoziPermissionInfoModel> infos = result.permissions;
                    if ( infos != null ) {
                        for (final MoziPermissionInfoModel permissionModel : infos) {
                            final StreamPermissionInfo permissionInfo = ModelConvertor.fromPermissionInfoModel(permissionModel);
                            // Entries not granted are skipped, so the list only holds groups the
                            // user currently may act on.
                            if ( !permissionInfo.isGranted() ) {
                                continue;
                            } 
                            final Map<String, String> f = permissionInfo.attributes;
                            if ( f != null ) {
                                final String groupId = f.get("groupId");
                                if ( groupId != null ) {
                                    final GroupPermission permission = new GroupPermission();
                                    permission.groupId = groupId;
                                    final MoziPermissionUserModel user = permissionModel.user;
                                    // A permission without a user still produces an entry, with
                                    // null userId and deviceId.
                                    permission.userId = ((user != null) ? user.userId : null);
                                    permission.deviceId = ((user != null) ? user.deviceId : null);
                                    list.add(permission);
                                }
                            }
                        }
                    }
                }
                CallbackUtils3.success(callback, list);
            }
        } );
    }

    @Override
    public long getRemainingTime() {
        final MeetingGroupConfig info = groupConfig;
        if ( info == null ) {
            return -1;
        }  else if ( ConfUtils.isGroupInvalid( currentGroup ) ) {
            return -1;
        }  else if ( info.allowOvertimePrompt && info.maxDuration > 0 ) {
            final long remainingMillis = getRemainingMillis(info );
            if ( remainingMillis < 0 ) {
                return 0;
            }
            return remainingMillis;
        } else {
            return -1;
        }
    }

    @Override
    @Nullable
    public String getGroupTitle() {
        final MoziMeetingGroupModel currentGroup = this.currentGroup;
        if ( currentGroup != null ) {
            return currentGroup.title;
        } else {
            return null;
        }
    }

    @Override
    public boolean isGroupConfigActive() {
        final MeetingGroupConfig groupConfig = this.groupConfig;
        return groupConfig != null && groupConfig.allowLeaveFreely;
    }

    @Override
    public void accessGroup(@Nullable final String groupId, @Nullable final ResultCallback16<?> callback ) {
        final MoziMeetingGroupAccessModel moziMeetingGroupAccessModel = new MoziMeetingGroupAccessModel();
        moziMeetingGroupAccessModel.requestId = MessageIdGenerator.nextId();
        moziMeetingGroupAccessModel.roomId = holder.getUserId();
        final MoziMeetingGroupMemberModel member = new MoziMeetingGroupMemberModel();
        moziMeetingGroupAccessModel.member = member;
        member.groupId = groupId;
        member.userId = holder.getCurrentStream().getUid();
        getConfAppService().accessMeetingGroup( moziMeetingGroupAccessModel, 
                new RpcHandler<MoziMeetingGroupAccessResultModel>() {
                        @Override
                        public void onResponse( @Nullable MoziMeetingGroupAccessResultModel result ) {
                            if ( result == null ) {
                                CallbackUtils3.fail(callback, ErrorFactory.Factory.create(0, "result null") );
                                return;
                            } 
                            final Integer code = result.code;
                            // Only a code equal to 200 counts as success; a missing code and any
                            // other value both fail, with the code and cause in the message.
                            if ( code == null || 200 != code ) {
                                CallbackUtils3.fail(callback, ErrorFactory.Factory.create(0, "code:" + result.code + ", case:" + 
                                        result.cause ) );
                                return;
                            } 
                            CallbackUtils3.success(callback, null );
                        }

                        @Override
                        public void onFailure( @Nullable final String s, 
                                @Nullable final String s2, 
                                @Nullable final Throwable t ) {
                            CallbackUtils3.fail(callback, ErrorFactory.Factory.createFrom(s, s2) );
                        }
                    } );
    }

    @Override
    public void queryGroupIds( @Nullable final ResultCallback16<List<String>> callback ) {
        final MoziMeetingGroupIdsQueryModel moziMeetingGroupIdsQueryModel = new MoziMeetingGroupIdsQueryModel();
        moziMeetingGroupIdsQueryModel.requestId = MessageIdGenerator.nextId();
        moziMeetingGroupIdsQueryModel.roomId = holder.getUserId();
        getConfAppService().queryMeetingGroupIds( moziMeetingGroupIdsQueryModel,
                new RpcHandler<MoziMeetingGroupIdsQueryResultModel>() {
                        @Override
                        public void onResponse( @Nullable final MoziMeetingGroupIdsQueryResultModel result) {
                            if ( result == null ) {
                                CallbackUtils3.fail(callback, ErrorFactory.Factory.create(0, "result null") );
                                return;
                            } 
                            CallbackUtils3.success(callback, result.groupIds );
                        }
                        
                        @Override
                        public void onFailure(@Nullable final String s, 
                                @Nullable final String s2, 
                                @Nullable final Throwable t ) {
                            // Builds the error with createDetailed, unlike the other remote calls
                            // here, which use createFrom.
                            CallbackUtils3.fail(callback, ErrorFactory.Factory.createDetailed(s, s2) );
                        }
                    } );
    }

    @Override
    @Nullable
    public String getBroadcastCid() {
        return broadcastCid;
    }

    @Override
    public void onStateChanged(@Nullable final ConfMember.StateChangeEvent stateChangeEvent ) {
        if ( stateChangeEvent != null ) {
            final ConfMember owner = stateChangeEvent.getOwner();
            if ( owner != null && owner.isSelf() && stateChangeEvent.getEvent() == ConfMember.MemberEvent.Role && 
                    !holder.getCurrentStream().hasVideoOrSharing(true ) ) {
                groupHelpEvents.clear();
            }
        } 
    }

    @Override
    public void setGroupConfig(@Nullable final MoziMeetingGroupConfigModel moziMeetingGroupConfigModel ) {
        if ( !enabled ) {
            DebugLog2.debug( logTag, "setGroupConfig disable");
            return;
        } 
        applyGroupConfig( moziMeetingGroupConfigModel );
    }

    @Override
    public void attach(@NotNull final Context context, @NotNull final ConferenceClient confSession ) {
        this.context = context;
        holder = confSession;
        confSession.getCurrentStream().addStateChangeListener(this );
        confSession.getCameraInfo().addListener(this );
        PushDispatcher.InstanceHolder.getInstance().addConfListener(this );
        PushDispatcher.InstanceHolder.instance.addListener(this );
    }

    @Override
    public void requestGroupPermission( @Nullable final ResultCallback16<?> callback ) {
        final MoziMeetingGroupModel currentGroup = this.currentGroup;
        String groupId;
        if ( currentGroup != null ) {
            groupId = currentGroup.groupId;
        } else {
            groupId = null;
        }
        if ( groupId == null ) {
            CallbackUtils3.fail(callback, ErrorFactory.Factory.create(0, "groupInfo null") );
            return;
        }
        final PermissionService permissionService = holder.getFeature(PermissionService.class );
        final Map<String, String> map = new HashMap<>();
        map.put("groupId", groupId );
        permissionService.requestPermission( CollectionsKt.listOf("meeting_group_permission") , true, 
                map, new ResultCallback16<Object>() {
                        @Override
                        public void onFailure( @Nullable final ErrorFactory error ) {
                            CallbackUtils3.fail(callback, error );
                        }
                        
                        @Override
                        public void onSuccess( @Nullable final Object result ) {
                            CallbackUtils3.success(callback, null );
                        }
                    }
        );
    }

    @Override
    @Nullable
    public HelpRequestMessage getGroupHelpEvent( @Nullable final String groupId ) {
        // Returns null when no help request is stored for groupId, including after the feature was
        // turned off or the help was withdrawn.
        return groupHelpEvents.get(groupId );
    }

    @Override
    @Nullable
    public MeetingGroupConfig getGroupConfig() {
        return groupConfig;
    }

    @Override
    public void removeListener( @NotNull final ConfInfo.GroupListener groupListener ) {
        listeners.remove(groupListener );
    }

    @Override
    public boolean isAvailable() {
        return enabled && groupFeatureEnabled;
    }

    @Override
    public void setEnabled( final boolean enabled ) {
        this.enabled = enabled;
    }

    @Override
    public void onPropertyChanged( @Nullable final String key, @Nullable final String s2, @Nullable final String s3 ) {
        if ( "broadcast_conversation_id".equals(key ) ) {
            checkBroadcastCid();
        } 
    }

    @Override
    public void addListener( @NotNull final ConfInfo.GroupListener groupListener ) {
        if ( !listeners.contains(groupListener ) ) {
            listeners.add(groupListener );
        }
    }

    public void checkBroadcastCid() {
        // Compares with areEqual, so null on either side is handled and listeners hear about a
        // change only when the id really differs, including a change to or from null.
        final String broadcastConversationId = ConfHelper.getBroadcastConversationId( holder );
        LogFormat.log( "checkBroadcastCid broadcastCidNew:", broadcastConversationId, logTag );
        if ( !Intrinsics.areEqual(broadcastConversationId, broadcastCid ) ) {
            broadcastCid = broadcastConversationId;
            notifyListeners( new BroadcastCidChangedMessage( broadcastConversationId ) );
        }
    }

    @Override
    @Nullable
    public MoziMeetingGroupModel getTargetGroup() {
        return targetGroup;
    }

    public void checkTimeout() {
        // Schedules, fires or cancels the single timeout run. Nothing happens without a config or
        // a current group. With overtime prompts on, a positive maxDuration and the feature
        // enabled, any pending run is removed first, so only one is ever queued. Otherwise the
        // pending run is cancelled and timedOut cleared.
        final MeetingGroupConfig info = groupConfig;
        if ( info == null || currentGroup == null ) {
            return;
        }  else if ( info.allowOvertimePrompt && info.maxDuration > 0 ) {
            if ( groupFeatureEnabled ) {
                MainThread.getHandler().removeCallbacks(timeoutRunnable );
                final long remainingMillis = getRemainingMillis(info );
                DebugLog2.debug( logTag, "checkTimeout remainTime:" + remainingMillis );
                // When no time is left, including the overtime case where getRemainingMillis
                // returns 0, the runnable runs right here on the caller's thread instead of being
                // posted.
                if ( remainingMillis > 0 ) {
                    timedOut = false;
                    MainThread.getHandler().postDelayed(timeoutRunnable, remainingMillis );
                } else {
                    timeoutRunnable.run();
                }
            } else {
                DebugLog2.debug( logTag, "checkTimeout remove for disable");
                MainThread.getHandler().removeCallbacks(timeoutRunnable );
                timedOut = false;
            }
        } else {
            DebugLog2.debug( logTag, "checkTimeout remove for maxDuration <= 0");
            MainThread.getHandler().removeCallbacks(timeoutRunnable );
            timedOut = false;
        }
    }

    @Override
    @Nullable
    public String getGroupId() {
        final MoziMeetingGroupModel currentGroup = this.currentGroup;
        if ( currentGroup != null ) {
            return currentGroup.groupId;
        } else {
            return null;
        }
    }

    @Override
    public void sendGroupEvent( @NotNull final HelpRequestMessage event, @Nullable final ResultCallback16<?> callback ) {
        // With no holder the callback fails with a null error, since the permission feature cannot
        // be reached.
        if ( this.holder == null ) {
            CallbackUtils3.fail(callback, null );
            return;
        } 
        final PermissionService permissionService = this.holder.getFeature(PermissionService.class );
        final MeetingUser meetingUser = new MeetingUser();
        meetingUser.userId = event.userId;
        meetingUser.title = event.title;
        // Invites the user named in the event to take the group permission, passing the event's
        // title as the user's title; the result only reports success or failure, with no value.
        permissionService.invitePermissions( CollectionsKt.listOf(meetingUser ), CollectionsKt.listOf
                ("meeting_group_permission"), Boolean.TRUE, 
                new ResultCallback16<Object>() {
                        @Override
                        public void onFailure( @Nullable final ErrorFactory error ) {
                            CallbackUtils3.fail(callback, error );
                        }
                        
                        @Override
                        public void onSuccess(@Nullable final Object result ) {
                            CallbackUtils3.success(callback, null );
                        }
                    }
        );
    }

    public long getRemainingMillis(final MeetingGroupConfig meetingGroupConfig ) {
        // An overtime config always reports 0 left, which makes checkTimeout fire the timeout at
        // once.
        if ( meetingGroupConfig.overtime ) {
            return 0;
        }
        // Treats maxDuration as seconds and startTime as a millisecond timestamp in TimeSource3's
        // clock. Example: maxDuration 300, startTime 50000 ms before now, gives 300000 - 50000 =
        // 250000. The value goes negative once the limit has passed.
        return meetingGroupConfig.maxDuration * 1000 - ( TimeSource3.now() - meetingGroupConfig.startTime );
    }

    @Override
    public synchronized void resetSeqNum( final long longValue ) {
        // Drops every recorded number and seeds the list with one value, so the next contiguous
        // run starts from longValue.
        seqNumbers.clear();
        seqNumbers.add(longValue );
    }

    public MoziConfAppService getConfAppService() {
        return confAppService.getValue();
    }

    @Override
    public void setTargetGroupId( @Nullable final String groupId ) {
        if ( !Intrinsics.areEqual(targetGroupId, groupId ) ) {
            targetGroupId = groupId;
            targetGroup = null;
            if ( groupId != null ) {
                queryGroups( CollectionsKt.listOf(groupId ), false, 
                        new ResultCallback16<List<MoziMeetingGroupModel>>() {
                                @Override
                                public void onFailure( @Nullable final ErrorFactory error ) {
                                    AppLogger.error( logTag, new StringBuilder("query targetGroupInfo fail:")
                                            .append( error != null ? error.toString() : null ).toString() );
                                }

                                @Override
                                public void onSuccess(@Nullable final List<MoziMeetingGroupModel> list ) {
                                    if ( list == null || list.isEmpty() ) {
                                        AppLogger.error( logTag, "query targetGroupInfo result null");
                                        return;
                                    } 
                                    // Answers can come back out of order; if the target changed
                                    // while this query was running, the stale answer is dropped.
                                    // Example: set A then B, and A's reply arriving later is
                                    // ignored.
                                    if ( !Intrinsics.areEqual(targetGroupId, groupId ) ) {
                                        return;
                                    }
                                    // Only the first returned group is kept, since the query asked
                                    // for one id.
                                    targetGroup = list.get( 0 );
                                }
                            }
                        );
            }
        } 
    }

    public void handleMemberStatusPush(final MoziMeetingGroupMemberStatusPushModel moziMeetingGroupMemberStatusPushModel ) {
        // Looks only for the entry whose userId equals the local stream's uid; pushes about other
        // members change nothing.
        if ( CollectionUtils2.isEmpty((Collection)moziMeetingGroupMemberStatusPushModel.members ) ) {
            return;
        } 
        final String uid = holder.getCurrentStream().getUid();
        for (final MoziMeetingGroupMemberModel moziMeetingGroupMemberModel : moziMeetingGroupMemberStatusPushModel.members ) {
            String userId;
            if ( moziMeetingGroupMemberModel != null ) {
                userId = moziMeetingGroupMemberModel.userId;
            }  else {
                userId = null;
            }
            if ( !Intrinsics.areEqual(uid, userId ) ) {
                continue;
            } 
            final GroupInvite lastMemberChange = new GroupInvite();
            final MoziMeetingGroupModel group = moziMeetingGroupMemberStatusPushModel.group;
            lastMemberChange.groupId = group.groupId;
            lastMemberChange.title = group.title;
            // forceInvite is true only for the member_invited_force scene; any other scene,
            // including member_invited, leaves it false.
            lastMemberChange.forceInvite = "member_invited_force".equals(moziMeetingGroupMemberStatusPushModel.changeScene );
            lastMemberChange.inviteFlag = ConvertUtil2.toBoolean(moziMeetingGroupMemberStatusPushModel.multiDeviceJoin );
            AppLogger.info( logTag, "handleGroupMemberChangePush multiDeviceJoin=" + lastMemberChange.inviteFlag );
            // Stored before notifying, so a listener that calls getLastMemberChange sees this same
            // change.
            this.lastMemberChange = lastMemberChange;
            notifyListeners(lastMemberChange );
            // Stops at the first matching member, so one push yields at most one event.
            return;
        }
    }

    @Override
    public void sendGroupCommand(final boolean b, @Nullable final ResultCallback16<?> callback ) {
        final MoziMeetingGroupCommandModel moziMeetingGroupCommandModel = new MoziMeetingGroupCommandModel();
        moziMeetingGroupCommandModel.requestId = MessageIdGenerator.nextId();
        moziMeetingGroupCommandModel.roomId = holder.getUserId();
        moziMeetingGroupCommandModel.commandType = ( b ? 1 : 2 );
        getConfAppService().commandMeetingGroup( moziMeetingGroupCommandModel, new RpcHandler<MoziMeetingGroupCommandResultModel>() {
                        @Override
                        public void onResponse( @Nullable final MoziMeetingGroupCommandResultModel result ) {
                            if ( result == null ) {
                                CallbackUtils3.fail(callback, ErrorFactory.Factory.create( 
                                        0, "result null" ) );
                                return;
                            } 
                            CallbackUtils3.success(callback, null );
                        }

                        @Override
                        public void onFailure( @Nullable final String s, 
                                @Nullable final String s2, 
                                @Nullable final Throwable t ) {
                            CallbackUtils3.fail(callback, ErrorFactory.Factory.createFrom(s, s2) );
                        }
                    } );
    }

    @Override
    public void updateGroupInfo( 
            @Nullable final MoziMeetingGroupModel newGroup, 
            @Nullable final Long seqNum, 
            @Nullable final String changeScene ) {
        // Applies a new group state in a fixed order: sequence gate, store the group, media flags,
        // stream info, chat conversation, broadcast id, then change events. While disabled the
        // update is dropped entirely, and the stored sequence number is left untouched.
        if ( !enabled ) {
            DebugLog2.debug( logTag, "setGroupInfo disable");
            return;
        } 
        DebugLog2.debug( logTag, "setGroupInfo new groupStatusSeqNum:" + seqNum + " old:" + groupStatusSeqNum );
        // An update without a sequence number skips the check and leaves the stored number as is.
        // An equal number is accepted. Example: stored 5, a push with 4 is dropped, a push with 5
        // is applied, and 7 is applied and stored.
        if ( seqNum != null ) {
            if ( seqNum < groupStatusSeqNum ) {
                DebugLog2.debug( logTag, "setGroupInfo groupStatusSeqNum return");
                return;
            }
            groupStatusSeqNum = seqNum;
        }
        final MoziMeetingGroupModel previousGroup = this.currentGroup;
        // Assigned before the later steps because updateChatConversation and the change checks
        // read currentGroup, not the argument.
        this.currentGroup = newGroup;
        // Media state is pushed to the holder only for a valid group that carries a mediaStatus; a
        // remote feature flag picks between the call that also takes the last-modify time, 0 when
        // absent, and plain setVolume.
        if ( !ConfUtils.isGroupInvalid(newGroup ) && ( newGroup != null ? newGroup.mediaStatus : null ) != null ) {
            if ( holder.getRemoteStats().isEnabled(ConfConfig.FeatureKeys.FIX_GROUP_MUTE_ALL_MODIFYTIME) ) {
                final int intValue = newGroup.mediaStatus;
                final Long mediaStatusLastModifyTime = newGroup.mediaStatusLastModifyTime;
                holder.setConfMediaFlag(intValue, ( mediaStatusLastModifyTime != null ) ? mediaStatusLastModifyTime : 0L );
            }  else {
                holder.setVolume(newGroup.mediaStatus );
            }
        } 
        final ConferenceClient holder = this.holder;
        if ( holder != null ) {
            final ConfInfoHolder infoHolder = holder.getStreamInfo();
            if (infoHolder != null) {
                infoHolder.setMeetingGroup(currentGroup );
            }
        }
        // Runs after currentGroup is replaced, so its validity check sees the new group.
        updateChatConversation(newGroup );
        if (ConfFeatures.isBroadcastSupported(holder) ) {
            checkBroadcastCid();
        }
        String groupId = null;
        String groupId2;
        if ( previousGroup != null ) {
            groupId2 = previousGroup.groupId;
        }  else {
            groupId2 = null;
        }
        if ( currentGroup != null ) {
            groupId = currentGroup.groupId;
        }
        // Group-change events and checkTimeout only fire when the group id itself differs, so a
        // plain status refresh of the same group does not restart the timer.
        if ( !Intrinsics.areEqual(groupId2, groupId ) ) {
            notifyListeners(new GroupChangedMessage(
                    ( currentGroup != null ) ? currentGroup.groupId : null ) );
            checkTimeout();
        } 
        String title = null;
        String title2;
        if ( previousGroup != null ) {
            title2 = previousGroup.title;
        }  else {
            title2 = null;
        }
        if ( currentGroup != null ) {
            title = currentGroup.title;
        }
        // Title changes are reported apart from id changes, so a rename within the same group
        // still reaches listeners; the event carries the group id, not the title.
        if ( !Intrinsics.areEqual(title2, title ) ) {
            notifyListeners(new GroupTitleItem(
                    ( currentGroup != null ) ? currentGroup.groupId : null ) );
        } 
        // Attribute events go out only when the scene is group_attributes_updated and the holder
        // supports group attributes, and they carry the new group's attributes map.
        if ( ConfFeatures.isGroupAttributesSupported(holder ) && Intrinsics.areEqual(changeScene, "group_attributes_updated") ) {
            notifyListeners( new GroupAttributesMessage(( newGroup != null ) ? newGroup.attributes : null ) );
        } 
    }

    public void updateGroupInfoFromStatusPush(final MoziMeetingGroupStatusPushModel moziMeetingGroupStatusPushModel, final Long seqNum ) {
        // A push without a group id is ignored.
        if ( TextUtils.isEmpty(moziMeetingGroupStatusPushModel.groupId ) ) {
            return;
        } 
        final String groupId = moziMeetingGroupStatusPushModel.groupId;
        final MoziMeetingGroupModel currentGroup = this.currentGroup;
        // Only status pushes for the group the user is in now are applied; pushes for other
        // groups, or without a group body, are dropped.
        if ( Intrinsics.areEqual(( currentGroup != null ) ? currentGroup.groupId : null, groupId ) ) {
            if ( moziMeetingGroupStatusPushModel.group != null ) {
                updateGroupInfo(moziMeetingGroupStatusPushModel.group, 
                        seqNum, moziMeetingGroupStatusPushModel.changeScene );
            } else {
                return;
            }
        } else {
            return;
        }
    }

    public void handleMemberApplyHelpPush( final MoziMessage.PermissionMessage message ) {
        // Handles a permission message only when its requestId equals the holder's getUserId
        // value; a null message or empty requestId stops here.
        if ( !TextUtils.isEmpty( ( message != null ) ? message.requestId : null ) ) {
            final ConferenceClient holder = this.holder;
            if ( Intrinsics.areEqual((( holder != null ) ? holder.getUserId() : null ), 
                    ( message != null ) ? message.requestId : null ) ) {
                if ( ( ( message != null ) ? message.permissions : null ) == null ) {
                    return;
                } 
                // Help requests are recorded only while the local stream passes
                // hasVideoOrSharing(true); otherwise the whole message is ignored.
                if ( this.holder.getCurrentStream().hasVideoOrSharing(true ) ) {
                    final List<MoziPermissionInfoModel> permissions = message.permissions;
                    for (final MoziPermissionInfoModel moziPermissionInfoModel : permissions ) {
                        // Each entry needs a user with a non-empty id, the group permission key
                        // and a groupId attribute; anything else is skipped.
                        if ( moziPermissionInfoModel.user != null && !TextUtils.isEmpty(moziPermissionInfoModel.user.userId ) ) {
                            final StreamPermissionInfo permissionInfo2 = ModelConvertor.fromPermissionInfoModel(moziPermissionInfoModel );
                            if ( !Intrinsics.areEqual((( permissionInfo2 != null ) ? permissionInfo2.permissionKey : null ), 
                                    "meeting_group_permission") ) {
                                continue;
                            } 
                            final Map<String, String> map = ( permissionInfo2 != null ) ? permissionInfo2.attributes : null;
                            final String s = ( map != null ) ? map.get("groupId") : null;
                            if ( s == null ) {
                                continue;
                            } 
                            // A withdrawn permission removes the stored request for that group and
                            // sends a CallType event with its id, only when one was stored, so
                            // repeats do not send duplicate events.
                            if ( !permissionInfo2.isGranted() ) {
                                if ( groupHelpEvents.get(s) != null ) {
                                    groupHelpEvents.remove(s );
                                    final CallType groupHelpRemovedMessage = new CallType();
                                    groupHelpRemovedMessage.groupId = s;
                                    notifyListeners(groupHelpRemovedMessage );
                                } 
                            }  else {
                                // A grant for the user's own current group is not treated as a
                                // help request.
                                if ( s.equals(getGroupId() ) ) {
                                    AppLogger.info( logTag, "handleMemberApplyHelpPush same with current:" + s );
                                    continue;
                                } 
                                // Queries that group with members so the requesting user's nick
                                // can be looked up; the answer arrives later through the callback.
                                queryGroups( CollectionsKt.listOf(s ), true, 
                                        new ResultCallback16<List<MoziMeetingGroupModel>>() {
                                                @Override
                                                public void onFailure( @Nullable final ErrorFactory error ) {
                                                    AppLogger.info(logTag,
                                                            "handleMemberApplyHelpPush queryMeetingGroups fail:" + error );
                                                }
                                                
                                                @Override
                                                public void onSuccess(@NotNull final List<MoziMeetingGroupModel> alist ) {
                                                    Intrinsics.checkNotNullParameter(alist, "result");

                                                    // If the group list is empty or the user is no
                                                    // longer a member, no request is recorded.
                                                    if ( !alist.isEmpty() ) {
                                                        final Iterator<MoziMeetingGroupMemberModel> iterator2 = 
                                                                alist.get( 0 ).members.iterator();
                                                        MoziMeetingGroupMemberModel next;
                                                        do {
                                                            if ( !iterator2.hasNext()) {
                                                                return;
                                                            } 
                                                            next = iterator2.next();
                                                        }  while ( !Intrinsics.areEqual(next.userId, moziPermissionInfoModel.user.userId ) );
                                                        // Fields are filled as follows: requestId takes the
                                                        // group title, content the member nick, title the
                                                        // device id and timestamp the permission version;
                                                        // readers must use the same mapping.
                                                        final HelpRequestMessage helpRequestMessage = new HelpRequestMessage();
                                                        helpRequestMessage.groupId = s;
                                                        helpRequestMessage.requestId = alist.get( 0 ).title;
                                                        helpRequestMessage.userId = next.userId;
                                                        helpRequestMessage.content = next.nick;
                                                        helpRequestMessage.title = moziPermissionInfoModel.user.deviceId;
                                                        helpRequestMessage.timestamp = permissionInfo2.version;
                                                        // Replaces any earlier request for the same group,
                                                        // keeping one entry per group.
                                                        groupHelpEvents.put(s, helpRequestMessage );
                                                        notifyListeners(helpRequestMessage );
                                                    } 
                                                }
                                            }
                                        );
                            } 
                        } 
                    }
                } 
            } 
        }
    }

    /** The conference's breakout groups from the join answer (empty before it). */
    public List<MoziMeetingGroupModel> groups = new ArrayList<>();

    @Override
    public void setGroups(@Nullable final List<MoziMeetingGroupModel> groups ) {
        // Copies into a new list, so later changes to the caller's list do not show here, and
        // stores an empty list for null.
        this.groups = groups != null ? new ArrayList<>(groups) : new ArrayList<>();
    }

    @Override
    @Nullable
    public String getTargetGroupId() {
        // The empty string until setTargetGroupId is first called with another value.
        return targetGroupId;
    }

    public void handleConfPush(final MoziConfPushModel moziConfPushModel ) {
        // Runs on the main thread, posted by onConfPush. Pushes for another conference, compared
        // against the holder's getUserId value, are ignored.
        if ( moziConfPushModel != null ) {
            final ConferenceClient holder = this.holder;
            if ( holder != null && Intrinsics.areEqual(holder.getUserId(), moziConfPushModel.conferenceId ) ) {
                final Number groupStatusSeqNum = moziConfPushModel.groupStatusSeqNum;
                if ( groupStatusSeqNum != null ) {
                    final long longValue = groupStatusSeqNum.longValue();
                    // A sequence number is recorded only when the push is for the current group,
                    // so getContiguousSeqNum follows that group alone.
                    if ( Intrinsics.areEqual(getGroupId(), moziConfPushModel.groupId ) ) {
                        insertSeqNum(longValue );
                    } 
                }
                final Integer pushType = moziConfPushModel.pushType;
                // Push type 13 goes to the member-status handler and type 12 to the group-status
                // path; other types only get their sequence number recorded.
                if ( pushType != null && pushType == 13 ) {
                    if ( moziConfPushModel.moziMeetingGroupMemberStatusPushModel != null ) {
                        AppLogger.info( logTag, "onPush TYPE_CONF_MEETING_GROUP_MEMBER");
                        final MoziMeetingGroupMemberStatusPushModel moziMeetingGroupMemberStatusPushModel = moziConfPushModel.moziMeetingGroupMemberStatusPushModel;
                        Intrinsics.checkNotNullExpressionValue(moziMeetingGroupMemberStatusPushModel, "pushModel.moziMeetingGroupMemberStatusPushModel");
                        handleMemberStatusPush(moziMeetingGroupMemberStatusPushModel);
                    } else {
                        return;
                    }
                } else {
                    final Integer pushType2 = moziConfPushModel.pushType;
                    if ( pushType2 != null && pushType2 == 12 ) {
                        if ( moziConfPushModel.moziMeetingGroupStatusPushModel != null ) {
                            AppLogger.info( logTag, "onPush TYPE_CONF_MEETING_GROUP");
                            final MoziMeetingGroupStatusPushModel moziMeetingGroupStatusPushModel = moziConfPushModel.moziMeetingGroupStatusPushModel;
                            Intrinsics.checkNotNullExpressionValue(moziMeetingGroupStatusPushModel, "pushModel.moziMeetingGroupStatusPushModel");
                            // The push's sequence number is passed on, so updateGroupInfo can drop
                            // it if it is older than the last accepted one.
                            updateGroupInfoFromStatusPush(moziMeetingGroupStatusPushModel, moziConfPushModel.groupStatusSeqNum );
                        } else {
                            return;
                        }
                    } 
                }
            }
        }
    }

    public void notifyListeners(final ControlEvent event ) {
        DebugLog2.debug( logTag, "groupNotify:" + event );
        // Every event is dropped while disabled, including timeout and help events from callbacks
        // that finish after disabling. Listeners run on the caller's thread.
        if ( !enabled ) {
            DebugLog2.debug( logTag, "notifyListener disable");
            return;
        } 
        for (final ConfInfo.GroupListener listener : listeners) {
            listener.onGroupEvent(event );
        }
    }

    @Override
    public void onDestroy() {
        // Undoes the four registrations made in attach and cancels any pending timeout, so no
        // event fires after destruction; holder must still be set.
        destroyed = true;
        holder.getCurrentStream().removeStateChangeListener(this );
        holder.getCameraInfo().removeListener(this );
        PushDispatcher.InstanceHolder.getInstance().removeConfListener(this );
        PushDispatcher.InstanceHolder.instance.removeListener(this );
        MainThread.getHandler().removeCallbacks(timeoutRunnable );
    }

    @Override
    public void onMessage(@Nullable final MoziMessage moziMessage ) {
        // Only type 10 messages are handled; if the message is not a PermissionMessage the cast
        // gives null, which handleMemberApplyHelpPush ignores.
        if ( moziMessage != null && holder != null && moziMessage.type == 10 ) {
            handleMemberApplyHelpPush(SafeCasts.castOrNull(moziMessage, MoziMessage.PermissionMessage.class));
        }
    }

    @Override
    public void onConfPush( @NotNull final MoziConfPushModel moziConfPushModel ) {
        Intrinsics.checkNotNullParameter(moziConfPushModel, "pushModel");

        // Moves handling onto the main thread, where the timeout runnable also runs, so group
        // state from pushes changes on that thread.
        MainThread.post( () -> {
            MeetingGroupServiceImpl.this.handleConfPush( moziConfPushModel );
        });
    }

    public void queryPermissionsFromService(final ResultCallback16<MoziQueryUserPermissionsResultModel> callback ) {
        // Fails without calling the remote service if the permission service cannot be resolved;
        // the error text names the conference service.
        final MoziPermissionAppService service = ServiceLocator2.get(MoziPermissionAppService.class );
        if ( service == null ) {
            CallbackUtils3.fail(callback, ErrorFactory.Factory.create(0, "MoziConfAppService not found") );
            return;
        }
        final MoziQueryUserPermissionModel moziQueryUserPermissionModel = new MoziQueryUserPermissionModel();
        moziQueryUserPermissionModel.roomId = holder.getUserId();
        moziQueryUserPermissionModel.permissionKeys = CollectionsKt.listOf
                ("meeting_group_permission");
        service.queryUserPermissions( moziQueryUserPermissionModel, 
                new RpcHandler<MoziQueryUserPermissionsResultModel>() {
                        @Override
                        public void onResponse( @Nullable final MoziQueryUserPermissionsResultModel result ) {
                            // A null answer is passed on as success with null, not as a failure;
                            // queryUserPermissions turns it into an empty list.
                            if (result == null) {
                                CallbackUtils3.success(callback, null);
                                return;
                            }
                            CallbackUtils3.success(callback, result);
                        }

                        @Override
                        public void onFailure( @Nullable final String s, 
                                @Nullable final String s2, 
                                @Nullable final Throwable t ) {
                            CallbackUtils3.fail(callback, ErrorFactory.Factory.createFrom(s, s2) );
                        }
                    }
        );
    }

    // Highest sequence number reached from the first one without a gap.
    @Override
    public synchronized long getContiguousSeqNum() {
        // Starts at -1 and takes the first number, then advances while each next value is exactly
        // one more. Example: [4, 5, 6, 9] gives 6; an empty list gives -1; a repeated value ends
        // the run, since it is not one more than the one before.
        long n = -1L;
        for (final long longValue : seqNumbers ) {
            if (n < 0L || longValue == 1 + n) {
                n = longValue;
            } else {
                break;
            }
        }
        return n;
    }

    public void applyGroupConfig(final MoziMeetingGroupConfigModel moziMeetingGroupConfigModel ) {
        // A null model changes nothing and sends no events.
        if ( moziMeetingGroupConfigModel == null ) {
            return;
        }
        final MeetingGroupConfig meetingGroupConfig = ModelConvertor.toMeetingGroupConfig(moziMeetingGroupConfigModel );
        // Compared after conversion with equals, so pushing the same config again sends no events
        // and leaves the timer alone.
        if ( Intrinsics.areEqual(groupConfig, meetingGroupConfig ) ) {
            return;
        }
        final MeetingGroupConfig meetingGroupConfig2 = groupConfig;
        groupConfig = meetingGroupConfig;
        // Flips the feature flag only when the new config's enabled state differs; turning it off
        // clears the last member change and all stored help requests before listeners hear of it.
        if ( ConfUtils.isGroupEnabled(moziMeetingGroupConfigModel ) != groupFeatureEnabled ) {
            groupFeatureEnabled = !groupFeatureEnabled;
            if ( !groupFeatureEnabled ) {
                lastMemberChange = null;
                groupHelpEvents.clear();
            }
            // The feature event goes out before the config event, so listeners learn of the on or
            // off change first; the config event carries both the new and the previous config.
            notifyListeners(new AttributesType(groupFeatureEnabled, meetingGroupConfig) );
        }
        notifyListeners(new GroupConfig(meetingGroupConfig, meetingGroupConfig2 ) );
        // Rechecked after every real config change, since maxDuration, startTime, overtime or the
        // feature flag may differ.
        checkTimeout();
    }

    public void updateChatConversation(final MoziMeetingGroupModel newGroup ) {
        // A null group leaves the chat conversation id as it was.
        if ( newGroup == null ) {
            return;
        }
        String s;
        // While the current group is invalid, the conference-level chat_conversation_id from
        // camera info is used instead of the group's own id.
        if ( ConfUtils.isGroupInvalid( currentGroup ) ) {
            s = holder.getCameraInfo().getString("chat_conversation_id" );
        }  else {
            s = newGroup.chatConversationId;
        }
        // Listeners hear only real changes, null-safe through areEqual.
        if ( !Intrinsics.areEqual(s, chatConversationId ) ) {
            chatConversationId = s;
            notifyListeners(new ChatConversationMessage(s ) );
        }
    }

    @Override
    @Nullable
    public MoziMeetingGroupModel getCurrentGroup() {
        return currentGroup;
    }

    @Override
    public boolean isGroupJoinable() {
        final MeetingGroupConfig groupConfig = this.groupConfig;
        // Reports allowJoinFreely of the current config, false when no config has been applied.
        return groupConfig != null && groupConfig.allowJoinFreely;
    }

    @Override
    public void queryGroups( @NotNull final List<String> list, 
            final boolean b, 
            @Nullable final ResultCallback16<List<MoziMeetingGroupModel>> callback ) {
        // Asks for the given group ids, with members when b is true, and returns the groups
        // ordered by sortIndex; a null answer fails.
        Intrinsics.checkNotNullParameter(list, "groupIds");

        final MoziMeetingGroupsQueryModel moziMeetingGroupsQueryModel = new MoziMeetingGroupsQueryModel();
        moziMeetingGroupsQueryModel.requestId = MessageIdGenerator.nextId();
        moziMeetingGroupsQueryModel.roomId = holder.getUserId();
        moziMeetingGroupsQueryModel.groupIds = list;
        moziMeetingGroupsQueryModel.needMembers = b;
        getConfAppService().queryMeetingGroups(moziMeetingGroupsQueryModel,
                new RpcHandler<MoziMeetingGroupsQueryResultModel>() {
                        @Override
                        public void onResponse(@Nullable final MoziMeetingGroupsQueryResultModel result ) {
                            if (result == null) {
                                CallbackUtils3.fail(callback, ErrorFactory.Factory.create(
                                        0, "result null") );
                                return;
                            }
                            final List<MoziMeetingGroupModel> moziMeetingGroupModel = result.groups;
                            Intrinsics.checkNotNullExpressionValue(moziMeetingGroupModel, "result.groups");
                            // Sorts result.groups in place, ascending by sortIndex; compareValues
                            // orders a null sortIndex before any value. A single group is returned
                            // unsorted.
                            if (moziMeetingGroupModel.size() > 1) {
                                CollectionsKt.sortWith(moziMeetingGroupModel, 
                                        new Comparator<MoziMeetingGroupModel>() {
                                                    @Override
                                                    public final int compare(final MoziMeetingGroupModel moziMeetingGroupModel, 
                                        final MoziMeetingGroupModel moziMeetingGroupModel2 ) {
                                                        return ComparisonsKt.compareValues(moziMeetingGroupModel.sortIndex,
                                                                moziMeetingGroupModel2.sortIndex);
                                                    }
                                                });
                            }
                            CallbackUtils3.success(callback, result.groups );
                        }

                        @Override
                        public void onFailure(@Nullable final String s, 
                                @Nullable final String s2, 
                                @Nullable final Throwable t ) {
                            CallbackUtils3.fail(callback, ErrorFactory.Factory.createFrom(s, s2) );
                        }
                    }
        );
    }

    @Override
    public synchronized long getGroupStatusSeqNum() {
        return groupStatusSeqNum;
    }

    @Override
    public synchronized void setGroupStatusSeqNum(final long seqNum) {
        groupStatusSeqNum = seqNum;
    }

    @Override
    public boolean isMainGroup() {
        // True when there is no current group or its id is null or empty.
        return TextUtils.isEmpty(getGroupId());
    }

    @Override
    public boolean isGroupInvalid() {
        return ConfUtils.isGroupInvalid( currentGroup );
    }

    @Override
    @Nullable
    public String getChatConversationId() {
        return chatConversationId;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
