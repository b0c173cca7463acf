/*
 * Races a request on the default client against a delayed backup call on a cellular client.
 * performRequest goes to performRequestWithSmartNetwork. That method calls the cellular client
 * directly when cellular has priority and a client exists, and otherwise calls
 * performRequestWithRice. There, the default call is queued and a CountDownLatch of two is
 * awaited; SmartSpeedRunnable is posted to a private HandlerThread after a configured delay, or
 * the second count is released at once. A side that succeeds cancels the other, stores the
 * converted response and counts down twice. A side that fails or gives up counts down once. The
 * finally block records statistics and stops the thread, and release closes both raw responses.
 */
package com.alibaba.doraemon.impl.request.http.okhttp;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;

import com.alibaba.doraemon.DoraemonSwitch;
import com.alibaba.doraemon.impl.request.RequestUtil;
import com.alibaba.doraemon.impl.request.VolleyError;
import com.alibaba.doraemon.impl.request.http.certs.HttpsTrustHelper;
import com.alibaba.doraemon.impl.request.http.model.VolleyRequestExt;
import com.alibaba.doraemon.impl.request.http.speed.AbsRequestObserverAdaptor;
import com.alibaba.doraemon.impl.request.http.speed.SmartSpeedConfig;
import com.alibaba.doraemon.impl.request.http.speed.SmartSpeedHelper;
import com.alibaba.doraemon.impl.request.statistics.VolleyRequestStatistic;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.concurrent.CountDownLatch;

import org.apache.http.HttpResponse;

import unnamed.Call;
import unnamed.HttpClient;
import unnamed.Metadata;
import androidx.annotation.NonNull;
import unnamed.RealCall;
import unnamed.Request;
import unnamed.ResponseCallback;

public class SmartSpeedNetwork extends OkHttpNetwork {

    /**
     * Set once performRequest returns a response. A later speed-setting callback then no longer
     * starts a cellular call.
     */
    private boolean mIsFinish;
    private final SmartSpeedCall mDefaultCall = new SmartSpeedCall();
    private final SmartSpeedCall mCellularCall = new SmartSpeedCall();
    private SmartSpeedRunnable mSmartMakeupRunnable;
    /**
     * Written by whichever side succeeds and converts its response; after the latch opens, a
     * non-null value is returned.
     */
    private HttpResponse mSmartMakeupResponse;
    private HandlerThread mSmartMakeupHandlerThread;
    private Handler mSmartHandler;

    /**
     * State of one side of the race. getCost is the elapsedRealtime difference in milliseconds,
     * and endTime stays 0 if the side never finished.
     */
    public static class SmartSpeedCall {
        public long beginTime;
        public long endTime;
        public Call call;
        public IOException callException;
        public boolean isCallFinish;
        public boolean isSuccess;
        public Metadata callResponse;

        public void cancel() {
            if (call != null) {
                call.cancel();
            }
        }

        public void closeResponse() {
            if (callResponse != null) {
                callResponse.close();
            }
        }

        public double getCost() {
            return endTime - beginTime;
        }
    }

    /**
     * Posted to the makeup thread after the delay. It also observes speed-setting changes, so it
     * can start the cellular call later if the setting is switched on.
     */
    public class SmartSpeedRunnable extends AbsRequestObserverAdaptor implements Runnable{

        private final VolleyRequestExt volleyRequestExt;
        private final Request okHttpRequest;
        private final CountDownLatch countDownLatch;

        public SmartSpeedRunnable(VolleyRequestExt ext, Request okHttpRequest, CountDownLatch countDownLatch) {
            volleyRequestExt = ext;
            this.okHttpRequest = okHttpRequest;
            this.countDownLatch = countDownLatch;
        }

        @Override
        public void onSmartSpeedSettingChange(boolean open) {
            // Once the request has returned, a setting change is ignored.
            if (mIsFinish) {
                traceInfo("SmartSpeedNetwork and onSmartSpeedSettingChange and finish already");
                return;
            }

            if (open) {
                traceInfo("SmartSpeedNetwork and onSmartSpeedSettingChange and open");
                // Calls run directly from the observer callback, which repeats the slow-wifi mark
                // and starts the cellular call.
                run();
            }
        }

        public void release() {
            SmartSpeedHelper.getInstance().unregisterNetworkSpeedObserver(this);
        }

