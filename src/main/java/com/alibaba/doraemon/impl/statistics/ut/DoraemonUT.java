/*
 * A static facade over the UT analytics tracker and the Motu crash reporter. It reports page enter
 * and leave, clicks, exposures and custom events to UT, and it sets up UT and crash reporting.
 * Most event methods run the same steps: merge fetched custom args with getNewArgs, add appType
 * with addArgAppType, let the interceptor consume the event, notify the listener, validate the
 * args, then build a hit and send it. The class-wide statics hold the context, the user id, the
 * listeners and an spm chain. Click and spm-cnt calls cache spm values and push them as the next
 * page's spm-url, and leavePage or skipPage clear them. setContext must run before any call that
 * reads the package name or the package manager.
 */
package com.alibaba.doraemon.impl.statistics.ut;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.DoraemonLog;
import com.alibaba.doraemon.DoraemonSwitch;
import com.alibaba.doraemon.GrayUtil;
import com.alibaba.doraemon.performance.DDStringBuilder;
import com.alibaba.doraemon.performance.DDStringBuilderProxy;
import com.alibaba.doraemon.statistics.AppMonitorCustomArgsDecorator;
import com.alibaba.doraemon.statistics.UtEventCustomArgsFetcher;
import com.alibaba.doraemon.statistics.UtEventInterceptListener;
import com.alibaba.doraemon.statistics.UtEventListener;
import com.alibaba.doraemon.usability.ZeroUsability;
import com.alibaba.motu.crashreporter.ICrashReportSendListener;
import com.alibaba.motu.crashreporter.MotuCrashReporter;
import com.alibaba.motu.crashreporter.ReporterConfigure;
import com.alibaba.motu.watch.MotuWatch;
import com.ut.mini.IUTApplication;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;
import com.ut.mini.UTPageHitHelper;
import com.ut.mini.core.sign.IUTRequestAuthentication;
import com.ut.mini.core.sign.UTSecuritySDKRequestAuthentication;
import com.ut.mini.crashhandler.IUTCrashCaughtListner;
import com.ut.mini.internal.UTOriginalCustomHitBuilder;
import com.ut.mini.internal.UTTeamWork;

import java.util.HashMap;
import java.util.Map;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Every member is static, so the fields below are shared by all callers in the process, and
 * nothing here guards them against concurrent use.
 */
public class DoraemonUT {
    private static final String TAG = "DoraemonUT";
    /**
     * Set by setCurrentUserId. When it is non-empty, enterPage and leavePage add it to the page
     * properties under "userId".
     */
    private static String sCurrentUserId;
    /**
     * If its callback returns true, the event is dropped before the listener and UT see it.
     */
    private static UtEventInterceptListener sUtEventInterceptor;
    /**
     * Notified of each event after the interceptor declines it. The page enter and leave callbacks
     * fire even when the UT library is absent.
     */
    private static UtEventListener sUtEventListener;
    /**
     * Supplies extra args for each event type, which getNewArgs merges into the caller's
     * properties.
     */
    private static UtEventCustomArgsFetcher sUtEventCustomArgsFetcher;

    /**
     * Read by getVersionName, initMotuCrashReporter and the missing-UT checks through
     * getPackageName. If it is left unset, those paths throw a NullPointerException.
     */
    private static Context sContext;
    private static final String DEBUG_STATISTICS_2_LOG_KEY = "DDStatistics";
    /**
     * Debug logging of events needs this flag and also running mode 1.
     */
    private static boolean sDebugStatistics2Log = false;

    public static final String DD_PACKAGE = "com.alibaba.android.rimet";
    /**
     * Set once by the static initializer below and never changed by the shown code.
     */
    public static boolean sHasUTPkg;
    private static final String VERSION_CODE = "1.0";
    private static final String PRE = "_pre";
    private static final String PAGE_PREFIX = "Page_";
    private static final String UT_MAP = "ut-map";
    private static final String SPM_URL = "spm-url";
    /**
     * Set to true only when every step of initMotu's try block finishes.
     */
    public static boolean sHasInitMotu = false;
    /**
     * spm-url of the last button click. getCachedClickedSpm prefers it over mSpmCnt.
     */
    private static String mCachedClickedSpm = null;
    /**
     * Last spm-cnt passed to updatePageSpmCnt. uploadClickPropsWithSpmCD builds on it, and
     * skipPage and clearCachedClickedSpm reset it.
     */
    private static String mSpmCnt = null;

    private static final String SPM_PRE = "spm-pre";
    private static final String SPM_CNT = "spm-cnt";
    private static final String BT = "Button";

    private static String sAppType;
    /**
     * Must be set to true before addArgAppType adds sAppType to any event.
     */
    public static boolean sIsAddAppTypeEnable;
    private static final String SPM = "spm";

    /**
     * 10*60 = 600. initMotu uses it as the statistics interval when the gray config returns zero
     * or less.
     */
    private static int MOTU_FG_INTERVAL=10*60;

    static {
        // Checks by reflection whether the UT class is on the classpath, so the rest of the class
        // can test sHasUTPkg before calling UT. A ClassNotFoundException leaves the flag false.
        try {
            Class.forName("com.ut.mini.UTAnalytics");
            sHasUTPkg = true;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            sHasUTPkg = false;
        }
    }

    /**
     * Throws only when the app package equals DD_PACKAGE and the running mode is not 4. Otherwise
     * it logs a warning and returns, and callers carry on past it.
     */
    private static void warnNoUTModule() {
        if (DD_PACKAGE.equals(sContext.getPackageName()) && 4 != Doraemon.getRunningMode()) {
            throw new RuntimeException("please add UT module !");
        }
        DoraemonLog.w(TAG, "please add UT module");

    }

