/*
 * Tracks the device's current network type and tells registered listeners when it changes.
 * Re-checks are triggered by a connectivity broadcast receiver, by a ConnectivityManager network
 * callback, and by app foreground and background events; each trigger posts checkNetworkStatus to
 * a thread obtained from Doraemon.getArtifact("THREAD"). The constructor runs one check
 * synchronously through registerNetworkReceiver and then posts another. checkNetworkStatus queries
 * the active NetworkInfo and maps it to a NetworkStatus and a subtype string under the instance
 * lock. It then notifies listeners only when the status differs from the previous one.
 * getNetworkStatus returns the cached status or, when DoraemonSwitch flags are on, a freshly
 * queried status and a statistic comparing the two.
 */
package com.alibaba.doraemon.impl.stats;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.DoraemonLog;
import com.alibaba.doraemon.DoraemonSwitch;
import com.alibaba.doraemon.ProcessUtils;
import com.alibaba.doraemon.lifecycle.APPStateListener;
import com.alibaba.doraemon.lifecycle.LifecycleMonitor;
import com.alibaba.doraemon.stats.CoreStatistic;
import com.alibaba.doraemon.stats.NetworkStatusChangeListener;
import com.alibaba.doraemon.stats.NetworkStatusMonitor;
import com.alibaba.doraemon.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import unnamed.ColorCompat;

class NetworkStatusMonitorImpl implements NetworkStatusMonitor {
    private static final String NETWORK_PERMISSION = "android.permission.ACCESS_NETWORK_STATE";

    private static final String TAG                            = "NetworkStatusMonitorImpl";
    private Context                                                         mContext;
    /**
     * CopyOnWriteArraySet lets notifyStatusChanged iterate while other threads add or remove
     * listeners, with no locking, and it ignores duplicate registrations.
     */
    private CopyOnWriteArraySet<NetworkStatusChangeListener> mListeners = new CopyOnWriteArraySet<NetworkStatusChangeListener>();

    /**
     * Set to true after the first registerNetworkReceiver call, whether or not registerReceiver
     * threw.
     */
    private boolean mIsRegistered;

    /**
     * Written only inside checkNetworkStatus under the instance lock; volatile so that lock-free
     * readers such as registerNetworkStatusChangeListener see the latest value. It stays null
     * until the first check completes.
     */
    private volatile NetworkStatus mStatus;
    private volatile String        mSubType;

    /**
     * Last NetworkInfo snapshot from checkNetworkStatus, read and written under the instance lock;
     * null when there is no permission or the query failed.
     */
    private NetworkInfo       mNetworkInfo;

    /**
     * Static, so the CoreStatistic registration in getNetworkStatus happens once per process, not
     * once per instance.
     */
    private static volatile boolean sIsRegistered = false;

    /**
     * Fetched lazily by queryNetworkInfo and reused afterwards.
     */
    private ConnectivityManager mConnectivityManager;

    public NetworkStatusMonitorImpl(Context context)
    {
        mContext = context;
        // registerNetworkReceiver ends with a synchronous check, so mStatus is normally set before
        // the constructor returns; the posted check at the end repeats it on a background thread.
        registerNetworkReceiver();
        registerNetworkChangeCallback();

        registerAppStateListener();
        postCheckNetworkStatus("init");
    }

    private void checkNetworkStatus(Context ctx){
        // oldStatus and newStatus are read while holding the lock, and listeners are notified after
        // releasing it, so this method never calls listeners while holding the monitor.
        if (ctx != null) {
            try {
                NetworkStatus oldStatus;
                NetworkStatus newStatus;
                synchronized (this) {
                    oldStatus = mStatus;
                    mNetworkInfo = queryNetworkInfo();
                    // A connected network that is neither mobile nor wifi (for example ethernet)
                    // matches neither branch, so mStatus and mSubType keep their previous values.
                    if (mNetworkInfo != null && mNetworkInfo.isConnected()) {
                        if (mNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {//注意此处获取的是 int subtypeCode
                            mStatus = parseNetworkStatus(mNetworkInfo.getSubtype());
                            mSubType = mNetworkInfo.getSubtypeName();
                            if (!TextUtils.isEmpty(mSubType)) {
                                // Spaces are stripped from the subtype name, so a name like "LTE
                                // CA" is stored as "LTECA".
                                mSubType = mSubType.replace(" ", "");
                            }
                        } else if (mNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                            mStatus = NetworkStatus.WIFI;
                            mSubType = "wifi";
                        }
                    }else{
                        // A null NetworkInfo, caused by a missing permission or a failed query, is
                        // reported as NO, the same as being disconnected.
                        mStatus = NetworkStatus.NO;
                        mSubType = "unknown";
                    }
                    logError("checkNetworkStatus, status=" + mStatus + ", mSubType=" + mSubType);
                    newStatus = mStatus;
                }
                // Repeated checks that yield the same enum value send no notification; only a
                // transition does, for example from WIFI to G4.
                if (newStatus != oldStatus){
                    notifyStatusChanged(newStatus);
                }
            }catch (Exception e) {
                logError("checkNetworkStatus, exception=" + Log.getStackTraceString(e));
            }
        }
    }

    /**
     * Every message is logged at error level, with the current process name appended after a
     * colon.
     */
    private void logError(String msg){
        DoraemonLog.outLogError(TAG,msg+":"+ ProcessUtils.getCurrentProcessName(mContext));
    }

    /**
     * Runs on the thread that called checkNetworkStatus: usually the pooled thread, but the
     * constructor's thread for the first synchronous check.
     */
    private void notifyStatusChanged(NetworkStatus status) {
        for (NetworkStatusChangeListener listener : mListeners) {
            listener.onNetworkStatusChanged(status);
        }
    }

    /**
     * Maps a TelephonyManager subtype code to a generation. For example, NETWORK_TYPE_LTE gives G4
     * and NETWORK_TYPE_NR gives G5. Unlisted codes give NONE, which is distinct from the NO used
     * for "not connected".
     */
    private static NetworkStatus parseNetworkStatus(int subType){
        NetworkStatus networkStatus = NetworkStatus.NONE;
        switch (subType) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                networkStatus = NetworkStatus.G2;
                break;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                networkStatus = NetworkStatus.G3;
                break;
            case TelephonyManager.NETWORK_TYPE_IWLAN:
            case TelephonyManager.NETWORK_TYPE_LTE:
                networkStatus = NetworkStatus.G4;
                break;
            case TelephonyManager.NETWORK_TYPE_NR:
                networkStatus = NetworkStatus.G5;
                break;
            default:
                break;
        }
        return networkStatus;
    }

