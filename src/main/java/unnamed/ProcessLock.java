/*
 * Manages two file locks held in static fields: a blocking lock on the lock file taken by lock and
 * dropped by unlock, and a non-blocking lock on the instance file taken by tryLockInstance and
 * dropped by unlockInstance. All four methods run under the ProcessLock class monitor. Each
 * acquiring method lazily creates its File and opens its channel once, reusing both until the
 * matching release method closes the channel.
 */
package unnamed;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;

public class ProcessLock {

    public static File lockFile;

    public static FileChannel lockChannel;

    public static FileLock lockHandle;

    public static File instanceFile;

    public static FileChannel instanceChannel;

    public static FileLock instanceLock;


    public synchronized static void lock() {
        ReportUtil.prepare();
        if (lockFile == null) {
            lockFile = new File(LockPaths.lockFilePath());
        }
        // Creates the file if it is missing; a failure here or when opening the channel is
        // rethrown as IllegalStateException.
        if (lockFile.exists() == false) {
            try {
                lockFile.createNewFile();
            } catch (Exception e) {
                throw new IllegalStateException("unable to create lock file", e);
            }
        }

        if (lockChannel == null) {
            try {
                RandomAccessFile tempRaf = new RandomAccessFile(lockFile, "rw");
                lockChannel = tempRaf.getChannel();
            } catch (Exception e) {
                throw new IllegalStateException("unable to open lock file", e);
            }
        }

        try {
            // Waits until no other process holds the file lock; when this process already holds
            // it, the overlap exception is swallowed and lockHandle keeps the earlier lock.
            lockHandle = lockChannel.lock();
        } catch (OverlappingFileLockException held) {
            // this process holds the lock already
        } catch (Throwable th) {
            throw new IllegalStateException("unable to acquire lock", th);
        }
    }

    public synchronized static void unlockInstance() {
        ReportUtil.prepare();
        // Releases the lock before closing its channel, the same order as unlock.
        if (instanceLock != null) {
            try {
                instanceLock.release();
            } catch (Exception e) {

            } finally {
                instanceLock = null;
            }
        }

        if (instanceChannel != null) {
            try {
                instanceChannel.close();
            } catch (Exception e) {

            } finally {
                instanceChannel = null;
            }
        }

    }

    public synchronized static void unlock() {
        ReportUtil.prepare();
        // Release and close errors are ignored, and the fields are cleared in finally so the next
        // lock() opens a fresh channel; lockFile itself is kept.
        if (lockHandle != null) {
            try {
                lockHandle.release();
            } catch (Exception e) {

            } finally {
                lockHandle = null;
            }
        }

        if (lockChannel != null) {
            try {
                lockChannel.close();
            } catch (Exception e) {

            } finally {
                lockChannel = null;
            }
        }

    }

    @SuppressWarnings("resource")
    public static boolean tryLockInstance() {
        synchronized (ProcessLock.class) {
            ReportUtil.prepare();
            if (instanceFile == null) {
                instanceFile = new File(LockPaths.instanceFilePath());
            }

            if (instanceFile.exists() == false) {
                try {
                    instanceFile.createNewFile();
                } catch (Exception e) {
                    return false;
                }
            }

            if (instanceChannel == null) {
                try {
                    RandomAccessFile tempRaf = new RandomAccessFile(instanceFile, "rw");
                    instanceChannel = tempRaf.getChannel();
                } catch (Exception e) {
                    return false;
                }
            }

            try {
                // Unlike lock(), failures return false instead of throwing: tryLock gives null
                // when another process holds the lock, and a second call while this process holds
                // it throws an overlap exception that the catch turns into false.
                FileLock lock = instanceChannel.tryLock();
                if (lock != null) {
                    instanceLock = lock;
                    return true;
                } else {
                    return false;
                }
            } catch (Throwable th) {

            }

            return false;
        }
    }
}