    public static void setDebugStatistics2Log(boolean debugStatistics2Log) {
        sDebugStatistics2Log = debugStatistics2Log;
    }

    public static boolean isDebugStatistics2Log() {
        return sDebugStatistics2Log;
    }

    public static void setContext(Context context) {
        sContext = context;
    }

    public static void setUtEventListener(UtEventListener listener) {
        sUtEventListener = listener;
    }

    public static void setUtEventInterceptor(UtEventInterceptListener listener) {
        sUtEventInterceptor = listener;
    }

    public static void setUtEventCustomArgsFetcher(UtEventCustomArgsFetcher fetcher) {
        sUtEventCustomArgsFetcher = fetcher;
    }

    /**
     * Reads a Map stored under "ut-map" in the page's launch intent extras. It returns null for a
     * null page, a page that is not an Activity, an intent with no extras, or a value that is not
     * a Map.
     */
    @SuppressWarnings("unchecked")
    private static Map<String,String> getUtMap(Object pageInstance) {
        if (pageInstance == null) {
            return null;
        }

        Bundle data = null;
        boolean isActivity = pageInstance instanceof Activity;
        if (isActivity) {
            Activity activity = (Activity) pageInstance;
            Intent intent = activity.getIntent();
            if (intent != null) {
                data = intent.getExtras();
            }
        }

        if (data != null && data.get(UT_MAP) != null && data.get(UT_MAP) instanceof Map) {
            try {
                return (Map<String, String>) data.get(UT_MAP);
            } catch (Exception e) {
                return null;
            }
        }

        return null;
    }

    @SuppressWarnings("unchecked")
    public static void enterPage(Object pageInstance, String pageName) {
        // Shortcut with no properties and donotSkip false.
        enterPage(pageInstance, pageName, null);
    }

    @SuppressWarnings("unchecked")
    public static void enterPage(Object pageInstance, String pageName, Map<String, String> properties) {
        // Shortcut with donotSkip false.
        enterPage(pageInstance, pageName, properties, false);
    }

    @SuppressWarnings("unchecked")
    public static void enterPage(Object pageInstance, String pageName, Map<String, String> properties,boolean donotSkip) {
        // When appType is enabled this may turn a null map into a new one, so the listener and UT
        // both see appType.
        properties = addArgAppType(properties);
        // The listener is called before the UT check, so it sees page entries even when UT is
        // missing.
        if (sUtEventListener!=null){
            sUtEventListener.onEnterPage(pageInstance,pageName,properties);
        }
        // Unlike warnNoUTModule, this throws in the DD_PACKAGE app whatever the running mode. In
        // other packages it warns and returns.
        if (!sHasUTPkg) {
            if (DD_PACKAGE.equals(sContext.getPackageName())) {
                throw new RuntimeException("please add UT module !");
            }
            DoraemonLog.w(TAG, "please add UT module");
            return;
        }
        // Any Throwable from the UT calls below is swallowed without logging, so a failed page
        // appear leaves no trace.
        try {
            // With donotSkip the page name goes straight to pageAppearDonotSkip. Otherwise
            // pageAppear gets only the instance, and the name is set by updatePageName below.
            if (donotSkip){
                UTAnalytics.getInstance().getDefaultTracker().pageAppearDonotSkip(pageInstance, pageName);
            }else{
                UTAnalytics.getInstance().getDefaultTracker().pageAppear(pageInstance);
            }
            // This runs after the listener call, so the listener never sees userId. When a map is
            // passed in, the caller's map itself gets the key.
            if (!TextUtils.isEmpty(sCurrentUserId)) {
                if (properties == null) {
                    properties = new HashMap<String, String>();
                }
                properties.put("userId", sCurrentUserId);
            }
            // The UT name always carries the prefix: "Chat" becomes "Page_Chat", while "Page_Chat"
            // is left as it is.
            if (!TextUtils.isEmpty(pageName)) {
                DDStringBuilder pageNames = DDStringBuilderProxy.getDDStringBuilder();
                if (!pageName.startsWith(PAGE_PREFIX)) {
                    pageNames.append(PAGE_PREFIX);
                }
                pageNames.append(pageName);
                UTAnalytics.getInstance().getDefaultTracker().updatePageName(pageInstance, pageNames.toString());
            }
            if (properties != null) {
                UTAnalytics.getInstance().getDefaultTracker().updatePageProperties(pageInstance, properties);
            }

            // An spm-cnt property goes through updatePageSpmCnt. That records it in mSpmCnt and
            // pushes the cached spm as the next page's spm-url.
            String spmCnt = null;
            if (properties != null && properties.containsKey(SPM_CNT)) {
                spmCnt = properties.get(SPM_CNT);
            }

            if (!TextUtils.isEmpty(spmCnt)){
                updatePageSpmCnt(pageInstance, spmCnt);
            }

        } catch (Throwable ex) {
        }
    }

    /**
     * The UT update is guarded, but the crash reporter call after it is not, so a failure there
     * reaches the caller.
     */
    public static void setCurrentUserId(String currentUserId) {
        sCurrentUserId = currentUserId;

        try {
            // The same id is passed as both account arguments, and the third argument is null.
            UTAnalytics.getInstance().updateUserAccount(currentUserId, currentUserId, null);
        }catch (Exception e){
            e.printStackTrace();
        }        //set crash reporter user nick
        MotuCrashReporter.getInstance().setUserNick(sCurrentUserId);
    }

    public static String getCurrentUserId() {
        return sCurrentUserId;
    }

    /**
     * Null or empty accounts are ignored. Without UT, warnNoUTModule may throw; otherwise the call
     * goes on.
     */
    public static void updateUserAccount(String account) {
        if (!sHasUTPkg) {
            warnNoUTModule();
        }
        if (!TextUtils.isEmpty(account)) {
            UTAnalytics.getInstance().updateUserAccount(account, account, null);
        }
    }

