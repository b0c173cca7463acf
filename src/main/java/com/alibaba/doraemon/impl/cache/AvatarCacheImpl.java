/*
 * Stores avatar data in a disk LRU cache where each key holds two values: value 0 is the raw
 * stream, and value 1 is a tag file whose first line is "t" or "f" for whether the stream was
 * fully written, followed by optional caller tag bytes. The cache is opened lazily by init() the
 * first time a call finds mHugeCache null, and it is sized from the filesystem capacity of the app
 * files directory. Writers and remove() serialize per key through mKeyLock; they write value 0 and
 * then value 1 and commit. Readers parse the tag back into a CacheEntityImpl carrying an integrity
 * flag and metadata.
 */
package com.alibaba.doraemon.impl.cache;

import android.content.Context;
import android.os.StatFs;
import android.text.TextUtils;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.DoraemonLog;
import com.alibaba.doraemon.DoraemonSwitch;
import com.alibaba.doraemon.cache.Cache;
import com.alibaba.doraemon.cache.CacheEntity;
import com.alibaba.doraemon.performance.DDStringBuilder;
import com.alibaba.doraemon.utils.ByteArrayPool;
import com.alibaba.doraemon.utils.CommonUtils;
import com.alibaba.doraemon.utils.KeyLock;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

import unnamed.MainHandler;

public class AvatarCacheImpl implements Cache {
    public static final String AVATAR_ARTIFACT = "AVATARCACHE";

    private final String TAG = "AvatarCacheImpl";
    private static final String DEFAULT_DIR = "";
    /**
     * Written as the first line of a tag value when the data was stored completely, while FALSE
     * marks a partial or failed write; readFromHuge compares that first line against TRUE to set
     * the entity's integrity flag.
     */
    private static final String TRUE = "t";
    private static final String FALSE = "f";
    private final Context mAppContext;
    /**
     * Opened lazily by init(), and replaced both by clear() and by the IllegalStateException
     * recovery in readFromHuge; every public method that uses it first checks it for null.
     */
    private DiskLruCache mHugeCache;
    private float mAppCacheFactor = 1;
    private int mSizeExtendTimes = 1;// 扩大倍数
    /**
     * Multiplier applied to the computed size in init(), and the upper bound for
     * setCacheSizeExtendTimes.
     */
    private final int MAX_EXTEND_TIMES = 5;
    /**
     * Divisor in init(): the cache gets 1/512 of the filesystem capacity, scaled by
     * mAppCacheFactor.
     */
    private final int APPCACHE_PROPORTION = 512;
    private final int MIN_APPCACHE_CAPACITY = 5 * 1024 * 1024;// 初始化的最低maxsize

    /**
     * appendHuge, both wirteHuge overloads and remove() hold this per-key lock, so two edits of
     * the same entry do not interleave; reads do not take it.
     */
    private KeyLock<String> mKeyLock = new KeyLock<String>();

    /**
     * Holding the application context means the cache does not keep a shorter-lived context alive.
     */
    public AvatarCacheImpl(Context appContext) {
        mAppContext = appContext.getApplicationContext();
    }

