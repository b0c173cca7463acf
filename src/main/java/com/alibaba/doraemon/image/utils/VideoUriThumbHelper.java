/*
 * Builds PNG thumbnails for video URIs on a small worker thread group and stores them through a
 * CacheClient, tagging each entry with a version header and, when a switch is on, a last-modified
 * date. generateThumbAndSaveToCache marks the URL as in flight, renders and compresses the bitmap,
 * saves it synchronously on the worker, then clears the mark and fires the remove-memory callback.
 * isValidCache later checks a cached response against the same version and date. Both writing and
 * checking use one switch value read at construction, so they agree within a process.
 */
package com.alibaba.doraemon.image.utils;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.DoraemonLog;
import com.alibaba.doraemon.DoraemonSwitch;
import com.alibaba.doraemon.Priority;
import com.alibaba.doraemon.impl.request.ThumbUriUtil;
import com.alibaba.doraemon.impl.request.ThumbUrlCache;
import com.alibaba.doraemon.request.CacheClient;
import com.alibaba.doraemon.request.Request;
import com.alibaba.doraemon.request.Response;
import com.alibaba.doraemon.threadpool.Thread;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class VideoUriThumbHelper {
    private final static String TAG = "VideoUriThumbHelper";
    private final static String VERSION_KEY = "version";
    private final static String VERSION_1 = "1";
    private final static String VERSION_2 = "2";
    private final static String LAST_MODIFY_DATE_KEY = "ld";
    /**
     * Read once when the singleton is built, so later switch changes do not affect what this
     * instance writes or expects.
     */
    private boolean mIsVideoThumbOpt = DoraemonSwitch.isVideoThumbOpt();
    private static VideoUriThumbHelper sInstance = new VideoUriThumbHelper();
    /**
     * Keys are URLs whose thumbnail generation is running; values are always the empty string. A
     * concurrent map is used because workers remove entries while callers add them.
     */
    private Map<String, String> sExectuedMap = new ConcurrentHashMap<String, String>();
    private OnRemoveMemoryCallback mOnRemoveMemoryCallback;
    /**
     * Builds the JSON text {"version":"2"}, sent as the extra header data of a saved entry; the
     * next line builds the version 1 form the same way.
     */
    private static final byte[] VERSION_2_BYTE = ("{\""+VERSION_KEY +"\":"+"\""+VERSION_2+"\"}").getBytes();
    private static final byte[] VERSION_1_BYTE = ("{\""+VERSION_KEY +"\":"+"\""+VERSION_1+"\"}").getBytes();

    public static VideoUriThumbHelper getInstance() {
        return sInstance;
    }

    /**
     * Each call fetches a thread artifact and joins it to a named group with concurrency 2, so
     * generation and async saves share that limit.
     */
    private Thread getVideoThumbRequestThread(Priority pri) {
        Thread thread = (Thread) Doraemon.getArtifact("THREAD");
        thread.setPriority(pri);
        thread.addThread2Group("request_video_thumb_group");//the group is to limit the maximum thread number.
        thread.setGroupConcurrents(2);
        return thread;
    }

    public void generateThumbAndSaveToCache(final CacheClient cacheClient, final Request request, final long handleId) {
        // Returns without work on null arguments, an empty URL, or a URL already being processed.
        if (cacheClient == null || request == null || TextUtils.isEmpty(request.getRequestUrl()) ||
                sExectuedMap.containsKey(request.getRequestUrl())) {//skip while a request for this url is running
            return;
        }
        // Marked before the worker starts, so repeat calls for this URL return early until the
        // finally block removes it.
        sExectuedMap.put(request.getRequestUrl(), "");
        getVideoThumbRequestThread(Priority.NORMAL).start(new Runnable() {
            @Override
            public void run() {
                ByteArrayOutputStream baos = null;
                Bitmap bitmap = MediaStoreUtils.getVideoThumbUri(request.getRequestUrl(), 512);
                try {
                    if (bitmap != null) {
                        baos = new ByteArrayOutputStream();
                        // PNG is lossless, so the quality argument 0 is ignored.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 0, baos);
                        byte[] bytes = baos.toByteArray();
                        // Saved synchronously because this already runs on the worker thread.
                        saveToCacheClient(cacheClient, request, bytes, false, handleId);
                    }
                } catch (Exception e) {
                    DoraemonLog.outLogError(TAG, request.getRequestUrl() + " generateThumbAndSaveToCache failed:" + Log.getStackTraceString(e));
                } finally {
                    if (bitmap != null) {
                        bitmap.recycle();
                    }
                    if (baos != null) {
                        try {
                            baos.close();
                        } catch (IOException io) {
                        }
                    }
                    // Runs on success, failure or a null bitmap, so the URL can be requested
                    // again; the callback fires in every case.
                    sExectuedMap.remove(request.getRequestUrl());
                    if (mOnRemoveMemoryCallback != null) {
                        mOnRemoveMemoryCallback.onRemoveMemory(request.getRequestUrl());
                    }
                }
            }
        });
    }

    public String getCacheVersion() {
        return mIsVideoThumbOpt ? VERSION_2 : VERSION_1;
    }

    /**
     * False unless the response is non-null and handleId is positive. With the validity switch
     * off, only the version header must match. With it on, the ld header must be present; a
     * positive ld is valid when versions match and the stored date equals it or is 0, e.g. stored
     * 0 with ld 1700 passes. An ld of zero or less registers the handle and returns false, and a
     * parse error is logged and returns false.
     */
    public boolean isValidCache(long handleId, Response response) {
        if (response != null && handleId > 0) {
            String version = response.getResponseHeader(VERSION_KEY);
            String currentVersion = getCacheVersion();
            if (!DoraemonSwitch.isThumbUriCacheValidOpt()) {
                return TextUtils.equals(currentVersion, version);
            }
            try {
                String dateStr = response.getResponseHeader(LAST_MODIFY_DATE_KEY);
                if (TextUtils.isEmpty(dateStr)) {
                    DoraemonLog.outLogError("ThumbUri", handleId + "response is null");
                    return false;
                }
                long responseDate = Long.parseLong(dateStr);
                if (responseDate > 0) {
                    long cacheDate = ThumbUrlCache.getInstance().getThumbUriDateInfo(handleId);
                    return TextUtils.equals(currentVersion, version) && (cacheDate == responseDate || cacheDate == 0);
                } else {
                    ThumbUriUtil.registerOrCommit(handleId);
                }
            } catch (Exception e) {
                DoraemonLog.outLogError(TAG, handleId + " isValidCache failed:" + Log.getStackTraceString(e));
            }
        }
        return false;
    }

    private void doSaveToCacheClient(CacheClient cacheClient, Request request, byte[] byteArray, long handleId) {
        ByteArrayInputStream bais = null;
        try {
            bais = new ByteArrayInputStream(byteArray);
            // The version bytes follow the construction-time switch, matching what getCacheVersion
            // expects on read.
            byte[] version = !mIsVideoThumbOpt ? VERSION_1_BYTE : VERSION_2_BYTE;
            if (DoraemonSwitch.isThumbUriCacheValidOpt()) {
                // Adds the stored date for this handle to the version JSON, so isValidCache can
                // compare its ld header later.
                byte[] extra = ThumbUriUtil.addParametersToJson(version, ThumbUrlCache.getInstance().getThumbUriDateInfo(handleId)).getBytes();
                // For a new ByteArrayInputStream, available() is the whole array length.
                cacheClient.onSaveData(request, bais, bais.available(), extra);
            } else {
                cacheClient.onSaveData(request, bais, bais.available(), version);
            }
        } catch (Exception e) {
            DoraemonLog.outLogError(TAG, request.getRequestUrl() + " doSaveToCacheClient failed:" + Log.getStackTraceString(e));
        } finally {
            if (bais != null) {
                try {
                    bais.close();
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * With async true the save runs on the shared thread group; otherwise it runs on the caller's
     * thread.
     */
    public void saveToCacheClient(final CacheClient cacheClient, final Request request, final byte[] byteArray, boolean async, final long handleId) {
        if (async) {
            getVideoThumbRequestThread(Priority.NORMAL).start(new Runnable() {
                @Override
                public void run() {
                    doSaveToCacheClient(cacheClient, request, byteArray, handleId);
                }
            });
        } else {
            doSaveToCacheClient(cacheClient, request, byteArray, handleId);
        }

    }

    /**
     * Holds a single listener; a new call replaces the old one, and null turns notifications off.
     */
    public void setOnRemoveMemoryCallback(OnRemoveMemoryCallback onRemoveMemoryCallback) {
        mOnRemoveMemoryCallback = onRemoveMemoryCallback;
    }

    public interface OnRemoveMemoryCallback {
        void onRemoveMemory(String requestUrl);
    }
}