    public static void leavePage(Object pageInstance, String pageName) {
        // Shortcut with no properties.
        leavePage(pageInstance, pageName, null);
    }

    @SuppressWarnings("unchecked")
    public static void leavePage(Object pageInstance, String pageName, Map<String, String> properties) {
        properties = addArgAppType(properties);
        if (sUtEventListener!=null){
            sUtEventListener.onLeavePage(pageInstance,pageName,properties);
        }
        // The spm chain is reset on every leave, before the UT check, so both cached spm values
        // are cleared even when UT is missing.
        clearCachedClickedSpm();
        if (!sHasUTPkg) {
            if (DD_PACKAGE.equals(sContext.getPackageName())) {
                throw new RuntimeException("please add UT module !");
            }
            DoraemonLog.w(TAG, "please add UT module");
            return;
        }
        if (!TextUtils.isEmpty(sCurrentUserId)) {
            if (properties == null) {
                properties = new HashMap<String, String>();
            }
            properties.put("userId", sCurrentUserId);
        }
        if (!TextUtils.isEmpty(pageName)) {
            DDStringBuilder sb = DDStringBuilderProxy.getDDStringBuilder();
            if (!pageName.startsWith(PAGE_PREFIX)) {
                sb.append(PAGE_PREFIX);
            }
            sb.append(pageName);
            UTAnalytics.getInstance().getDefaultTracker().updatePageName(pageInstance, sb.toString());
        }

        // ut-map entries are merged only when there is already a properties map, for example when
        // userId or appType was added. Their URL-encoded form is added, so on a key clash they
        // override the caller's values.
        Map<String, String> utMap = getUtMap(pageInstance);
        if (properties != null) {
            if (utMap != null && utMap.size() > 0) {
                properties.putAll(UserTrackUtils.convertToUrlEncodedMap(utMap));
                // These keys are removed from the map returned by getUtMap only after it has been
                // copied into properties.
                utMap.remove(PRE);
                utMap.remove(SPM_URL);
                utMap.remove(SPM_PRE);
            }
        }
        // An empty map is not sent as a property update.
        if (properties != null && properties.size() > 0) {
            UTAnalytics.getInstance().getDefaultTracker().updatePageProperties(pageInstance, properties);
        }

        // This comes last, so the page closes with the name and properties set above.
        UTAnalytics.getInstance().getDefaultTracker().pageDisAppear(pageInstance);
    }

    @SuppressWarnings("unchecked")
    public static void customEvent(String pageName, final String eventId, Map<String, String> properties) {
        properties = addArgAppType(properties);
        if (!sHasUTPkg) {
            warnNoUTModule();
        }

        // An invalid map throws to the caller, and the message includes the properties.
        if (UserTrackUtils.isArgsInvalid(properties)) {
            throw new RuntimeException("UT EventId Invalid args:" + properties.toString());
        }
        properties = getNewArgs("custom", properties);
        UTHitBuilders.UTCustomHitBuilder builder = new UTHitBuilders.UTCustomHitBuilder(eventId);
        // With an empty pageName the hit is built with the event id only.
        if (!TextUtils.isEmpty(pageName)) {
            builder.setEventPage(pageName);
        }
        if (properties != null) {
            builder.setProperties(properties);
        }
        {
            UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
        }
    }

    /**
     * Sends a manual exposure as an original custom hit with the fixed event id, the page and the
     * three args. Custom args are merged before appType, so appType is added only if the caller
     * and the fetcher both left it out.
     */
    public static void exposureManual(
            @NonNull String pageName, @Nullable String arg1, @Nullable String arg2, @Nullable String arg3,
            @Nullable Map<String,String> properties) {
        properties = getNewArgs("exposureManual", properties);
        properties = addArgAppType(properties);
        // A true return from the interceptor ends the call here, so UT receives nothing.
        if (sUtEventInterceptor != null && sUtEventInterceptor.onExposureManual(pageName, arg1, arg2, arg3, properties)) {
            return;
        }
        if (sUtEventListener!=null){
            sUtEventListener.onExposureManual(pageName, arg1, arg2, arg3, properties);
        }
        if (!sHasUTPkg) {
            warnNoUTModule();
        }
        if (UserTrackUtils.isArgsInvalid(properties)) {
            throw new RuntimeException("UT EventId Invalid args:" + properties.toString());
        }
        // The fields are joined with no separator, for example
        // "page=Homearg1=xarg2=nullarg3=null", followed by a tab-separated key-value pair for each
        // property.
        if (1 == Doraemon.getRunningMode() && sDebugStatistics2Log) {
            StringBuilder sb = new StringBuilder();
            sb.append("page=");
            sb.append(pageName);
            sb.append("arg1=");
            sb.append(arg1);
            sb.append("arg2=");
            sb.append(arg2);
            sb.append("arg3=");
            sb.append(arg3);
            if (properties != null) {
                for (Map.Entry<String, String> entry : properties.entrySet()) {
                    if (entry == null) {
                        continue;
                    }
                    sb.append("\t");
                    sb.append(entry.getKey());
                    sb.append("-");
                    sb.append(entry.getValue());
                }
            }
            Log.e(DEBUG_STATISTICS_2_LOG_KEY, sb.toString());
        }
        UTHitBuilders.UTHitBuilder utHitBuilder = new UTOriginalCustomHitBuilder(
                pageName, 2201, arg1, arg2, arg3, properties);
        UTAnalytics.getInstance().getDefaultTracker().send(utHitBuilder.build());
    }

