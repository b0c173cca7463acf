/*
 * Tracks uids registered as callees of a conference and, once such a callee shows up as an active
 * member whose join id equals the local participant's uid, looks up its nick and pushes it to the
 * conference app service. addCallee and addCallees fill calleeIds. refreshCallees scans the
 * session's members through collectActiveMember into activeUids, then fetchNicks requests their
 * nicks asynchronously. A successful reply goes to updateNicks, which sends the nicks in batches
 * through sendNickReset. Both success and failure end in removeActiveCallees, which drops those
 * uids from calleeIds. Instances are looked up per ConferenceClient through getInstance.
 */
package unnamed;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziResetMemberNickModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziUserKeyInfo;
import com.alibaba.android.mozisdk.mozi.idl.service.MoziConfAppService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class CalleeInfoManager extends SessionExtra {

    @NonNull
    public static final String TAG = "CalleeInfoManager";

    /**
     * Maximum number of uids placed in one nick reset request; updateNicks slices activeUids into
     * chunks of this size.
     */
    public static final int BATCH_SIZE = 10;

    @NonNull
    public static final CalleeInfoManager.Companion Companion = new CalleeInfoManager.Companion();

    @NonNull
    public final Set<String> calleeIds = new LinkedHashSet<String>();
    @NonNull
    public final List<String> activeUids = new ArrayList<String>();

    @Nullable
    @MethodMarker
    public static CalleeInfoManager getInstance(@Nullable ConferenceClient conferenceClient) {
        return Companion.getInstance(conferenceClient);
    }

    public final void addCallees(@Nullable List<String> uids) {
        if (uids != null && !uids.isEmpty()) {
            Iterator iterator = uids.iterator();

            while(iterator.hasNext()) {
                String uid = (String)iterator.next();
                this.addCallee(uid);
            }

        }
    }

    /**
     * Drops every collected active uid from calleeIds and empties the list, so a callee already
     * handled is not matched again on the next refresh.
     */
    public final void removeActiveCallees() {
        calleeIds.removeAll((Collection)CollectionsKt.toSet((Iterable)activeUids));
        activeUids.clear();
    }

    /**
     * Does nothing when no active uids were collected or no RequestClient is registered; in that
     * case activeUids is left as it is.
     */
    public final void fetchNicks(String cid) {
        if (!activeUids.isEmpty()) {
            RequestClient requestClient = ServiceLocator3.get(
                    RequestClient.class);
            if (requestClient != null) {
                requestClient.requestAsync(cid, (List)activeUids, (ResultCallback16) (new ResultCallback16<Map<String, String>>() {
                    @Override
                    public void onFailure(@Nullable ErrorFactory error) {
                        DebugLog2.log("CalleeInfoManager", "get userGroup nick failed");
                        CalleeInfoManager.this.removeActiveCallees();
                    }

                    @Override
                    public void onSuccess(@Nullable Map<String, String> nickMap) {
                        CalleeInfoManager.this.updateNicks(nickMap);
                    }
                }));
            }
        }
    }

    public final void refreshCallees() {
        // The conference chat id from the session's stream info; the refresh stops with only a log
        // line when it is empty.
        final String cid = this.session.getStreamInfo().chatId;
        if (StringUtils9.isEmpty((CharSequence)cid)) {
            DebugLog2.log("CalleeInfoManager", "cid is null ,so return");
            return;
        }
        Iterable members = NodeFormat.getMembers(this.session);
        if (((ArrayList)members).isEmpty()) {
            DebugLog2.log("CalleeInfoManager", "modelList is empty ,so return");
            return;
        }

        // Each member is checked against calleeIds, and matches are appended to activeUids before
        // one nick lookup covers them all.
        for (final Object element : members) {
            ConfMember it = (ConfMember)element;
            this.collectActiveMember(it);
        }

        this.fetchNicks(cid);
    }

    public final void collectActiveMember(ConfMember confMember) {
        // A member qualifies only when its join id equals the local participant's uid, its attend
        // state is Active and its uid was registered as a callee.
        if (Intrinsics.areEqual(confMember.getJoinId(), this.session.getSelfParticipant().getUid())
                && confMember.getAttendState() == ConfMember.AttendState.Active
                && this.calleeIds.contains(confMember.getUid())) {
            List uids = this.activeUids;
            String uid = confMember.getUid();
            uids.add(uid);
        }

    }

    public final void addCallee(@Nullable String uid) {
        if (uid != null) {
            this.calleeIds.add(uid);
        }
    }

    /**
     * Removes each uid whose nick in the map is non-empty; entries whose nick counts as empty keep
     * their callee registered.
     */
    public final void removeCalleesWithNick(@Nullable Map<String, String> nickMap) {
        if (nickMap != null && !nickMap.isEmpty()) {
            Iterator iterator = nickMap.entrySet().iterator();

            while(iterator.hasNext()) {
                Map.Entry entry = (Map.Entry)iterator.next();
                String uid = (String)entry.getKey();
                String nick = (String)entry.getValue();
                if (!StringUtils9.isEmpty((CharSequence)nick)) {
                    this.removeCallee(uid);
                }
            }
        }
    }

    public final void removeCallee(@Nullable String uid) {
        if (uid != null) {
            this.calleeIds.remove(uid);
        }
    }

    /**
     * Sends activeUids in slices of BATCH_SIZE. With 23 uids, start goes 1, 2, 3 and the slices
     * are [0,10), [10,20) and the remainder [20,23). With exactly 20 uids, the second pass takes
     * the else branch with [10,20), and the loop then ends. Afterwards, and also when the map is
     * null or empty, every active uid is removed as a callee, whether or not a nick was found for
     * it.
     */
    public final void updateNicks(Map<String, String> nickMap) {
        if (nickMap != null && !nickMap.isEmpty()) {
            int initialSize = this.activeUids.size();
            int start = 0;

            // send the uids in batches of BATCH_SIZE
            while(initialSize > BATCH_SIZE * start) {
                List toDoUpdate = (List)(new ArrayList());
                int end;
                if (initialSize > BATCH_SIZE * (++start)) {
                    end = BATCH_SIZE * start;
                    int fromIndex = BATCH_SIZE * (start - 1);
                    toDoUpdate.addAll((Collection)this.activeUids.subList(fromIndex, end));
                } else {
                    end = BATCH_SIZE * (start - 1);
                    toDoUpdate.addAll((Collection)this.activeUids.subList(end, initialSize));
                }

                this.sendNickReset(toDoUpdate, nickMap);
            }

            this.removeActiveCallees();
        } else {
            DebugLog2.log("CalleeInfoManager", "nickMap is null ,so not update, return");
            this.removeActiveCallees();
        }
    }

    /**
     * Builds one reset request for the batch, with a fresh request id and the session's conference
     * id, skipping uids that have no nick; if none remain, nothing is sent. Each entry carries the
     * device id of the local stream the session holds for that uid.
     */
    public final void sendNickReset(List<String> toDoUpdate, Map<String, String> nickMap) {
        MoziConfAppService service = ServiceLocator3.get(
                MoziConfAppService.class);
        if (service == null) {
            DebugLog2.log("CalleeInfoManager", "no app service");
        } else {
            MoziResetMemberNickModel model = new MoziResetMemberNickModel();
            model.requestId = MessageIdGenerator.nextId();
            model.conferenceId = this.session.getConfId();
            ArrayList<MoziUserKeyInfo> userKeyInfos = new ArrayList<MoziUserKeyInfo>();
            Iterator iterator = toDoUpdate.iterator();

            while (iterator.hasNext()) {
                String uid = (String)iterator.next();
                String nick = nickMap.get(uid);
                if (true ^ StringUtils9.isEmpty((CharSequence)nick)) {
                    MoziUserKeyInfo userKeyInfo = new MoziUserKeyInfo();
                    userKeyInfo.userId = uid;
                    userKeyInfo.deviceId = this.session.findLocalStream(uid).getDeviceId();
                    userKeyInfo.nick = nick;
                    userKeyInfos.add(userKeyInfo);
                }
            }

            if (userKeyInfos.isEmpty()) {
                DebugLog2.log("CalleeInfoManager", "toDoUpdate result is empty, so return");
            } else {
                model.userKeyInfos = userKeyInfos;
                service.resetMemberNick(model, (RpcHandler)(new ResetNickCallback()));
            }
        }
    }

    /**
     * getInstance delegates to SessionExtra.get with this class and may return null, as its
     * annotation allows.
     */
    public static final class Companion {
        public Companion() {
        }

        @Nullable
        @MethodMarker
        public final CalleeInfoManager getInstance(@Nullable ConferenceClient conferenceClient) {
            return SessionExtra.get(conferenceClient, CalleeInfoManager.class);
        }
    }
}
