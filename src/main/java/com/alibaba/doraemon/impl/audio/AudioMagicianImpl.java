/*
 * Records voice to a local file and plays local or downloaded audio, choosing per file between the
 * platform MediaRecorder/MediaPlayer and the Opus recorder/player. A network play starts a request
 * whose shared receiver copies the response body into a fixed play file. Then, on the UI thread,
 * it plays that file if it still matches mCurUrl. An .amr address may be fetched as .ogg first,
 * with a fallback to .amr on failure. Starting playback stops any recording, and starting a
 * recording releases the player. Timers send play progress every 250 ms and amplitude samples
 * every 66 ms to the current listeners.
 */
package com.alibaba.doraemon.impl.audio;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.DoraemonLog;
import com.alibaba.doraemon.DoraemonSwitch;
import com.alibaba.doraemon.IPermissionChecker;
import com.alibaba.doraemon.Priority;
import com.alibaba.doraemon.audio.AudioMagician;
import com.alibaba.doraemon.audio.AudioMagicianEx;
import com.alibaba.doraemon.audio.OnOpusBufferListener;
import com.alibaba.doraemon.audio.OnPlayListener;
import com.alibaba.doraemon.audio.OnRecordChangedListener;
import com.alibaba.doraemon.audio.OnRecordListener;
import com.alibaba.doraemon.audio.SampleConverter;
import com.alibaba.doraemon.audio.opus.IOpusPlayer;
import com.alibaba.doraemon.audio.opus.NewOpusPlayer;
import com.alibaba.doraemon.audio.opus.OpusRecorder;
import com.alibaba.doraemon.audio.opus.OpusTool;
import com.alibaba.doraemon.audio.opus.Utils;
import com.alibaba.doraemon.cache.Cache;
import com.alibaba.doraemon.impl.RequestUtils;
import com.alibaba.doraemon.impl.audio.track.AudioPlayerTrack;
import com.alibaba.doraemon.impl.audio.track.AudioPlayerTrackV2;
import com.alibaba.doraemon.impl.audio.track.AudioRecorderTrack;
import com.alibaba.doraemon.impl.audio.track.AudioTrackHelper;
import com.alibaba.doraemon.request.Request;
import com.alibaba.doraemon.request.RequestInputStream;
import com.alibaba.doraemon.request.Response;
import com.alibaba.doraemon.request.ResponseReceiver;
import com.alibaba.doraemon.request.RetryPolicy;
import com.alibaba.doraemon.statistics.Statistics;
import com.alibaba.doraemon.utils.ByteArrayPool;
import com.alibaba.doraemon.utils.CallbackUtils;
import com.alibaba.doraemon.utils.CommonUtils;
import com.alibaba.doraemon.utils.IOUtils;
import com.alibaba.doraemon.utils.StringUtils;
import com.selrovel.protocol.media.MediaIdEncodingException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.MediaIdCodec;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import unnamed.R;

import static com.alibaba.doraemon.utils.CallbackUtils.runOnUiThread;
import static com.alibaba.doraemon.utils.CommonUtils.getAppendString;
import static com.alibaba.doraemon.utils.CommonUtils.throwExceptionIfInMainThread;
import static com.alibaba.doraemon.utils.CommonUtils.throwExceptionNotMainThread;
import static com.alibaba.doraemon.utils.UrlUtil.getDesensitizationData;

/**
 * Audio recording and playback, using MediaRecorder/MediaPlayer or the Opus recorder/player.
 */
@TargetApi(10)
public class AudioMagicianImpl implements AudioMagician {

    /**
     * Extension key that the receiver sets to "true" or "false" after an .ogg attempt for an .amr
     * address. The value "false" makes requestOggFirst skip the .ogg attempt, so the retried .amr
     * request does not switch again.
     */
    private static final String REQUEST_OGG_STATUS = "request_ogg_status";
    /**
     * Extension key holding the original .amr address while its .ogg twin downloads.
     * onRequestFinsh removes it, uses it to match mCurUrl, and falls back to it when the .ogg
     * request fails.
     */
    private static final String ORIGIN_AUDIO_URL = "origin_amr_url";
    /**
     * Folder name created under the app's external files directory, or under the internal files
     * directory as a fallback; recordings and the single downloaded play file both live there.
     */
    private static final String RECORD_DIR = "doraemon_records";
    /**
     * Size of the buffers borrowed from ByteArrayPool to copy response bodies and cache files;
     * each borrowed buffer is returned in a finally block.
     */
    private static final int BYTE_BUFFER_SIZE = 2 * 1024;
    /**
     * Progress timer period in milliseconds: 250 ms gives up to four onProgressListener calls per
     * second while a player is running.
     */
    private final static int EVERY_TIME = 250;
    /**
     * Request tag key whose Boolean value marks a preload. onRequestFinsh casts and unboxes both
     * this tag and SEEK_TO_TAG, so every request started here sets both.
     */
    private static final int PRE_DOWN_TAG = 537986823;
    /**
     * Request tag key holding the Integer start position in milliseconds. The value -1 means start
     * from the beginning, because playByCommonPlayer seeks only when msec >= 0 and
     * playByOpusPlayer only when msec > 0.
     */
    private static final int SEEK_TO_TAG = 537986566;
    /**
     * Play progress timer and its task, created by timerShowProgress and cancelled and cleared by
     * stopProgress.
     */
    private Timer mTimer;
    private TimerTask mTimerTask;
    /**
     * Amplitude sampling timer and its task; triggerTimerSample creates them and stopSample
     * cancels them.
     */
    private Timer mSampleTimer;
    private TimerTask mSampleTimerTask;
    /**
     * Wall-clock start of the current recording in milliseconds. notifySampleResult reports
     * elapsed time from it (0 while unset), and stopCommonRecord uses it as a fallback duration.
     */
    private long mSampleStartTime = 0;
    /**
     * Platform recorder for the AMR path; isRecording treats any non-null value as recording,
     * paused or not.
     */
    private MediaRecorder mRecorder = null;
    /**
     * Opus recorder, non-null from initOpusRecord until releaseOpusRecord; initOpusRecord starts
     * nothing new while it is set.
     */
    private OpusRecorder mOpusRecorder = null;
    /**
     * Output format and bit rate for the platform recorder. setRecordParams changes them, and they
     * apply only when initCommonRecord builds the next MediaRecorder; the encoder itself is always
     * AMR_NB.
     */
    private int mOutputFormat = MediaRecorder.OutputFormat.AMR_NB;// 编码格式
    private int mBitRate = 5525;// 编码比特率
    /**
     * Extension map given to record(). stopCommonRecord captures it for the end-of-record tracking
     * event, and stopRecord clears it in its finally block; recordCommon does not set it.
     */
    private Map<String, String> mRecordExt;
    /**
     * Default size of the sample window sent on each tick: at one sample per 66 ms, 50 samples
     * cover about 3.3 seconds.
     */
    private static final int RECORD_SAMPLE_COUNT = 50;// 最大采样的数量
    private static final int EVERY_SAMPLE_TIME = 66;// 采样间隔毫秒
    /**
     * Current window size; setRecordSampleCounts changes it with no range check.
     */
    private int mRecordSampleCounts = RECORD_SAMPLE_COUNT;
    /**
     * Recording source for both recorders; the constructor replaces this MIC default with
     * AudioMagicianHelper.getAudioSource().
     */
    private int mAudioSource = MediaRecorder.AudioSource.MIC;
    /**
     * Set to true before each recording starts, and to the notify argument by stopOpusRecord and
     * stopCommonRecord. When false, the later error or completion callbacks of that recorder
     * return without reporting.
     */
    private boolean notifyForOpusResult = true;
    private boolean notifyForCommonResult = true;
    /**
     * Context used for storage directories, string resources and record configuration lookups.
     */
    private Context mContext;
    /**
     * Address or media id of the current playback, possibly rewritten by setCurrentUrl. The public
     * pause, resume, stop and seekTo act only when their argument equals it.
     */
    private String mCurUrl;// 添加当前需要播放的对象
    /**
     * File the current recording writes to. It is cleared when the completion is delivered, when
     * an error path deletes it, or when the Opus error callback fires.
     */
    private File mCurRecordFile;// 当前录音文件
    /**
     * Listener for the current recording. Every posted record callback reads it on the UI thread,
     * and it is cleared after a completion or error so it hears only one final result.
     */
    OnRecordListener mCurRecordListener;// 当前录音回调
    /**
     * Players for the common and Opus paths. Both play paths call checkAndReleaseLastPlayer before
     * creating a player, and releasePlayer nulls both; position and duration queries check Opus
     * first.
     */
    private MediaPlayer mPlayer = null;
    private NewOpusPlayer mOpusPlayer = null;
    /**
     * Listener for the current playback. Completion, error and stop clear it, so later state
     * callbacks are dropped.
     */
    private OnPlayListener mCurPlayListener;
    /**
     * Buffer listener handed to the next OpusRecorder when initOpusRecord builds it.
     * releaseOpusRecord clears it, so it must be set again before each Opus recording.
     */
    private OnOpusBufferListener mOpusBufListener;
    private static final String TAG = "AudioMagicianImpl";
    /**
     * Cache client attached to every download request and queried by hasAudioCache.
     */
    private AudioCache mAudioCache;
    /**
     * One receiver shared by all download requests, preloads included. doPlayNetworkFile replaces
     * its extension map on each new download, so a finishing request sees the extension of the
     * latest play.
     */
    private AudioRequestReceiver mResponseReceiver;
    /**
     * Addresses with a download in flight. It is also the lock for mDownloadingRequests, so
     * entries are added to and removed from both maps together.
     */
    private final List<String> mDownloadingPool = new ArrayList<String>();
    private Map<String, Request> mDownloadingRequests = new HashMap<String, Request>();
    /**
     * Stream type used by both players and reported in tracking events; setPlayStreamType affects
     * only players created afterwards.
     */
    private int mPlayStreamType = AudioManager.STREAM_MUSIC;
    /**
     * 当前阶段统计录音采样
     */
    private List<Integer> mAllSamples = new CopyOnWriteArrayList<Integer>();
    /**
     * Optional mapping applied to each raw amplitude before it is stored.
     */
    private SampleConverter mSampleConverter = null;
    /**
     * Single worker thread shared by every NewOpusPlayer built here, including the temporary one
     * that getPlayDurationInner creates.
     */
    private ExecutorService mSingleExecutor = Executors.newSingleThreadExecutor();
    /**
     * Absolute path of the play file last written by onRequestFinsh; it is assigned inside the
     * instance lock and read by the runnable posted after the copy.
     */
    private String tmpFilePath;
    /**
     * Switch values read once per instance. They control error reporting through audioReportEmas,
     * the audio focus check in record, and media id conversion in setCurrentUrl. The last is the
     * play-crash switch, which wraps extensions in synchronized maps and moves the .ogg fallback
     * onto the UI thread.
     */
    private boolean mErrReportEmas = DoraemonSwitch.getBooleanSwitchValue("general", "is_err_audio_report_emas_android", false, true);
    private boolean mCanGetAudioFoucs = DoraemonSwitch.getBooleanSwitchValue("general", "audio_can_get_audio_focus_opt_v2_android", false, true);
    private boolean mCheckUrlEnable = DoraemonSwitch.getBooleanSwitchValue("general", "check_audio_url_android", false, false);
    private boolean mIsFixAudioPlayCrash = DoraemonSwitch.getBooleanSwitchValue("general", "fix_audio_play_crash_0615_android", false, true);

    /**
     * Puts the thread artifact in the AUDIO group with a concurrency of one and picks the
     * recording source; no player or recorder is created until one is needed.
     */
    public AudioMagicianImpl(Context context) {
        mContext = context;
        mAudioCache = new AudioCache();
        mResponseReceiver = new AudioRequestReceiver();
        com.alibaba.doraemon.threadpool.Thread thread = (com.alibaba.doraemon.threadpool.Thread) Doraemon.getArtifact("THREAD");
        thread.addThread2Group("AUDIO");
        thread.setGroupConcurrents(1);

        mAudioSource = AudioMagicianHelper.getAudioSource();
    }

    /**
     * Has an empty body; only the overload that takes request parameters and headers starts a
     * preload.
     */
    @Override
    public void preDownloadAudio(String url) {
    }

    /**
     * Starts a high-priority download of a remote address so that a later play may find it cached.
     * Empty or local addresses are ignored, and an address already in flight is not requested
     * twice.
     */
    @Override
    public void preDownloadAudio(String url, Map requestParams, Map requestHeaders) {
        if (TextUtils.isEmpty(url) || isLocalFile(url)) {
            return;
        }
        throwExceptionNotMainThread();

        // The pool check and both insertions happen under one lock, so two callers for the same
        // address start only one request.
        synchronized (mDownloadingPool) {
            if (!mDownloadingPool.contains(url)) {
                Request request = RequestUtils.getRequest(RequestUtils.getReqArtifactName(requestParams));

                mDownloadingPool.add(url);
                mDownloadingRequests.put(url, request);

                // SEEK_TO_TAG -1 and PRE_DOWN_TAG true make onRequestFinsh only drop the pool
                // entry. If doPlayNetworkFile asks for the same address before the request
                // finishes, it flips PRE_DOWN_TAG to false so this request plays on completion.
                request.setCacheKey(url).setCacheClient(mAudioCache).setRequestUrl(url).setPriority(Priority.HIGH)
                    .setRequestHeaders(requestHeaders).setRequestParams(requestParams)
                    .setTag(SEEK_TO_TAG, -1).setTag(PRE_DOWN_TAG, true)
                    .setResponseReceiver(mResponseReceiver);

                request.start();
            }
        }
    }

