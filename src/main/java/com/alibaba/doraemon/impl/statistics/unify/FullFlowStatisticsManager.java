/*
 * Tracks named flows per business type and id, giving out a shared no-op task whenever a type is
 * not enabled, a flow is sampled out, or the keys are empty. The manager passes nearly every call
 * to one MediaStatistician, whose create builds FullFlowTaskImpl objects stamped with the network
 * type current at that moment. The network type is read at construction and refreshed by a
 * connectivity broadcast receiver, with -1 meaning unknown. A type must be enabled through
 * initStatistics before start or getStatistics yield real tasks, and the multi-type helpers look
 * up each type's task on its own.
 */
package com.alibaba.doraemon.impl.statistics.unify;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.DoraemonSwitch;
import com.alibaba.doraemon.impl.statistics.unify.groupedAliasMap.ConcurrentGroupedAliasMap;
import com.alibaba.doraemon.impl.statistics.unify.task.FullFlowNoOpTaskImpl;
import com.alibaba.doraemon.impl.statistics.unify.task.FullFlowTask;
import com.alibaba.doraemon.impl.statistics.unify.task.FullFlowTaskImpl;
import com.alibaba.doraemon.performance.DDStringBuilderProxy;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

public class FullFlowStatisticsManager {

    /**
     * Key under which the shared instance is fetched from the Doraemon artifacts.
     */
    private static final String FULL_FLOW_STATISTICS = "FULL_FLOW_STATISTICS";

    /**
     * Built on the main looper, so runnables given to postRunnable run on the main thread
     * whichever thread built the manager.
     */
    private Handler mMainLooper;

    /**
     * Last read ConnectivityManager type of the active network, or -1 when there is no context, no
     * manager or no active network.
     */
    private int mNetworkType;

    private BroadcastReceiver mNetworkReceiver;
    /**
     * create passes the current mNetworkType by value, so each task keeps the type seen when it
     * was created and later network changes do not reach it.
     */
    private final MediaStatistician<FullFlowTask>          mFullFlowTask  = new MediaStatistician<FullFlowTask>(new FullFlowNoOpTaskImpl()) 
    {
        @Override
        public FullFlowTask create(@Nullable String monitorModule, @Nullable String monitorPoint, @NonNull String bizType, @NonNull String cid) {
            return new FullFlowTaskImpl(monitorModule, monitorPoint, bizType, cid, mNetworkType);
        }
        
        @Override
        public void updateStartTime(FullFlowTask instance, long startTime) {
            if(instance != null) {
                instance.setStartTime(startTime);
            }
        }
    };

    /**
     * Example: mid 42 with referrer "feed" gives "feed_42"; a null or empty referrer gives just
     * "42".
     */
    @Deprecated
    public static String getCombineKey(long mid, @Nullable String referrer) {
        if (TextUtils.isEmpty(referrer)) {
            return String.valueOf(mid);
        }

        return DDStringBuilderProxy.getDDStringBuilder().append(referrer).append("_").append(mid)
                                   .toString();
    }

    @NonNull
    public static FullFlowStatisticsManager getInstance() {
        // Returns the artifact registered under FULL_FLOW_STATISTICS, cast to this class.
        return (FullFlowStatisticsManager) Doraemon.getArtifact(FULL_FLOW_STATISTICS);
    }

