/*
 * Stand-in for the sync SDK's stream event listener (com.alibaba.android.sync, not served): the
 * app's listeners of one stream's events, which a manager keeps by the stream id f() gives
 * (SyncProxy adds and removes them under it). No caller names an event member.
 */
package com.alibaba.android.sync;

public interface StreamEventListener {
    /** The id of the stream the listener serves. */
    String f();
}
