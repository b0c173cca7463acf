package unnamed;

/** Told when the conference's member order changes (ConfSessionMembers' order listeners). */
public interface MemberOrderListener {
    void onOrderChanged();
}