    /**
     * Validation comes before the "loginFail" custom args are merged. No appType, interceptor or
     * listener is involved. url becomes the hit page, and errorCode and errorMsg become the first
     * two args; message is not sent.
     */
    public static void loginFail(
            final String url, final String errorCode, final String errorMsg, final String message, Map<String, String> properties) {
        if (!sHasUTPkg) {
            warnNoUTModule();
        }
        if (UserTrackUtils.isArgsInvalid(properties)) {
            throw new RuntimeException("UT EventId Invalid args:" + properties.toString());
        }
        properties = getNewArgs("loginFail", properties);
        UTHitBuilders.UTHitBuilder builder = new UTOriginalCustomHitBuilder(
                url, 771 /*loginFailEventId*/,
                errorCode, errorMsg, null, properties);
        UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
    }

    /**
     * Returns whatever UTTeamWork reports about starting automatic exposure tracking for the
     * activity.
     */
    public static boolean startAutoExposureTrack(Activity activity) {
        return UTTeamWork.getInstance().startExpoTrack(activity);
    }

    public static void setExposureTag(View view, String spm, String spm_url, Map<String, String> properties) {
        UTAnalytics.getInstance().getDefaultTracker().setExposureTag(view, spm, spm_url, properties);
    }

    /**
     * mSpmCnt is cleared before the UT call, so it stays cleared even if skipPage throws. Errors
     * are logged unless the running mode is 4.
     */
    public static void skipPage(Object pageInstance) {
        try {
            mSpmCnt = null;
            UTAnalytics.getInstance().getDefaultTracker().skipPage(pageInstance);
        } catch (Throwable ex) {
            if (4 != Doraemon.getRunningMode()) {
                DoraemonLog.e(TAG, ex.toString());
            }
        }
    }

    /**
     * Hands the activity straight to UT's skipPageBack, with no guard or logging.
     */
    public static void skipPageBack(Activity activity) {
        UTAnalytics.getInstance().getDefaultTracker().skipPageBack(activity);
    }

    public static void trackPageEnter(Object pageInstance, String pageName, Bundle bundle) {
        // Puts an empty map under ut-map in the caller's bundle when the key is absent. Then the
        // URL-encoded conversion of the whole bundle becomes the page properties.
        if (bundle != null && bundle.get(UT_MAP) == null) {
            bundle.putSerializable(UT_MAP, new HashMap<String, String>());
        }
        enterPage(pageInstance, pageName, UserTrackUtils.convertToUrlEncodedMap(bundle));
    }

    public static void trackPageEnter(Object pageInstance, String pageName, Bundle bundle, boolean donotSkip) {
        // Same as above, but also passes donotSkip through to enterPage.
        if (bundle != null && bundle.get(UT_MAP) == null) {
            bundle.putSerializable(UT_MAP, new HashMap<String, String>());
        }
        enterPage(pageInstance, pageName, UserTrackUtils.convertToUrlEncodedMap(bundle), donotSkip);
    }

    /**
     * A null page or null properties makes this a no-op. A converted map that is null or empty is
     * not sent.
     */
    public static void trackUpdatePageProperties(Object page, Map<String, String> properties) {
        if (page == null || properties == null) {
            return;
        }
        properties = UserTrackUtils.convertToUrlEncodedMap(properties);
        if (properties != null && properties.size() > 0) {
            UTAnalytics.getInstance().getDefaultTracker().updatePageProperties(page, properties);
        }
    }

    /**
     * Adds spm-url only for a non-empty spm, and always adds log_ding_version "1.0". Then it sends
     * a Button click. The spm cache set here is overwritten in ctrlClickedWithBtn by the spm-url
     * found in the converted map.
     */
    public static void uploadClickProps(View view, String id, Map<String, String> props, String spm) {
        if (props == null) {
            props = new HashMap<>();
        }
        if (!TextUtils.isEmpty(spm)) {
            props.put(SPM_URL, spm);
        }
        props.put("log_ding_version", VERSION_CODE);
        mCachedClickedSpm = spm;
        ctrlClickedWithBtn(id, UserTrackUtils.convertToUrlEncodedMap(props));
    }

    public static void uploadClickPropsWithSpmCD(View view, String id, Map<String, String> props, String spmCode, String spmBizCode) {
        // Builds a full spm from the current page's spm-cnt plus the given C and D parts. If the
        // result is empty, it logs an error (unless the running mode is 4) and sends nothing.
        String spm = UserTrackUtils.getSpmABCDWithSpmCD(mSpmCnt, spmCode, spmBizCode);
        if (TextUtils.isEmpty(spm)) {
            if (4 != Doraemon.getRunningMode()) {
                DoraemonLog.e(TAG, "invalid spm cnt");
            }
            return;
        }
        uploadClickProps(view, id, props, spm);
    }

    public static void uploadClickPropsWithSpmD(View view, String id, Map<String, String> props, String spmBizCode) {
        // Uses "1" as the C part.
        uploadClickPropsWithSpmCD(view, id, props, "1", spmBizCode);
    }

    public static void setExposureTagWithSpmD(View view, String moudleId, String spm, Map<String, String> props) {
        // Uses "1" as the C part.
        setExposureTagWithSpmCD(view, moudleId, "1", spm, props);
    }

    public static void setExposureTagWithSpmCD(View view, String moudleId, String spmCode, String spmBizCode, Map<String, String> props) {
        // spm_url is the four-part spm and spm is the three-part one, both built from moudleId.
        // Caller props are added after spm-url is put, so a caller spm-url replaces the computed
        // one in the map but not the spm_url argument.
        String spm_url = UserTrackUtils.getSpmABCDWithSpmCD(moudleId, spmCode, spmBizCode);
        String spm = UserTrackUtils.getSpmABCWithSpmC(moudleId, spmCode);
        Map<String, String> pros = new HashMap<>();
        pros.put(SPM_URL, spm_url);
        if (props != null) {
            pros.putAll(props);
        }

        setExposureTag(view, spm, spm_url, pros);
    }