    /**
     * Synchronized so that concurrent callers who all saw mHugeCache null open the cache only
     * once; the null check inside repeats theirs. The result says whether a cache is available
     * afterwards, which is also true when an earlier call already opened it.
     */
    private synchronized boolean init() {
        File dirFile = null;
        if (mHugeCache == null && mAppCacheFactor != 0 && mAppContext.getCacheDir() != null) {
            long appFreeSize = 0;
            String appDir = mAppContext.getFilesDir().getAbsolutePath();
            try {
                StatFs appStat = new StatFs(appDir);
                // Block size times block count is the total capacity of the filesystem holding the
                // files directory; if StatFs fails, the size falls back to 0, which the minimum
                // below then covers.
                appFreeSize = appStat.getBlockSizeLong() * appStat.getBlockCountLong();
            } catch (Exception e) {
                String errorLog = CommonUtils.getStackMsg(e);
                traceDelay(TAG,errorLog);
                appFreeSize = 0;
            }
            // Example: a 64 GiB capacity with factor 1 gives 64 GiB / 512 = 128 MiB, which passes
            // the 5 MiB floor and becomes 640 MiB after the x5 below. A failed StatFs gives 0,
            // which is raised to 5 MiB and then to 25 MiB.
            long totalSize = (long)(appFreeSize * mAppCacheFactor / APPCACHE_PROPORTION);
            totalSize = totalSize < MIN_APPCACHE_CAPACITY ? MIN_APPCACHE_CAPACITY : totalSize;
            totalSize = totalSize  * MAX_EXTEND_TIMES;
            traceDelay(TAG,"AvatarCacheImpl total size =" +totalSize);
            try {
                String finalDir = new DDStringBuilder(appDir).append(File.separator).append("image")
                        .append(File.separator).append("avatar").toString();
                DoraemonLog.e(TAG, "finalDir=" + finalDir);
                dirFile = new File(finalDir);
                if(dirFile.exists()){
                    traceDelay(TAG,"AvatarCacheImpl first dirFile length=" + dirFile.length());
                }else{
                    traceDelay(TAG,"AvatarCacheImpl first dirFile not exists");
                }
                DoraemonLog.outLogDebug(TAG, CommonUtils.getAppendString("AvatarCacheImpl init dirFile=",
                        dirFile.getAbsolutePath(), ", totalSize=", totalSize));
                // Version 1 with two values per entry: value 0 holds the stream and value 1 holds
                // the tag file written by the write paths.
                mHugeCache = DiskLruCache.open(dirFile, 1, 2, totalSize);
            } catch (Throwable exception) {
                // Maps the failure to a short code for the rate report: IOException and
                // VerifyError get fixed codes, other errors use their cause's text, and anything
                // else gets "unKnown". mHugeCache stays null, so a later call retries init().
                String errorCode;
                if (exception instanceof IOException) {
                    errorCode = "io";
                } else if (exception instanceof VerifyError) {
                    errorCode = "verify";
                } else if (exception.getCause() != null) {
                    errorCode = exception.getCause().toString();
                } else {
                    errorCode = "unKnown";
                }

                DoraemonSwitch.commitRateFail("avatar",
                        "avatar_cache_lru_exception", errorCode, exception.getMessage());
                String errorLog = CommonUtils.getAppendString(TAG, CommonUtils.getStackMsg(exception));
                traceDelay(TAG,errorLog);
            }
        }

        String errorLog = CommonUtils.getAppendString("AvatarCacheImpl init mHugeCache=" + mHugeCache);
        traceDelay(TAG,errorLog);
        boolean ret = mHugeCache != null;
        if (!ret) {
            traceDelay(TAG,"AvatarCacheImpl init error");
        }

        // dirFile stays null when the guard above skipped opening, for example because the cache
        // was already open.
        if(dirFile != null && dirFile.exists()){
            traceDelay(TAG,"AvatarCacheImpl second dirFile length=" + dirFile.length());
        }else if(dirFile == null){
            traceDelay(TAG,"AvatarCacheImpl second dirFile dirFile is null");
        }else{
            traceDelay(TAG,"AvatarCacheImpl second dirFile not exists");
        }
        return ret;
    }

    /**
     * Posts the log line to the main handler to be written 3 seconds later, instead of logging on
     * the calling thread.
     */
    private void traceDelay(final String tag, final String errorLog) {
        MainHandler.getInstance().postDelayed(new Runnable() {
             @Override
             public void run() {
                 DoraemonLog.outLogError(tag, errorLog);
             }
         }, 3000);
    }

