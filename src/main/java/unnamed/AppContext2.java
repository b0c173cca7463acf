package unnamed;

import android.app.Application;
import android.content.Context;

import com.alibaba.doraemon.Doraemon;

/**
 * The application as the base layers (IPC, trace) see it: taken from the Doraemon facade that
 * AppState.start initialises, with the process's launch time and an optional trace sink.
 */
public final class AppContext2 {
    private static final AppContext2 INSTANCE = new AppContext2();

    private final LaunchInfo launchInfo = new LaunchInfo(System.currentTimeMillis());
    private volatile TraceSink traceSink;

    private AppContext2() {
    }

    public static AppContext2 getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return Doraemon.getContext();
    }

    public Application getApplication() {
        return (Application) Doraemon.getContext();
    }

    public LaunchInfo getLaunchInfo() {
        return launchInfo;
    }

    public TraceSink getTraceSink() {
        return traceSink;
    }

    public void setTraceSink(TraceSink sink) {
        traceSink = sink;
    }
}
