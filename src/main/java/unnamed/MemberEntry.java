package unnamed;

/**
 * One callee of a phone (PSTN/SIP) invitation: PstnInviteRequest lists them, ControlServiceImpl
 * adds each uid to the group and ModelConvertor turns each into a conference user model (uid or
 * phone, nick, uid domain and the SIP owner's extra info).
 */
public class MemberEntry {
    public String uid;
    public String phone;
    public String nick;
    public String uidDomain;
    public String extInfo;

    public String getUid() {
        return uid;
    }

    public String getPhone() {
        return phone;
    }

    public String getNick() {
        return nick;
    }

    public String getUidDomain() {
        return uidDomain;
    }

    public String getExtInfo() {
        return extInfo;
    }
}
