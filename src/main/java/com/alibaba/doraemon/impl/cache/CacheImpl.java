/*
 * Implements a two-tier on-disk cache. Small entries go to a ChocolateCache file, and large
 * streamed entries go to a DiskLruCache; init() lazily chooses one directory for both and sizes
 * them. Most operations call init() first when a store is null, so the setters (directory, size
 * factors, extend times, internal cache) only matter if called before the first such operation.
 * Reads try the ChocolateCache and fall back to the huge store, and huge reads and writes of one
 * key are serialized through a per-key lock. Each huge entry keeps its data in value 0. Value 1
 * holds a completeness flag line followed by optional header bytes.
 */
package com.alibaba.doraemon.impl.cache;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.DoraemonLog;
import com.alibaba.doraemon.DoraemonSwitch;
import com.alibaba.doraemon.cache.Cache;
import com.alibaba.doraemon.cache.CacheCfg;
import com.alibaba.doraemon.cache.CacheEntity;
import com.alibaba.doraemon.utils.ByteArrayPool;
import com.alibaba.doraemon.utils.CommonUtils;
import com.alibaba.doraemon.utils.KeyLock;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.List;

import unnamed.ChocolateCache;
import com.obtaren.qwnote.app.R;

/**
 * 提供和管理缓存
 */
public class CacheImpl implements Cache, CacheCfg {
    private final String TAG = "Cache";
    private static final String DEFAULT_DIR = "";
    /**
     * Subdirectory name joined under the chosen root in init(); while it is null, DEFAULT_DIR is
     * used instead.
     */
    private String mCacheDir = null;
    private ChocolateCache mCache;// 本地缓存
    private DiskLruCache mHugeCache;// 本地超大缓存
    /**
     * Multiplier on the external-storage size estimate; setting it to 0 skips the external branch
     * of init() entirely.
     */
    private float mSdcardFactor = 1;
    /**
     * Multiplier on the internal-storage size estimate; setting it to 0 disables the internal
     * fallback branch of init().
     */
    private float mAppCacheFactor = 1;
    /**
     * Multiplies only the ChocolateCache capacity and is kept within 1..MAX_EXTEND_TIMES by
     * setCacheSizeExtendTimes; the DiskLruCache limit never uses it.
     */
    private int mSizeExtendTimes = 1;
    /**
     * Set by setInternalCache(). The app's internal cache dir replaces the external one only if
     * the string resource is "true" and the DoraemonSwitch check also passes.
     */
    private boolean mIsInternalCache = false;
    private final int MAX_EXTEND_TIMES = 5;
    // 缓存目录占用/SDCard磁盘空间的比例分母
    private final int SDCARD_PROPORTION = 204;
    // 缓存目录占用/RootFS磁盘空间的比例分母
    private final int APPCACHE_PROPORTION = 512;
    // 缓存目录最小空间占用，单位：字节
    private final int MIN_APPCACHE_CAPACITY = 5<<20;
    // SDCard最小空间占用，单位：字节
    private final int MIN_SDCARD_CAPACITY = 20<<20;
    /**
     * Written as the first line of a huge entry's value 1; readFromHuge reports integrity only
     * when that line equals TRUE.
     */
    private static final String TRUE = "t";// 代表数据写入完整
    private static final String FALSE = "f";// 代表数据写入不完整
    /**
     * getCacheSize ignores the ChocolateCache size when it is at or below this many bytes.
     */
    private static final int CACHETRUNCATEDSIZE = 128;// 不超过该字节数的本地缓存大小不计入总大小
    /**
     * Read once at class load. When it is off, a NullPointerException from StatFs in the external
     * branch of init() is rethrown instead of logged.
     */
    private static boolean sIsFixStatFNpe = DoraemonSwitch.isFeatureOpen("general", "fix_statf_npe_android", false);
    /**
     * Per-key lock that serializes huge-store reads, writes, appends and removals of the same key.
     */
    private KeyLock<String> mKeyLock = new KeyLock<String>();

    private Context mAppContext;