    public static void initMotu(String ttid, String channel, int debug, String appKey, String appSecret, boolean closeMainLooper){
        // Passes no crash send listener.
        initMotu(ttid, channel, debug, appKey, appSecret, closeMainLooper, null);
    }

    public static void initMotu(String ttid, String channel, int debug, String appKey, String appSecret, boolean closeMainLooper, ICrashReportSendListener listener){
        // Turns on the app monitor, which also enables crash reporter setup.
        initMotu(ttid,channel,debug,appKey,appSecret,closeMainLooper,true,listener);
    }

    /**
     * Configures the AppMonitor decorator, optionally the crash reporter, and the UT account, then
     * flushes ZeroUsability's cache. Any Throwable is printed and leaves sHasInitMotu false. Note
     * the argument order: ttid is passed as appDisplayId, and channel is passed as the reporter's
     * ttid parameter.
     */
    public static void initMotu(String ttid, String channel, int debug, String appKey, String appSecret, boolean closeMainLooper, boolean enableAppMonitor, ICrashReportSendListener listener){
        try{
            // A debug value of 4 turns the decorator's logging off; any other value turns it on.
            if (debug == 4) {
                AppMonitorCustomArgsDecorator.enableLog(false);
            } else {
                AppMonitorCustomArgsDecorator.enableLog(true);
            }
            AppMonitorCustomArgsDecorator.setSampling(10000);
            // The interval is set only when the gray default is not enabled. A gray value of 0 or
            // less falls back to 600, while a value such as 5 is used as it is.
            if (!GrayUtil.isAppMonitorIntervalDefaultEnable()){
                int interval= GrayUtil.getAppMonitorIntervalMin();
                AppMonitorCustomArgsDecorator.setStatisticsInterval(interval<=0? MOTU_FG_INTERVAL:interval);
            }
            // The crash reporter is skipped when debug is 1 or enableAppMonitor is false.
            if (enableAppMonitor && debug!=1) {
                initMotuCrashReporter(debug, ttid, appKey, channel, closeMainLooper, listener);
            }
            // The ttid is used as both account arguments.
            UTAnalytics.getInstance().updateUserAccount(ttid, ttid, null);
            sHasInitMotu = true;
            ZeroUsability.reportCache();
        }catch (Throwable throwable){
            throwable.printStackTrace();
        }
    }

    public static void initMotuCrashReporter(int debug, String appDisplayId, String appKey, String ttid, boolean closeMainLooperMonitor) {
        initMotuCrashReporter(debug, appDisplayId, appKey, ttid, closeMainLooperMonitor, null);
    }
    /**
     * Enables the crash reporter with dump and ANR capture on. Debug mode is on only when debug is
     * 1, and ANR capture is limited to the main thread when debug is 4. Then it registers
     * lifecycle callbacks and the optional send listener, and tunes the main looper monitor. It
     * needs sContext to be set.
     */
    public static void initMotuCrashReporter(int debug, String appDisplayId, String appKey, String ttid, boolean closeMainLooperMonitor, ICrashReportSendListener listener) {
        ReporterConfigure configure = new ReporterConfigure();
        configure.setEnableDebug(debug == 1);
        configure.setEnableDumpSysLog(true);
        configure.setEnableDumpRadioLog(true);
        configure.setEnableDumpEventsLog(true);
        configure.setEnableCatchANRException(true);
        configure.setEnableANRMainThreadOnly(debug == 4);
        configure.setEnableDumpAllThread(true);

        //change crash report host
        if (DoraemonSwitch.isNewHost4CrashReporterEnable()) {
            MotuCrashReporter.getInstance().changeHost("h-collector.example");
        }
        // The reporter's app id is appKey followed by "@android", so the key "12345" gives
        // "12345@android".
        DDStringBuilder sb=DDStringBuilderProxy.getDDStringBuilder();
        sb.append(appKey);
        sb.append("@android");
        //init crash reporter first
        MotuCrashReporter.getInstance().enable(sContext, sb.toString(), appKey, getVersionName()
                , ttid, appDisplayId, configure);

        //register activity life event callback
        MotuCrashReporter.getInstance().registerLifeCallbacks(sContext);
        // A null listener is simply not registered.
        if (listener!=null){
            MotuCrashReporter.getInstance().addCrashReportSendListener(listener);
        }
        // The monitor is closed only when a watch config exists, and only if
        // closeMainLooperMonitor is true or debug is 4. Otherwise the config keeps its current
        // setting.
        if (MotuWatch.getInstance().getWatchConfig() != null) {
            if (closeMainLooperMonitor) {
                MotuWatch.getInstance().getWatchConfig().closeMainLooperMonitor = true;
            } else if (debug == 4) {
                MotuWatch.getInstance().getWatchConfig().closeMainLooperMonitor = true;
            }
        }
    }

