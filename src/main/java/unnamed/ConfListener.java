package unnamed;

/**
 * What creating a conference answers (the create-room, cloud-call and flash-minutes
 * RPCs fill it, the session factory and the sessions read it): the conference id, its access info
 * (the token as value, the config as key), the media mode ("p2p" or the conference server), the
 * protocol version, and the amount left with its tip.
 */
public class ConfListener {
    public String conferenceId;
    public RequestParams accessInfo;
    /** The media mode: "p2p" for a peer-to-peer call. */
    public String topic;
    public String confProtocolVersion;
    public String moziSoundModel;
    public boolean mutualDial;
    public int amount;
    public String amountTips;
    public Long taskId;
    public String password;
    public int engineType;
    public String chatId;
    public String liveId;
}
