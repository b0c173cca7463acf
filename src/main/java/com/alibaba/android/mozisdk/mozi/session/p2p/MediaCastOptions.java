package com.alibaba.android.mozisdk.mozi.session.p2p;

/**
 * Screen-cast options of a peer-to-peer call: the cast video's size and frame rate
 * (P2pSession's screen caster) and the publish bitrate in kbps.
 */
public class MediaCastOptions {
    public int width;
    public int height;
    public int fps;
    public int bitrate;
}
