/*
 * Holds an immutable invitation or a bare user id, told apart by type. The factory methods fill
 * only the fields each kind uses and leave the rest null or false.
 */
package unnamed;

public class InviteObject {
    public static final int TYPE_UID = 0;
    public static final int TYPE_INVITE = 1;

    public final int type;
    public final String uid;
    public final String destination;
    public final String nick;
    public final String subject;
    public final String token;
    public final boolean forced;

    public InviteObject(int type, String uid, String destination, String nick, String subject, String token, boolean forced) {
        this.type = type;
        this.uid = uid;
        this.destination = destination;
        this.nick = nick;
        this.subject = subject;
        this.token = token;
        this.forced = forced;
    }

    public static InviteObject ofUid(String uid) {
        // Entry with only a uid: every other field is null and forced is false.
        return new InviteObject(TYPE_UID, uid, null, null, null, null, false);
    }

    public static InviteObject ofInvite(String uid, String destination, String nick) {
        return new InviteObject(TYPE_INVITE, uid, destination, nick, null, null, false);
    }

    /**
     * The only factory that sets subject, token and forced.
     */
    public static InviteObject ofInviteDetailed(String uid, String destination, String nick, String subject, String token, boolean forced) {
        return new InviteObject(TYPE_INVITE, uid, destination, nick, subject, token, forced);
    }

    public boolean isInvite() {
        return this.type == TYPE_INVITE;
    }

    @Override
    public String toString() {
        // Leaves out subject, token and forced.
        return "InviteObject{type=" + this.type + ", uid='" + this.uid + "', destination='" + this.destination + "', nick='" + this.nick + "'}";
    }
}