    private void postCheckNetworkStatus(final String from){
        com.alibaba.doraemon.threadpool.Thread thread_ = (com.alibaba.doraemon.threadpool.Thread) Doraemon.getArtifact("THREAD");
        // If the thread artifact is unavailable, the requested check is skipped without any log
        // entry.
        if (thread_ == null){
            return;
        }
        thread_.addThread2Group(TAG);
        // The from argument is used only in this log entry, to record what triggered the check.
        logError("postCheckNetworkStatus, from = " + from);
        thread_.start(new Runnable(){
            @Override
            public void run() {
                checkNetworkStatus(mContext);
            }
        });
    }

    /** 
     * queryNetworkInfo() 获取当前活动网络的NetworkInfo对象，无权限或异常时返回null
     */  
    @SuppressLint("MissingPermission")
    private NetworkInfo queryNetworkInfo() {
        // Without ACCESS_NETWORK_STATE the method returns null, which the callers treat as NO.
        if (ContextCompat.checkSelfPermission(mContext, NETWORK_PERMISSION) == PackageManager.PERMISSION_GRANTED) {
            try {
                if (mConnectivityManager == null) {
                    mConnectivityManager = (ConnectivityManager) mContext
                            .getSystemService(Context.CONNECTIVITY_SERVICE);
                }
                return mConnectivityManager.getActiveNetworkInfo();
            } catch (Throwable e) {
                return null;
            }
        }else {
            logError("queryNetworkInfo, no permission");
            return null;
        }
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A null intent is logged with an empty action and triggers no check.
            logError("onReceive:"+(intent != null?intent.getAction():""));
            if(intent!= null && ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())){
                postCheckNetworkStatus("receive");
            }
        }
    };

    private void registerAppStateListener(){
        logError("registerAppStateListener");
        // If the LIFECYCLE artifact is absent, no app state listener is registered and only the
        // network triggers remain.
        LifecycleMonitor lifecycleMonitor = (LifecycleMonitor) Doraemon.getArtifact("LIFECYCLE");
        if (lifecycleMonitor != null){
            // Both entering the background and entering the foreground post a fresh check.
            lifecycleMonitor.registerAppStateListener(new APPStateListener() {
                @Override
                public void onEnterBackground() {
                    postCheckNetworkStatus("appBackground");
                }
                @Override
                public void onEnterForeground() {
                    postCheckNetworkStatus("appForeground");
                }
            });
        }
    }

    private void registerNetworkChangeCallback(){
        ConnectivityManager cm = null;
        if (mContext != null && (cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE)) != null){
            logError("registerNetworkChangeCallback");
            // The request requires INTERNET capability and is matched by a network using any one
            // of the listed transport types.
            NetworkRequest.Builder netBuilder = new NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            netBuilder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR); //蜂窝移动
            netBuilder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI); //WIFI
            netBuilder.addTransportType(NetworkCapabilities.TRANSPORT_BLUETOOTH); //蓝牙
            netBuilder.addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET); //以太网
            netBuilder.addTransportType(NetworkCapabilities.TRANSPORT_VPN); //VPN
            NetworkRequest networkRequest = netBuilder.build();
            // Only link property changes and network loss are overridden; onAvailable is not, so
            // no check is posted at that point.
            ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onLinkPropertiesChanged(@NonNull Network network, @NonNull LinkProperties linkProperties) {
                    super.onLinkPropertiesChanged(network, linkProperties);
                    logError("onLinkPropertiesChanged: network = "+network+", link = "+(linkProperties != null?linkProperties.getInterfaceName():""));
                    postCheckNetworkStatus("onLinkPropertiesChanged, network:"+network);
                }

                @Override
                public void onLost(@NonNull Network network) {
                    super.onLost(network);
                    logError("onLost: network = "+network);
                    postCheckNetworkStatus("onLost");
                }
            };
            try{
                cm.registerNetworkCallback(networkRequest, networkCallback);
            }catch (RuntimeException e){
                logError("registerNetworkChangeCallback exception"+ Log.getStackTraceString(e));
            }
        }
    }

    /**
     * registerNetworkReceiver() 注册一个监听连接状态的广播
     */
    private void registerNetworkReceiver() {
        // The receiver is registered at most once per instance, but the status check below runs on
        // every call.
        if (!mIsRegistered && mContext != null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            try {
                mContext.registerReceiver(receiver, intentFilter);
                logError("registerConnectChangeReceiver");
            } catch (Exception e) {
                logError("registerNetworkReceiver err, " + CommonUtils.getStackMsg(e));
            }
        }

        checkNetworkStatus(mContext);
        mIsRegistered = true;
    }

    @Override
    public NetworkInfo getNetworkInfo() {
        synchronized (this) {
            return mNetworkInfo;
        }
    }

    @Override
    public NetworkStatus getNetworkStatus() {
        //以下逻辑针对wifi特别处理
        boolean enableOpt = DoraemonSwitch.isNetworkMonitorSubTypeOpt();
        // Both flags are read before taking the lock; with both off, the method simply returns the
        // cached mStatus.
        boolean enableStat = DoraemonSwitch.isEnableNetworkMonitorSubTypeStat();
        synchronized (this) {
            if(enableOpt || enableStat){
                NetworkStatus status = mStatus;
                NetworkInfo networkInfo = mNetworkInfo;
                // A cached wifi snapshot is trusted as it is. Otherwise the network is queried
                // again while the lock is held, and that query does not update mStatus or
                // mNetworkInfo.
                if(networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    status = mStatus;
                }else{
                    NetworkInfo _networkInfo = queryNetworkInfo();
                    // As in checkNetworkStatus, a connected network that is neither mobile nor
                    // wifi leaves status at the cached value.
                    if (_networkInfo != null && _networkInfo.isConnected()) {
                        if (_networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {//注意此处获取的是 int subtypeCode
                            status = parseNetworkStatus(_networkInfo.getSubtype());
                        } else if (_networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                            status = NetworkStatus.WIFI;
                        }
                    }else{
                        status = NetworkStatus.NO;
                    }
                }
                //网络子类型统计
                if(enableStat){
                    //注册监控
                    if (!sIsRegistered) {
                        ArrayList<String> dimesions = new ArrayList<String>();
                        dimesions.add("subtype_values");
                        ArrayList<String> metrics = new ArrayList<String>();
                        CoreStatistic.getInstance().register("DD_SEC", "NetWorkMonitor-NetworkSubType", dimesions, metrics);
                        sIsRegistered = true;
                    }

                    //提交
                    HashMap<String, String> map = new HashMap<String, String>();
                    String _sts = mStatus != null ? mStatus.getType() : "null";
                    String _sub = status != null ? status.getType() : "null";
                    // Tags whether the cached and fresh values agree, producing
                    // "EQUAL_<cached>_<fresh>" or "NOT_EQUAL_<cached>_<fresh>"; a null status is
                    // written as the text "null".
                    String equal = TextUtils.equals(_sts, _sub)?"EQUAL_":"NOT_EQUAL_";
                    map.put("subtype_values", equal + _sts + "_" + _sub);
                    HashMap<String, Double> args = new HashMap<String, Double>();
                    // Commits the dimension with an empty metrics map, so each call records one
                    // occurrence of the comparison.
                    CoreStatistic.getInstance().commit("DD_SEC","NetWorkMonitor-NetworkSubType", map, args);
                }

                // Only the opt flag changes the returned value; with only the stat flag on, the
                // fresh value is recorded but mStatus is still returned.
                if(enableOpt){
                    return status;
                }
            }
            return mStatus;
        }
    }

    @Override
    public void registerNetworkStatusChangeListener(NetworkStatusChangeListener listener) {
        if (listener != null) {
            // Duplicates are not added twice, but re-registering the same listener still triggers
            // the immediate callback below.
            mListeners.add(listener);
            if (mStatus != null) {
                // Sends the current status at once on the registering thread, so a new listener
                // does not wait for the next change; nothing is sent while mStatus is still null.
                listener.onNetworkStatusChanged(mStatus);
            }
        }
    }

    @Override
    public void unregisterNetworkStatusChangeListener(NetworkStatusChangeListener listener) {
        if (listener != null) {
            mListeners.remove(listener);
        }
    }
}
