package unnamed;

/**
 * A conference feature (ConferenceClient.getFeature) that follows remote members' states for the
 * app: ConfMember subscribes a remote, non-secondary member when its first state
 * listener is added and unsubscribes it when its last one is removed. A conference without the
 * feature keeps members' states as they are pushed.
 */
public interface MemberStateService extends BaseService2 {
    void subscribeMemberState(ConfMember member);

    void unsubscribeMemberState(ConfMember member);
}
