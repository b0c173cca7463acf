package owt.base.log;

import org.webrtc.mozi.CallSessionFileRotatingLogSink;
import owt.base.api.IFileRotatingLogSink;

/** The engine's call-session log sink behind the SDK's sink interface. */
public class FileRotatingLogSinkWrap implements IFileRotatingLogSink {
    private final CallSessionFileRotatingLogSink sink;

    public FileRotatingLogSinkWrap(CallSessionFileRotatingLogSink sink) {
        this.sink = sink;
    }

    @Override
    public void dispose() {
        sink.dispose();
    }
}