    private final String CACHE_FILE = "chocolate.cache";
    private final long ROOT_CACHE_MAX_CACHE_SIZE = 1024 * 1024 * 1024;

    /**
     * Only stores the application context; nothing is opened until the first operation calls
     * init().
     */
    public CacheImpl(Context context) {
    	mAppContext = context.getApplicationContext();
    }

    /**
     * Picks a root, sizes both stores and opens them, returning true only when both are open. It
     * is synchronized, so two threads never run the opening steps at the same time.
     */
    private synchronized boolean init(){
        if (mCache != null && mHugeCache != null) {
            return true;
        }
    	//当前路径
        String cacheLocation = mCacheDir == null ? DEFAULT_DIR : mCacheDir;

        String SDCardState = null;
        try {
        	// A failure here leaves SDCardState null, which skips straight to the internal
        	// fallback.
        	SDCardState = Environment.getExternalStorageState();
        } catch (Exception e) {
        	DoraemonLog.outLogError(TAG, CommonUtils.getStackMsg(e));
        }

        // The external branch runs only when storage is mounted and mSdcardFactor is non-zero.
        if (SDCardState != null &&
        	SDCardState.equals(Environment.MEDIA_MOUNTED) &&
        	mSdcardFactor !=0 ){
        	String root = null;
        	File dir = null;
        	try {
        		if (mIsInternalCache
							&& TextUtils.equals(mAppContext.getString(R.string.internalImageCacheKey), "true")
							&& DoraemonSwitch.isEnableInternalImageCache()) {
					dir = mAppContext.getCacheDir();
					DoraemonLog.i(TAG, "use internal cache");
        		} else {
					dir = mAppContext.getExternalCacheDir();//自定义图片缓存目录
        		}
        	} catch (Throwable e){
        		DoraemonLog.outLogError(TAG, CommonUtils.getStackMsg(e));
        	}
        	if (dir != null) {
				root = dir.getAbsolutePath();
			}
            // If no cache dir could be obtained, the top of external storage becomes the root.
            if(TextUtils.isEmpty(root)) {
                root = Environment.getExternalStorageDirectory().getAbsolutePath();//根目录路径
            }
            StatFs fsDir = null;
            long cacheFileSize = 0;
            try {
                fsDir = new StatFs(root);
                // Uses the total volume size, not free space. Example: a 64 GiB volume with factor
                // 1 gives 68719476736 / 204 = 336860180 bytes.
                cacheFileSize = (long)(fsDir.getBlockSizeLong() * fsDir.getBlockCountLong() * mSdcardFactor / SDCARD_PROPORTION);
            } catch (IllegalArgumentException e) {
            	DoraemonLog.outLogError(TAG, CommonUtils.getStackMsg(e));
            } catch (NullPointerException e) {
        		if (!sIsFixStatFNpe) {
        			throw e;
        		} else {
        			DoraemonLog.outLogError(TAG, CommonUtils.getStackMsg(e));
        		}
            }

            // When StatFs failed, cacheFileSize is still 0, so this floor yields 20<<20 = 20971520
            // bytes.
            if (cacheFileSize < MIN_SDCARD_CAPACITY){
            	cacheFileSize = MIN_SDCARD_CAPACITY;
            }

            // With the switch on (default true) and an empty cacheLocation, the size is capped, so
            // the 336860180 from above becomes 214748364.
            if (DoraemonSwitch.isFeatureOpen("general", "restrict_default_cache_size_android", true)
                    && TextUtils.isEmpty(cacheLocation)) {
                cacheFileSize = Math.min(cacheFileSize, 214748364L);
            }

            // Only the ChocolateCache size is multiplied. With times 5 the capped value gives
            // 1073741820, still below Integer.MAX_VALUE; larger products are clamped because
            // openChocolate takes an int.
            long extendedSize = mSizeExtendTimes * cacheFileSize;
            int tlCacheFileSize;
            if (extendedSize > Integer.MAX_VALUE) {
            	tlCacheFileSize = Integer.MAX_VALUE;
            } else {
            	tlCacheFileSize = (int)extendedSize;
            }

            tlCacheFileSize = tlCacheFileSize < MIN_APPCACHE_CAPACITY ? MIN_APPCACHE_CAPACITY : tlCacheFileSize;
            DoraemonLog.outLogDebug("TAG", CommonUtils.getAppendString("CacheImp.init1:[", cacheLocation, "]totalSize=",
            		cacheFileSize, ",tlSz=", tlCacheFileSize, " ,IsFixStatFNpe:", sIsFixStatFNpe));
            try {
            	// Both stores share dirFile. ChocolateCache sits in a per-process subdirectory of
            	// it, and the DiskLruCache uses dirFile itself with 2 values per entry and five
            	// times cacheFileSize as limit (1073741820 for 214748364).
            	File dirFile = new File(root, cacheLocation);
            	DoraemonLog.outLogDebug("TAG", CommonUtils.getAppendString("init dirFile=", dirFile.getAbsolutePath()));
				mCache = openChocolate(tlCacheFileSize, processIndependent(mAppContext, dirFile.getAbsolutePath(), CACHE_FILE));
				mHugeCache = DiskLruCache.open(dirFile, 1, 2, cacheFileSize * 5);
            } catch (Throwable e) {
            	DoraemonLog.outLogError(TAG, CommonUtils.getStackMsg(e));
            }
        }//外部存储器缓存

        // 外部存储未能初始化缓存时，使用应用内部缓存目录
        if ((mCache == null || mHugeCache == null) && mAppCacheFactor != 0 &&
    		mAppContext.getCacheDir() != null) {
        	//默认的cache目录
            String root = mAppContext.getCacheDir().getAbsolutePath();

            // The fallback runs when either store is still null, mAppCacheFactor is non-zero and
            // an internal cache dir exists; it reopens both stores even if one was opened above.
            StatFs fsDir = new StatFs(root);
            long cacheFileSize = 0;
            try {
            	// 磁盘总容量
            	cacheFileSize = fsDir.getBlockSizeLong() * fsDir.getBlockCountLong();
            } catch (Exception e) {
            	DoraemonLog.outLogError(TAG, CommonUtils.getStackMsg(e));
            }

            // 计算缓存的大小
            cacheFileSize = (long)(cacheFileSize * mAppCacheFactor / APPCACHE_PROPORTION);
            // Example: a 32 GiB internal volume gives 34359738368 / 512 = 67108864 bytes. If the
            // size query failed the value is 0, and this floor raises it to 5242880 bytes.
            if (cacheFileSize < MIN_APPCACHE_CAPACITY){
            	cacheFileSize = MIN_APPCACHE_CAPACITY;
            }

            if (DoraemonSwitch.isFeatureOpen("general", "restrict_default_cache_size_android", true)
                    && TextUtils.isEmpty(cacheLocation)) {
                cacheFileSize = Math.min(cacheFileSize, 214748364L);
            }

            // Same multiply-and-clamp as the external branch: only the ChocolateCache size is
            // extended, and the result must fit in an int.
            long extendedSize = mSizeExtendTimes * cacheFileSize;
            int tlCacheFileSize;
            if (extendedSize > Integer.MAX_VALUE) {
            	tlCacheFileSize = Integer.MAX_VALUE;
            } else {
            	tlCacheFileSize = (int)extendedSize;
            }
            tlCacheFileSize = tlCacheFileSize < MIN_APPCACHE_CAPACITY ? MIN_APPCACHE_CAPACITY : tlCacheFileSize;
            DoraemonLog.outLogDebug("TAG", CommonUtils.getAppendString("CacheImp.init2:[", getClass().getName(),
            		"]totalSize=", cacheFileSize, ",tlSz=", tlCacheFileSize));
            try {
            	// 初始化mCache对象
            	File dirFile = new File(root, cacheLocation);
            	DoraemonLog.outLogDebug("TAG", CommonUtils.getAppendString("init dirFile=", dirFile.getAbsolutePath()));
            	if (mCache != null) {
            		mCache.close();
            		mCache = null;
            	}
            	mCache = openChocolate(tlCacheFileSize, processIndependent(mAppContext, dirFile.getAbsolutePath(), CACHE_FILE));
            	mHugeCache = DiskLruCache.open(dirFile, 1, 2, cacheFileSize * 5);
            } catch (VerifyError e){
        		DoraemonLog.outLogError(TAG, CommonUtils.getStackMsg(e));
            } catch (IOException e){
        		DoraemonLog.outLogError(TAG, CommonUtils.getStackMsg(e));
            }
        }

        DoraemonLog.outLogDebug("TAG", CommonUtils.getAppendString("init mCache=" + mCache, " mHugeCache=" + mHugeCache));
        // A half-open state counts as failure, so every caller bails out.
        if(mCache == null || mHugeCache == null){
       		return false;
        }

        return true;
    }