        @Override
        public void run() {
            // Marks the request as slow on wifi every time run executes, before checking the
            // setting.
            SmartSpeedHelper.getInstance().markWifiSlowRequest(volleyRequestExt);

            // With the setting off, the runnable registers itself as an observer and gives up this
            // side's count, so the default call alone decides the result.
            if (!DoraemonSwitch.isNetworkSpeedSettingOpen()) {
                SmartSpeedHelper.getInstance().registerNetworkSpeedObserver(this);
                countDownLatch.countDown();
                return;
            }

            HttpClient cellularClient = OkHttpClientFetcher.getInstance().fetCellularClient();

            // Without a cellular client, a failure is recorded for this side and the latch counts
            // down once.
            if (cellularClient == null) {
                traceInfo("SmartSpeedNetwork and cellular call, but cellularClient is null: " + okHttpRequest.url.fullUrl);
                mCellularCall.isCallFinish = true;
                mCellularCall.callException = new IOException("cellularClient get failed");
                mCellularCall.isSuccess = false;
                countDownLatch.countDown();
                return;
            }

            traceInfo("SmartSpeedNetwork and cellular call:" + okHttpRequest.url.fullUrl);
            mCellularCall.call = cellularClient.newCall(okHttpRequest);
            mCellularCall.beginTime = SystemClock.elapsedRealtime();

            mCellularCall.call.enqueue(new ResponseCallback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    traceInfo("SmartSpeedNetwork and cellular call exception: " + e.getMessage());

                    mCellularCall.isCallFinish = true;
                    mCellularCall.callException = e;
                    mCellularCall.isSuccess = false;
                    mCellularCall.endTime = SystemClock.elapsedRealtime();
                    countDownLatch.countDown();
                }

                @Override
                public void onResponse(Call call, Metadata response) throws IOException {
                    traceInfo("SmartSpeedNetwork and cellular call success");

                    // A cellular success cancels the default call. The two countdowns open the
                    // latch even if the default call has not counted yet; extra countdowns at zero
                    // have no effect.
                    mDefaultCall.cancel();

                    mCellularCall.isCallFinish = true;
                    mCellularCall.isSuccess = true;
                    mCellularCall.callResponse = response;
                    mCellularCall.endTime = SystemClock.elapsedRealtime();
                    mSmartMakeupResponse = convertResponse(response);
                    countDownLatch.countDown();
                    countDownLatch.countDown();

                    // Tells the helper that a cellular call succeeded for this URL, after the
                    // waiter has been released.
                    SmartSpeedHelper.getInstance().notifySmartSpeedWithCellular(okHttpRequest.url.fullUrl);
                }
            });
        }
    }


    /**
     * Waits until either call succeeds or both sides have failed or given up. Only the default
     * call's exception can reach the caller; cellular failures are only recorded.
     */
    private HttpResponse performRequestWithRice(@NonNull VolleyRequestExt ext) throws VolleyError, IOException {
        HttpClient client;

        // Same choice of client as OkHttpNetwork.performRequest.
        if (HttpsTrustHelper.getInstance().ignoreCertCheck(RequestUtil.getUrlHost(ext.getCallServerUrl()))) {
            client = OkHttpClientFetcher.getInstance().getClientTrustAllCerts();
        } else {
            client = OkHttpClientFetcher.getInstance().fetchOkHttpClient();
        }

        final Request okHttpRequest = convertToOkHttpRequest(ext);
        // One count for each side of the race; a success takes both.
        final CountDownLatch countDownLatch = new CountDownLatch(2);

        mDefaultCall.call = client.newCall(okHttpRequest);
        mDefaultCall.beginTime = SystemClock.elapsedRealtime();

        mDefaultCall.call.enqueue(new ResponseCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                traceInfo("SmartSpeedNetwork and default call error: " + e.getMessage());
                mDefaultCall.isCallFinish = true;
                mDefaultCall.callException = e;
                mDefaultCall.isSuccess = false;
                mDefaultCall.endTime = SystemClock.elapsedRealtime();
                countDownLatch.countDown();
            }

            @Override
            public void onResponse(Call call, Metadata response) throws IOException {
                traceInfo("SmartSpeedNetwork and default call success");

                // A default success cancels the cellular call. That does nothing if the cellular
                // call has not been created yet.
                mCellularCall.cancel();

                mDefaultCall.isCallFinish = true;
                mDefaultCall.isSuccess = true;
                mDefaultCall.callResponse = response;
                mDefaultCall.endTime = SystemClock.elapsedRealtime();
                // The finally block opens the latch even if convertResponse throws. In that case
                // no response is stored.
                try {
                    mSmartMakeupResponse = convertResponse(response);
                } finally {
                    countDownLatch.countDown();
                    countDownLatch.countDown();
                }
            }
        });

        // When cellular makeup is not allowed, the absent side's count is released now.
        if (SmartSpeedHelper.getInstance().canSmartSpeedWithCellular(ext)) {
            traceInfo("SmartSpeedNetwork and current is wifi, prepare make up: " + ext.getOriginUrl());
            // 开启补偿请求
            mSmartMakeupHandlerThread = new HandlerThread("cellular-makeup-" + hashCode());
            // A dedicated looper lets the delayed runnable fire while the caller's thread blocks
            // on the latch.
            mSmartMakeupHandlerThread.start();
            mSmartHandler = new Handler(mSmartMakeupHandlerThread.getLooper());
            mSmartMakeupRunnable = new SmartSpeedRunnable(ext, okHttpRequest, countDownLatch);
            // If the default call answers before durationToRice elapses, the finally block in
            // performRequestWithSmartNetwork removes this runnable before it runs.
            mSmartHandler.postDelayed(mSmartMakeupRunnable, SmartSpeedConfig.getConfig().durationToRice);
        } else {
            countDownLatch.countDown();
        }

        try {
            // Blocks the calling thread until the count reaches zero.
            countDownLatch.await();
        } catch (InterruptedException throwable) {
            traceInfo("SmartSpeedNetwork and latch wait exception: " + throwable.getMessage());
            // Restores the interrupt flag, cancels both calls and reports the interruption as an
            // InterruptedIOException.
            Thread.currentThread().interrupt();
            mDefaultCall.cancel();
            mCellularCall.cancel();
            throw new InterruptedIOException("latch wait interrupted");
        }

        if (mSmartMakeupResponse != null) {
            return mSmartMakeupResponse;
        }

        if (mDefaultCall.callException != null) {
            throw mDefaultCall.callException;
        }

        // Reached when no converted response and no default-side exception exist, for example when
        // converting a default success threw.
        throw new VolleyError("none result");
    }

    private HttpResponse performRequestWithSmartNetwork(@NonNull VolleyRequestExt ext) throws VolleyError, IOException {
        try {
            HttpResponse response;

            // The cellular-priority path runs one synchronous call with no race, and falls back to
            // the race when no cellular client is available.
            if (SmartSpeedHelper.getInstance().useCellularNetworkHighPriority()) {
                traceInfo("SmartSpeedNetwork and use cellular network");
                HttpClient cellularClient = OkHttpClientFetcher.getInstance().fetCellularClient();
                if (cellularClient != null) {
                    Request okHttpRequest = convertToOkHttpRequest(ext);
                    response = convertResponse(((RealCall) cellularClient.newCall(okHttpRequest)).execute());
                } else {
                    traceInfo("SmartSpeedNetwork and use cellular network, but cellularClient is null, fallback");
                    response = performRequestWithRice(ext);
                }
            } else {
                traceInfo("SmartSpeedNetwork and use rice network");
                response = performRequestWithRice(ext);
            }

            return response;
        } finally {
            // Runs on every exit. Both sides' timings are committed, a makeup runnable that has
            // not yet run is removed, and quitSafely stops the thread without running delayed
            // messages still pending.
            VolleyRequestStatistic.getInstance().commitCellularSmartSpeed(ext.getVolleyRequest(), mDefaultCall, mCellularCall);
            if (mSmartHandler != null && mSmartMakeupRunnable != null) {
                traceInfo("SmartSpeedNetwork remove makeup: " + ext.getOriginUrl());
                mSmartHandler.removeCallbacks(mSmartMakeupRunnable);
            }

            if (mSmartMakeupHandlerThread != null) {
                traceInfo("SmartSpeedNetwork and stop thread" + ext.getOriginUrl());
                mSmartMakeupHandlerThread.quitSafely();
            }
        }
    }

    @Override
    public HttpResponse performRequest(@NonNull VolleyRequestExt request) throws VolleyError, IOException {
        traceInfo("SmartSpeedNetwork: " + request);

        // Same one-time default cookie handler setup as in OkHttpNetwork.
        if (CookieHandler.getDefault() == null) {
            CookieHandler.setDefault(new CookieManager(null, CookiePolicy.ACCEPT_ALL));
        }

        HttpResponse response = performRequestWithSmartNetwork(request);

        // Set only when a response is returned; an exception from the race leaves it false.
        mIsFinish = true;

        return response;
    }

    @Override
    public void traceInfo(String info) {
        // Prefixes each trace with this instance's hash code, so traces from different requests
        // can be told apart.
        super.traceInfo("[" + hashCode() + "]" + info);
    }

    @Override
    public void release() {
        try {
            // Closes whichever raw responses were received, since the returned entity reads from
            // one of them, and unregisters the runnable as an observer. Errors are only traced.
            mDefaultCall.closeResponse();
            mCellularCall.closeResponse();

            if (mSmartMakeupRunnable != null) {
                mSmartMakeupRunnable.release();
            }

        } catch (Throwable throwable) {
            traceInfo("SmartSpeedNetwork release exception: " + throwable.getMessage());
        }
    }
}
