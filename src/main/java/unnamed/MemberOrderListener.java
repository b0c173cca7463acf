package unnamed;

/** Told when the conference's member order changes (part rtc; ConfSessionMembers' order listeners). */
public interface MemberOrderListener {
    void onOrderChanged();
}
