package org.webrtc.mozi.p2p;

/** Stand-in for the native engine's P2P peer record: user id, domain, nick, device id, user agent. */
public class Peer {
    public final String uid;
    public final String domain;
    public final String nick;
    public final String did;
    public final String ua;

    public Peer(String uid, String domain, String nick, String did, String ua) {
        this.uid = uid;
        this.domain = domain;
        this.nick = nick;
        this.did = did;
        this.ua = ua;
    }
}