    /**
     * Returns the installed package's versionName, or "1.0.0" when the package is not found. It
     * dereferences sContext, so setContext must come first.
     */
    private static String getVersionName() {
        String versionName = "1.0.0";
        try {
            PackageManager packageManager = sContext.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    sContext.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionName;
    }

    /**
     * Registers the application with UT, picking collector hosts from the switches and turning off
     * automatic page tracking. Any Throwable is printed, not thrown. Page events then come only
     * from explicit calls such as enterPage and leavePage.
     */
    public static void initUT(final Application app, final String ttid, int debug, final String appKey, String appSecret) {
        if (!sHasUTPkg) {
            warnNoUTModule();
        }
        try {
            // In running mode 1, setup runs under an empty VM policy. The finally block then
            // installs leak detection with a log penalty, even if setup throws.
            if(1 == Doraemon.getRunningMode()){
                StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
            }
            // The new-host switch takes precedence over the config-URL switch, and only the
            // new-host branch also sets an IPv6 endpoint.
            if (DoraemonSwitch.isNewHost4UTEnable()) {
                UTTeamWork.getInstance().setHostPort4Tnet(app,"collector.example", 443);
                UTTeamWork.getInstance().setHost4Https(app, "h-collector.example");
                UTTeamWork.getInstance().setHostPort4TnetIpv6(app, "v6-collector.example", 443);
            }else if(DoraemonSwitch.configNewUrl4UTEnable()){
                UTTeamWork.getInstance().setHostPort4Tnet(app,"collector-alt.example", 443);
                UTTeamWork.getInstance().setHost4Https(app, "h-collector-alt.example");
            }
            // UT calls these callbacks when it needs them. getUTAppVersion reads sContext at each
            // call, not at registration.
            UTAnalytics.getInstance().setAppApplicationInstance(app, new IUTApplication() {
                @Override
                public String getUTAppVersion() {
                    return getVersionName();
                }

                @Override
                public String getUTChannel() {
                    return ttid;
                }

                @Override
                public IUTRequestAuthentication getUTRequestAuthInstance() {
                    return new UTSecuritySDKRequestAuthentication(appKey);
                }

                @Override
                public boolean isUTLogEnable() {
                    // UT logging is on in every running mode except 4.
                    return 4 != Doraemon.getRunningMode();
                }

                @Override
                public IUTCrashCaughtListner getUTCrashCraughtListener() {
                    return null;
                }

                @Override
                public boolean isAliyunOsSystem() {
                    return false;
                }

                @Override
                public boolean isUTCrashHandlerDisable() {
                    // UT's own crash handler is disabled and no crash listener is supplied, so
                    // only the Motu reporter set up in initMotuCrashReporter handles crashes.
                    return true;
                }
            });
            UTAnalytics.getInstance().turnOffAutoPageTrack();
        } catch (Throwable ex) {
            ex.printStackTrace();
        } finally {
            if(1 == Doraemon.getRunningMode()){
                StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                        .detectLeakedSqlLiteObjects()
                        .detectLeakedClosableObjects()
                        .detectLeakedRegistrationObjects()
                        .penaltyLog()
                        .build());
            }
        }
    }

    /**
     * Validation happens before the try, so invalid args throw to the caller. The RuntimeException
     * that warnNoUTModule may throw is inside the try, so catch (Exception) logs it instead.
     */
    public static void itemClicked(String ctrlName, Map<String, String> properties) {
        properties = getNewArgs("itemClick", properties);
        properties = addArgAppType(properties);
        // The interceptor and the listener get a null page name in this overload.
        if (sUtEventInterceptor != null && sUtEventInterceptor.onItemClicked(null, ctrlName, properties)) {
            return;
        }
        if (sUtEventListener!=null){
            sUtEventListener.onItemClicked(null,ctrlName,properties);
        }
        if (UserTrackUtils.isArgsInvalid(properties)) {
            throw new RuntimeException("UT EventId Invalid args:" + properties.toString());
        }
        try {
            if (!sHasUTPkg) {
                warnNoUTModule();
            }
            if (1 == Doraemon.getRunningMode() && sDebugStatistics2Log) {
                StringBuilder sb = new StringBuilder();
                sb.append(ctrlName);
                if (properties != null) {
                    for (Map.Entry<String, String> entry : properties.entrySet()) {
                        if (entry == null) {
                            continue;
                        }
                        sb.append("\t");
                        sb.append(entry.getKey());
                        sb.append("-");
                        sb.append(entry.getValue());
                    }
                }
                Log.e(DEBUG_STATISTICS_2_LOG_KEY, sb.toString());
            }
            // Without a page name the control hit is built from ctrlName alone.
            UTHitBuilders.UTHitBuilder builder = new UTHitBuilders.UTControlHitBuilder(ctrlName);
            if (properties != null) {
                builder.setProperties(properties);
            }
            UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
        } catch (Exception ex) {
            DoraemonLog.e(TAG, ex.toString());
        }
    }

    /**
     * The missing-UT check sits inside the try, so the DD_PACKAGE RuntimeException is caught and
     * logged. Other packages warn and return without sending.
     */
    public static void itemClicked(String pageName, String ctrlName, Map<String, String> properties) {
        properties = getNewArgs("itemClick", properties);
        properties = addArgAppType(properties);
        if (sUtEventInterceptor != null) {
            if (sUtEventInterceptor.onItemClicked(pageName, ctrlName, properties)) {
                return;
            }
        }
        if (sUtEventListener!=null){
            sUtEventListener.onItemClicked(pageName,ctrlName,properties);
        }
        if (UserTrackUtils.isArgsInvalid(properties)) {
            throw new RuntimeException("UT EventId Invalid args:" + properties.toString());
        }
        try {
            if (!sHasUTPkg) {
                if (DD_PACKAGE.equals(sContext.getPackageName())) {
                    throw new RuntimeException("please add UT module !");
                }
                DoraemonLog.w(TAG, "please add UT module");
                return;
            }
            if (1 == Doraemon.getRunningMode() && sDebugStatistics2Log) {
                StringBuilder sb = new StringBuilder();
                sb.append(pageName);
                sb.append("\t");
                sb.append(ctrlName);
                if (properties != null) {
                    for (Map.Entry<String, String> entry : properties.entrySet()) {
                        if (entry == null) {
                            continue;
                        }
                        sb.append("\t");
                        sb.append(entry.getKey());
                        sb.append("-");
                        sb.append(entry.getValue());
                    }
                }
                Log.e(DEBUG_STATISTICS_2_LOG_KEY, sb.toString());
            }
            UTHitBuilders.UTHitBuilder builder = new UTHitBuilders.UTControlHitBuilder(pageName, ctrlName);
            if (properties != null) {
                builder.setProperties(properties);
            }
            UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
        } catch (Exception ex) {
            DoraemonLog.e(TAG, ex.toString());
        }
    }

