/*
 * Splits outgoing frames into packets no larger than realMTU, queues them, and sends them in order
 * from one background thread through the FrameListener. After each packet the sender pauses on a
 * one-permit semaphore that releaseAck refills. addFrame picks the splitting path from ackEnabled
 * and starts the sender thread whenever running is false. stop clears running and shuts the
 * executor down, which interrupts a blocked take or acquire and ends sendFrames. The queue, the
 * semaphore and running are shared between producer threads, the sender thread and whoever calls
 * releaseAck.
 */
package unnamed;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * 帧发送器：将数据帧按 realMTU 拆包后入队，由单线程按顺序发出，每发一包等待对端 ACK。
 *
 * 根据 {@link FeatureSwitches2#isBleTransferSpeedOptEnabled()} 决定等待方式：
 * 开启时每包最多等待 {@link #ACK_TIMEOUT_MS} 毫秒，超时后打日志并继续发下一包；
 * 关闭时一直等待 ACK 后再发下一包。
 */
public class BleFrameSender {
    public final String TAG = "BleFrameSender";
    /** 等待 ACK 的超时时间（毫秒），超时未收到 ACK 时仍继续发下一帧并打日志 */
    public static final long ACK_TIMEOUT_MS = 5000L;
    public final BlockingQueue<byte[]> frameQueue = new LinkedBlockingQueue<>();
    public volatile ExecutorService executor;
    public FrameListener listener;
    /**
     * Starts with one permit. The acquire after the first packet therefore returns at once, and
     * the second packet goes out before any ACK; each later acquire needs a releaseAck.
     */
    public final Semaphore ackSemaphore = new Semaphore(1);
    public volatile boolean running = false;
    /** 队列最大长度，超过则清空队列，默认 500 帧 */
    public int maxQueueSize = 500;

    /**
     * Counts packets queued through addFrameWithAck across all frames and is used only to sample
     * logs; stop leaves it unchanged.
     */
    public int frameCount = 0;

    /** 是否使用带超时的 ACK 等待模式 */
    public final boolean ackEnabled = FeatureSwitches2.isBleTransferSpeedOptEnabled();

    /** 静态入口：在当前线程执行发送循环。 */
    public static void runSendFrames(BleFrameSender sender) {
        // running must already be true, otherwise sendFrames only logs start and done and sends
        // nothing.
        sender.sendFrames();
    }

    /**
     * 收到对端 ACK 时调用，释放信号量以允许发送队列中的下一帧。
     */
    public void releaseAck() {
        ackSemaphore.release();
    }

    /**
     * 将一帧数据按 realMTU 拆分为多包后逐包入队，发送线程未运行时启动它。
     */
    public void addFrame(byte[] frame, int realMTU) {
        if (ackEnabled) {
            addFrameWithAck(frame, realMTU);
        } else {
            addFrameWithoutAck(frame, realMTU);
        }
    }

    /** 开启 ACK 优化时：按 realMTU 拆包逐包入队，每 50 包打一次日志。 */
    public final void addFrameWithAck(byte[] frame, int realMTU) {
        // Ceiling division: a 1000-byte frame with realMTU 244 gives (1000+243)/244 = 5 packets of
        // 244, 244, 244, 244 and 24 bytes.
        int splits = (frame.length + realMTU - 1) / realMTU;
        int currentIndex = 0;
        for (int i = 0; i < splits; i++) {
            int length = currentIndex + realMTU > frame.length ? frame.length - currentIndex : realMTU;
            if (length <= 0) break;

            byte[] tmpData = new byte[length];
            System.arraycopy(frame, currentIndex, tmpData, 0, length);
            currentIndex += length;
            try {
                frameQueue.put(tmpData);
                // Logs on the 1st, 51st, 101st packet and so on, because the count is tested
                // before it is incremented.
                if (frameCount++ % 50 == 0) {
                    DingerLogger.logError(TAG, "[addFrame] tmpData.len: " + length + " frame.len: " + frame.length + " queue.size: " + frameQueue.size() + " splits: " + i + "/" + splits);
                }
                // Once over the limit, every waiting packet is discarded, including the one just
                // added; later packets of the same frame are still queued.
                if (frameQueue.size() > maxQueueSize) {
                    DingerLogger.logError(TAG, "[addFrame] clear queue, exceed mMaxQueueSize: " + maxQueueSize);
                    frameQueue.clear();
                }
                if (!running) {
                    start();
                }
            } catch (InterruptedException e) {
                DingerLogger.logError(TAG, "[addFrame] e: " + e.getMessage());
                // Restores the interrupt flag cleared by the exception so the calling thread can
                // still observe it.
                Thread.currentThread().interrupt();
            }
        }
    }

    /** 未开启 ACK 优化时：按 realMTU 拆包逐包入队，仅在调试构建下打日志。 */
    public final void addFrameWithoutAck(byte[] frame, int realMTU) {
        int currentIndex = 0;
        // Runs frame.length/realMTU + 1 times. When the length is an exact multiple, such as 488
        // with realMTU 244, the last pass computes length 0 and leaves through the break.
        for (int i = 0; i <= frame.length / realMTU; i++) {
            int length = currentIndex + realMTU > frame.length ? frame.length - i * realMTU : realMTU;
            if (length <= 0) break;

            byte[] tmpData = new byte[length];
            System.arraycopy(frame, i * realMTU, tmpData, 0, length);

            currentIndex += length;

            try {
                frameQueue.put(tmpData);
                if (DingerLogger.isDebugBuild()) {
                    DingerLogger.logError(TAG, "[addFrame] tmpData.len: " + length + " frame.len: " + frame.length + " queue.size: " + frameQueue.size());
                }
                if (frameQueue.size() > maxQueueSize) {
                    DingerLogger.logError(TAG, "[addFrame] clear queue, exceed mMaxQueueSize: " + maxQueueSize);
                    frameQueue.clear();
                }
                if (!running) {
                    start();
                }
            } catch (InterruptedException e) {
                DingerLogger.logError(TAG, "[addFrame] e: " + e.getMessage());
                Thread.currentThread().interrupt();
            }
        }
    }

    public final void sendFrames() {
        DingerLogger.logError(TAG, "[sendFrames] start");
        while (running) {
            try {
                byte[] data = frameQueue.take();
                // The listener is read once so that the null check and the call use the same
                // reference even if setListener runs meanwhile.
                FrameListener currentListener = listener;
                if (currentListener != null) {
                    currentListener.onFrame(data);
                }
                if (ackEnabled) {
                    // On timeout the packet is not resent; the loop moves on to the next queued
                    // one.
                    boolean acquired = ackSemaphore.tryAcquire(ACK_TIMEOUT_MS, TimeUnit.MILLISECONDS);
                    if (!acquired) {
                        DingerLogger.logError(TAG, "[sendFrames] ack timeout after " + ACK_TIMEOUT_MS + "ms, remaining queue: " + frameQueue.size());
                    }
                } else {
                    // Blocks with no time limit until releaseAck is called or the thread is
                    // interrupted.
                    ackSemaphore.acquire();
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        DingerLogger.logError(TAG, "[sendFrames] done");
    }

    public void setListener(FrameListener listener) {
        this.listener = listener;
    }

    public void start() {
        DingerLogger.logError(TAG, "[start]");
        if (!running) {
            running = true;
            if (ackEnabled) {
                // stop shuts the executor down, so a restart after stop builds a new one;
                // otherwise the existing executor is reused.
                if (executor == null || executor.isShutdown()) {
                    executor = Executors.newSingleThreadExecutor();
                }
            } else {
                // Without ack mode, every start makes a new single-thread executor.
                executor = Executors.newSingleThreadExecutor();
            }
            executor.execute(this::sendFrames);
        }
    }

    public void stop() {
        DingerLogger.logError(TAG, "[stop]");
        running = false;
        // In ack mode, stop also empties the queue and resets the semaphore to exactly one permit,
        // so a later start begins like a fresh sender. Without ack mode, queued packets and
        // permits are kept.
        if (ackEnabled) {
            frameQueue.clear(); // 清空队列
            ackSemaphore.drainPermits();
            ackSemaphore.release(); // 重置为一个许可，避免阻塞
        }
        if (executor != null) {
            executor.shutdownNow();
        }
    }

    public interface FrameListener {
        /**
         * 每次有一包数据需要发送时回调。
         */
        void onFrame(byte[] frame);
    }
}
