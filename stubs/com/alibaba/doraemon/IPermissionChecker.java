/*
 * Stand-in for the Doraemon SDK's permission checker hook (not served): the host app tells the
 * audio player whether it may take the audio focus.
 */
package com.alibaba.doraemon;

public interface IPermissionChecker {
    boolean canGetAudioFocus();
}
