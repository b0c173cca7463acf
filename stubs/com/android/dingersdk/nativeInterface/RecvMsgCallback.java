// Stand-in for the recorder vendor's native SDK (libDingerAudioTools, not served anywhere): the
// callbacks the native layer makes into Java.
package com.android.dingersdk.nativeInterface;

public interface RecvMsgCallback {
    /** Bytes to write to the device (one framed command). */
    void OnSendData(int size, byte[] data, int type);

    /** A complete frame from the device: {"magic","cmd","msgId","body":{...}}. */
    void MsgCallback(int cmd, int magic, String json);

    void StreamDataCallback(byte[] data, int dataType, String jsonMsg);

    void EventCallback(int event, String data);

    void LogCallback(String log);
}
