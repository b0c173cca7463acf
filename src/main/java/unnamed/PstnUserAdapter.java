package unnamed;

import android.text.TextUtils;

/**
 * Finds the conference's phone (PSTN) member that a SIP-address user of the session stands for
 * (ExternalUserPresenter.mergePstnMember): the member's uid is the uid that the user's
 * SIP address carries.
 */
public class PstnUserAdapter implements Filter2<ConfMember> {
    public final RemoteUser participant;

    public PstnUserAdapter(RemoteUser participant) {
        this.participant = participant;
    }

    @Override
    public boolean filter(ConfMember member) {
        return member != null && participant != null && member.isConfPstnUser()
                && TextUtils.equals(PstnUtils.extractUid(participant.getUid()), member.getUid());
    }
}
