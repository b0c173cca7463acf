/*
 * Sets up the update library once per process and then starts update checks or installs through
 * it. init2 refuses any process whose name differs from the package name, fills a Config, checks
 * that the ttid is not blank and hands the Config to UpdateManager. It records success in the
 * shared static initialized flag, which checkUpdate2 requires. The synchronized methods lock on
 * the instance they are called on, normally INSTANCE. startUpdateNow ignores that flag and depends
 * only on the update data source having finished its own setup.
 */
package unnamed;

import android.app.Application;

import com.obtaren.qwnote.app.update.UpdaterUISysNotifyImpl;
import com.taobao.update.Config;
import com.taobao.update.UpdateManager;
import com.taobao.update.adapter.impl.UIConfirmImpl;
import com.taobao.update.adapter.impl.UINotifyImpl;
import com.taobao.update.adapter.impl.UIToastImpl;
import com.taobao.update.datasource.UpdateDataSource;
import com.taobao.update.framework.UpdateRuntime;
import com.taobao.update.utils.UpdateUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import org.jetbrains.annotations.NotNull;

@kotlin.jvm.internal.SourceDebugExtension("SMAP\nAppUpdater.kt\nKotlin\n*S Kotlin\n*F\n+ 1 AppUpdater.kt\ncom/obtaren/qwnote/app/update/AppUpdater\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,63:1\n1#2:64\n*E\n")
public final class AppUpdater {
    @NotNull
    public static final AppUpdater INSTANCE = new AppUpdater(0);
    /**
     * Set only as the last step of a successful init2, so any exception before that leaves it
     * false and a later init2 call tries again.
     */
    public static boolean initialized;

    public AppUpdater() {
    }

    public final synchronized void init2(@NotNull Application application) {
        Intrinsics.checkNotNullParameter(application, "application");
        if (initialized) {
            return;
        }
        // The main process of an app runs under the package name, so a name mismatch means a
        // secondary process.
        if (!Intrinsics.areEqual(UpdateUtils.getProcessName(application), application.getPackageName())) {
            throw new IllegalStateException("AppUpdater must be initialized in the main process");
        }
        Config config = new Config(application);
        config.ttid = "YOUR_TTID";
        config.group = null;
        config.logoResourceId = com.obtaren.qwnote.app.ResourceIds.DrawableIds.upperIconT6;
        config.forceInstallAfaterDownload = false;
        config.autoStart = false;
        config.foregroundRequest = false;
        config.uiToastClass = UIToastImpl.class;
        config.uiNotifyClass = UINotifyImpl.class;
        config.uiSysNotifyClass = UpdaterUISysNotifyImpl.class;
        config.uiConfirmClass = UIConfirmImpl.class;
        config.logImpl = new UpdateLogger();
        // The ttid is checked after the Config is filled but before UpdateManager.init, so a blank
        // value stops setup without touching the manager.
        String ttid = config.ttid;
        if (ttid == null || StringsKt.isBlank(ttid)) {
            throw new IllegalArgumentException("Updater ttid must not be blank");
        }
        UpdateManager.getInstance().init(config, true);
        int i = config.logoResourceId;
        // Zero means no resource, so the runtime's logo is replaced only by a real id.
        if (i != 0) {
            UpdateRuntime.sLogoResourceId = i;
        }
        initialized = true;
    }

    public final synchronized boolean checkUpdate2() {
        if (!initialized) {
            throw new IllegalStateException("Call AppUpdater.init() before checkUpdate()");
        }
        // The check runs as an AppUpdaterTask on UpdateRuntime's executor. The true result only
        // means the task was queued, not that an update was found.
        UpdateRuntime.execute(new AppUpdaterTask(0));
        return true;
    }

    public static void startUpdate2() {
        startUpdateNow();
    }

    public static final void startUpdateNow() {
        // Throws instead of calling getInstance when the data source's own setup has not
        // completed.
        if (!UpdateDataSource.inited) {
            throw new IllegalStateException("Updater data source initialization failed");
        }
        UpdateDataSource.getInstance().startUpdate(false, true);
    }

    public AppUpdater(int i) {
    }
}
