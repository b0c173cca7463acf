/*
 * Turns conference permission operations (invite, accept, request, reject, remove, cancel) into
 * calls on MoziPermissionAppService and relays per-member permission changes to registered
 * ChangeListeners. attach must run first, because it stores the ConferenceClient in meeting. Every
 * request method reads meeting for the room id, and the self-targeted ones also read the current
 * member from it. Each request looks up the service, rejects an empty permission list, fills a
 * model, and reports the RPC reply as success with null data or as an error. Reject, remove,
 * cancel and abandon all go through sendCancelPermission and differ only in targets, sub-state
 * code and forbiddenReApply.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziAcknowledgeUserPermissionModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziApplyUserPermissionModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziCancelUserPermissionModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfCommonResult;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziInviteUserPermissionModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziPermissionUserModel;
import com.alibaba.android.mozisdk.mozi.idl.service.MoziPermissionAppService;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import androidx.annotation.NonNull;

@QrScope(QrScope.Scope2.ALL)
@LoadTiming(LoadTiming.Phase.PRE)
public class PermissionServiceImpl extends BaseService implements PermissionService {
    public static final String TAG13 = "PermissionServiceImpl";
    /**
     * Registered listeners in insertion order, which is also the notification order; every access
     * in this class synchronizes on the list itself.
     */
    public List<ChangeListener> listeners = new LinkedList<>();
    /**
     * Null until attach runs initPermissionListeners, so calling any request method earlier fails
     * when it dereferences this field.
     */
    public ConferenceClient meeting;

    /**
     * Stores the client, installs a member listener for future stream events, then watches every
     * member already present, so members that joined before attach also report permission changes.
     */
    private void initPermissionListeners(@NonNull ConferenceClient meeting) {
        this.meeting = meeting;
        this.meeting.setMemberListener(new ConferenceClient.MemberListener() {
            @Override
            public void onStreamAdded(ConfMember member) {
                // A newly added stream gets its own permission listener, and its later changes
                // arrive through notifyPermissionChange.
                watchPermissions(member);
            }

            @Override
            public void onStreamRemoved(ConfMember member) {

            }

            @Override
            public void onStreamUpdated(ConfMember.StateChangeEvent event) {
                // Events without an owner are dropped, because notifyPermissionChange needs a
                // member for its log line.
                if (event == null || event.getOwner() == null) {
                    return;
                }
                // On a role or attendance change, the speaker-permission state is re-announced
                // with the same info passed as old and new. Listeners are therefore told about the
                // current state even when no permission-change event fired.
                if (event.getEvent() == ConfMember.MemberEvent.Role
                        || event.getEvent() == ConfMember.MemberEvent.Attend) {
                    StreamPermissionInfo newInfo = event.getOwner().getStreamInfo("dingtalk_speaker_permission");
                    // A member without speaker-permission stream info produces no notification.
                    if (newInfo != null) {
                        notifyPermissionChange(event.getOwner(), "dingtalk_speaker_permission", newInfo, newInfo);
                    }
                }
            }
        });

        // A null filter is passed to fetch the existing streams, so each one gets a watcher like
        // onStreamAdded would give it.
        for (ConfMember member : this.meeting.filterStreams(null)) {
            watchPermissions(member);
        }
    }

    @Override
    public void invitePermissions(List<MeetingUser> users, List<String> permissions, Boolean autoAck, ResultCallback16 cb) {
        AppLogger.info(TAG13, "invite permission " + permissions);

        MoziPermissionAppService service = ServiceLocator2.get(MoziPermissionAppService.class);
        if (service == null) {
            CallbackUtils3.fail(cb, ErrorFactory.ofMessage("MoziPermissionAppService not found"));
            return;
        }
        if (CollectionUtils2.isEmpty(permissions)) {
            CallbackUtils3.fail(cb, ErrorFactory.invalidArgument("empty permissions"));
            return;
        }
        MoziInviteUserPermissionModel params = new MoziInviteUserPermissionModel();
        params.roomId = meeting.getUserId();
        params.permissionKeys = permissions;
        params.autoAck = autoAck;
        // Unlike the self-targeted calls, the target users come from the caller and are converted
        // as a list.
        params.users = ModelConvertor.toPermissionUserModels(users);
        service.inviteUserPermission(params, new RpcHandler<MoziConfCommonResult>() {
            @Override
            public void onSuccess(MoziConfCommonResult result) {
                // A success reply with a null body still counts as a failure. A non-null reply
                // completes the callback with null data, and the result's contents are not
                // inspected.
                if (result == null) {
                    CallbackUtils3.fail(cb, ErrorFactory.ofMessage("invalid response"));
                } else {
                    AppLogger.info(TAG13, "invite permission " + permissions + " success ");
                    CallbackUtils3.succeed(cb, null);
                }
            }

            @Override
            public void onFailure(String code, String message, Throwable throwable) {
                // The error is built only from the server's code and message; the throwable is not
                // passed on.
                ErrorFactory error = ErrorFactory.ofCode(code, message);
                AppLogger.error(TAG13, StringUtils9.join("invite request permission ",
                        String.valueOf(permissions), " failed: ", ErrorFactory.Companion.describe(error)));
                CallbackUtils3.fail(cb, error);
            }
        });
    }

    @Override
    public void inviteWithoutAutoAck(List<MeetingUser> users, List<String> permissions, ResultCallback16 cb) {
        // Delegates with autoAck set to null, so the invite model carries no explicit
        // auto-acknowledge value.
        invitePermissions(users, permissions, null, cb);
    }

    @Override
    public void agreeInvitePermission(List<String> permissions, ResultCallback16 cb) {
        AppLogger.info(TAG13, "agree invite permission " + permissions);

        MoziPermissionAppService service = ServiceLocator2.get(MoziPermissionAppService.class);
        if (service == null) {
            CallbackUtils3.fail(cb, ErrorFactory.ofMessage("MoziPermissionAppService not found"));
            return;
        }
        if (CollectionUtils2.isEmpty(permissions)) {
            CallbackUtils3.fail(cb, ErrorFactory.invalidArgument("empty permissions"));
            return;
        }
        MoziAcknowledgeUserPermissionModel params = new MoziAcknowledgeUserPermissionModel();
        params.roomId = meeting.getUserId();
        params.permissionKeys = permissions;
        // Wraps one converted model in a fixed-size single-element list.
        params.users = Arrays.asList(new MoziPermissionUserModel[]{
                ModelConvertor.toPermissionUserModel(meeting.getCurrentStream().getMemberInfo())});
        service.acknowledgeUserPermission(params, new RpcHandler<MoziConfCommonResult>() {
            @Override
            public void onSuccess(MoziConfCommonResult result) {
                if (result == null) {
                    CallbackUtils3.fail(cb, ErrorFactory.ofMessage("invalid response"));
                } else {
                    AppLogger.info(TAG13, "agree invite permission " + permissions + " success ");
                    CallbackUtils3.succeed(cb, null);
                }
            }

            @Override
            public void onFailure(String code, String message, Throwable throwable) {
                ErrorFactory error = ErrorFactory.ofCode(code, message);
                AppLogger.error(TAG13, StringUtils9.join("agree invite request permission ",
                        String.valueOf(permissions), " failed: ", ErrorFactory.Companion.describe(error)));
                CallbackUtils3.fail(cb, error);
            }
        });
    }

    @Override
    public void rejectInvitePermission(List<String> permissions, ResultCallback16 cb) {
        AppLogger.info(TAG13, "reject invite permission " + permissions);
        sendCancelPermission(Arrays.asList(meeting.getCurrentStream().getMemberInfo()),
                permissions, 4, null, new ResultCallback16() {
                    @Override
                    public void onFailure(ErrorFactory error) {
                        AppLogger.error(TAG13, StringUtils9.join("reject invite request permission ", String.valueOf(permissions), " failed: ",
                                ErrorFactory.toLogString(error)));
                        CallbackUtils3.fail(cb, error);
                    }

                    @Override
                    public void onSuccess(Object data) {
                        AppLogger.info(TAG13, "reject invite permission " + permissions + " success ");
                        CallbackUtils3.succeed(cb, null);
                    }
                });
    }

    @Override
    public void requestPermission(List<String> permissions, boolean autoAck,
                                  @NonNull Map<String, String> attributes, ResultCallback16 cb) {
        AppLogger.info(TAG13, "request permission " + permissions);

        MoziPermissionAppService service = ServiceLocator2.get(MoziPermissionAppService.class);
        if (service == null) {
            CallbackUtils3.fail(cb, ErrorFactory.ofMessage("MoziConfAppService not found"));
            return;
        }
        if (CollectionUtils2.isEmpty(permissions)) {
            CallbackUtils3.fail(cb, ErrorFactory.invalidArgument("empty permissions"));
            return;
        }
        MoziApplyUserPermissionModel params = new MoziApplyUserPermissionModel();
        params.roomId = meeting.getUserId();
        params.permissionKeys = permissions;
        params.autoAck = autoAck;
        params.attributes = attributes;
        params.users = Arrays.asList(new MoziPermissionUserModel[]{
                ModelConvertor.toPermissionUserModel(meeting.getCurrentStream().getMemberInfo())});
        service.applyUserPermission(params, new RpcHandler<MoziConfCommonResult>() {
            @Override
            public void onSuccess(MoziConfCommonResult result) {
                if (result == null) {
                    CallbackUtils3.fail(cb, ErrorFactory.ofMessage("invalid response"));
                } else {
                    AppLogger.info(TAG13, "request permission " + permissions + " success ");
                    CallbackUtils3.succeed(cb, null);
                }
            }

            @Override
            public void onFailure(String code, String message, Throwable throwable) {
                ErrorFactory error = ErrorFactory.ofCode(code, message);
                AppLogger.error(TAG13, StringUtils9.join("request permission ",
                        String.valueOf(permissions), " failed: ", ErrorFactory.Companion.describe(error)));
                CallbackUtils3.fail(cb, error);
            }
        });
    }

    @Override
    public void rejectRequestPermission(List<MeetingUser> users, List<String> permissions, ResultCallback16 cb) {
        AppLogger.info(TAG13, "reject request permission " + permissions);
        sendCancelPermission(users,
                permissions, 3, null, new ResultCallback16() {
                    @Override
                    public void onFailure(ErrorFactory error) {
                        AppLogger.error(TAG13, StringUtils9.join("reject request permission ",
                                String.valueOf(permissions), " failed: ", ErrorFactory.toLogString(error)));
                        CallbackUtils3.fail(cb, error);
                    }

                    @Override
                    public void onSuccess(Object data) {
                        AppLogger.info(TAG13, "reject request permission " + permissions + " success ");
                        CallbackUtils3.succeed(cb, null);
                    }
                });
    }

    @Override
    public void rejectRequestWithoutReapply(List<MeetingUser> users, List<String> permissions, boolean forbiddenReApply, ResultCallback16 cb) {
        AppLogger.infoAll(TAG13,"reject request no reApply permission: ", permissions,
                "; forbiddenReApply: ", forbiddenReApply);
        sendCancelPermission(users,
                permissions, 3, Boolean.valueOf(forbiddenReApply), new ResultCallback16() {
                    @Override
                    public void onFailure(ErrorFactory error) {
                        AppLogger.error(TAG13, StringUtils9.join("reject request no reApply permission ",
                                String.valueOf(permissions), " failed: ", ErrorFactory.toLogString(error)));
                        CallbackUtils3.fail(cb, error);
                    }

                    @Override
                    public void onSuccess(Object data) {
                        AppLogger.info(TAG13, "reject request no reApply permission " + permissions + " success ");
                        CallbackUtils3.succeed(cb, null);
                    }
                });
    }

    @Override
    public void removePermission(List<MeetingUser> users, List<String> permissions, ResultCallback16 cb) {
        AppLogger.info(TAG13, "remove permission " + permissions);
        sendCancelPermission(users,
                permissions, 2, null, new ResultCallback16() {
                    @Override
                    public void onFailure(ErrorFactory error) {
                        AppLogger.info(TAG13, "remove permission " + permissions + " failed");
                        CallbackUtils3.fail(cb, error);
                    }

                    @Override
                    public void onSuccess(Object data) {
                        AppLogger.info(TAG13, "remove permission " + permissions + " success ");
                        CallbackUtils3.succeed(cb, null);
                    }
                });
    }

    @Override
    public void cancelInvitePermission(List<MeetingUser> users, List<String> permissions, ResultCallback16 cb) {
        AppLogger.info(TAG13, "cancel invite permission " + permissions);
        sendCancelPermission(users,
                permissions, 2, null, new ResultCallback16() {
                    @Override
                    public void onFailure(ErrorFactory error) {
                        AppLogger.info(TAG13, "cancel invite permission " + permissions + " failed");
                        CallbackUtils3.fail(cb, error);
                    }

                    @Override
                    public void onSuccess(Object data) {
                        AppLogger.info(TAG13, "cancel invite permission " + permissions + " success ");
                        CallbackUtils3.succeed(cb, null);
                    }
                });
    }

    @Override
    public void cancelRequestPermission(List<String> permissions, ResultCallback16 cb) {
        AppLogger.info(TAG13, "cancel request permission " + permissions);
        sendCancelPermission(Arrays.asList(meeting.getCurrentStream().getMemberInfo()),
                permissions, 1, null, new ResultCallback16() {
                    @Override
                    public void onFailure(ErrorFactory error) {
                        AppLogger.error(TAG13, StringUtils9.join("cancel request permission ", String.valueOf(permissions),
                                " failed: ", ErrorFactory.toLogString(error)));
                        CallbackUtils3.fail(cb, error);
                    }

                    @Override
                    public void onSuccess(Object data) {
                        AppLogger.info(TAG13, "cancel request permission " + permissions + " success ");
                        CallbackUtils3.succeed(cb, null);
                    }
                });
    }

    @Override
    public void abandonPermission(List<String> permissions, ResultCallback16 cb) {
        AppLogger.info(TAG13, "abandon permission " + permissions);
        sendCancelPermission(Arrays.asList(meeting.getCurrentStream().getMemberInfo()),
                permissions, 1, null, new ResultCallback16() {
                    @Override
                    public void onFailure(ErrorFactory error) {
                        AppLogger.info(TAG13, "abandon permission " + permissions + " failed");
                        CallbackUtils3.fail(cb, error);
                    }

                    @Override
                    public void onSuccess(Object data) {
                        AppLogger.info(TAG13, "abandon permission " + permissions + " success ");
                        CallbackUtils3.succeed(cb, null);
                    }
                });
    }

    @Override
    public void attach(@NonNull Context context, @NonNull ConferenceClient holder) {
        this.context = context;
        this.holder = holder;
        initPermissionListeners(holder);
    }

    @Override
    public void addListener(ChangeListener listener) {
        synchronized (listeners) {
            // Null listeners are ignored, and so are duplicates as judged by equals via contains.
            // Registering one listener twice still yields one notification per change.
            if (listener == null || listeners.contains(listener)) {
                return;
            }
            listeners.add(listener);
        }
    }

    @Override
    public void removeListener(ChangeListener listener) {
        synchronized (listeners) {
            if (listener == null) {
                return;
            }
            listeners.remove(listener);
        }
    }

    /**
     * Shared path for every cancel-style operation. The callers use subState 1 to withdraw or
     * abandon your own request, 2 to remove or cancel an invite, 3 to reject a request, and 4 to
     * reject an invite. The same service and empty-list checks as the other requests apply, and cb
     * receives null data on success.
     */
    public final void sendCancelPermission(List<MeetingUser> users,
                                      List<String> permissions, int subState, Boolean forbiddenReApply, ResultCallback16 cb) {
        AppLogger.info(TAG13, "cancel permission " + permissions);

        MoziPermissionAppService service = ServiceLocator2.get(MoziPermissionAppService.class);
        if (service == null) {
            CallbackUtils3.fail(cb, ErrorFactory.ofMessage("MoziPermissionAppService not found"));
            return;
        }
        if (CollectionUtils2.isEmpty(permissions)) {
            CallbackUtils3.fail(cb, ErrorFactory.invalidArgument("empty permissions"));
            return;
        }
        MoziCancelUserPermissionModel params = new MoziCancelUserPermissionModel();
        params.roomId = meeting.getUserId();
        params.permissionKeys = permissions;
        params.users = ModelConvertor.toPermissionUserModels(users);
        params.subState = subState;
        // Written only when the caller supplies a value, so a null argument leaves the model's own
        // default in place.
        if (forbiddenReApply != null) {
            params.forbiddenReApply = forbiddenReApply;
        }
        service.cancelUserPermission(params, new RpcHandler<MoziConfCommonResult>() {
            @Override
            public void onSuccess(MoziConfCommonResult result) {
                if (result == null) {
                    CallbackUtils3.fail(cb, ErrorFactory.ofMessage("invalid response"));
                } else {
                    AppLogger.info(TAG13, "cancel permission " + permissions + " success ");
                    CallbackUtils3.succeed(cb, null);
                }
            }

            @Override
            public void onFailure(String code, String message, Throwable throwable) {
                ErrorFactory error = ErrorFactory.ofCode(code, message);
                AppLogger.error(TAG13, StringUtils9.join("cancel permission ",
                        String.valueOf(permissions), " failed: ", ErrorFactory.Companion.describe(error)));
                CallbackUtils3.fail(cb, error);
            }
        });
    }

    /**
     * A null member is ignored. Each call registers a new listener, so watching the same member
     * twice delivers each change twice.
     */
    public final void watchPermissions(ConfMember member) {
        if (member != null) {
            member.addPermissionListener(new ConfMember.PermissionListener() {
                @Override
                public void onPermissionChanged(String permission, StreamPermissionInfo old, StreamPermissionInfo info) {
                    // The captured member is passed along, so listeners learn whose permission
                    // changed.
                    notifyPermissionChange(member, permission, old, info);
                }
            });
        }
    }

    /**
     * Logs the old and new state descriptions, with null standing for an absent info, then fans
     * the change out. member must be non-null because getUid is called on it; both callers
     * guarantee this.
     */
    public final void notifyPermissionChange(ConfMember member, String permission, StreamPermissionInfo old, StreamPermissionInfo info) {
        String src = old == null ? null : old.stateDescription;
        String target = info == null ? null : info.stateDescription;

        AppLogger.info(TAG13, "permission change " + member.getUid() + ", permission = " + permission + ", old = " + src + ", new = " + target);

        List<ChangeListener> snapshot;
        // The list is copied under the lock and listeners are called outside it. A listener can
        // then add or remove listeners during onChanged without a ConcurrentModificationException,
        // and no lock is held while callbacks run.
        synchronized (listeners) {
            snapshot = new LinkedList<>(listeners);
        }
        for (ChangeListener listener : snapshot) {
            if(listener != null) {
                listener.onChanged(member, permission, old, info);
            }
        }
    }
}