    /**
     * Opens the small-entry store at the given path with a capacity in bytes, always passing false
     * as the third argument.
     */
    private ChocolateCache openChocolate(int maxCacheSize, String cacheOpenPath) {
        return ChocolateCache.open(cacheOpenPath, maxCacheSize, false);
    }

    /**
     * Builds rootPath/processName/location, so each process of the app gets its own ChocolateCache
     * file; e.g. /data/c with process main:sub gives /data/c/main:sub/chocolate.cache. If no
     * ActivityManager is available, no pid matches or anything throws, it falls back to
     * rootPath/location.
     */
    private String processIndependent(Context context, String rootPath, String location) {
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            try {
                // With the switch on (default true), the name from Doraemon is used directly; an
                // empty name falls through to the pid lookup below.
                if (DoraemonSwitch.isFeatureOpen("general", "process_independent_opt_android", true)) {
                    String processName = Doraemon.getCurrentProcessName();
                    if (!TextUtils.isEmpty(processName)) {
                        DoraemonLog.outLogError("TAG", "processIndependent Doraemon.getCurrentProcessName() is " + processName);
                        return new File(new File(rootPath, processName), location).getAbsolutePath();
                    } else {
                       DoraemonLog.outLogError("TAG", "processIndependent Doraemon.getCurrentProcessName() is empty");
                    }
                }
                List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
                if (processInfos != null && processInfos.size() > 0) {
                    for (ActivityManager.RunningAppProcessInfo processInfo : processInfos) {
                        // Matches this process's pid against the running-process list to find its
                        // name.
                        if (processInfo.pid == pid) {
                            File file = new File(new File(rootPath, processInfo.processName), location);
                            return file.getAbsolutePath();
                        }
                    }
                }
            } catch (Throwable e) {
                DoraemonLog.outLogError(TAG, CommonUtils.getStackMsg(e));
            }
        }
        return new File(rootPath, location).getAbsolutePath();
    }

    /**
     * 从硬盘中读取大数据
     */
    private CacheEntity readFromHuge(String key) {
        // Returns null on a miss or on any caught failure. An IllegalStateException sets delete,
        // and the whole huge store is then wiped and reopened with the same directory, version,
        // value count and size limit.
        boolean delete = false;

        CacheEntityImpl result = null;
        DiskLruCache.Snapshot snapshot = null;
        InputStream in = null;
        InputStream dataIn = null;
        try {
            try {
                // A null snapshot means the key has no entry, which read() and has() treat as a
                // miss.
                snapshot = mHugeCache.get(key);
                if (snapshot == null) {
                    return null;
                }
                // This data stream stays open inside the returned entity for the caller to consume
                // and close; only the header stream is closed in finally.
                dataIn = new BufferedInputStream(snapshot.getInputStream(0)) {
                    @Override
                    public synchronized void mark(int readlimit) {
                        int limit = readlimit;
                        if (buf != null && readlimit > buf.length) {
                            limit = buf.length;
                        }
                        super.mark(limit);
                    }

                    @Override
                    public synchronized void reset() throws IOException {
                        if (markpos == -1) {
                            pos = 0;
                            count = 0;
                            marklimit = 0;
                            markpos = 0;

                            if (in != null) {
                                in.close();
                            }

                            DiskLruCache.Snapshot temp = mHugeCache.get(key);
                            if (temp != null) {
                                in = temp.getInputStream(0);
                            }
                        } else {
                            super.reset();
                        }
                    }
                };
                // Value 1 holds the flag line, a newline and the header bytes; a length of zero
                // means there is no flag, so the entity is reported incomplete.
                long headerLength = snapshot.getLength(1);
                in = snapshot.getInputStream(1);
                if (headerLength <= 0) {
                    result = new CacheEntityImpl(dataIn, null, snapshot.getLength(0), false);
                } else {
                    if (in == null) {
                        result = new CacheEntityImpl(dataIn, null, snapshot.getLength(0), false);
                    } else {
                        String isheader = readFlagLine(in);
                        if (isheader != null) {
                            // Example: value 1 is t, newline, abc (5 bytes); the first line is t,
                            // so 5 - 1 - 1 = 3 header bytes remain.
                            headerLength = headerLength - isheader.getBytes().length - 1;
                        } else {
                            // Without a first line, the entry is treated as incomplete and has no
                            // header.
                            result = new CacheEntityImpl(dataIn, null, snapshot.getLength(0), false);
                            return result;
                        }
                        byte[] headData = null;
                        // The rest of value 1 is returned as the header bytes exactly as stored.
                        if (headerLength > 0) {
                            headData = new byte[(int) headerLength];
                            int off = 0;
                            int n;
                            while (off < headData.length
                                    && (n = in.read(headData, off, headData.length - off)) != -1) {
                                off += n;
                            }
                        }
                        // Integrity is true only when the flag line is exactly TRUE.
                        result = new CacheEntityImpl(dataIn, headData, snapshot.getLength(0), TRUE.equals(isheader));
                    }
                }
            } catch (IOException e) {
                CommonUtils.printStackTrace(TAG, e);
                if (result == null && dataIn != null) {
                    try {
                        dataIn.close();
                    } catch (IOException ignored) {
                    }
                }
            } catch (IllegalStateException e){
                //这种情况一般是diskLruCache文件被破环了，需要重新创建
                delete = true;
            } catch (IllegalArgumentException e) {
                // 仅在运行模式4下不抛出异常
                if (Doraemon.getRunningMode() != 4) {
                    throw e;
                }
                CommonUtils.printStackTrace(TAG, e);
            }
            // After the wipe, result stays null, so the caller sees a miss, and every other huge
            // entry is gone too.
            if (delete) {
                try {
                    mHugeCache.delete();
                    File file = mHugeCache.getDirectory();
                    int appVersion = mHugeCache.appVersion;
                    int valueCount = mHugeCache.valueCount;
                    long maxSize = mHugeCache.getMaxSize();
                    mHugeCache = DiskLruCache.open(file, appVersion, valueCount, maxSize);
                } catch (Throwable e) {
                    e.printStackTrace();
                    CommonUtils.printStackTrace(TAG, e);
                }
            }
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Throwable e) {
                    CommonUtils.printStackTrace(TAG, e);
                }
            }
        }
        return result;
    }

    /**
     * Reads the flag line of value 1 byte by byte up to a newline; returns null at end of stream.
     */
    private static String readFlagLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != -1 && b != '\n') {
            line.write(b);
        }
        if (b == -1 && line.size() == 0) {
            return null;
        }
        return line.toString();
    }

    /**
     * 内部实现，读到输入流末尾才算写入完整
     */
    private boolean wirteHugeLocked(String key, InputStream is, byte[] header, boolean append) {
        // The caller must hold mKeyLock for key. Opens the stores lazily and returns true only if
        // the input was read until -1.
        if (mHugeCache == null) {
            boolean initSuccess = init();
            if (!initSuccess) {
            	return false;
            }
        }
        Object buf = ByteArrayPool.getBuf(32768);
        OutputStream outs = null;
        int countlen = 0;
        DiskLruCache.Editor editor = null;
        try {
            editor = mHugeCache.edit(key);
            if (editor != null) {
                // Value 0 is opened with mode 2 when appending and 1 otherwise. If edit returns
                // null, nothing is written, countlen stays 0 and the method returns false.
                outs = editor.newOutputStream(0, append ? 2 : 1, 0);
                // A read of -255 also ends the copy, but unlike -1 it leaves the entry flagged
                // incomplete.
                while ((countlen = is.read((byte[]) buf)) != -1 && countlen != -255) {
                    outs.write((byte[]) buf, 0, countlen);
                }
            }
        } catch (IOException e) {
            CommonUtils.printStackTrace(TAG, e);
        } finally {
            if (outs != null) {
                try {
                    outs.flush();
                    outs.close();
                } catch (IOException e) {
                    CommonUtils.printStackTrace(TAG, e);
                }
            }
            // The pooled buffer is returned even after an IOException.
            ByteArrayPool.returnBuf((byte[]) buf);
            if (editor != null) {
                OutputStream headerOuts = null;
                try {
                    // Value 1 is rewritten after the data stream closes: t if input ended at -1,
                    // otherwise f, then a newline and the header. The edit is committed even when
                    // incomplete, so later reads see f through isIntegrity.
                    headerOuts = editor.newOutputStream(1, 1, 0);
                    if (countlen == -1) {
                        headerOuts.write(TRUE.getBytes());
                    } else {
                        headerOuts.write(FALSE.getBytes());
                    }
                    headerOuts.write('\n');
                    if (header != null && header.length > 0) {
                        headerOuts.write(header, 0, header.length);
                    }
                    editor.commit();
                } catch (IOException e) {
                    CommonUtils.printStackTrace(TAG, e);
                } finally {
                    if (headerOuts != null) {
                        try {
                            headerOuts.close();
                        } catch (IOException e) {
                            CommonUtils.printStackTrace(TAG, e);
                        }
                    }
                }
            }
        }
        return countlen == -1;
    }

    /**
     * 内部实现
     */
    private boolean wirteHugeLocked(String key, long size, InputStream is, boolean isComplete, byte[] header) {
        // Copies is into value 0 with mode 3 and the given size. Completeness comes from the
        // isComplete argument rather than from reaching end of stream, and a null stream writes
        // only value 1.
        if (TextUtils.isEmpty(key)) {
            DoraemonLog.e(TAG, "wirteHuge key is null");
            return false;
        }
        if (mHugeCache == null) {
            boolean initSuccess = init();
            if (!initSuccess) {
            	return false;
            }
        }
        byte[] buf = ByteArrayPool.getBuf(16384);
        OutputStream outs = null;
        DiskLruCache.Editor editor = null;
        try {
            editor = mHugeCache.edit(key);
            if (editor == null) {
                return false;
            }
            if (is != null) {
                outs = editor.newOutputStream(0, 3, size);
                int countlen;
                while ((countlen = is.read(buf)) != -1) {
                    outs.write(buf, 0, countlen);
                }
            }
        } catch (IOException e) {
            // Clearing isComplete matters here: the finally block still runs and commits value 1,
            // now flagged f, before false is returned.
            isComplete = false;
            CommonUtils.printStackTrace(TAG, e);
            return false;
        } finally {
            if (outs != null) {
                try {
                    outs.flush();
                    outs.close();
                } catch (IOException e) {
                    CommonUtils.printStackTrace(TAG, e);
                }
            }
            ByteArrayPool.returnBuf(buf);
            if (editor != null) {
                OutputStream headerOuts = null;
                try {
                    headerOuts = editor.newOutputStream(1, 1, 0);
                    if (isComplete) {
                        headerOuts.write(TRUE.getBytes());
                    } else {
                        headerOuts.write(FALSE.getBytes());
                    }
                    headerOuts.write('\n');
                    if (header != null && header.length > 0) {
                        headerOuts.write(header, 0, header.length);
                    }
                    editor.commit();
                } catch (Throwable e) {
                    CommonUtils.printStackTrace(TAG, e);
                } finally {
                    if (headerOuts != null) {
                        try {
                            headerOuts.close();
                        } catch (IOException e) {
                            CommonUtils.printStackTrace(TAG, e);
                        } catch (Throwable e) {
                            CommonUtils.printStackTrace(TAG, e);
                        }
                    }
                }
            }
        }
        // Returns true even if writing value 1 failed, since that failure is only logged.
        return true;
    }

    /**
     * Appends to the key's huge entry under the key lock; success means the input was read until
     * -1.
     */
    @Override
    public boolean appendHuge(String key, InputStream is, byte[] header) {
        if (TextUtils.isEmpty(key)) {
        	return false;
        }
		try {
			mKeyLock.lock(key);
			return wirteHugeLocked(key, is, header, true);
		} finally {
			mKeyLock.unlock(key);
		}
    }

    /**
     * Wipes the huge store and reopens it with the same parameters, then clears the
     * ChocolateCache. The result reflects only the latter, since an IOException during the wipe is
     * only logged.
     */
    @Override
    public boolean clear(){
    	if(mCache == null || mHugeCache == null) {
            boolean initSuccess = init();
            if (!initSuccess) {
            	return false;
            }
    	}
    	try {
            mHugeCache.delete();
            File file = mHugeCache.getDirectory();
            int appVersion = mHugeCache.appVersion;
            int valueCount = mHugeCache.valueCount;
            long maxSize = mHugeCache.getMaxSize();
            mHugeCache = DiskLruCache.open(file, appVersion, valueCount, maxSize);
        } catch (IOException e) {
            CommonUtils.printStackTrace(TAG, e);
        }
    	return mCache.clear();
    }

    @Override
    public void close(){
    	if(mCache != null) {
    		mCache.close();
    	}
    	try {
    		if(mHugeCache != null) {
        		mHugeCache.close();
    		}
		} catch (IOException e) {
            CommonUtils.printStackTrace(TAG, e);
        }
    }

    /**
     * Sums both stores, e.g. ChocolateCache 100 bytes plus huge 5000 gives 5000, since sizes up to
     * 128 are dropped, while 200 plus 5000 gives 5200. Returns 0 if init fails.
     */
    @Override
    public long getCacheSize(){
    	if (mCache == null || mHugeCache == null) {
            boolean initSuccess = init();
            if (!initSuccess) {
            	return 0;
            }
    	}
    	long result = 0;
    	long truncatedResult = mCache.size();
        if ( truncatedResult > CACHETRUNCATEDSIZE ) {
        	result = truncatedResult;
        }
        result += mHugeCache.size();
    	return result;
    }

    /**
     * Never calls init(), so it returns false until another operation has opened the stores. A
     * huge entry counts only when flagged complete, and its data stream is closed after the check.
     */
    @Override
    public boolean has(String key){
        if (TextUtils.isEmpty(key)) {
            DoraemonLog.e(TAG, "has key is null");
            return false;
        }
    	if(mCache == null || mHugeCache == null) {
            return false;
    	}
    	if(mCache.contains(key,0)){
    		return true;
    	}
    	CacheEntity entry = readFromHuge(key);

    	if(entry==null){
    		return false;
    	}
        boolean isInter = entry.isIntegrity();
    	entry.closeCacheData();
    	return isInter;
    }

    /**
     * A ChocolateCache hit is returned directly; on a miss the huge store is read under the key
     * lock.
     */
    @Override
    public CacheEntity read(String key){
        if (TextUtils.isEmpty(key)) {
            DoraemonLog.e(TAG, "read key is null");
            return null;
        }
    	if(mCache == null || mHugeCache == null) {
            boolean initSuccess = init();
            if (!initSuccess) {
            	return null;
            }
    	}
    	ChocolateCache.Entry entryImpl = mCache.get(key);
    	if (entryImpl != null) {
    		return new CacheEntityImpl(entryImpl.stream, entryImpl.bytes);
    	} else {
    		try {
        		mKeyLock.lock(key);
    		return readFromHuge(key);
			} finally {
				mKeyLock.unlock(key);
			}
    	}
    }

    /**
     * The ChocolateCache entry is removed first, outside the key lock. The huge entry is then
     * removed as well; if the huge removal throws, the ChocolateCache result is returned.
     */
    @Override
    public boolean remove(String key){
        if (TextUtils.isEmpty(key)) {
            DoraemonLog.e(TAG, "remove key is null");
            return false;
        }
    	if(mCache == null || mHugeCache == null) {
            boolean initSuccess = init();
            if (!initSuccess) {
            	return false;
            }
    	}
        boolean result = mCache.remove(key);
        try {
        	mKeyLock.lock(key);
        	return mHugeCache.remove(key) || result;
        } catch (Throwable e) {
            CommonUtils.printStackTrace(TAG, e);
        } finally {
        	mKeyLock.unlock(key);
        }
    	return result;
    }

    @Override
	public void setAppCacheFactor(float factor) {
    	mAppCacheFactor = factor;
	}

    @Override
	public void setCacheDir(String dir) {
    	mCacheDir = dir;
	}

    /**
     * Clamps to 1..MAX_EXTEND_TIMES, e.g. 0 becomes 1 and 9 becomes 5; it takes effect only at the
     * next init().
     */
    @Override
    public void setCacheSizeExtendTimes(int times) {
        int extendTimes = times < 1 ? 1 : times;
        mSizeExtendTimes = extendTimes > MAX_EXTEND_TIMES ? MAX_EXTEND_TIMES : extendTimes;
    }

    @Override
    public void setInternalCache() {
        mIsInternalCache = true;
    }

    @Override
	public void setSdcardFactor(float factor) {
    	mSdcardFactor = factor;
	}

    /**
     * Empty keys are rejected inside wirteHugeLocked, after the lock has already been taken on the
     * key.
     */
    @Override
    public boolean wirteHuge(String key, long size, InputStream isFixedSize, boolean isComplete, byte[] header) {
    	try {
    		mKeyLock.lock(key);
            return wirteHugeLocked(key, size, isFixedSize, isComplete, header);
		} finally {
			mKeyLock.unlock(key);
		}
    }

    /**
     * Stores a small entry in ChocolateCache only, so only mCache must be open. On any exception
     * it waits 50 ms and tries once more, and an exception from that retry propagates.
     */
    @Override
    public boolean write(String key, byte[] value, byte[] header){
        if (TextUtils.isEmpty(key)) {
            DoraemonLog.e(TAG, "wirte key is null");
            return false;
        }
        try {
            if(mCache == null) {
                boolean initSuccess = init();
                if (!initSuccess) {
                	return false;
                }
            }
            return mCache.put(key, value, header);
        } catch (Exception e) {
            try {
                //延迟50ms后重试
                Thread.sleep(50);
            } catch (Throwable ignored) {
            }
            if (mCache == null) {
                 boolean initSuccess = init();
                 if (!initSuccess) {
                 	return false;
                 }
            }
            return mCache.put(key, value, header);
        }
    }

    /**
     * Writes a fresh huge entry with mode 1 instead of appending; success means the input was read
     * until -1.
     */
    @Override
    public boolean wirteHuge(String key, InputStream is, byte[] header) {
        if (TextUtils.isEmpty(key)) {
            DoraemonLog.e(TAG, "wirteHuge key is null");
            return false;
        }
		try {
    		mKeyLock.lock(key);
            return wirteHugeLocked(key, is, header, false);
        } finally {
    		mKeyLock.unlock(key);
		}
    }

    /**
     * Same open and retry rules as write(key, value, header), with valueLen passed through to
     * ChocolateCache.put.
     */
    @Override
    public boolean write(String key, byte[] value, int valueLen, byte[] header){
        if (TextUtils.isEmpty(key)) {
            DoraemonLog.e(TAG, "wirte key is null");
            return false;
        }
        try {
            if(mCache == null) {
                boolean initSuccess = init();
                if (!initSuccess) {
                	return false;
                }
            }
            return mCache.put(key, value, valueLen, header);
        } catch (Exception e) {
            try {
                //延迟50ms后重试
                Thread.sleep(50);
            } catch (Throwable ignored) {
            }
            if (mCache == null) {
                 boolean initSuccess = init();
                 if (!initSuccess) {
                 	return false;
                 }
            }
            return mCache.put(key, value, valueLen, header);
        }
    }
}
