package org.webrtc.mozi.signaling;

import java.util.List;

/** Stand-in for the native engine's QUIC call-channel connect options: the endpoints and the caller's identity. */
public final class ConnectOption {
    public List<SignalingEndpoint> endpoints;
    public String token;
    public String did;
    public String appKey;
    public String uid;
    public String ua;
    public String orgId;
    public String corpId;
    public String edition;
    public String meetingSdkAppId;
    public String timezone;
    public String domain;
    public String authRealmOrgId;
    public String personalOrgId;
    public String realmExt;
}