    /**
     * An empty key returns false before any lock is taken; otherwise the stream is appended to the
     * key's data value while the key lock is held.
     */
    @Override
    public boolean appendHuge(String key, InputStream is, byte[] tag) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        try {
            mKeyLock.lock(key);
            return wirteHugeLocked(key, is, tag, true);
        } finally {
            mKeyLock.unlock(key);
        }
    }

    /**
     * The caller must hold the key lock. Returns true only if the input was read to its end (-1).
     * If edit() returns null, nothing is written and false is returned. The append flag passes 2
     * instead of 1 as the data stream's second argument.
     */
    private boolean wirteHugeLocked(String key, InputStream is, byte[] tag,
                                    boolean append) {
        if (mHugeCache == null) {
            if (!init()) {
                return false;
            }
        }
        // A 32 KiB buffer borrowed from the shared pool; it is handed back in the finally block
        // before the tag is written.
        int maxBufSize = 32 * 1024;
        byte[] buffer = ByteArrayPool.getBuf(maxBufSize);
        OutputStream os = null;
        DiskLruCache.Editor edit = null;
        int ret = 0;
        try {
            edit = mHugeCache.edit(key);
            if (edit != null) {
                os = edit.newOutputStream(0, append ? 2 : 1, 0);
                ret = is.read(buffer);

                // Any stop other than end of stream leaves ret different from -1, which marks the
                // entry as incomplete.
                while (ret != -1 && ret != -255) {
                    os.write(buffer, 0, ret);
                    ret = is.read(buffer);
                }
            }

        } catch (IOException e) {
            CommonUtils.printStackTrace(TAG, e);
        } finally {
            // The data stream is flushed and closed before value 1 is opened, so the commit below
            // covers finished data.
            if (os != null) {
                try {
                    os.flush();
                    os.close();
                } catch (IOException e) {
                    CommonUtils.printStackTrace(TAG, e);
                }
            }

            ByteArrayPool.returnBuf(buffer);

            // Runs whenever an editor was obtained, even after a failed copy. The entry is then
            // committed with an "f" first line, so has() reports it as incomplete rather than
            // absent. Example tag value: "t\n" followed by the caller's tag bytes.
            if (edit != null) {
                OutputStream tagOs = null;
                try {
                    tagOs = edit.newOutputStream(1, 1, 0);
                    if (ret == -1) {
                        tagOs.write(TRUE.getBytes());
                    } else {
                        tagOs.write(FALSE.getBytes());
                    }

                    tagOs.write('\n');
                    if (tag != null && tag.length > 0) {
                        tagOs.write(tag, 0, tag.length);
                    }
                    edit.commit();
                } catch (IOException e) {
                    CommonUtils.printStackTrace(TAG, e);
                } finally {
                    if (tagOs != null) {
                        try {
                            tagOs.close();
                        } catch (IOException e) {
                            CommonUtils.printStackTrace(TAG, e);
                        }
                    }
                }
            }
        }
        // 只有完整读到流末尾才算写入成功
        return ret == -1;
    }

    /**
     * Deletes the cache, then reopens an empty one in the same directory with the old version,
     * value count and size limit, all read from the deleted instance.
     */
    @Override
    public boolean clear() {
        if (mHugeCache == null) {
            if (!init()) {
                return false;
            }
        }

        try {
            mHugeCache.delete();
            File dir = mHugeCache.getDirectory();
            mHugeCache = DiskLruCache.open(dir, mHugeCache.appVersion,
                    mHugeCache.valueCount, mHugeCache.getMaxSize());
        } catch (IOException e) {
            CommonUtils.printStackTrace(TAG, e);
            return false;
        }
        return true;
    }

    @Override
    public void close() {
        try {
            if (mHugeCache != null) {
                mHugeCache.close();
            }
        } catch (IOException e) {
            CommonUtils.printStackTrace(TAG, e);
        }
    }

    /**
     * Returns the cache's current byte size, or 0 when the cache cannot be opened.
     */
    @Override
    public long getCacheSize() {
        if (mHugeCache == null) {
            if (!init()) {
                return 0;
            }
        }
        return mHugeCache.size();
    }

    /**
     * True only when an entry exists and its tag's first line is "t"; the data stream opened by
     * readFromHuge is closed here because only the flag is needed.
     */
    @Override
    public boolean has(String key) {
        if (TextUtils.isEmpty(key)) {
            DoraemonLog.e(TAG, "has key is null");
            return false;
        }

        if (mHugeCache == null) {
            if (!init()) {
                return false;
            }
        }

        CacheEntity cached = readFromHuge(key);
        if (cached == null) {
            return false;
        }

        boolean integrity = cached.isIntegrity();
        cached.closeCacheData();
        return integrity;
    }

    /**
     * 从Huge结构中读取数据
     */
    private CacheEntity readFromHuge(String key) {
        // Returns null when the key is missing or reading fails; the tag stream is closed in
        // finally, while the data stream goes to the returned entity.
        DiskLruCache.Snapshot snapshot = null;
        InputStream tagIs = null;
        InputStream streamData = null;
        try {
            snapshot = mHugeCache.get(key);
            if (snapshot == null) {
                return null;
            }
            streamData = snapshot.getInputStream(0);
            // Wraps value 0 so that mark() never asks for more than the current buffer holds. For
            // example, mark(1 MiB) on an 8192-byte buffer records 8192.
            BufferedInputStream bis = new BufferedInputStream(streamData) {
                @Override
                public synchronized void mark(int readLimit) {
                    final byte[] bytes = this.buf;
                    if (bytes == null) {
                        super.mark(readLimit);
                    } else {
                        super.mark(readLimit > bytes.length ? bytes.length : readLimit);
                    }
                }

                @Override
                public synchronized void reset() throws IOException {
                    // With no mark set, this clears the buffer state, closes the old stream and
                    // reopens value 0 from a fresh snapshot, so the next read starts at byte 0. If
                    // the key is gone by then, in keeps the closed stream.
                    if (markpos == -1) {
                        // 没有标记时重新打开数据流从头读取
                        pos = 0;
                        count = 0;
                        marklimit = 0;
                        markpos = 0;
                        if (in != null) {
                            in.close();
                        }
                        DiskLruCache.Snapshot snapshot = mHugeCache.get(key);
                        if (snapshot != null) {
                            in = snapshot.getInputStream(0);
                        }
                    } else {
                        super.reset();
                    }
                }
            };

            // Value 1 holds the tag file; an empty or missing tag yields an entity with no
            // metadata and integrity false.
            long tagLen = snapshot.getLength(1);
            tagIs = snapshot.getInputStream(1);

            if (tagLen <= 0) {
                return new CacheEntityImpl(bis, null, snapshot.getLength(0), false);
            }

            if (tagIs == null) {
                return new CacheEntityImpl(bis, null, snapshot.getLength(0), false);
            }

            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    tagIs));
            String tag = reader.readLine();
            if (tag == null) {
                return new CacheEntityImpl(bis, null, snapshot.getLength(0), false);
            }

            // Counts the bytes left after the first line and its newline. Example: the tag value
            // "t\nabc" has length 5, so 5 - 1 - 1 = 3 and "abc" becomes the metadata. Only the
            // second line is read, so tag bytes after a further newline are not included.
            long tagOffeset = tagLen - tag.getBytes().length - 1;
            String metaData = reader.readLine();
            if (tagOffeset <= 0 || TextUtils.isEmpty(metaData)) {
                return new CacheEntityImpl(bis, null, snapshot.getLength(0), TRUE.equals(tag));
            }
            byte[] metaBytes = metaData.getBytes();
            return new CacheEntityImpl(bis, metaBytes, snapshot.getLength(0), TRUE.equals(tag));
        } catch (IOException e) {
            CommonUtils.printStackTrace(TAG, e);
        } catch (IllegalStateException e) {
            // An IllegalStateException from the cache triggers a wipe and a reopen with the same
            // settings, and the call then returns null.
            try {
                mHugeCache.delete();
                File dir = mHugeCache.getDirectory();
                mHugeCache = DiskLruCache.open(dir, mHugeCache.appVersion,
                        mHugeCache.valueCount, mHugeCache.getMaxSize());
            } catch (Throwable e1) {
                e1.printStackTrace();
                CommonUtils.printStackTrace(TAG, e1);
            }
        } catch (IllegalArgumentException e) {
            // In any running mode other than 4 the exception propagates to the caller; in mode 4
            // it is logged and null is returned.
            if (Doraemon.getRunningMode() != 4) {
                throw e;
            }
            CommonUtils.printStackTrace(TAG, e);
        } finally {
            if (tagIs != null) {
                try {
                    tagIs.close();
                } catch (Throwable e) {
                    CommonUtils.printStackTrace(TAG, e);
                }
            }
        }

        return null;
    }

    /**
     * Returns the entity from readFromHuge with its data stream open; has() shows the matching
     * closeCacheData() call.
     */
    @Override
    public CacheEntity read(String key) {
        if (TextUtils.isEmpty(key)) {
            DoraemonLog.e(TAG, "read key is null");
            return null;
        }

        if (mHugeCache == null) {
            if (!init()) {
                return null;
            }
        }

        return readFromHuge(key);
    }

    @Override
    public boolean remove(String key) {
        if (TextUtils.isEmpty(key)) {
            DoraemonLog.e(TAG, "remove key is null");
            return false;
        }

        if (mHugeCache == null) {
            if (!init()) {
                return false;
            }
        }
        try {
            mKeyLock.lock(key);
            // Removal holds the key lock so it cannot run in the middle of a write to the same
            // key.
            return mHugeCache.remove(key);
        } catch (Throwable e) {
            CommonUtils.printStackTrace(TAG, e);
        } finally {
            mKeyLock.unlock(key);
        }
        return false;
    }

    @Override
    public void setAppCacheFactor(float f) {
        return;
    }

    @Override
    public void setCacheDir(String path) {
        return;
    }

    @Override
    public void setSdcardFactor(float f) {
        return;
    }

    @Override
    public void setCacheSizeExtendTimes(int times) {
        // Clamps the value to 1..5: 0 becomes 1 and 9 becomes 5.
        mSizeExtendTimes = (times < 1 ? 1 : times);
        mSizeExtendTimes = (mSizeExtendTimes > MAX_EXTEND_TIMES ? MAX_EXTEND_TIMES : mSizeExtendTimes);
    }

    @Override
    public boolean write(String key, byte[] value, int len, byte[] tag) {
        return false;
    }

    @Override
    public boolean write(String key, byte[] value, byte[] tag) {
        return false;
    }

    /**
     * Replaces the key's data with the stream (append false) while the key lock is held.
     */
    @Override
    public boolean wirteHuge(String key, InputStream is, byte[] tag) {
        if (TextUtils.isEmpty(key)) {
            DoraemonLog.e(TAG, "wirteHuge key is null");
            return false;
        }

        try {
            mKeyLock.lock(key);
            return wirteHugeLocked(key, is, tag, false);
        } finally {
            mKeyLock.unlock(key);
        }

    }

    /**
     * The tag's first line comes from the caller's isLength flag, not from reaching end of stream.
     * The key lock is taken before the empty-key check. A null stream still commits an entry that
     * has only the tag written.
     */
    @Override
    public boolean wirteHuge(String key, long length, InputStream is, boolean isLength, byte[] tag) {
        try {
            mKeyLock.lock(key);

            if (TextUtils.isEmpty(key)) {
                DoraemonLog.e(TAG, "wirteHuge key is null");
                return false;
            }

            if (mHugeCache == null) {
                if (!init()) {
                    return false;
                }
            }

            OutputStream os = null;
            OutputStream tagOs = null;
            DiskLruCache.Editor edit = null;
            try {
                edit = mHugeCache.edit(key);
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
            if (edit == null) {
                return false;
            }

            try {
                if (is != null) {
                    byte[] buffer = ByteArrayPool.getBuf(16 * 1024);
                    os = edit.newOutputStream(0, 3, length);
                    int ret = -1;
                    // Unlike wirteHugeLocked, only -1 stops this loop.
                    while ((ret = is.read(buffer)) != -1) {
                        os.write(buffer, 0, ret);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                // 写入失败时标记为不完整
                isLength = false;
                // The return value is fixed here, but the finally block still runs and commits the
                // entry with an "f" tag, because isLength was cleared first.
                return false;
            } finally {
                if (os != null) {
                    try {
                        os.flush();
                        os.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                // Failures in this block are only logged and do not change the result.
                if (edit != null) {
                    try {
                        tagOs = edit.newOutputStream(1, 1, 0);
                        if (isLength) {
                            tagOs.write(TRUE.getBytes());
                        } else {
                            tagOs.write(FALSE.getBytes());
                        }

                        tagOs.write('\n');
                        if (tag != null && tag.length > 0) {
                            tagOs.write(tag, 0, tag.length);
                        }
                        edit.commit();

                    } catch (Throwable t) {
                        t.printStackTrace();
                    } finally {
                        if (tagOs != null) {
                            try {
                                tagOs.close();
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        } finally {
            mKeyLock.unlock(key);
        }
        return true;
    }
}