    /**
     * Clears the cache registered as AUDIOCACHE and returns its result; playback and downloads in
     * progress are not stopped.
     */
    @Override
    public boolean clearDiskCache() {
        Cache audioCache = (Cache) Doraemon.getArtifact("AUDIOCACHE");
        return audioCache.clear();
    }

    /**
     * Plays with no request parameters, headers or extension.
     */
    @Override
    public void play(final String url, OnPlayListener listener) {
        play(url, listener, null, null);
    }

    @Override
    public void play(String urlOrMediaId, final OnPlayListener listener, Map requestParams, Map requestHeaders) {
        play(urlOrMediaId, listener, requestParams, requestHeaders, null);
    }

    /**
     * Ends any current playback and recording and records the new address and listener. A local
     * address then plays directly, and a remote one goes through a download.
     */
    @Override
    public void play(String urlOrMediaId, final OnPlayListener listener, Map requestParams, Map requestHeaders, @Nullable Map<String, String> extension) {
        // An empty address returns without any listener callback.
        if (TextUtils.isEmpty(urlOrMediaId)) {
            DoraemonLog.d(TAG, "Url audio playing is null");
            return;
        }
        throwExceptionNotMainThread();
        DoraemonLog.outLogDebug(TAG, getAppendString("play ", getDesensitizationData(urlOrMediaId)));

        // 检查最后一个Player是否释放掉了,没有就释放掉
        releasePlayer();
        // onStop posts state 2 to whichever listener is current when its runnable runs.
        onStop();
        // Playback and recording exclude each other: any recording is stopped and its result
        // reported.
        stopRecord();

        // mCurUrl must be set before the download starts, because onRequestFinsh plays the file
        // only if the finished request still matches it.
        setCurrentUrl(urlOrMediaId);
        mCurPlayListener = listener;
        // With the play-crash switch on, the caller's map is wrapped in a synchronized map, or a
        // new empty one is created. The same map is later written from the request callback and
        // from the UI thread.
        Map<String, String> ext = mIsFixAudioPlayCrash ? getSynchronizedMap(extension) : extension;
        if (isLocalFile(urlOrMediaId)) {
            doPlayLocalFile(urlOrMediaId, -1, ext);
        } else {
            doPlayNetworkFile(urlOrMediaId, -1, requestParams, requestHeaders, ext);
        }
    }

    /**
     * Chooses the .ogg twin of an .amr address unless an earlier .ogg attempt failed. For example,
     * voice.amr gives true, voice.ogg gives false, and voice.amr with REQUEST_OGG_STATUS "false"
     * gives false.
     */
    private boolean requestOggFirst(String url, Map<String, String> extension) {
        // 下载.amr场景切换下载ogg
        return url != null && url.endsWith(".amr") && !isRequestOggFailed(extension);
    }

    /**
     * True only when the extension records a failed .ogg attempt; a null map or a missing key
     * counts as not failed.
     */
    private boolean isRequestOggFailed(Map<String, String> extension) {
        return extension != null && TextUtils.equals(extension.get(REQUEST_OGG_STATUS), String.valueOf(false));
    }

    /**
     * Wraps the given map so writes still reach it, or supplies a new synchronized empty map for
     * null.
     */
    private Map<String, String> getSynchronizedMap(Map<String, String> map) {
        return map == null ? Collections.synchronizedMap(new HashMap<String, String>()) : Collections.synchronizedMap(map);
    }

    /**
     * Only a path ending in "ogg" that reached the common player is logged and counted, so this
     * tracks that one downgrade case.
     */
    private void statistics(String path) {
        // 统计amr播放opus又降级了
        if (!TextUtils.isEmpty(path) && path.endsWith("ogg")) {
            DoraemonLog.outLogError(TAG, getAppendString("downgrade to CommonPlayer ",
                    "path:", path, ",isOpusSupported:", OpusTool.isOpusSupported(),
                    ",recognize not opus file fail", " file is exist:",
                    String.valueOf(new File(path).exists())));
            // Any failure of the statistics artifact is printed and ignored, so playback still
            // goes ahead.
            try {
                ((Statistics) Doraemon.getArtifact("STATISTICS"))
                        .commitCountEvent("AudioMagician", "OpusFileFail", 1.0);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 必须在UI线程调用
     */
    @Override
    public void pause(String urlOrMediaId) {
        // Pauses only when the argument equals mCurUrl and a player exists. Each pause helper
        // checks its own player, so both are called without a branch here, and tracking is stopped
        // too.
        throwExceptionNotMainThread();

        if (!TextUtils.isEmpty(urlOrMediaId) && !TextUtils.isEmpty(mCurUrl) && urlOrMediaId.compareTo(mCurUrl) == 0) {
            if (mPlayer != null || mOpusPlayer != null) {
                pauseCommonPlayer();
                pauseOpusPlayer();
                AudioPlayerTrack.stop();
                AudioPlayerTrackV2.stop();
            }
        }
    }

    /**
     * 在UI线程中执行
     */
    @Override
    public void resume(String urlOrMediaId) {
        // Resumes only the current address; each resume helper acts only on a player that is not
        // running.
        throwExceptionNotMainThread();

        if (!TextUtils.isEmpty(urlOrMediaId) && !TextUtils.isEmpty(mCurUrl) && urlOrMediaId.compareTo(mCurUrl) == 0) {
            if (mPlayer != null || mOpusPlayer != null) {
                resumeCommonPlayer();
                resumeOpusPlayer();
            }
        }
    }

    /**
     * 必须在主线程调用
     */
    @Override
    public void stop(String urlOrMediaId) {
        // Stops only the current address. It releases both players, posts state 2, and clears the
        // address and listener so late callbacks find no listener.
        throwExceptionNotMainThread();

        if (!TextUtils.isEmpty(urlOrMediaId) && !TextUtils.isEmpty(mCurUrl) && urlOrMediaId.compareTo(mCurUrl) == 0) {
            releasePlayer();
            onStop();
            setCurrentUrl(null);
            mCurPlayListener = null;
        }
    }

    /**
     * Records with no extension.
     */
    @Override
    public String record(OnRecordListener listener) {
        return record(listener, null);
    }

    /**
     * Ends playback, clears the play state, may stop an earlier recording without reporting, and
     * checks audio focus. It then starts an Opus recording when canRecordWithOpus returns 0 or
     * more, and a common one otherwise. It returns the record file path, or null when focus blocks
     * it, setup fails, or the chosen recorder already exists.
     */
    @Override
    public String record(OnRecordListener listener, @Nullable Map<String, String> extension) {
        throwExceptionNotMainThread();

        // 检查最后一个Player是否释放掉了,没有就释放掉
        this.releasePlayer();
        this.onStop();
        this.setCurrentUrl(null);
        this.mCurPlayListener = null;
        if (DoraemonSwitch.isAudioMagicianResetOpt()) {
            // stopRecord(false) sets the notify flags to false and unbinds the Opus listeners, so
            // the earlier recording ends without a completion or error callback.
            this.stopRecord(false);
        }
        // Keeps the caller's map, possibly null; if it is non-null, the record_with_opus entry
        // added below also appears in it.
        mRecordExt = extension;

        int ret = Utils.canRecordWithOpus();
        DoraemonLog.outLogError(TAG, getAppendString("init record:", extension, ", can record with opus:", ret));
        // A null extension is replaced by a new map only for tracking; mRecordExt stays null.
        if (extension == null) {
            extension = new HashMap<String, String>();
        }
        extension.put("record_with_opus", String.valueOf(ret));

        // The focus result is counted whenever a checker exists. Recording is refused only when
        // the focus switch is on and focus cannot be had: the listener gets error 4 and null is
        // returned.
        IPermissionChecker permissionChecker = Doraemon.getPermissionChecker();
        if (permissionChecker != null) {
            boolean canGetAudioFocus = permissionChecker.canGetAudioFocus();
            try {
                ((Statistics) Doraemon.getArtifact("STATISTICS")).commitCountEvent("AudioMagician", "canGetAudioFocusV2", String.valueOf(canGetAudioFocus), 1.0);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }

            if (mCanGetAudioFoucs && !canGetAudioFocus ) {
                if (listener != null) {
                    listener.onRecordErrorListener(4, mContext.getString(R.string.audio_in_focues));
                }
                // Tags the tracking event with the recorder type that would have been used.
                String appName = ret >= 0 ? "opus" : "common";
                DoraemonLog.outLogError(TAG, getAppendString(appName, ": Call in progress"));
                AudioRecorderTrack.commitError(appName, 4, "Call in progress", extension);
                return null;
            }
        }

        String path;
        if (ret >= 0) {
            path = initOpusRecord(listener, extension);
        } else {
            path = initCommonRecord(listener, extension);
        }

        return path;
    }

    /**
     * must be called in ui thread
     */
    @Override
    public String recordCommon(OnRecordListener listener) {
        return recordCommon(listener, null);
    }

    /**
     * Forces the platform recorder: the same teardown as record, but with no Opus check, no focus
     * check and no update of mRecordExt.
     */
    @Override
    public String recordCommon(OnRecordListener listener, @Nullable Map<String, String> extension) {
        throwExceptionNotMainThread();

        this.releasePlayer();
        this.onStop();

        this.setCurrentUrl(null);
        this.mCurPlayListener = null;
        if (DoraemonSwitch.isAudioMagicianResetOpt()) {
            this.stopRecord(false);
        }

        String path = initCommonRecord(listener, extension);
        return path;
    }

    /**
     * Stops sampling and tracking, then pauses whichever recorder exists. The finally block always
     * clears mAllSamples, so a later completion carries only the samples taken after the last
     * pause.
     */
    @Override
    public void pauseRecord() {
        try {
            stopSample();
            AudioRecorderTrack.stop();
            pauseOpusRecord();
            pauseCommonRecord();
        } catch (final Exception e) {
            // A failure is logged and reported once to the record listener as error 3 on the UI
            // thread, and the listener is then cleared.
            DoraemonLog.outLogError(TAG, getAppendString("Pause record exception: ", getStackTraceAsString(e)));
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    OnRecordListener listener = mCurRecordListener;
                    if (null != listener) {
                        listener.onRecordErrorListener(3, "Pause record exception: " + e.getMessage());
                        mCurRecordListener = null;
                    }
                }
            });
        } finally {
            if (null != mAllSamples) {
                mAllSamples.clear();
            }
        }
    }