    /**
     * Control names get a "-" prefix, so "send" is reported as "-send". Here the missing-UT check
     * is outside any try, so in DD_PACKAGE its exception reaches the caller.
     */
    @SuppressWarnings("unchecked")
    public static void ctrlClicked(String ctrlName, Map<String, String> properties) {
        properties = getNewArgs("ctrlClick", properties);
        properties = addArgAppType(properties);
        if (sUtEventInterceptor != null) {
            if (sUtEventInterceptor.onCtrlClicked(null, ctrlName, properties)) {
                return;
            }
        }
        if (sUtEventListener!=null){
            sUtEventListener.onCtrlClicked(null,ctrlName,properties);
        }
        if (!sHasUTPkg) {
            if (DD_PACKAGE.equals(sContext.getPackageName())) {
                throw new RuntimeException("please add UT module !");
            }
            DoraemonLog.w(TAG, "please add UT module");
            return;
        }
        if (UserTrackUtils.isArgsInvalid(properties)) {
            throw new RuntimeException("UT EventId Invalid args:" + properties.toString());
        }
        if (1 == Doraemon.getRunningMode() && sDebugStatistics2Log) {
            StringBuilder sb = new StringBuilder();
            sb.append(ctrlName);
            if (properties != null) {
                for (Map.Entry<String, String> entry : properties.entrySet()) {
                    if (entry == null) {
                        continue;
                    }
                    sb.append("\t");
                    sb.append(entry.getKey());
                    sb.append("-");
                    sb.append(entry.getValue());
                }
            }
            Log.e(DEBUG_STATISTICS_2_LOG_KEY, sb.toString());
        }
        try {
            DDStringBuilder sb = DDStringBuilderProxy.getDDStringBuilder();
            sb.append("-");
            sb.append(ctrlName);
            UTHitBuilders.UTHitBuilder builder = new UTHitBuilders.UTControlHitBuilder(sb.toString());
            // A properties map that is empty is not attached to the hit.
            if (properties != null && properties.size() > 0) {
                builder.setProperties(properties);
            }
            UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
        } catch (Throwable ex) {
            DoraemonLog.e(TAG, ex.toString());
        }
    }

    @SuppressWarnings("unchecked")
    public static void ctrlClicked(String pageName, String ctrlName, Map<String, String> properties) {
        properties = getNewArgs("ctrlClick", properties);
        properties = addArgAppType(properties);
        if (sUtEventInterceptor != null) {
            if (sUtEventInterceptor.onCtrlClicked(pageName, ctrlName, properties)) {
                return;
            }
        }
        if (sUtEventListener!=null){
            sUtEventListener.onCtrlClicked(pageName,ctrlName,properties);
        }
        if (UserTrackUtils.isArgsInvalid(properties)) {
            throw new RuntimeException("UT EventId Invalid args:" + properties.toString());
        }
        try {
            if (!sHasUTPkg) {
                if (DD_PACKAGE.equals(sContext.getPackageName())) {
                    throw new RuntimeException("please add UT module !");
                }
                DoraemonLog.w(TAG, "please add UT module");
                return;
            }
            if (1 == Doraemon.getRunningMode() && sDebugStatistics2Log) {
                StringBuilder sb = new StringBuilder();
                sb.append(pageName);
                sb.append("\t");
                sb.append(ctrlName);
                if (properties != null) {
                    for (Map.Entry<String, String> entry : properties.entrySet()) {
                        if (entry == null) {
                            continue;
                        }
                        sb.append("\t");
                        sb.append(entry.getKey());
                        sb.append("-");
                        sb.append(entry.getValue());
                    }
                }
                Log.e(DEBUG_STATISTICS_2_LOG_KEY, sb.toString());
            }
            // Only the hit uses "UnKnown"; the interceptor, listener and debug log saw the
            // original pageName.
            if (TextUtils.isEmpty(pageName)) {
                pageName = "UnKnown";
            }
            DDStringBuilder sb = DDStringBuilderProxy.getDDStringBuilder();
            sb.append("-");
            sb.append(ctrlName);
            UTHitBuilders.UTHitBuilder builder = new UTHitBuilders.UTControlHitBuilder(pageName, sb.toString());
            if (properties != null) {
                builder.setProperties(properties);
            }
            UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
        } catch (Exception ex) {
            DoraemonLog.e(TAG, ex.toString());
        }
    }

