/*
 * Tracks whether the app is in the background, and whether it ever was, and reports that as the
 * state_background stat. attach stores the context and client, then awaitRunning registers with
 * the LIFECYCLE monitor at once if the client is already Running, or else adds a state listener
 * that registers when the state changes to Running. The lifecycle callbacks set the two public
 * flags that reportStats reads, and onDestroy unregisters from the monitor.
 */
package unnamed;

import android.content.Context;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.lifecycle.APPStateListener;
import com.alibaba.doraemon.lifecycle.LifecycleMonitor;

import java.util.Map;
import androidx.annotation.NonNull;

@LoadTiming(LoadTiming.Phase.PRE)
@QrScope(QrScope.Scope2.ALL)
public class AppStateReporter extends BaseService implements BaseService2, APPStateListener {


    @Override
    public void reportStats(Map<String, String> stat, Map<String, Double> performance) {
        // state_background：2 当前处于后台；1 曾进入过后台；0 未进入过后台
        stat.put("state_background", String.valueOf(isInBackground() ? 2 : isEverBackgrounded() ? 1 : 0));
    }

    @Override
    public void attach(@NonNull Context context, @NonNull ConferenceClient client) {
        this.context = context;
        this.holder = client;
        setStateMachine(client);

        // Must run after setStateMachine, since awaitRunning reads stateMachine.
        awaitRunning();
    }

    public boolean isInBackground() {
        return inBackground;
    }

    public boolean isEverBackgrounded() {
        return everBackgrounded;
    }


    @Override
    public void onDestroy() {
        destroyed = true;

        LifecycleMonitor lifecycleMonitor = (LifecycleMonitor) Doraemon.getArtifact("LIFECYCLE");
        // The artifact lookup can return null; in that case no listener is removed.
        if (lifecycleMonitor != null) {
            lifecycleMonitor.unregisterAppStateListener(this);
        }
    }

    @Override
    public void onEnterBackground() {
        inBackground = true;
        // everBackgrounded is only ever set to true, so once set it stays true for the life of
        // this object; onEnterForeground clears only inBackground.
        everBackgrounded = true;
    }

    @Override
    public void onEnterForeground() {
        inBackground = false;
    }


    private void setStateMachine(@NonNull ConferenceClient client) {
        stateMachine = client;
    }

    private void awaitRunning() {
        if (stateMachine.getState() == ConferenceClient.ConfState.Running) {
            registerLifecycleListener();
        } else {
            stateMachine.addStateChangeListener(new ConferenceClient.StateChangeListener() {
                @Override
                public void onStateChanged(ConferenceClient.ConfState oldState, ConferenceClient.ConfState newState) {
                    if (newState == ConferenceClient.ConfState.Running) {
                        // Registration happens on each transition into Running that this listener
                        // is told about.
                        AppStateReporter.registerWhenRunning(AppStateReporter.this);
                    }
                }
            });
        }
    }

    public static void registerWhenRunning(AppStateReporter reporter) {
        reporter.registerLifecycleListener();
    }

    private void registerLifecycleListener() {
        LifecycleMonitor lifecycleMonitor = (LifecycleMonitor) Doraemon.getArtifact("LIFECYCLE");
        if (lifecycleMonitor != null) {
            lifecycleMonitor.registerAppStateListener(this);

            // Checks the current state right after registering, so the flags also reflect a
            // background state that began before this listener was registered.
            if (lifecycleMonitor.isBackground()) {
                onEnterBackground();
            }
        }
    }


    public boolean inBackground, everBackgrounded;
    public ConferenceClient stateMachine;


}