    /**
     * Restarts the sample timer before resuming, without resetting mSampleStartTime, so the
     * reported elapsed time still counts from the original start, pause included.
     */
    @Override
    public void resumeRecord() {
        try {
            triggerTimerSample();
            resumeOpusRecord();
            resumeCommonRecord();
        } catch (final Exception e) {
            DoraemonLog.outLogError(TAG, getAppendString("Resume record exception: ", getStackTraceAsString(e)));
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    OnRecordListener listener = mCurRecordListener;
                    if (null != listener) {
                        listener.onRecordErrorListener(3, "Resume record exception: " + e.getMessage());
                        mCurRecordListener = null;
                    }
                }
            });
        }
    }

    /**
     * Stops recording and reports the result through the record listener.
     */
    @Override
    public void stopRecord() {
        DoraemonLog.outLogError(TAG, "stopRecord");
        throwExceptionNotMainThread();

        stopRecord(true);
    }

    /**
     * Seeks with no request parameters, headers or extension.
     */
    @Override
    public void seekTo(String urlOrMediaId, int msec, OnPlayListener listener) {
        seekTo(urlOrMediaId, msec, listener, null, null);
    }

    @Override
    public void seekTo(String urlOrMediaId, int msec, OnPlayListener listener, Map requestParams, Map requestHeaders) {
        seekTo(urlOrMediaId, msec, listener, requestParams, requestHeaders, null);
    }

    /**
     * Seeks within the current playback when a player exists, and otherwise starts playing the
     * address at msec. For the current address with no player, such as while its download is still
     * running, the address is kept and playback restarts at msec.
     */
    @Override
    public void seekTo(String urlOrMediaId, int msec, OnPlayListener listener, Map requestParams, Map requestHeaders, @Nullable Map<String, String> extension) {
        if (TextUtils.isEmpty(urlOrMediaId)) {
            return;
        }
        throwExceptionNotMainThread();

        if (!TextUtils.isEmpty(mCurUrl) && urlOrMediaId.compareTo(mCurUrl) == 0) {
            // The common player is always started after the seek, so seeking a paused player
            // resumes it; the progress timer is restarted around the seek.
            if (mPlayer != null) {
                if (mPlayer.isPlaying()) {
                    mPlayer.pause();
                    stopProgress();
                    mPlayer.seekTo(msec);
                    timerShowProgress();
                    mPlayer.start();
                } else {
                    mPlayer.seekTo(msec);
                    timerShowProgress();
                    mPlayer.start();
                }
            } else if (mOpusPlayer != null) {
                // Both Opus branches do the same thing: restart the progress timer around the
                // seek.
                if (mOpusPlayer.isPlaying()) {
                    stopProgress();
                    mOpusPlayer.seekTo(msec);
                    timerShowProgress();
                } else {
                    stopProgress();
                    mOpusPlayer.seekTo(msec);
                    timerShowProgress();
                }
            } else {
                // 检查最后一个Player是否释放掉了,没有就释放掉
                releasePlayer();
                stopRecord();

                // mCurUrl already equals the argument, so only the listener is replaced. If a
                // download for this address is still in flight, doPlayNetworkFile just moves that
                // request's seek tag to msec.
                mCurPlayListener = listener;

                Map<String, String> ext = mIsFixAudioPlayCrash ? getSynchronizedMap(extension) : extension;
                if (isLocalFile(urlOrMediaId)) {
                    doPlayLocalFile(urlOrMediaId, msec, ext);
                } else {
                    doPlayNetworkFile(urlOrMediaId, msec, requestParams, requestHeaders, ext);
                }
            }
        } else {
            // A different address is handled like play(), but with a start position.
            releasePlayer();
            onStop();
            stopRecord();

            setCurrentUrl(urlOrMediaId);
            mCurPlayListener = listener;
            Map<String, String> ext = mIsFixAudioPlayCrash ? getSynchronizedMap(extension) : extension;
            if (isLocalFile(urlOrMediaId)) {
                doPlayLocalFile(urlOrMediaId, msec, ext);
            } else {
                doPlayNetworkFile(urlOrMediaId, msec, requestParams, requestHeaders, ext);
            }
        }
    }

    @Override
    public long getCurrentPosition() {
        // Opus first; returns -1 when no player exists.
        if (mOpusPlayer != null) {
            return mOpusPlayer.getCurrentPosition();
        }
        if (mPlayer != null) {
            return mPlayer.getCurrentPosition();
        }

        return -1;
    }

    @Override
    public long getCurrentDuration() {
        // Opus first; returns -1 when no player exists.
        if (mOpusPlayer != null) {
            return mOpusPlayer.getDuration();
        }
        if (mPlayer != null) {
            return mPlayer.getDuration();
        }

        return -1;
    }

    @Override
    public long getCurrentRecordDuration() {
        // Returns the Opus recorder duration while it exists. Otherwise it returns the metadata
        // duration of the current record file, which stays set after a common stop until the
        // completion runnable clears it; failing both, -1.
        if (mOpusRecorder != null) {
            return mOpusRecorder.getDuration();
        }

        if (mCurRecordFile != null) {
            return getRealRecordDuration(mCurRecordFile);
        }

        return -1;
    }

    /**
     * Recording duration, not playback duration; the pause callbacks use it.
     */
    @Override
    public long getDuration(){
        return getCurrentRecordDuration();
    }

    /**
     * Duration of an address; the file is probed when it is not the one playing.
     */
    @Override
    public long getPlayDuration(String urlOrMediaId) {
        return getPlayDurationInner(urlOrMediaId);
    }

    @Override
    public boolean isPlaying() {
        return (mPlayer != null && mPlayer.isPlaying()) || (mOpusPlayer != null && mOpusPlayer.isPlaying());
    }

    @Override
    public boolean isRecording() {
        // Any live MediaRecorder counts as recording, a paused one included, while the Opus
        // recorder must report isRecording itself.
        return mRecorder != null || (mOpusRecorder != null && mOpusRecorder.isRecording());
    }

    @Override
    public int getAudioSessionId() {
        // Only the Opus recorder exposes a session id; 0 otherwise.
        if (mOpusRecorder != null) {
            return mOpusRecorder.getAudioSessionId();
        }
        return 0;
    }

    /**
     * Sets how many recent samples each tick sends. With 0, every tick sends an empty list. A
     * negative count makes subList throw, which notifySampleResult catches, so no samples are
     * sent.
     */
    @Override
    public AudioMagician setRecordSampleCounts(int sampleCounts) {
        mRecordSampleCounts = sampleCounts;
        return this;
    }

    /**
     * Stored for the next common recording only; a recording already running keeps its settings.
     */
    @Override
    public AudioMagician setRecordParams(int bitRate, int outFormat) {
        throwExceptionNotMainThread();

        mBitRate = bitRate;
        mOutputFormat = outFormat;
        return this;
    }

    /**
     * Stored for the next recording of either kind.
     */
    @Override
    public AudioMagician setAudioSource(int audioSource) {
        throwExceptionNotMainThread();

        mAudioSource = audioSource;
        return this;
    }

    /**
     * Size reported by the AUDIOCACHE artifact.
     */
    @Override
    public long getDiskCacheSize() {
        Cache cache = (Cache) Doraemon.getArtifact("AUDIOCACHE");
        return cache.getCacheSize();
    }

    /**
     * Synchronous removal that must not run on the main thread; an empty address is logged and
     * ignored.
     */
    @Override
    public void removeAudioCache(String urlOrMediaId) {
        if (TextUtils.isEmpty(urlOrMediaId)) {
            DoraemonLog.e(TAG, "removeImageCache: url should not be null !");
            return;
        }
        throwExceptionIfInMainThread();
        Cache cache = (Cache) Doraemon.getArtifact("AUDIOCACHE");
        cache.remove(urlOrMediaId);
    }

    /**
     * The same removal, run on the TAG thread group with up to four concurrent tasks; no
     * empty-address check is made here.
     */
    @Override
    public void removeAudioCacheAsync(final String urlOrMediaId) {
        com.alibaba.doraemon.threadpool.Thread toCacheThread = getToCacheThread();
        toCacheThread.start(new Runnable() {
            @Override
            public void run() {
                Cache cache = (Cache) Doraemon.getArtifact("AUDIOCACHE");
                cache.remove(urlOrMediaId);
            }
        });
    }

    /**
     * Asks the cache client attached to download requests.
     */
    @Override
    public boolean hasAudioCache(String urlOrMediaId) {
        return mAudioCache.hasCache(urlOrMediaId);
    }

    /**
     * Plays a local path with the Opus player or the common player. With the play-opt switch on, a
     * missing file returns silently, and canPlayWithOpus decides (0 or more means Opus); its
     * result is added to the extension. Otherwise isOpusFile decides.
     */
    private void doPlayLocalFile(final String filePath, final int msec, final @Nullable Map<String, String> extension) {
        if (TextUtils.isEmpty(filePath)){
            return;
        }
        if (DoraemonSwitch.isAudioPlayOpt()) {
            DoraemonLog.i(TAG, getAppendString("new doPlayLocalFile:", filePath, ", ", extension));
            if (!new File(filePath).exists()) {
                DoraemonLog.e(TAG, StringUtils.getAppendString("file not exist, filePath:", filePath));
                return;
            }
            int ret = Utils.canPlayWithOpus(filePath);
            DoraemonLog.i(TAG, getAppendString("can play with opus ret:", ret));

            // A null extension becomes a new map local to this call. A non-null one is changed in
            // place, so the caller's map gains play_with_opus.
            Map<String, String> ext = extension;
            if (ext == null) {
                ext = new HashMap<String, String>();
            }
            ext.put("play_with_opus", String.valueOf(ret));

            if (ret >= 0) {
                playByOpusPlayer(filePath, msec, ext);
            } else {
                // Only the fallback to the common player is counted.
                statistics(filePath);
                playByCommonPlayer(filePath, msec, ext);
            }
        } else {
            DoraemonLog.i(TAG, getAppendString("doPlayLocalFile:", filePath, ", ", extension));
            if (Utils.isOpusFile(filePath)) {
                playByOpusPlayer(filePath, msec, extension);
            } else {
                statistics(filePath);
                playByCommonPlayer(filePath, msec, extension);
            }
        }
    }

    /**
     * Starts the download for a remote address, switching .amr to .ogg first when allowed. The
     * cache key equals the address actually requested, and the receiver later matches it, or the
     * stored original, against mCurUrl.
     */
    private void doPlayNetworkFile(final String url, final int msec, final Map<String, String> requestParams, final Map<String, String> requestHeaders, final @Nullable Map<String, String> extension) {
        String downloadingUrl = url;
        Map<String, String> ext = extension;
        // 下载.amr场景切换下载ogg
        if (requestOggFirst(url, ext)) {
            // The .ogg switch needs both requestOggFirst and the download switch. For example,
            // voice.amr drops its last four characters and becomes voice.ogg, with voice.amr saved
            // under ORIGIN_AUDIO_URL.
            if (DoraemonSwitch.isAudioDownloadOggFirst()) {
                DoraemonLog.i(TAG, getAppendString("doPlayNetworkFile ", getDesensitizationData(downloadingUrl), ", amr change to ogg first"));
                if (ext == null) {
                    ext = new HashMap<String, String>();
                }
                ext.put(ORIGIN_AUDIO_URL, url);
                downloadingUrl = url.substring(0, url.length() - 4) + ".ogg";
            }
        }
        // The request object is fetched before the lock, so it goes unused when the address is
        // already in flight.
        Request request = RequestUtils.getRequest(RequestUtils.getReqArtifactName(requestParams));
        synchronized (mDownloadingPool) {
            // A download already in flight is reused: its seek tag moves to msec and its preload
            // mark is cleared, so it plays when done. The receiver's extension is not replaced on
            // this path.
            if (mDownloadingPool.contains(downloadingUrl)) {
                Request pRequest = mDownloadingRequests.get(downloadingUrl);
                if (pRequest != null) {
                    pRequest.setTag(SEEK_TO_TAG, msec);
                    pRequest.setTag(PRE_DOWN_TAG, false);
                }

                return;
            }

            mDownloadingPool.add(downloadingUrl);
            mDownloadingRequests.put(downloadingUrl, request);
        }

        DoraemonLog.i(TAG, getAppendString("doPlayNetworkFile ", getDesensitizationData(downloadingUrl)));

        // The shared receiver takes this call's map, so the .ogg origin and the later status marks
        // travel with it.
        if (mResponseReceiver != null) {
            mResponseReceiver.setExtension(ext);
        }
        // Plays get LOW priority, while preloads use HIGH.
        request.setCacheKey(downloadingUrl).setCacheClient(mAudioCache).setRequestUrl(downloadingUrl)
            .setPriority(Priority.LOW).setTag(SEEK_TO_TAG, msec)
            .setTag(PRE_DOWN_TAG, false).setRequestParams(requestParams)
            .setRequestHeaders(requestHeaders).setResponseReceiver(mResponseReceiver);

        AudioMagicianEx.CustomMediaType mediaType = AudioMagicianHelper.parseCustomMediaType(downloadingUrl);
        // .ogg downloads use a 5000 ms timeout and one retry; other types keep the request's
        // default policy.
        if (mediaType == AudioMagicianEx.CustomMediaType.OPUS_OGG) {
            request.setRequestPolicy(new RetryPolicy() {
                @Override
                public int getCurrentTimeout() {
                    return 5000;
                }

                @Override
                public int getRetryCount() {
                    return 1;
                }
            });
        }

        request.start();
    }

    /**
     * Runs on the sample timer thread. It reads the peak amplitude of each existing recorder, maps
     * it through mSampleConverter, and appends it. If both recorders existed, one tick would add
     * two samples; a runtime exception from either read is printed, and that recorder adds nothing
     * for the tick.
     */
    private void doUpdateSample() {
        int maxValue = 0;
        if (mOpusRecorder != null) {
            try {
                maxValue = mOpusRecorder.getMaxAmplitude();
                if (mSampleConverter != null) {
                    maxValue = mSampleConverter.convertTo(maxValue);
                }
                mAllSamples.add(maxValue);
            } catch (RuntimeException rt) {
                rt.printStackTrace();
            }
        }

        if (mRecorder != null) {
            try {
                maxValue = mRecorder.getMaxAmplitude();
                if (mSampleConverter != null) {
                    maxValue = mSampleConverter.convertTo(maxValue);
                }
                mAllSamples.add(maxValue);
            } catch (RuntimeException rt) {
                rt.printStackTrace();
            }
        }
    }

    /**
     * Sample rate of the Opus player for tracking, or -1 when none exists.
     */
    private int getSampleRate() {
        if (mOpusPlayer != null) {
            return mOpusPlayer.getSampleRate();
        }
        return -1;
    }

    /**
     * No scheme, file or content counts as local. A bare path such as /sdcard/a.amr has no scheme
     * and plays directly, while an http address is downloaded.
     */
    private boolean isLocalFile(String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        return TextUtils.isEmpty(scheme) || scheme.compareTo(ContentResolver.SCHEME_FILE) == 0
            || scheme.compareTo(ContentResolver.SCHEME_CONTENT) == 0;
    }

    /**
     * Tracking type from the current address: an .ogg suffix reports opus. An .amr address
     * downloaded as .ogg still reports common, since mCurUrl keeps the .amr form.
     */
    private String getTypeFromUrl() {
        return mCurUrl != null && mCurUrl.endsWith(".ogg") ? "opus" : "common";
    }

    /**
     * Puts the thread artifact in the TAG group with up to four concurrent tasks before returning
     * it.
     */
    private com.alibaba.doraemon.threadpool.Thread getToCacheThread() {
        com.alibaba.doraemon.threadpool.Thread thread = (com.alibaba.doraemon.threadpool.Thread) Doraemon.getArtifact("THREAD");
        thread.addThread2Group(TAG);
        thread.setGroupConcurrents(4);
        return thread;
    }

    /**
     * Full stack trace text for log messages.
     */
    private String getStackTraceAsString(Throwable throwable) {
        StringWriter w = new StringWriter();
        throwable.printStackTrace(new PrintWriter(w));
        return w.toString();
    }

    /**
     * Reports only when the error switch is on. The code is errCode plus the type prefix, so error
     * 3 on PLAY_COMMON is sent as 2203; a null type sends the bare code.
     */
    private void notifyError(ErrType type, int errCode, String errMsg) {
        if (mErrReportEmas) {
            DoraemonSwitch.audioReportEmas(type != null ? (errCode + type.codePrefix) : errCode, errMsg);
        }
    }

    /**
     * Error families whose prefix notifyError adds to the local error code.
     */
    public enum ErrType {
        RECORD_OPUS(1100),
        RECORD_COMMON(1200),
        PLAY_OPUS(2100),
        PLAY_COMMON(2200),;

        private final int codePrefix;

        ErrType(int codePrefix) {
            this.codePrefix = codePrefix;
        }
    }

    /**
     * Shared response receiver for all downloads; its callbacks come from the request machinery
     * and post listener work to the UI thread. mExtension is the map of the latest play, and it
     * changes here as .ogg attempts succeed or fail.
     */
    public class AudioRequestReceiver implements ResponseReceiver {
        private Map<String, String> mExtension;

        /**
         * Posts a start notice that reads mCurUrl when it runs, not the request's address, so
         * preloads also reach the current listener.
         */
        @Override
        public void onRequestStarted(Request req) {
            CallbackUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mCurPlayListener != null) {
                        mCurPlayListener.onRequestStart(mCurUrl);
                    }
                    AudioPlayerTrackV2.commitDownloadBegin(getTypeFromUrl(), mPlayStreamType, mCurUrl,
                            mExtension);
                }
            });
        }

        /**
         * Empty: download progress is not forwarded.
         */
        @Override
        public void onProgressChange(Request req, final long downloaded, final long total) {
        }

        /**
         * Drops the request from the in-flight pool, then acts only for a non-preload request that
         * still matches the current playback. On failure it either retries the .amr original or
         * reports error 4. On success it copies the body into the play file and plays it on the UI
         * thread if the address is still current.
         */
        @Override
        public void onRequestFinsh(final Request req, final Response rsp) {
            final String urlKey = req.getCacheKey();
            // Both tags are always set by this class, so the casts read the seek position and the
            // preload mark directly.
            final int msec = (Integer) req.getTag(SEEK_TO_TAG);
            final boolean preDownload = (Boolean) req.getTag(PRE_DOWN_TAG);

            // The origin is removed as it is read, so a later request using the same map does not
            // inherit a stale .amr fallback.
            String tmpOriginUrl = null;
            if (mExtension != null) {
                tmpOriginUrl = mExtension.remove(ORIGIN_AUDIO_URL);
            }
            final String originAudioUrl = tmpOriginUrl;
            // The pool entry is removed first, so a fallback or replay for the same address can
            // start a new request.
            synchronized (mDownloadingPool) {
                mDownloadingPool.remove(urlKey);
                mDownloadingRequests.remove(urlKey);
            }

            // Example: a request for voice.ogg with origin voice.amr matches while mCurUrl is
            // voice.amr. Once the user plays something else, neither matches and the result is
            // dropped.
            if (!preDownload && isCurrentUrl(urlKey, originAudioUrl)) {
                if (rsp == null || !rsp.isSuccess()) {
                    // A null response is treated as a failure with status 0 and no description.
                    final int statusCode = rsp == null ? 0 : rsp.getStatusCode();
                    final String err = rsp == null ? null : rsp.getErrorDescription();
                    DoraemonLog.outLogError(TAG, getAppendString("DOWNLOAD_RECORD_ERROR ", err, ", statusCode:", statusCode));

                    // 播放ogg报错时降级去下载amr
                    if (!mIsFixAudioPlayCrash && !TextUtils.isEmpty(originAudioUrl) && statusCode != HttpURLConnection.HTTP_CLIENT_TIMEOUT &&
                            DoraemonSwitch.isAudioDownloadOggFirst()) {
                        // With the play-crash switch off, the fallback runs here on the request
                        // thread. A 408 status never falls back, and neither does any failure when
                        // no origin exists.
                        DoraemonLog.outLogError(TAG, getAppendString("try to request originAudioUrl, ", getDesensitizationData(originAudioUrl)));
                        // Marking the .ogg attempt as failed makes requestOggFirst false inside
                        // the nested doPlayNetworkFile, so it downloads the .amr address instead
                        // of switching again.
                        markRequestOggStatus(originAudioUrl, false);
                        doPlayNetworkFile(originAudioUrl, msec, req.getRequestParams(), req.getRequestHeaders(), mExtension);
                        return;
                    }

                    // With the play-crash switch on, the same fallback runs on the UI thread
                    // instead; otherwise the listener gets error 4 and the current address is
                    // cleared.
                    CallbackUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // 播放ogg报错时降级去下载amr
                            if (mIsFixAudioPlayCrash && !TextUtils.isEmpty(originAudioUrl) && statusCode != HttpURLConnection.HTTP_CLIENT_TIMEOUT &&
                                    DoraemonSwitch.isAudioDownloadOggFirst()) {
                                DoraemonLog.outLogError(TAG, getAppendString("try to request originAudioUrl, ", getDesensitizationData(originAudioUrl)));
                                markRequestOggStatus(originAudioUrl, false);
                                doPlayNetworkFile(originAudioUrl, msec, req.getRequestParams(), req.getRequestHeaders(), mExtension);
                                return;
                            }

                            if (mCurPlayListener != null) {
                                mCurPlayListener.onPlayErrorListener(mCurUrl, 4,
                                        getAppendString("DOWNLOAD_RECORD_ERROR: ", err));
                                mCurPlayListener = null;
                            }
                            String errMsg = getAppendString("DOWNLOAD_RECORD_ERROR ", err);
                            AudioPlayerTrack.commitError("opus", 4, errMsg);
                            AudioPlayerTrackV2.commitError(getTypeFromUrl(), mPlayStreamType, getSampleRate(),
                                    mCurUrl, 4, errMsg, String.valueOf(statusCode), mExtension);
                            setCurrentUrl(null);
                        }
                    });
                    return;
                }

                // Records a successful .ogg attempt when an origin exists, and has no effect
                // otherwise.
                markRequestOggStatus(originAudioUrl, true);
                final RequestInputStream is = rsp.getResponseBody();
                // A null body ends here, with neither playback nor an error callback.
                if (is != null) {
                    // Announces the finished download with the body length before the copy starts.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mCurPlayListener != null) {
                                mCurPlayListener.onRequestFinsh(mCurUrl, is.length());
                            }
                            AudioPlayerTrackV2.commitDownloadSuccess(getTypeFromUrl(),
                                    mPlayStreamType, mCurUrl, mExtension);
                        }
                    });

                    // Lock on the instance: createPlayFile returns one fixed name per type, so
                    // concurrent finishes write the shared file and tmpFilePath one at a time.
                    synchronized (AudioMagicianImpl.this) {
                        byte[] b = ByteArrayPool.getBuf(BYTE_BUFFER_SIZE);
                        FileOutputStream fos = null;
                        try {
                            // 将文件写到外部存储
                            File tmpFile = createPlayFile(urlKey, false);
                            // Copies the body into the external play file, overwriting the
                            // previous download of the same type.
                            fos = new FileOutputStream(tmpFile);
                            int length;
                            while (true) {
                                length = is.read(b);
                                if (length == -1) {
                                    break;
                                }
                                fos.write(b, 0, length);
                            }
                            fos.close();
                            tmpFilePath = tmpFile.getAbsolutePath();

                            // The user may have moved on during the copy, so the address is
                            // checked again on the UI thread before playing.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // 当前状态是否有效
                                    if (isCurrentUrl(urlKey, originAudioUrl)) {
                                        doPlayLocalFile(tmpFilePath, msec, mExtension);
                                    }
                                }
                            });

                        } catch (IOException e) {
                            // 写外部存储失败,将文件写到内部存储
                            byte[] backupBuf = ByteArrayPool.getBuf(BYTE_BUFFER_SIZE);
                            FileOutputStream backupFos = null;
                            try {
                                // When the external write throws, the body is written into the
                                // internal files directory instead.
                                File tmpFile = createPlayFile(urlKey, true);
                                backupFos = new FileOutputStream(tmpFile);
                                int length;
                                while (true) {
                                    length = is.read(backupBuf);
                                    if (length == -1) {
                                        break;
                                    }
                                    backupFos.write(backupBuf, 0, length);
                                }
                                backupFos.close();
                                tmpFilePath = tmpFile.getAbsolutePath();

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // 当前状态是否有效
                                        if (isCurrentUrl(urlKey, originAudioUrl)) {
                                            doPlayLocalFile(tmpFilePath, msec, mExtension);
                                        }
                                    }
                                });
                            } catch (IOException e1) {
                                // Both writes failed: the listener gets error 1 and the current
                                // address is cleared.
                                DoraemonLog.outLogError(TAG, getAppendString("IO_ACCESS_ERROR ", CommonUtils.getStackMsg(e)));
                                final IOException err = e1;
                                runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {
                                        if (mCurPlayListener != null) {
                                            mCurPlayListener.onPlayErrorListener(mCurUrl, 1,
                                                    getAppendString("onRequestFinish IO_ACCESS_ERROR: ", err.getMessage()));
                                            mCurPlayListener = null;
                                        }
                                        String errMsg = getAppendString("Request finish IO_ACCESS_ERROR");
                                        AudioPlayerTrack.commitError("opus", 1, errMsg);
                                        AudioPlayerTrackV2.commitError(getTypeFromUrl(),
                                                mPlayStreamType, getSampleRate(), mCurUrl, 1,
                                                errMsg, mExtension);
                                        setCurrentUrl(null);
                                    }
                                });
                            } finally {
                                IOUtils.close(is);
                                IOUtils.close(backupFos);
                                ByteArrayPool.returnBuf(backupBuf);
                            }
                        } finally {
                            IOUtils.close(is);
                            IOUtils.close(fos);
                            ByteArrayPool.returnBuf(b);
                        }
                    }
                }
            }

        }

        /**
         * The finished address matches when it equals mCurUrl or when its .amr origin does.
         */
        private boolean isCurrentUrl(String urlKey, String originAudioUrl) {
            return mCurUrl != null
                    && (mCurUrl.compareTo(urlKey) == 0 || (originAudioUrl != null && mCurUrl.compareTo(originAudioUrl) == 0));
        }

        /**
         * Only .ogg attempts for an .amr origin are marked. The map is created when missing, so
         * the status reaches the next doPlayNetworkFile call.
         */
        private void markRequestOggStatus(String originAudioUrl, boolean status) {
            if (TextUtils.isEmpty(originAudioUrl)) {
                return;
            }
            if (mExtension == null) {
                mExtension = new HashMap<String, String>();
            }
            mExtension.put(REQUEST_OGG_STATUS, String.valueOf(status));
        }

        /**
         * Replaced by each new download; the map may be the synchronized wrapper made by play or
         * seekTo.
         */
        public void setExtension(Map<String, String> extension) {
            this.mExtension = extension;
        }
    }

    /**
     * Only a running player is paused; the progress timer stops and state 3 is posted.
     */
    private void pauseCommonPlayer() {
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.pause();
            stopProgress();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mCurPlayListener != null) {
                        mCurPlayListener.onPlayStateListener(mCurUrl, 3);
                    }
                }
            });
        }
    }

    /**
     * Only a player that is not running is started; the progress timer restarts and state 5 is
     * posted.
     */
    private void resumeCommonPlayer() {
        if (mPlayer != null && !mPlayer.isPlaying()) {
            mPlayer.start();
            timerShowProgress();
            CallbackUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mCurPlayListener != null) {
                        mCurPlayListener.onPlayStateListener(mCurUrl, 5);
                    }
                }
            });
        }
    }

    /**
     * Stop and release failures are printed; the timer is stopped and the field cleared whatever
     * happens.
     */
    private void releaseCommonPlayer() {
        if (mPlayer != null) {
            try {
                mPlayer.stop();
                mPlayer.release();
            } catch (IllegalStateException ex) {
                ex.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            stopProgress();
            mPlayer = null;
        }
    }

    /**
     * Same as pauseCommonPlayer, but for the Opus player.
     */
    private void pauseOpusPlayer() {
        if (mOpusPlayer != null && mOpusPlayer.isPlaying()) {
            mOpusPlayer.pause();
            stopProgress();
            CallbackUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mCurPlayListener != null) {
                        mCurPlayListener.onPlayStateListener(mCurUrl, 3);
                    }
                }
            });
        }
    }

    /**
     * stopProgress comes before timerShowProgress because the latter overwrites mTimer; without
     * it, a running timer would keep firing with no reference left to cancel it.
     */
    private void resumeOpusPlayer() {
        if (mOpusPlayer != null && !mOpusPlayer.isPlaying()) {
            mOpusPlayer.resume();
            stopProgress();
            timerShowProgress();
            CallbackUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mCurPlayListener != null) {
                        mCurPlayListener.onPlayStateListener(mCurUrl, 5);
                    }
                }
            });
        }
    }

    /**
     * Calls stop, prints any failure, stops the timer and clears the field.
     */
    private void releaseOpusPlayer() {
        if (mOpusPlayer != null) {
            try {
                mOpusPlayer.stop();
            } catch (IllegalStateException ex) {
                ex.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            stopProgress();
            mOpusPlayer = null;
        }
    }

    /**
     * Releases both players and ends both play tracking sessions; each step checks for null, so it
     * can be called when no player exists.
     */
    private void releasePlayer() {
        releaseOpusPlayer();
        releaseCommonPlayer();
        AudioPlayerTrack.stop();
        AudioPlayerTrackV2.stop();
    }

    /**
     * Creates a new timer on each call and overwrites the fields, so a running timer must be
     * stopped first or it keeps firing unreferenced. It fires at once, then every 250 ms.
     */
    private void timerShowProgress() {
        mTimer = new Timer("VoicePlayer");
        mTimerTask = new TimerTask() {

            @Override
            public void run() {
                showPlayProgress();
            }
        };

        mTimer.schedule(mTimerTask, 0, EVERY_TIME);
    }

    /**
     * Cancels and clears the progress timer and task; does nothing when none is running.
     */
    public void stopProgress() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }

    /**
     * Posts state 2 to the listener that is current when the runnable runs.
     */
    private void onStop() {
        CallbackUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mCurPlayListener != null) {
                    mCurPlayListener.onPlayStateListener(mCurUrl, 2);
                }
            }
        });
    }

    /**
     * Runs on the timer thread and posts to the UI thread. Progress is sent only for a running
     * player with a positive position and duration, so a tick at position 0 sends nothing. Opus
     * values are cast to int.
     */
    private void showPlayProgress() {
        CallbackUtils.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try {
                    if (mCurPlayListener != null) {
                        if (mPlayer != null && mPlayer.isPlaying() && mPlayer.getDuration() > 0 && mPlayer.getCurrentPosition() > 0) {
                            mCurPlayListener.onProgressListener(mCurUrl, mPlayer.getCurrentPosition(),
                                    mPlayer.getDuration());
                        } else if (mOpusPlayer != null && mOpusPlayer.isPlaying() && mOpusPlayer.getCurrentPosition() > 0 && mOpusPlayer.getDuration() > 0) {
                            mCurPlayListener.onProgressListener(mCurUrl, (int) mOpusPlayer.getCurrentPosition(),
                                    (int) mOpusPlayer.getDuration());
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Plays a local file on the platform player. It releases any previous player, opens the file,
     * registers callbacks and prepares synchronously, seeks when msec >= 0, starts the progress
     * timer, then starts playback. Every failure posts a release and an error code to the
     * listener, then clears the current address. The codes are 1 for IO errors, 2 for runtime
     * errors, and 5 when no descriptor is obtained.
     */
    private void playByCommonPlayer(final String filePath, final int msec, final @Nullable Map<String, String> extension) {
        FileInputStream fis = null;
        try {
            // If a player still exists, this also clears mCurUrl and the play listener.
            checkAndReleaseLastPlayer();
            mPlayer = new MediaPlayer();
            mPlayer.reset();
            AudioPlayerTrackV2.commitStart("common", mPlayStreamType, -1, mCurUrl, extension);

            // A missing file throws FileNotFoundException here and ends in the IOException branch
            // with code 1.
            fis = new FileInputStream(filePath);
            if (fis.getFD() != null) {
                mPlayer.setDataSource(fis.getFD());

                mPlayer.setAudioStreamType(mPlayStreamType);
                // Posts state 1 once the player reports that it is prepared.
                mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (mCurPlayListener != null) {
                                    mCurPlayListener.onPlayStateListener(mCurUrl, 1);
                                }
                            }
                        });
                    }
                });

                // On completion the player is released, state 6 is sent once, tracking ends and
                // the current address is cleared.
                mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    public void onCompletion(MediaPlayer mediaPlayer) {
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                releasePlayer();
                                if (mCurPlayListener != null) {
                                    mCurPlayListener.onPlayStateListener(mCurUrl, 6);
                                    mCurPlayListener = null;
                                }

                                AudioPlayerTrackV2.commitEnd("common",
                                        mPlayStreamType, mCurUrl, extension);

                                setCurrentUrl(null);
                            }
                        });
                    }
                });

                // Returning false lets the platform player also deliver completion after this
                // error.
                mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, final int what, final int extra) {
                        DoraemonLog.outLogError(TAG,
                            getAppendString("MediaPlayer error type: ", Integer.toString(what), " extra-code:", Integer.toString(extra)));
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                releasePlayer();
                                if (mCurPlayListener != null) {
                                    mCurPlayListener.onPlayErrorListener(mCurUrl, 3,
                                            getAppendString("MediaPlayer error type: ",
                                                Integer.toString(what), " extra-code:", Integer.toString(extra)));
                                    mCurPlayListener = null;
                                }
                                String errMsg = getAppendString("Playing err ",
                                        Integer.toString(what), " extra ", Integer.toString(extra));
                                AudioPlayerTrack.commitError("common", 3, errMsg);
                                AudioPlayerTrackV2.commitError("common", mPlayStreamType, mCurUrl, 3, errMsg, extension);
                                setCurrentUrl(null);
                                notifyError(ErrType.PLAY_COMMON, 3, errMsg);
                            }
                        });

                        return false;
                    }
                });

                mPlayer.prepare();
                // -1 skips the seek; 0 seeks to the start.
                if (msec >= 0) {
                    mPlayer.seekTo(msec);
                }

                timerShowProgress();
                mPlayer.start();

                // Play tracking start is recorded only after start returns.
                AudioPlayerTrack.start("common");
                AudioPlayerTrackV2.start("common", mPlayStreamType, mCurUrl, extension);
            } else {
                // No descriptor: error 5, with the path in the message.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        releasePlayer();
                        if (mCurPlayListener != null) {
                            mCurPlayListener.onPlayErrorListener(mCurUrl, 5,
                                    getAppendString(filePath, " is not existed!"));
                            mCurPlayListener = null;
                        }
                        String errMsg = getAppendString("File not exist");
                        AudioPlayerTrack.commitError("common", 5, errMsg);
                        AudioPlayerTrackV2.commitError("common", mPlayStreamType, mCurUrl, 5, errMsg, extension);
                        setCurrentUrl(null);
                    }
                });
                mPlayer = null;
            }
        } catch (IllegalArgumentException | SecurityException | IllegalStateException exception) {
            // Runtime failures from the platform player share error code 2 with the generic branch
            // below.
            DoraemonLog.outLogError(TAG, getAppendString("OnPlayListener.INTERNAL_ERROR ", getStackTraceAsString(exception)));
            final RuntimeException err = (RuntimeException) exception;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    releasePlayer();
                    if (mCurPlayListener != null) {
                        mCurPlayListener.onPlayErrorListener(mCurUrl, 2, getAppendString("INTERNAL_ERROR: ", err.getMessage()));
                        mCurPlayListener = null;
                    }
                    String errMsg = getAppendString("INTERNAL_ERROR");
                    AudioPlayerTrack.commitError("common", 2, errMsg);
                    AudioPlayerTrackV2.commitError("common", mPlayStreamType, mCurUrl, 2, errMsg, extension);
                    setCurrentUrl(null);
                    notifyError(ErrType.PLAY_COMMON, 2, errMsg);
                }
            });
            mPlayer = null;
        } catch (IOException exception) { // IO_ACCESS_ERROR
            DoraemonLog.outLogError(TAG, getAppendString("PlayLocalFile IO_ACCESS_ERROR ", getStackTraceAsString(exception)));
            final IOException err = exception;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    releasePlayer();
                    if (mCurPlayListener != null) {
                        mCurPlayListener.onPlayErrorListener(mCurUrl, 1,
                                getAppendString("PlayLocalFile IO_ACCESS_ERROR: ", err.getMessage()));
                        mCurPlayListener = null;
                    }
                    String errMsg = getAppendString("IO_ACCESS_ERROR");
                    AudioPlayerTrack.commitError("common", 1, errMsg);
                    AudioPlayerTrackV2.commitError("common", mPlayStreamType, mCurUrl, 1, errMsg, extension);
                    setCurrentUrl(null);
                    notifyError(ErrType.PLAY_COMMON, 1, errMsg);
                }
            });
        } catch (Exception ex) {
            DoraemonLog.outLogError(TAG, getAppendString("OnPlayListener.INTERNAL_ERROR ", getStackTraceAsString(ex)));
            final Exception exp = ex;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    releasePlayer();
                    if (mCurPlayListener != null) {
                        mCurPlayListener.onPlayErrorListener(mCurUrl, 2, getAppendString("INTERNAL_ERROR: ", exp.getMessage()));
                        mCurPlayListener = null;
                    }
                    String errMsg = getAppendString("INTERNAL_ERROR");
                    AudioPlayerTrack.commitError("common", 2, errMsg);
                    AudioPlayerTrackV2.commitError("common", mPlayStreamType, mCurUrl, 2, errMsg, extension);
                    setCurrentUrl(null);
                    notifyError(ErrType.PLAY_COMMON, 2, errMsg);
                }
            });
            mPlayer = null;
        } finally {
            // The stream is closed only after the player has been given its descriptor, prepared
            // and started.
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Tears down a leftover player as a full stop: release, state 2, then clear the current
     * address and listener.
     */
    private void checkAndReleaseLastPlayer() {
        if (mPlayer != null || mOpusPlayer != null) {
            this.releasePlayer();
            this.onStop();
            this.setCurrentUrl(null);
            mCurPlayListener = null;
        }
    }

    /**
     * Opus counterpart of playByCommonPlayer. The file is opened only to check that it exists, and
     * the player gets the path. Tracking start waits for onPrepared, and a seek happens only for
     * msec > 0.
     */
    private void playByOpusPlayer(final String filePath, final int msec, final @Nullable Map<String, String> extension) {
        FileInputStream fis = null;
        try {
            checkAndReleaseLastPlayer();
            mOpusPlayer = new NewOpusPlayer(mSingleExecutor);
            // getSampleRate reads the newly created player here.
            AudioPlayerTrackV2.commitStart("opus", mPlayStreamType, getSampleRate(), mCurUrl, extension);

            // 检查文件是否存在
            fis = new FileInputStream(filePath);
            if (fis.getFD() != null) {
                mOpusPlayer.setAudioStreamType(mPlayStreamType);
                mOpusPlayer.setOnPreparedListener(new IOpusPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(IOpusPlayer mp) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (mCurPlayListener != null) {
                                    mCurPlayListener.onPlayStateListener(mCurUrl, 1);
                                }
                                AudioPlayerTrack.start("opus");
                                AudioPlayerTrackV2.start("opus", mPlayStreamType, getSampleRate(), mCurUrl, extension);
                            }
                        });
                    }
                });

                mOpusPlayer.setOnCompletionListener(new IOpusPlayer.OnCompletionListener() {
                    public void onCompletion(IOpusPlayer mediaPlayer) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The end is recorded before releasing, since getSampleRate
                                // returns -1 once releasePlayer has cleared the player.
                                AudioPlayerTrackV2.commitEnd("opus", mPlayStreamType,
                                        getSampleRate(), mCurUrl, extension);
                                releasePlayer();
                                if (mCurPlayListener != null) {
                                    mCurPlayListener.onPlayStateListener(mCurUrl, 6);
                                    mCurPlayListener = null;
                                }
                                setCurrentUrl(null);
                            }
                        });
                    }
                });

                mOpusPlayer.setOnErrorListener(new IOpusPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(IOpusPlayer mp, final int what, final int extra) {
                        DoraemonLog.outLogError(TAG,
                            getAppendString("OpusPlayer error type: ", Integer.toString(what), " extra-code:", Integer.toString(extra)));

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String errMsg = getAppendString("Playing err ", Integer.toString(what),
                                        " extra ", Integer.toString(extra));
                                // Error tracking also runs before releasePlayer so that the sample
                                // rate is still available.
                                AudioPlayerTrackV2.commitError("opus", mPlayStreamType, getSampleRate(),
                                        mCurUrl, 3, errMsg, extension);
                                releasePlayer();
                                if (mCurPlayListener != null) {
                                    mCurPlayListener.onPlayErrorListener(mCurUrl, 3,
                                            getAppendString("OpusPlayer error type: ", Integer.toString(what), " extra-code:", Integer.toString(extra)));
                                    mCurPlayListener = null;
                                }
                                AudioPlayerTrack.commitError("opus", 3, errMsg);
                                setCurrentUrl(null);
                                notifyError(ErrType.PLAY_OPUS, 3, errMsg);
                            }
                        });

                        return false;
                    }
                });

                // play takes the path; a positive msec then seeks.
                mOpusPlayer.play(filePath);
                if (msec > 0) {
                    mOpusPlayer.seekTo(msec);
                }
                timerShowProgress();
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String errMsg = getAppendString("File not existed");
                        AudioPlayerTrackV2.commitError("opus", mPlayStreamType, getSampleRate(), mCurUrl,
                                5, errMsg, extension);
                        releasePlayer();
                        if (mCurPlayListener != null) {
                            mCurPlayListener.onPlayErrorListener(mCurUrl, 5, getAppendString(filePath, " is not existed!"));
                            mCurPlayListener = null;
                        }
                        AudioPlayerTrack.commitError("opus", 5, errMsg);
                        setCurrentUrl(null);
                    }
                });
                mPlayer = null;
            }
        } catch (IllegalArgumentException | SecurityException | IllegalStateException exception) {
            DoraemonLog.outLogError(TAG, getAppendString("OnPlayListener.INTERNAL_ERROR ", getStackTraceAsString(exception)));
            final RuntimeException err = (RuntimeException) exception;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String errMsg = getAppendString("INTERNAL_ERROR");
                    AudioPlayerTrackV2.commitError("opus", mPlayStreamType, getSampleRate(), mCurUrl, 2,
                            errMsg, extension);
                    releasePlayer();
                    if (mCurPlayListener != null) {
                        mCurPlayListener.onPlayErrorListener(mCurUrl, 2, getAppendString("INTERNAL_ERROR: ", err.getMessage()));
                        mCurPlayListener = null;
                    }
                    AudioPlayerTrack.commitError("opus", 2, errMsg);
                    setCurrentUrl(null);
                    notifyError(ErrType.PLAY_OPUS, 2, errMsg);
                }
            });
            mPlayer = null;
        } catch (IOException exception) { // IO_ACCESS_ERROR
            DoraemonLog.outLogError(TAG, getAppendString("PlayLocalFile IO_ACCESS_ERROR ", getStackTraceAsString(exception)));
            final IOException err = exception;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String errMsg = getAppendString("IO_ACCESS_ERROR");
                    AudioPlayerTrackV2.commitError("opus", mPlayStreamType, getSampleRate(), mCurUrl, 1,
                            errMsg, extension);
                    releasePlayer();
                    if (mCurPlayListener != null) {
                        mCurPlayListener.onPlayErrorListener(mCurUrl, 1,
                                getAppendString("PlayLocalFile IO_ACCESS_ERROR: ", err.getMessage()));
                        mCurPlayListener = null;
                    }
                    AudioPlayerTrack.commitError("opus", 1, errMsg);
                    setCurrentUrl(null);
                    notifyError(ErrType.PLAY_OPUS, 1, errMsg);
                }
            });
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Target for downloaded audio. It uses the external files directory when storage is mounted
     * and the folder exists or can be made, and internal storage otherwise; playBackUp forces
     * internal. The name is fixed per type, so each download overwrites the last one of that type.
     */
    private File createPlayFile(String url, boolean playBackUp) {
        File f = null;
        if (playBackUp) { // 播放备用方案
            f = null;
        } else { // 优先使用外部存储
            String state = Environment.getExternalStorageState();
            if (state != null && state.equals(Environment.MEDIA_MOUNTED)) {
                // If getExternalFilesDir returns null, externalPath stays null and new File(null,
                // RECORD_DIR) is the bare relative name.
                File file = mContext.getExternalFilesDir("");
                String externalPath = null;
                if (file != null) {
                    externalPath = file.getAbsolutePath();
                    if (TextUtils.isEmpty(externalPath)) {
                        externalPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                    }
                }

                File path = new File(externalPath, RECORD_DIR);
                if (path.isDirectory()) {
                    f = path;
                } else {
                    boolean r = path.mkdirs();
                    if (r) {
                        f = path;
                    }
                }
            }
        }

        // Internal storage is the fallback whenever no external folder was chosen.
        if (f == null) {
            String internalPath = mContext.getFilesDir().getAbsolutePath();
            f = new File(internalPath, RECORD_DIR);
            if (!f.isDirectory()) {
                f.mkdirs();
            }
        }

        AudioMagicianEx.CustomMediaType mediaType = AudioMagicianHelper.parseCustomMediaType(url);
        // OPUS_OGG from parseCustomMediaType picks the .ogg name; every other result picks .amr.
        return mediaType == AudioMagicianEx.CustomMediaType.OPUS_OGG ? new File(f, "doraemon_audio_play.ogg") : new File(f, "doraemon_audio_play.amr");
    }

    /**
     * Same folder choice as createPlayFile. The name is record, then the current time in
     * milliseconds, then the suffix; the file itself is not created here.
     */
    private File createRecordFile(String suffix) {
        File f = null;
        String state = Environment.getExternalStorageState();
        if (state != null && state.equals(Environment.MEDIA_MOUNTED)) {
            File file = mContext.getExternalFilesDir("");
            String externalPath = null;
            if (file != null) {
                externalPath = file.getAbsolutePath();
                if (TextUtils.isEmpty(externalPath)) {
                    externalPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                }
            }

            File path = new File(externalPath, RECORD_DIR);
            if (path.isDirectory()) {
                f = path;
            } else {
                boolean r = path.mkdirs();
                if (r) {
                    f = path;
                }
            }
        }

        if (f == null) {
            String internalPath = mContext.getFilesDir().getAbsolutePath();
            f = new File(internalPath, RECORD_DIR);
            if (!f.isDirectory()) {
                f.mkdirs();
            }
        }

        return new File(f, getAppendString("record", Long.toString(System.currentTimeMillis()), suffix));
    }

    /**
     * Stricter variant: the external folder must exist and be readable and writable, and the file
     * is created on the spot. It returns null when a file with that millisecond name exists,
     * creation fails, or the new file is unusable; callers turn null into an error.
     */
    private File createRecordFileSafe(String suffix) throws IOException {
        String state = Environment.getExternalStorageState();
        File f = null;
        if (state != null && state.equals(Environment.MEDIA_MOUNTED)) {
            File file = mContext.getExternalFilesDir("");
            String externalPath = null;
            if (file != null) {
                externalPath = file.getAbsolutePath();
                if (TextUtils.isEmpty(externalPath)) {
                    externalPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                }
            }

            File path = new File(externalPath, RECORD_DIR);
            if (path.isDirectory()) {
                if (isFileValid(path)) {
                    f = path;
                }
            } else {
                boolean r = path.mkdirs();
                if (r) {
                    if (isFileValid(path)) {
                        f = path;
                    }
                }
            }
        }

        if (f == null) {
            String internalPath = mContext.getFilesDir().getAbsolutePath();
            f = new File(internalPath, RECORD_DIR);
            if (!f.isDirectory()) {
                f.mkdirs();
            }
        }

        File resultFile = new File(f, getAppendString("record", Long.toString(System.currentTimeMillis()), suffix));
        // Two calls within the same millisecond pick the same name, so the second gets null.
        if (resultFile.exists()) {
            return null;
        }
        boolean res = resultFile.createNewFile();
        if (!res) {
            return null;
        }
        if (isFileValid(resultFile)) {
            return resultFile;
        } else {
            return null;
        }
    }

    /**
     * Accepts null and checks that the path exists and can be read and written.
     */
    private boolean isFileValid(File file) {
        if (file == null) {
            return false;
        }
        return file.exists() && file.canRead() && file.canWrite();
    }

    /**
     * Stores the current address. A media id is logged, then converted to a URL when the check-url
     * switch is on, and left as it is if conversion throws; with the switch off it is only
     * counted.
     */
    private void setCurrentUrl(String url) {
        if (MediaIdCodec.isMediaId(url)) {
            DoraemonLog.e(TAG, StringUtils.getAppendString("url is mediaId:", url));
            if (mCheckUrlEnable) {
                try {
                    url = MediaIdCodec.mediaIdToUrl(url, null, false);
                } catch (MediaIdEncodingException e) {
                    e.printStackTrace();
                }
            } else {
                AudioTrackHelper.commitCountEvent("urlIsMediaId");
            }

        }

        mCurUrl = url;
    }

    /**
     * 录音的初始化
     */
    private String initCommonRecord(final OnRecordListener listener, final @Nullable Map<String, String> extension) {
        // Starts a platform AMR recording when none exists and returns its path; with a recorder
        // already present it returns null, possibly after swapping the listener. Failures delete
        // the file and free the recorder. They then post error 3 for runtime errors or 1 for IO
        // errors.
        String path = null;
        try {
            if (mRecorder == null) {
                AudioRecorderTrack.commitInit("common", extension);

                // The listener is stored first, so the catch blocks can report to it.
                mCurRecordListener = listener;
                mRecorder = new MediaRecorder();

                // The platform recorder needs the source before the output format, the format
                // before the encoder, and the output file before prepare.
                mRecorder.setAudioSource(mAudioSource);
                mRecorder.setAudioEncodingBitRate(mBitRate);
                mRecorder.setOutputFormat(mOutputFormat);
                mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

                mRecorder.setOnErrorListener(new MediaRecorder.OnErrorListener() {

                    @Override
                    public void onError(MediaRecorder mr, final int what, final int extra) {
                        DoraemonLog.outLogDebug(TAG,
                            getAppendString("MediaRecorder error type:", Integer.toString(what),
                                " extra-code:", Integer.toString(extra)));

                        // Errors after a stop with notify false are ignored.
                        if (!notifyForCommonResult) {
                            return;
                        }

                        // Stops and releases this recorder, stops sampling and drops the collected
                        // samples, then posts error 3.
                        mr.stop();
                        mr.release();
                        // 删除采样线程
                        stopSample();
                        mAllSamples.clear();
                        CallbackUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (null != mCurRecordListener) {
                                    mCurRecordListener.onRecordErrorListener(3,
                                        getAppendString("MediaRecorder.OnErrorListener what=",
                                            Integer.toString(what), " extra-code:", Integer.toString(extra)));
                                    mCurRecordListener = null;
                                }

                                List<AudioTrackHelper.RecordConfInfo> list = AudioTrackHelper.getRecordConfInfo(mContext);
                                DoraemonLog.outLogError(TAG, getAppendString("[common]", "IN_RECORD_ERROR REC_INFO: ", AudioTrackHelper.recordInfosToString(list)));
                                AudioRecorderTrack.commitError("common", 3,
                                        getAppendString("Recorder err ", Integer.toString(what), " extra ", Integer.toString(extra)),
                                        getRecorderTrackExt(AudioTrackHelper.size(list), extension));
                                String errMsg = getAppendString("[common]Recorder err ", Integer.toString(what),
                                        " extra ", Integer.toString(extra));
                                notifyError(ErrType.RECORD_COMMON, 3, errMsg);
                            }
                        });
                    }
                });

                // A null file from either creator becomes an IOException, and so error 1.
                if (DoraemonSwitch.isAudioRecordFileCreateOpt()) {
                    mCurRecordFile = createRecordFileSafe(".amr");
                } else {
                    mCurRecordFile = createRecordFile(".amr");
                }

                if (mCurRecordFile == null) {
                    throw new IOException("Record file create fail");
                }

                // Results are reported again for this new recording.
                notifyForCommonResult = true;
                mRecorder.setOutputFile(mCurRecordFile.getAbsolutePath());
                mRecorder.prepare();
                mRecorder.start();

                AudioRecorderTrack.start("common", extension);

                // Sampling and the start time begin only after start has succeeded.
                triggerTimerSample();
                mSampleStartTime = System.currentTimeMillis();
                final String finalPath = mCurRecordFile != null ? mCurRecordFile.getAbsolutePath() : null;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mCurRecordListener != null) {
                            mCurRecordListener.onRecordStart(finalPath);
                        }
                    }
                });

                path = finalPath;
            }

            // With the reset switch on, the listener is replaced even when a recording already
            // existed, so that recording's callbacks go to the new listener.
            if (DoraemonSwitch.isAudioMagicianResetOpt()) {
                mCurRecordListener = listener;
            }

            return path;
        } catch (RuntimeException exception) {
            // Runtime failure: undo everything set up above so a later call can start over, then
            // post error 3.
            stopSample();
            mAllSamples.clear();

            if (mRecorder != null) {
                mRecorder.reset();
                mRecorder.release();
                mRecorder = null;
            }

            if (mCurRecordFile != null) {
                mCurRecordFile.delete();
                mCurRecordFile = null;
            }

            CallbackUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (null != mCurRecordListener) {
                        mCurRecordListener.onRecordErrorListener(3,
                                getAppendString("RuntimeException: ", exception.getMessage()));
                        mCurRecordListener = null;
                    }
                    List<AudioTrackHelper.RecordConfInfo> list = AudioTrackHelper.getRecordConfInfo(mContext);
                    DoraemonLog.outLogError(TAG, getAppendString("[common]", "IN_RECORD_ERROR REC_INFO: ", AudioTrackHelper.recordInfosToString(list)));
                    AudioRecorderTrack.commitError("common", 3, "IN_RECORD_ERROR",
                            getRecorderTrackExt(AudioTrackHelper.size(list), extension));
                    notifyError(ErrType.RECORD_COMMON, 3, "[common]IN_RECORD_ERROR");
                }
            });
            DoraemonLog.outLogError(TAG, getAppendString("OnRecordListener.IN_RECORD_ERROR: ", getStackTraceAsString(exception)));
        } catch (IOException exception) {
            // IO failure, including a record file that could not be created: the same cleanup,
            // with error 1.
            stopSample();
            mAllSamples.clear();

            if (mRecorder != null) {
                mRecorder.reset();
                mRecorder.release();
                mRecorder = null;
            }

            if (mCurRecordFile != null) {
                mCurRecordFile.delete();
                mCurRecordFile = null;
            }

            CallbackUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (null != mCurRecordListener) {
                        mCurRecordListener.onRecordErrorListener(1,
                                getAppendString("RuntimeException: ", exception.getMessage()));
                        mCurRecordListener = null;
                    }
                    List<AudioTrackHelper.RecordConfInfo> list = AudioTrackHelper.getRecordConfInfo(mContext);
                    DoraemonLog.outLogError(TAG, getAppendString("[common]", "IO_ACCESS_ERROR REC_INFO: ", AudioTrackHelper.recordInfosToString(list)));
                    AudioRecorderTrack.commitError("common", 1, "IO_ACCESS_ERROR",
                            getRecorderTrackExt(AudioTrackHelper.size(list), extension));
                    notifyError(ErrType.RECORD_COMMON, 1, "[common]IO_ACCESS_ERROR");

                }
            });
            DoraemonLog.outLogError(TAG, getAppendString("OnRecordListener.IO_ACCESS_ERROR: ", getStackTraceAsString(exception)));
        }

        return null;
    }

    /**
     * 录音的初始化
     */
    private String initOpusRecord(final OnRecordListener listener, final @Nullable Map<String, String> extension) {
        // Starts an Opus recording when none exists and returns the file path before the recorder
        // reports prepared; sampling and onRecordStart wait for onPrepared. Any exception deletes
        // the file, drops the recorder and posts error 3.
        String path = null;
        try {
            if (mOpusRecorder == null) {
                AudioRecorderTrack.commitInit("opus", extension);

                mOpusRecorder = new OpusRecorder();

                mCurRecordListener = listener;
                mOpusRecorder.setOnErrorListener(new OpusRecorder.OnErrorListener() {
                    @Override
                    public void onError(OpusRecorder mr, final int what, final int extra) {
                        // Errors after a stop with notify false are logged and dropped.
                        if (!notifyForOpusResult) {
                            OpusRecorder.popLog(StringUtils.getAppendString("No err notify: ", String.valueOf(what), ", extra ", String.valueOf(extra)));
                            return;
                        }

                        // Listeners are unbound first so no completion follows this error. The
                        // recording is then stopped with results on, and the file reference is
                        // dropped.
                        unbindOpusRecordListener();
                        stopRecord();
                        mCurRecordFile = null;

                        CallbackUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (null != mCurRecordListener) {
                                    mCurRecordListener.onRecordErrorListener(3,
                                        getAppendString("MediaRecorder.OnErrorListener what=",
                                            Integer.toString(what), " extra-code:", Integer.toString(extra)));
                                    mCurRecordListener = null;
                                }
                                List<AudioTrackHelper.RecordConfInfo> list = AudioTrackHelper.getRecordConfInfo(mContext);
                                DoraemonLog.outLogError(TAG, getAppendString("[opus]", "IO_ACCESS_ERROR REC_INFO: ", AudioTrackHelper.recordInfosToString(list)));
                                AudioRecorderTrack.commitError("opus", 3,
                                        getAppendString("Recorder err ", Integer.toString(what), " extra ", Integer.toString(extra)),
                                        getRecorderTrackExt(AudioTrackHelper.size(list), extension));
                                String errMsg = getAppendString("[opus]Recorder err ", Integer.toString(what),
                                        " extra ", Integer.toString(extra));
                                notifyError(ErrType.RECORD_OPUS, 3, errMsg);
                            }
                        });
                    }
                });

                if (DoraemonSwitch.isAudioRecordFileCreateOpt()) {
                    mCurRecordFile = createRecordFileSafe(".ogg");
                } else {
                    mCurRecordFile = createRecordFile(".ogg");
                }

                if (mCurRecordFile == null) {
                    // A plain Exception here lands in the catch below as error 3.
                    throw new Exception("Record file create fail");
                }

                // Sampling starts only if the recorder is still recording when prepared; the
                // tracking start is recorded either way.
                mOpusRecorder.setOnPreparedListener(new OpusRecorder.OnPreparedListener() {
                    @Override
                    public void onPrepared() {
                        if (mOpusRecorder != null && mOpusRecorder.isRecording()) {
                            handleOpusPrepared();
                        }
                        AudioRecorderTrack.start("opus", extension);
                    }
                });

                // The buffer listener is read now, so setting a new one later does not reach this
                // recorder.
                mOpusRecorder.setOnRecordBufferListener(mOpusBufListener);
                mOpusRecorder.setOnCompletedListener(new OpusRecorder.OnCompletedListener() {
                    @Override
                    public void onCompleted(final long duration) {
                        if (!notifyForOpusResult) {
                            OpusRecorder.popLog("No notify for complete");
                            return;
                        }

                        // Unbinding first allows only one completion per recording.
                        unbindOpusRecordListener();

                        OpusRecorder.popLog(StringUtils.getAppendString("AudioMagicianImpl record complete: ", String.valueOf(mSampleStartTime), ",", String.valueOf(duration)));
                        // 50 * 24 = 1200 is only an initial capacity; the copy grows past it.
                        final ArrayList<Integer> allSamples = new ArrayList<Integer>(50 * 24);
                        allSamples.addAll(mAllSamples);
                        mAllSamples.clear();
                        // The file is detached from the field at once so a new recording can set
                        // its own; the runnable uses this local copy.
                        final File curRecordFile = mCurRecordFile;
                        mCurRecordFile = null;

                        CallbackUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (mCurRecordListener != null && curRecordFile != null) {
                                    mCurRecordListener.onRecordCompleted(curRecordFile.getAbsolutePath(), allSamples, duration);
                                    mCurRecordListener = null;
                                    mCurRecordFile = null;
                                }
                                // Tracking end is committed even when no listener or file
                                // remained.
                                AudioRecorderTrack.commitEnd("opus", 16000, mAudioSource,
                                        extension);
                            }
                        });
                    }
                });

                // 录音暂停，恢复
                mOpusRecorder.setOnStateChangedListener(new OpusRecorder.OnStateChnangedListener() {
                    @Override
                    public void onPause() {
                        // Here getDuration reads the Opus recorder's duration.
                        final long duration = getDuration();
                        OpusRecorder.popLog(StringUtils.getAppendString("OpusRecord pause: ",
                                String.valueOf(mSampleStartTime), ",", String.valueOf(duration)));

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Pause and resume reach only listeners that implement
                                // OnRecordChangedListener.
                                if (mCurRecordListener instanceof OnRecordChangedListener) {
                                    ((OnRecordChangedListener) mCurRecordListener).onRecordPause(duration);
                                }
                            }
                        });
                    }

                    @Override
                    public void onResume() {
                        OpusRecorder.popLog("OpusRecord resume");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (mCurRecordListener instanceof OnRecordChangedListener) {
                                    ((OnRecordChangedListener) mCurRecordListener).onRecordResume();
                                }
                            }
                        });
                    }
                });

                // Reporting is re-enabled and the start time set before startRecording;
                // handleOpusPrepared sets the start time again once the recorder is prepared.
                notifyForOpusResult = true;
                mSampleStartTime = System.currentTimeMillis();
                mOpusRecorder.startRecording(mCurRecordFile.getAbsolutePath(), mAudioSource);

                path = mCurRecordFile != null ? mCurRecordFile.getAbsolutePath() : null;
            }

            // Same listener swap as on the common path.
            if (DoraemonSwitch.isAudioMagicianResetOpt()) {
                mCurRecordListener = listener;
            }

            return path;
        } catch (final Exception exception) {
            // The file is deleted first, then the recorder and buffer listener are dropped.
            if (mCurRecordFile != null) {
                mCurRecordFile.delete();
                mCurRecordFile = null;
            }
            releaseOpusRecord();

            CallbackUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (null != mCurRecordListener) {
                        mCurRecordListener.onRecordErrorListener(3,
                                getAppendString("RuntimeException: ", exception.getMessage()));
                        mCurRecordListener = null;
                    }
                    List<AudioTrackHelper.RecordConfInfo> list = AudioTrackHelper.getRecordConfInfo(mContext);
                    DoraemonLog.outLogError(TAG, getAppendString("[opus]", "IN_RECORD_ERROR REC_INFO: ", AudioTrackHelper.recordInfosToString(list)));
                    AudioRecorderTrack.commitError("opus", 3, "IN_RECORD_ERROR",
                            getRecorderTrackExt(AudioTrackHelper.size(list), extension));
                    notifyError(ErrType.RECORD_OPUS, 3, "[opus]IN_RECORD_ERROR");
                }
            });
            DoraemonLog.outLogError(TAG, getAppendString("OnRecordListener.IN_RECORD_ERROR: ", getStackTraceAsString(exception)));
        }
        // path is still null when the failure came before startRecording returned.
        return path;
    }

    /**
     * Begins sampling and restarts the clock, so elapsed time counts from the prepared moment. It
     * then posts onRecordStart with the file path.
     */
    private void handleOpusPrepared() {
        OpusRecorder.popLog("AudioMagicianImpl handleOpusPrepared");
        triggerTimerSample();
        mSampleStartTime = System.currentTimeMillis();
        final String finalPath = mCurRecordFile != null ? mCurRecordFile.getAbsolutePath() : null;
        CallbackUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mCurRecordListener != null) {
                    mCurRecordListener.onRecordStart(finalPath);
                }
            }
        });
    }

    /**
     * Pause and resume of the Opus recorder are each skipped when none exists; their callbacks
     * come from its state listener.
     */
    private void pauseOpusRecord() {
        if (mOpusRecorder != null) {
            mOpusRecorder.pauseRecording();
        }
    }

    private void resumeOpusRecord() {
        if (mOpusRecorder != null) {
            mOpusRecorder.resumeRecording();
        }
    }

    /**
     * Pauses the platform recorder and posts its duration so far, read from the file's metadata;
     * that value is -1 when the metadata cannot be read.
     */
    private void pauseCommonRecord() {
        if (mRecorder == null) {
            return;
        }
        mRecorder.pause();
        final long duration = getDuration();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DoraemonLog.outLogError(TAG, getAppendString("Pause common record : ", duration));
                if (mCurRecordListener instanceof OnRecordChangedListener) {
                    ((OnRecordChangedListener) mCurRecordListener).onRecordPause(duration);
                }
            }
        });
    }

    /**
     * Resumes the platform recorder and posts onRecordResume.
     */
    private void resumeCommonRecord() {
        if (mRecorder == null) {
            return;
        }
        mRecorder.resume();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DoraemonLog.outLogError(TAG, "Resume common record");
                if (mCurRecordListener instanceof OnRecordChangedListener) {
                    ((OnRecordChangedListener) mCurRecordListener).onRecordResume();
                }
            }
        });
    }

    /**
     * Starts a timer that takes a sample and sends the window on each tick. An existing timer is
     * only logged, not cancelled, and the fields are overwritten.
     */
    private void triggerTimerSample() {
        if (mSampleTimer != null || mSampleTimerTask != null) {
            OpusRecorder.popLog("sampleTimer or task is not null");
        }

        mSampleTimer = new Timer("VoiceRecorderSample");
        mSampleTimerTask = new TimerTask() {
            @Override
            public void run() {
                doUpdateSample();
                notifySampleResult();
            }
        };
        // 每秒钟采样15次
        mSampleTimer.schedule(mSampleTimerTask, 0, EVERY_SAMPLE_TIME);
    }

    /**
     * Sends the newest mRecordSampleCounts samples plus the elapsed time. Example: with 80 samples
     * and a count of 50, subList(30, 80) sends samples 30 to 79; with 20 samples, all 20 are sent.
     */
    private void notifySampleResult() {
        final List<Integer> instantSamples = new ArrayList<Integer>();

        try {
            if (mAllSamples.size() <= mRecordSampleCounts) {
                instantSamples.addAll(mAllSamples);
            } else {
                int count = mAllSamples.size();
                instantSamples.addAll(mAllSamples.subList(count - mRecordSampleCounts, count));
            }

            // Example: a start at 1000 ms and a sample at 4300 ms give 3300 ms; an unset start
            // gives 0.
            final long finalSamplDuration = mSampleStartTime != 0 ? System.currentTimeMillis() - mSampleStartTime : 0;
            CallbackUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mCurRecordListener != null) {
                        mCurRecordListener.notifySampleResult(finalSamplDuration, instantSamples);
                    }
                }
            });
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            DoraemonLog.outLogError(TAG, "notify sample result error:" + e.toString());
        }
    }

    /**
     * Stops sampling and tracking, stops the Opus and then the common recorder, and in finally
     * releases both and clears mRecordExt. stopCommonRecord copies the samples before
     * releaseCommonRecord clears them, so the completion still gets them. A runtime failure
     * deletes the file and, when notifying, posts error 3.
     */
    private void stopRecord(boolean notifyResult) {
        try {
            stopSample();
            AudioRecorderTrack.stop();
            stopOpusRecord(notifyResult);
            stopCommonRecord(notifyResult);
        } catch (final RuntimeException exception) {
            if (mCurRecordFile != null) {
                mCurRecordFile.delete();
                mCurRecordFile = null;
            }

            DoraemonLog.outLogError(TAG, getAppendString("OnRecordListener.IN_RECORD_ERROR: ", getStackTraceAsString(exception)));
            if (notifyResult) {
                CallbackUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (null != mCurRecordListener) {
                            mCurRecordListener.onRecordErrorListener(3,
                                "RuntimeException: " + exception.getMessage());
                            mCurRecordListener = null;
                        }
                    }
                });
            }
        } finally {
            releaseOpusRecord();
            releaseCommonRecord();
            mRecordExt = null;
        }
    }

    /**
     * Stops the platform recorder. With notify on, it posts a completion whose duration comes from
     * the file's metadata, or from wall-clock time when the metadata gives a negative value. With
     * notify off, the error listener is detached. The flag is stored last, so a later onError
     * respects it.
     */
    private void stopCommonRecord(boolean notifyForCommonResult) {
        final Map<String, String> tempRecordExt = mRecordExt;

        if (mRecorder != null) {
            mRecorder.stop();
            if (notifyForCommonResult) {
                // Example: a start at 10000 ms and a stop at 14500 ms give a fallback of 4500 ms.
                final long duration = System.currentTimeMillis() - mSampleStartTime;
                final ArrayList<Integer> allSamples = new ArrayList<Integer>(50 * 24);
                allSamples.addAll(mAllSamples);

                CallbackUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // mCurRecordFile is read when the runnable runs, and clearing it
                        // afterwards ends the session.
                        if (mCurRecordListener != null && mCurRecordFile != null) {
                            long realDuration = getRealRecordDuration(mCurRecordFile);
                            if (realDuration < 0) {
                                DoraemonLog.outLogError(TAG, getAppendString("[common] error recordDuration:", realDuration));
                                realDuration = duration;
                            }
                            OpusRecorder.popLog(StringUtils.getAppendString("stopCommonRecord notify: ", String.valueOf(mSampleStartTime), ",", String.valueOf(realDuration)));
                            mCurRecordListener.onRecordCompleted(mCurRecordFile.getAbsolutePath(), allSamples, realDuration);
                            mCurRecordListener = null;
                            mCurRecordFile = null;
                        }
                        AudioRecorderTrack.commitEnd("common", 8000, mAudioSource,
                                tempRecordExt);
                    }
                });
            } else {
                mRecorder.setOnErrorListener(null);
            }
        }

        this.notifyForCommonResult = notifyForCommonResult;
    }

    /**
     * Duration in milliseconds from the file's metadata. A missing file, a null value
     * (Long.valueOf fails on it) or any other exception gives -1, and the retriever is released in
     * every case.
     */
    private long getRealRecordDuration(@NonNull File file) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getAbsolutePath());
            return Long.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (Exception e) {
        } finally {
            retriever.release();
        }
        return -1;
    }

    /**
     * For the address being played, this is the running player's duration. Otherwise, or when that
     * is not positive, a temporary player of the matching kind is prepared on the path just to
     * read its duration. Non-positive results become 0, so an empty address, a failed probe or a
     * duration of -1 all return 0.
     */
    private long getPlayDurationInner(String urlOrMediaId) {
        if (TextUtils.isEmpty(urlOrMediaId)) {
            return 0;
        }

        long duration = 0;
        if (!TextUtils.equals(urlOrMediaId, mCurUrl)) {
            duration = 0;
        } else {
            if (mPlayer != null && mPlayer.isPlaying()) {
                duration = mPlayer.getDuration();
            } else if (mOpusPlayer != null && mOpusPlayer.isPlaying()) {
                duration = mOpusPlayer.getDuration();
            }
        }

        if (duration <= 0) {
            // Each temporary player is released in finally, so a probe leaves no player running.
            if (Utils.isOpusFile(urlOrMediaId)) {
                NewOpusPlayer opusPlayer = null;
                try {
                    opusPlayer = new NewOpusPlayer(mSingleExecutor);
                    opusPlayer.setPlayPath(urlOrMediaId);
                    opusPlayer.prepare();
                    duration = opusPlayer.getDuration();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (opusPlayer != null) {
                        opusPlayer.release();
                    }
                }
            } else {
                MediaPlayer mediaPlayer = null;
                try {
                    mediaPlayer = new MediaPlayer();
                    mediaPlayer.setDataSource(urlOrMediaId);
                    mediaPlayer.prepare();
                    duration = mediaPlayer.getDuration();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                    }
                }
            }
        }

        return duration > 0 ? duration : 0;
    }

    /**
     * Stops the Opus recorder if present and stores the notify flag; with notify off, the
     * listeners are unbound so no completion or error arrives.
     */
    private void stopOpusRecord(boolean notifyForOpusResult) {
        DoraemonLog.outLogError(TAG, getAppendString("[opus]stopOpusRecord, notify:", notifyForOpusResult));

        if (mOpusRecorder != null) {
            mOpusRecorder.stopRecording();
        }

        this.notifyForOpusResult = notifyForOpusResult;
        if (!notifyForOpusResult) {
            unbindOpusRecordListener();
        }
    }

    /**
     * Detaches the prepared, buffer, completed and error listeners; the pause/resume listener
     * stays bound.
     */
    private void unbindOpusRecordListener() {
        if (mOpusRecorder != null) {
            mOpusRecorder.setOnPreparedListener(null);
            mOpusRecorder.setOnRecordBufferListener(null);
            mOpusRecorder.setOnCompletedListener(null);
            mOpusRecorder.setOnErrorListener(null);
        }
    }

    /**
     * Cancels and clears the sample timer and task; does nothing when none is running.
     */
    private void stopSample() {
        if (null != mSampleTimer) {
            mSampleTimer.cancel();
            mSampleTimer = null;
        }

        if (null != mSampleTimerTask) {
            mSampleTimerTask.cancel();
            mSampleTimerTask = null;
        }
    }

    /**
     * Drops the Opus recorder after detaching its buffer listener and clearing mOpusBufListener.
     */
    private void releaseOpusRecord() {
        if (mOpusRecorder != null) {
            mOpusRecorder.setOnRecordBufferListener(null);
            mOpusBufListener = null;
            mOpusRecorder = null;
        }
    }

    /**
     * Releases the platform recorder and clears the collected samples.
     */
    private void releaseCommonRecord() {
        if (mRecorder != null) {
            mRecorder.release();
            mRecorder = null;
            mAllSamples.clear();
        }
    }

    /**
     * Adds recNum to the given map in place, or to a new map when it is null, and returns it.
     */
    private Map<String, String> getRecorderTrackExt(int recNum, Map<String, String> ext) {
        Map<String, String> extension = ext;
        if (extension == null) {
            extension = new HashMap<String, String>();
        }
        extension.put("recNum", String.valueOf(recNum));
        return extension;
    }

    @Override
    public int getPlayStreamType() {
        return mPlayStreamType;
    }

    /**
     * Stored for the next Opus recording only.
     */
    @Override
    public void setOnRecordBufferListener(OnOpusBufferListener opusBufListener) {
        mOpusBufListener = opusBufListener;
    }

    /**
     * Takes effect on the next sample tick.
     */
    @Override
    public AudioMagician setSampleConverter(SampleConverter converter) {
        throwExceptionNotMainThread();

        mSampleConverter = converter;
        return this;
    }

    @Override
    public void setPlayStreamType(int streamType) {
        mPlayStreamType = streamType;
    }

    /**
     * Passed to the current Opus recorder only; ignored when none exists.
     */
    @Override
    public void setForceFlush(boolean force) {
        if (mOpusRecorder != null) {
            mOpusRecorder.setForceFlush(force);
        }
    }

    /**
     * Copies a local recording into the audio cache under its remote address, on the TAG thread
     * group one task at a time. The local file is deleted once the write returns; empty arguments
     * do nothing, and a read failure is logged with the file kept.
     */
    @Override
    public void update2RemoteUrl(final String filePath, final String url) {
        if (!TextUtils.isEmpty(filePath) && !TextUtils.isEmpty(url)) {
            com.alibaba.doraemon.threadpool.Thread thread = (com.alibaba.doraemon.threadpool.Thread) Doraemon.getArtifact("THREAD");
            thread.addThread2Group(TAG);
            thread.setGroupConcurrents(1);
            thread.start(new Runnable() {
                @Override
                public void run() {
                    Cache cache = (Cache) Doraemon.getArtifact("AUDIOCACHE");
                    File file = new File(filePath);
                    byte[] buf = null;
                    FileInputStream fis = null;
                    ByteArrayOutputStream bos = null;
                    try {
                        fis = new FileInputStream(file);
                        bos = new ByteArrayOutputStream();
                        buf = ByteArrayPool.getBuf(BYTE_BUFFER_SIZE);
                        int length;
                        while (true) {
                            length = fis.read(buf, 0, BYTE_BUFFER_SIZE);
                            if (length == -1) {
                                break;
                            }
                            bos.write(buf, 0, length);
                        }
                        // The whole file is held in memory before the single cache write.
                        cache.write(url, bos.toByteArray(), null);
                        file.delete();
                    } catch (FileNotFoundException e) {
                        DoraemonLog.outLogError(TAG, CommonUtils.getStackMsg(e));
                    } catch (IOException e) {
                        DoraemonLog.outLogError(TAG, CommonUtils.getStackMsg(e));
                    } finally {
                        if (buf != null) {
                            ByteArrayPool.returnBuf(buf);
                        }
                        try {
                            if (fis != null) {
                                fis.close();
                            }
                            if (bos != null) {
                                bos.close();
                            }
                        } catch (IOException e) {
                            DoraemonLog.outLogError(TAG, CommonUtils.getStackMsg(e));
                        }
                    }
                }
            });
        }
    }

    /**
     * The same cache copy as update2RemoteUrl, but the local file is kept.
     */
    @Override
    public void update2RemoteUrlWithNoDel(final String filePath, final String url) {
        if (!TextUtils.isEmpty(filePath) && !TextUtils.isEmpty(url)) {
            com.alibaba.doraemon.threadpool.Thread thread = (com.alibaba.doraemon.threadpool.Thread) Doraemon.getArtifact("THREAD");
            thread.addThread2Group(TAG);
            thread.setGroupConcurrents(1);
            thread.start(new Runnable() {
                @Override
                public void run() {
                    Cache cache = (Cache) Doraemon.getArtifact("AUDIOCACHE");
                    File file = new File(filePath);
                    byte[] buf = null;
                    FileInputStream fis = null;
                    ByteArrayOutputStream bos = null;
                    try {
                        fis = new FileInputStream(file);
                        bos = new ByteArrayOutputStream();
                        buf = ByteArrayPool.getBuf(BYTE_BUFFER_SIZE);
                        int length;
                        while (true) {
                            length = fis.read(buf, 0, BYTE_BUFFER_SIZE);
                            if (length == -1) {
                                break;
                            }
                            bos.write(buf, 0, length);
                        }
                        cache.write(url, bos.toByteArray(), null);
                    } catch (FileNotFoundException e) {
                        DoraemonLog.outLogError(TAG, CommonUtils.getStackMsg(e));
                    } catch (IOException e) {
                        DoraemonLog.outLogError(TAG, CommonUtils.getStackMsg(e));
                    } finally {
                        if (buf != null) {
                            ByteArrayPool.returnBuf(buf);
                        }
                        try {
                            if (fis != null) {
                                fis.close();
                            }
                            if (bos != null) {
                                bos.close();
                            }
                        } catch (IOException e) {
                            DoraemonLog.outLogError(TAG, CommonUtils.getStackMsg(e));
                        }
                    }
                }
            });
        }
    }

    /**
     * Writes the given bytes to the cache under the address on the TAG thread group. The array is
     * captured without a copy here, so changes the caller makes before the task runs reach the
     * cache.
     */
    @Override
    public void update2RemoteUrl(final byte[] bytes, final String url) {
        if (bytes != null && !TextUtils.isEmpty(url)) {
            com.alibaba.doraemon.threadpool.Thread thread = (com.alibaba.doraemon.threadpool.Thread) Doraemon.getArtifact("THREAD");
            thread.addThread2Group(TAG);
            thread.setGroupConcurrents(1);
            thread.start(new Runnable() {
                @Override
                public void run() {
                    Cache cache = (Cache) Doraemon.getArtifact("AUDIOCACHE");
                    cache.write(url, bytes, null);
                }
            });
        }
    }
}