    /**
     * Reached only through uploadClickProps. The interceptor gets UT's current page name, while
     * the listener gets no page.
     */
    private static void ctrlClickedWithBtn(String ctrlName, Map<String, String> properties) {
        properties = getNewArgs("ctrlClickBtn", properties);
        properties = addArgAppType(properties);
        if (sUtEventInterceptor != null) {
            if (sUtEventInterceptor.onCtrlClickedWithBtn(UTPageHitHelper.getInstance().getCurrentPageName(), ctrlName, properties)) {
                return;
            }
        }
        if (sUtEventListener!=null){
            sUtEventListener.onCtrlClickedWithBtn(ctrlName,properties);
        }
        // The cache is reset on every call: a map without spm-url clears it, so
        // getCachedClickedSpm falls back to mSpmCnt.
        if (properties!=null && properties.containsKey(SPM_URL)){
            mCachedClickedSpm = properties.get(SPM_URL);
        }else {
            mCachedClickedSpm = null;
        }
        if (UserTrackUtils.isArgsInvalid(properties)) {
            throw new RuntimeException("UT EventId Invalid args:" + properties.toString());
        }
        if (!sHasUTPkg) {
            if (DD_PACKAGE.equals(sContext.getPackageName())) {
                throw new RuntimeException("please add UT module !");
            }
            DoraemonLog.w(TAG, "please add UT module");
            return;
        }
        if (1 == Doraemon.getRunningMode() && sDebugStatistics2Log) {
            StringBuilder sb = new StringBuilder();
            sb.append(ctrlName);
            if (properties != null) {
                for (Map.Entry<String, String> entry : properties.entrySet()) {
                    if (entry == null) {
                        continue;
                    }
                    sb.append("\t");
                    sb.append(entry.getKey());
                    sb.append("-");
                    sb.append(entry.getValue());
                }
            }
            Log.e(DEBUG_STATISTICS_2_LOG_KEY, sb.toString());
        }
        try {
            // The control name is "Button-" plus ctrlName, for example "Button-share".
            DDStringBuilder sb = DDStringBuilderProxy.getDDStringBuilder();
            sb.append(BT);
            sb.append("-");
            sb.append(ctrlName);
            UTHitBuilders.UTHitBuilder builder = new UTHitBuilders.UTControlHitBuilder(sb.toString());
            if (properties != null && properties.size() > 0) {
                builder.setProperties(properties);
            }
            UTAnalytics.getInstance().getDefaultTracker().send(builder.build());

            // cache to update next pageProperties
            updateNextPageSpmUrl(getCachedClickedSpm());

        } catch (Throwable ex) {
            DoraemonLog.e(TAG, ex.toString());
        }
    }

    public static void updatePageSpmCnt(Object pageInstance, String spmCnt){
        // Shortcut with no extra properties.
        updatePageSpmCnt(pageInstance,spmCnt,null);
    }

    /**
     * An empty spmCnt is a no-op and leaves mSpmCnt as it was. Caller entries are copied first, so
     * spm-cnt and log_ding_version override the same keys in map. The caller's map is not
     * modified.
     */
    public static void updatePageSpmCnt(Object pageInstance, String spmCnt, @Nullable Map<String,String> map) {
        if (TextUtils.isEmpty(spmCnt)) {
            return;
        }
        Map<String, String> properties = new HashMap<>();
        if (map !=null && !map.isEmpty()){
            properties.putAll(map);
        }
        properties.put(SPM_CNT, spmCnt);
        properties.put("log_ding_version", VERSION_CODE);
        mSpmCnt = spmCnt;
        UTAnalytics.getInstance().getDefaultTracker().updatePageProperties(pageInstance, properties);
        // cache to update next pageProperties
        updateNextPageSpmUrl(getCachedClickedSpm());
    }

    /**
     * Sets the value as the spm-url of the next page's properties, including null when neither
     * cache is set.
     */
    private static void updateNextPageSpmUrl(String spmUrl) {
        Map<String, String> properties = new HashMap<>();
        properties.put(SPM_URL, spmUrl);
        UTAnalytics.getInstance().getDefaultTracker().updateNextPageProperties(properties);
    }

    /**
     * A cached click spm such as "a.b.c.d" wins. When it is null or empty, the page's spm-cnt is
     * returned, which may also be null.
     */
    public static String getCachedClickedSpm() {
        if (!TextUtils.isEmpty(mCachedClickedSpm)) {
            return mCachedClickedSpm;
        } else {
            return mSpmCnt;
        }
    }

    /**
     * Resets both halves of the spm chain, so the next getCachedClickedSpm returns null until a
     * click or an spm-cnt is recorded.
     */
    public static void clearCachedClickedSpm() {
        mCachedClickedSpm = null;
        mSpmCnt = null;
    }

    /**
     * Returns the same map, mutated, or a new HashMap only when the feature is on and the input is
     * null. An existing appType key wins, and an empty sAppType adds nothing, which can leave a
     * new empty map.
     */
    private static Map<String, String> addArgAppType(Map<String, String> properties){
        if (!sIsAddAppTypeEnable){
            return properties;
        }
        if (properties==null){
            properties=new HashMap<>();
        }
        if (!properties.containsKey("appType") && !TextUtils.isEmpty(sAppType)){
            properties.put("appType",sAppType);
        }
        return properties;
    }

    /**
     * With no fetcher or no custom args, the original map is returned as it is. With null
     * originals, the fetcher's own map is returned, so later steps such as addArgAppType write
     * into it.
     */
    private static Map<String,String> getNewArgs(@UtEventCustomArgsFetcher.UtEventType String eventName, Map<String, String> originArgs){
        if (sUtEventCustomArgsFetcher==null){
            return originArgs;
        }
        Map<String, String> customArgs = sUtEventCustomArgsFetcher.getCustomArgs(eventName);
        if (customArgs==null){
            return originArgs;
        }
        if (originArgs ==null){
            return customArgs;
        }
        // A custom key that is already in the originals throws IllegalArgumentException, unless
        // the running mode is 4.
        for (Map.Entry<String,String> entry: customArgs.entrySet()){
            if (originArgs.containsKey(entry.getKey())){
                if (4!=Doraemon.getRunningMode()) {
                    throw new IllegalArgumentException("存在和原始数据重复的key（" + entry.getKey() + "），请检查合法性！");
                }else{
                    continue;
                }
            }
        }
        // Custom args are put last, so in mode 4 they win clashes: originals {a=1} with custom
        // {a=9, b=2} give {a=9, b=2}. The result is always a new map, sized to the sum of both
        // maps' sizes.
        HashMap<String,String> newArgs=new HashMap<>(originArgs.size()+customArgs.size());
        newArgs.putAll(originArgs);
        newArgs.putAll(customArgs);
        return newArgs;
    }

    /**
     * Takes effect only while sIsAddAppTypeEnable is true, and only for events whose properties
     * lack appType.
     */
    public static void setAppType(final String appType) {
        sAppType=appType;
    }
}
