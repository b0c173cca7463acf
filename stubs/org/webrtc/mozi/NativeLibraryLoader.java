package org.webrtc.mozi;

/**
 * Stand-in for the native WebRTC/MCS media engine's library loader hook: loads the
 * engine's native library by name. The stand-in engine is plain Java, so nothing calls it to load.
 */
public interface NativeLibraryLoader {
    boolean load(String name);
}