    public FullFlowStatisticsManager() {
        mMainLooper = new Handler(Looper.getMainLooper());
        mNetworkType = -1;
        // The receiver only re-reads the network type; it keeps no other state.
        mNetworkReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                checkNetworkType(context);
            }
        };

        Context context = Doraemon.getContext();
        if (null != context) {
            // Read once now so tasks created before any broadcast still get a real type; with no
            // Doraemon context the type stays -1 and no receiver is registered.
            checkNetworkType(context);

            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

            // A failed registration is swallowed, leaving the type frozen at the value just read.
            try {
                context.registerReceiver(mNetworkReceiver, filter);
            } catch (Exception ex) {
            }
        }
    }

    private void checkNetworkType(Context context) {

        if (null == context) {
            mNetworkType = -1;
            return;
        }
        // Any Throwable here leaves the previous mNetworkType unchanged instead of resetting it to
        // -1.
        try {

            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (null == manager) {
                mNetworkType = -1;
                return;
            }

            NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
            if (null == activeNetwork) {
                mNetworkType = -1;
                return;
            }

            int type = activeNetwork.getType();
            mNetworkType = type;
        } catch (Throwable e) {
        }
    }

    /**
     * Passed straight through; MediaStatistician ignores the call if any of the three strings is
     * empty.
     */
    public void bindAlias(@Nullable String bizType, @Nullable String alias, @Nullable String target) {
        mFullFlowTask.bindAlias(bizType, alias, target);
    }

    /**
     * Passes cid as the alias argument and the combined key as the target, so the bound pair has
     * the combined key first, matching how bindAlias orders alias and target.
     */
    @Deprecated
    public void bindMidAndCid(@Nullable String bizType, long mid, @Nullable String referrer,
                              @Nullable String cid) {
        if (TextUtils.isEmpty(bizType) || TextUtils.isEmpty(cid)) {
            return;
        }
        String alias = getCombineKey(mid, referrer);
        mFullFlowTask.bindAlias(bizType, cid, alias);
    }

    /**
     * After removal, getStatistics for this id returns the no-op task and isStarted returns false.
     */
    public void cancel(@NonNull String bizType, @NonNull String id) {
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(bizType)) {
            return;
        }
        mFullFlowTask.cancel(bizType, id);
    }

    /**
     * Types that are disabled or have no task for this id resolve to the no-op task, so end is
     * quietly skipped for them.
     */
    public void endForMultiBizTypes(@NonNull String id, String... bizTypes) {
        if (null == bizTypes || TextUtils.isEmpty(id)) {
            return;
        }
        for (String bizType : bizTypes) {
            if(bizType != null) {
                getStatistics(bizType, id).end();
            }
        }
    }

    /**
     * Passes a null message, which the other overload turns into an empty string.
     */
    public void errorForMultiBizTypes(@NonNull String id, StepNames.CustomError customError, String... bizTypes) {
        if(customError == null) {
            return;
        }
        errorForMultiBizTypes(id, customError.getErrorCode(), null, bizTypes);
    }

    public int getNetworkType() {
        return mNetworkType;
    }

    /**
     * Never null: empty keys, a type not enabled or no task all give the no-op task.
     */
    @NonNull
    public FullFlowTask getStatistics(@NonNull String bizType, @NonNull String id) {
        return mFullFlowTask.getInstance(bizType, id);
    }

    /**
     * Only sets the flag; it creates no task. Disabling a type hides its tasks from getStatistics
     * but not from isStarted.
     */
    public void initStatistics(@Nullable String bizType, boolean enable) {
        mFullFlowTask.initOpenStatus(bizType, enable);
    }

    /**
     * Checks only whether a task is stored; the open status of the type is not consulted.
     */
    public boolean isStarted(@Nullable String bizType, @Nullable String id) {
        if (TextUtils.isEmpty(bizType) || TextUtils.isEmpty(id)) {
            return false;
        }
        return mFullFlowTask.isStarted(bizType, id);
    }

    public void postRunnable(Runnable runnable, long delay) {
        if (null == runnable) {
            return;
        }

        // Negative delays are clamped so the runnable is posted to run at once.
        if (delay < 0) {
            delay = 0;
        }
        mMainLooper.postDelayed(runnable, delay);
    }

    public void removeCallback(Runnable runnable) {
        if (null == runnable) {
            return;
        }
        mMainLooper.removeCallbacks(runnable);
    }

    /**
     * Same removal as cancel, relying on MediaStatistician's own empty checks.
     */
    public void reset(@Nullable String bizType, String id) {
        mFullFlowTask.reset(bizType, id);
    }

    /**
     * Uses a start time of 0, so an existing task for this id is replaced by a new one rather than
     * reset.
     */
    public FullFlowTask start(@Nullable String bizType, @NonNull String id) {
        if (null == bizType) {
            return mFullFlowTask.getNoAction();
        }
        return mFullFlowTask.start(null, null, bizType, id);
    }

    public void startStepForMultiBizTypes(@NonNull String id, String stepName, String... bizTypes) {
        if (null == bizTypes || TextUtils.isEmpty(id) || TextUtils.isEmpty(stepName)) {
            return;
        }
        for (String bizType : bizTypes) {
            if(bizType != null) {
                getStatistics(bizType, id).startStep(stepName);
            }
        }
    }
    public FullFlowTask startWithMonitorModuleAndPoint(@NonNull String monitorModule, @NonNull String monitorPoint, @Nullable String bizType, @NonNull String id) {
        if (null == bizType) {
            return mFullFlowTask.getNoAction();
        }
        return mFullFlowTask.start(monitorModule, monitorPoint, bizType, id);
    }

    public void errorForMultiBizTypes(@NonNull String id, String errorCode, String errorMsg, String... bizTypes) {
        if(TextUtils.isEmpty(id) || TextUtils.isEmpty(errorCode) || bizTypes == null) {
            return;
        }
        if(errorMsg == null) {
            errorMsg = "";
        }
        for(String bizType : bizTypes) {
            if(bizType != null) {
                getStatistics(bizType, id).error(errorCode, errorMsg);
            }
        }
    }

    /**
     * Also clears open and initialized status, so every type must be enabled again and its init
     * hook runs again.
     */
    public void reset() {
        mFullFlowTask.clear();
    }

    /**
     * Drops every task of the type but keeps its open status.
     */
    public void reset(@Nullable String bizType) {
        if (TextUtils.isEmpty(bizType)) {
            return;
        }
        mFullFlowTask.reset(bizType);
    }

    /**
     * With startTime above zero an existing task is reset and restamped in place instead of
     * replaced.
     */
    public FullFlowTask start(@Nullable String bizType, @NonNull String id, long startTime) {
        if (null == bizType) {
            return mFullFlowTask.getNoAction();
        }
        return mFullFlowTask.start(null, null, bizType, id, startTime);
    }

    /**
     * Holds per-type open flags, per-type init flags and the grouped task map; subclasses supply
     * create and updateStartTime.
     */
    public static abstract class MediaStatistician<T extends FullFlowTask> {

        /**
         * A type missing from this map counts as closed.
         */
        private final Map<String, Boolean>                     mOpenStatusMap        = new ConcurrentHashMap<String, Boolean>();
        /**
         * Records whether init has run for a type, so the hook runs once per type until clear.
         */
        private final Map<String, Boolean>                     mInitializedStatusMap = new ConcurrentHashMap<String, Boolean>();
        /**
         * Tasks grouped by business type and keyed by id, with alias binding between keys.
         */
        private final ConcurrentGroupedAliasMap<String, String, T> mStatisticianMaps     = new ConcurrentGroupedAliasMap<String, String, T>();

        private final T NO_ACTION;

        public MediaStatistician(T noAction) {
            NO_ACTION = noAction;
        }

        public abstract T create(@Nullable String monitorModule, @Nullable String monitorPoint, @NonNull String bizType, @NonNull String cid);

        private T getNoAction() {
            return NO_ACTION;
        }

        /**
         * The pair is stored with the target id first and the alias second.
         */
        public void bindAlias(@Nullable String bizType, String alias, String cid) {
            if (!TextUtils.isEmpty(bizType) && !TextUtils.isEmpty(alias) && !TextUtils.isEmpty(cid)) {
                mStatisticianMaps.bind(bizType, new String[]{cid, alias});
            }
        }

        public void cancel(@Nullable String bizType, @Nullable String cid) {
            if (!TextUtils.isEmpty(bizType) && !TextUtils.isEmpty(cid)) {
                mStatisticianMaps.remove(bizType, cid);
            }
        }

        public void clear() {
            mOpenStatusMap.clear();
            mInitializedStatusMap.clear();
            mStatisticianMaps.clear();
        }

        /**
         * Unlike start, this never creates a task; it only returns a stored one while the type is
         * open.
         */
        public T getInstance(@Nullable String bizType, @Nullable String cid) {
            if (TextUtils.isEmpty(cid) || TextUtils.isEmpty(bizType)) {
                return NO_ACTION;
            }

            Boolean isOpen = mOpenStatusMap.get(bizType);
            if (isOpen == null || !isOpen) {
                return NO_ACTION;
            }

            T Statistician = mStatisticianMaps.get(bizType, cid);
            if (Statistician != null) {
                return Statistician;
            }

            return NO_ACTION;
        }

        public void initOpenStatus(@Nullable String bizType, boolean enable) {
            if (TextUtils.isEmpty(bizType)) {
                return;
            }
            mOpenStatusMap.put(bizType, enable);
        }

        public boolean isStarted(@Nullable String bizType, @Nullable String cid) {
            if (TextUtils.isEmpty(bizType) || TextUtils.isEmpty(cid)) {
                return false;
            }
            return (mStatisticianMaps.get(bizType, cid) != null);
        }

        public void reset(@NonNull String bizType) {
            mStatisticianMaps.clear(bizType);
        }

        /**
         * Start time 0 means any existing task for the id is always replaced.
         */
        public T start(@Nullable String monitorModule, @Nullable String monitorPoint, @Nullable String bizType, @Nullable String cid) {
            return start(monitorModule, monitorPoint, bizType, cid, 0);
        }

        /**
         * Empty by default; start calls it before the first task of a type.
         */
        public void init(@Nullable String bizType) {
        }

        public void reset(@Nullable String bizType, String cid) {
            if (!TextUtils.isEmpty(bizType) && !TextUtils.isEmpty(cid)) {
                mStatisticianMaps.remove(bizType, cid);
            }
        }

        /**
         * Order matters: key checks, then the sample filter, then open status, then one-time init,
         * then lookup or creation.
         */
        public T start(@Nullable String monitorModule, @Nullable String monitorPoint, @Nullable String bizType, @Nullable String cid, long startTime) {
            if (TextUtils.isEmpty(bizType) || TextUtils.isEmpty(cid)) {
                return NO_ACTION;
            }

            if (DoraemonSwitch.isSampleFilter(bizType, cid)) {
                return NO_ACTION;
            }

            Boolean isOpen = mOpenStatusMap.get(bizType);
            if (isOpen == null || !isOpen) {
                return NO_ACTION;
            }

            // The lock makes the check and the put one step, so concurrent first starts of a type
            // run init once.
            synchronized (mInitializedStatusMap) {
                Boolean isInitialized = mInitializedStatusMap.get(bizType);
                if (isInitialized == null || !isInitialized) {
                    this.init(bizType);
                    mInitializedStatusMap.put(bizType, true);
                }
            }

            // Holding the map lock across get and put stops two concurrent starts for the same id
            // from each creating and storing a task.
            synchronized (mStatisticianMaps) {
                T Statistician = mStatisticianMaps.get(bizType, cid);
                // Example: start(..., "a", "1", 0) twice gives two different tasks, the second
                // overwriting the first; with startTime 1000 the second call resets and reuses the
                // first.
                if (Statistician != null && startTime > 0) {
                    Statistician.reset();
                    Statistician.setStartTime(startTime);
                } else {
                    // A new task gets what create takes, plus startTime when it is above zero.
                    Statistician = create(monitorModule, monitorPoint, bizType, cid);
                    if (startTime > 0) {
                        Statistician.setStartTime(startTime);
                    }
                    mStatisticianMaps.put(bizType, cid, Statistician);
                }

                return Statistician;
            }
        }

        /**
         * The manager's subclass sets the start time only on a non-null instance.
         */
        public abstract void updateStartTime(T instance, long startTime);
    }
}
