/*
 * A bounded, thread-safe queue of 16-bit mono PCM that producers fill through write and a consumer
 * drains through read. write accepts only input whose rate is a whole multiple of the target rate.
 * It averages each run of consecutive samples down to that rate, keeps leftover bytes for the next
 * call, then append evicts the oldest chunks to stay within maxBytes. read copies across chunks,
 * tracking its position in the head chunk, and returns silence when nothing arrives within one
 * timed wait. All state is guarded by lock, and nothing in the class resets stopped, so clear and
 * cancel end writing for good.
 */
package unnamed;

import java.util.ArrayDeque;

/**
 * 线程安全的 PCM 缓冲区，超出容量时丢弃最旧的数据。
 *
 * 期望格式：pcm，单声道，16 位，采样率为目标采样率（默认 16000）的整数倍。
 * 高采样率帧按 `sampleRate / 16000` 个连续 S16 均值降采样。非 pcm 格式或单声道以外
 * 直接丢弃（返回 false）。
 */
final class PcmBuffer {
    companion object {
        @Deprecated("未来版本移除")
        const val SAMPLE_RATE_HZ = 16000

        @Deprecated("未来版本移除")
        const val DEFAULT_BUFFER_MS = 2000

        @Deprecated("未来版本移除")
        const val MS_PER_SECOND = 1000

        @Deprecated("未来版本移除")
        const val BITS_PER_SAMPLE = 16

        @Deprecated("未来版本移除")
        const val CHANNEL_COUNT = 2

        @Deprecated("未来版本移除")
        const val MONO_CHANNELS = 1

        @Deprecated("未来版本移除")
        const val PCM_ENCODING = "pcm"

        @Deprecated("未来版本移除")
        const val WAIT_TIMEOUT_MS = 200L

        @Deprecated("未来版本移除")
        const val BYTE_BITS = 8

        @Deprecated("未来版本移除")
        const val BYTE_MASK = 0xFF
    }
    /**
     * Monitor for every field below; read and waitUntilDrained wait on it, while write, read,
     * clear and cancel notify it.
     */
    private val lock = Object()
    /**
     * Accepted chunks, oldest first; only the head chunk can be partly consumed, and readOffset
     * tracks how far.
     */
    private val chunks = ArrayDeque<ByteArray>()
    /**
     * With the defaults the capacity is 16000 * 2 * 2000 / 1000 = 64000 bytes.
     */
    private val maxBytes: Int
    /**
     * Holds the target sample rate passed to the constructor; incoming rates must be at least this
     * and a whole multiple of it.
     */
    private val bytesPerFrame: Int
    /**
     * Unread bytes across all chunks, which is the total chunk size minus readOffset.
     */
    private var bufferedBytes = 0
    private var readOffset = 0

    /** 已丢弃的字节数。 */
    var droppedBytes = 0L
        private set
    private var stopped = false
    /**
     * Zero until the first accepted write fixes it; clear and cancel leave it as it is.
     */
    private var lastSampleRate = 0
    /**
     * Trailing bytes from earlier writes that did not fill a whole averaging group; they are
     * placed in front of the next write's data.
     */
    private var remainder = ByteArray(0)

    constructor(sampleRate: Int = SAMPLE_RATE_HZ, bufferMs: Int = DEFAULT_BUFFER_MS) {
        this.bytesPerFrame = sampleRate
        // 容量：bufferMs 毫秒的单声道 16 位 PCM（目标采样率）。
        maxBytes = sampleRate * (BITS_PER_SAMPLE / BYTE_BITS) * bufferMs / MS_PER_SECOND
    }

    /**
     * 停止写入并清空缓冲，唤醒所有等待者。
     */
    fun clear() {
        synchronized(lock) {
            stopped = true
            chunks.clear()
            bufferedBytes = 0
            readOffset = 0
            remainder = ByteArray(0)
            lock.notifyAll()
        }
    }

    /**
     * 停止写入，不清空已排队的字节。
     */
    fun cancel() {
        synchronized(lock) {
            stopped = true
            remainder = ByteArray(0)
            lock.notifyAll()
        }
    }

    /**
     * 等待缓冲在超时前排空。
     */
    fun waitUntilDrained(timeoutMs: Long) {
        // A negative timeout counts as zero, so a non-empty buffer returns on the first check.
        val deadline = System.currentTimeMillis() + (if (timeoutMs < 0) 0 else timeoutMs)
        synchronized(lock) {
            // The loop re-checks after every wake-up, since write also notifies. clear empties the
            // buffer and ends the wait, while cancel leaves bytes queued, so waiting goes on until
            // they are read or time runs out.
            while (bufferedBytes > 0) {
                val remaining = deadline - System.currentTimeMillis()
                if (remaining <= 0) return
                try {
                    lock.wait(remaining)
                } catch (e: InterruptedException) {
                    Thread.currentThread().interrupt()
                    return
                }
            }
        }
    }

    /**
     * 阻塞读取；无数据且未停止时用静音填满请求的长度，已停止则返回 0。
     * 无数据且未 [clear] / [cancel] 时等待最多 [WAIT_TIMEOUT_MS] 毫秒。
     * 返回成功填充的字节数。
     */
    fun read(buffer: ByteArray, capacity: Int): Int {
        // A negative capacity becomes zero, and the copy never runs past buffer.size.
        val toCopy = minOf(capacity.coerceAtLeast(0), buffer.size)
        if (toCopy == 0) return 0
        synchronized(lock) {
            // There is only one timed wait: if data arrives in time it is read, otherwise the
            // caller gets silence instead of blocking longer.
            if (bufferedBytes == 0 && !stopped) {
                try {
                    lock.wait(WAIT_TIMEOUT_MS)
                } catch (e: InterruptedException) {
                    Thread.currentThread().interrupt()
                    return 0
                }
            }
            if (bufferedBytes == 0) {
                if (stopped) return 0
                // Zero bytes are silence in signed 16-bit PCM, and the full requested length is
                // reported as filled.
                buffer.fill(0, 0, toCopy)
                return toCopy
            }
            var filled = 0
            // Copies across chunk boundaries. For example, with a 100-byte head at readOffset 40
            // and a 50-byte chunk behind it, a request for 80 takes 60 bytes from the head and
            // removes it, then takes 20 more, leaving readOffset at 20. The result is shorter than
            // the request if the queue runs out.
            while (filled < toCopy && chunks.isNotEmpty()) {
                val first = chunks.first
                val take = minOf(toCopy - filled, first.size - readOffset)
                System.arraycopy(first, readOffset, buffer, filled, take)
                filled += take
                readOffset += take
                bufferedBytes -= take
                if (readOffset == first.size) {
                    chunks.removeFirst()
                    readOffset = 0
                }
            }
            // Wakes waitUntilDrained once the last queued byte is consumed.
            if (bufferedBytes == 0) lock.notifyAll()
            return filled
        }
    }
    /**
     * 追加一段 PCM。格式不支持或已停止时返回 false。
     * 首个数据包的采样率被锁定，之后采样率不同的数据包返回 false。
     */
    fun write(pcm: ByteArray, length: Int, format: AudioFormat2): Boolean {
        if (!isSupported(format)) return false
        // A zero-length write returns true before taking the lock, so it does not fix
        // lastSampleRate.
        val n = length.coerceIn(0, pcm.size)
        if (n == 0) return true
        val bytes: ByteArray
        synchronized(lock) {
            if (stopped) return false
            if (lastSampleRate == 0) {
                lastSampleRate = format.sampleRate
            } else if (lastSampleRate != format.sampleRate) {
                return false
            }
            // Averaging runs under the lock because it reads and replaces remainder.
            bytes = averageChannels(pcm, n, format.sampleRate)
        }
        // Input too short to complete a group is held only in remainder, and the write still
        // counts as a success.
        if (bytes.isEmpty()) return true
        // The lock is released between averaging and appending, so stopped is checked again; a
        // clear or cancel in that gap makes this write return false without queuing its data.
        synchronized(lock) {
            if (stopped) return false
            append(bytes)
            lock.notifyAll()
            return true
        }
    }

    /**
     * 把输入 PCM 按 `sampleRate / SAMPLE_RATE` 个连续帧均值降采样为
     * mono。输入长度非倍数时把尾部不足的字节 carry 到下一次调用，由 [remainder] 保存。
     * 每个块独立输出 `len / bytesPerFrame` 个输出帧。
     */
    private fun averageChannels(input: ByteArray, length: Int, sampleRate: Int): ByteArray {
        // channels holds the rate ratio here, for example 48000 / 16000 = 3 input samples per
        // output sample.
        val channels = sampleRate / bytesPerFrame
        val out = ByteArray(remainder.size + length)
        System.arraycopy(remainder, 0, out, 0, remainder.size)
        System.arraycopy(input, 0, out, remainder.size, length)

        // This local shadows the field and is the byte size of one group, for example 3 * 1 * 2 =
        // 6 at 48000 Hz. With 4 bytes carried over and a 10-byte write, out holds 14 bytes, which
        // gives 2 groups and carries 2 bytes forward.
        val bytesPerFrame = channels * MONO_CHANNELS * (BITS_PER_SAMPLE / BYTE_BITS)
        val frameCount = out.size / bytesPerFrame
        val alignedLength = frameCount * bytesPerFrame

        // 尾部不足一帧：carry 到 remainder 等下一次 write
        remainder = if (out.size > alignedLength) {
            out.copyOfRange(alignedLength, out.size)
        } else {
            ByteArray(0)
        }

        if (frameCount == 0) return ByteArray(0)

        val outputSize = frameCount * MONO_CHANNELS * (BITS_PER_SAMPLE / BYTE_BITS)
        val output = ByteArray(outputSize)
        var outputOffset = 0

        for (frameIndex in 0 until frameCount) {
            var sum = 0L
            for (channelIndex in 0 until channels) {
                // Samples are little-endian: the low byte is masked to 0..255 while the high byte
                // keeps its sign, so the combined value is a signed 16-bit sample.
                val low = out[frameIndex * bytesPerFrame + channelIndex * 2].toInt() and BYTE_MASK
                val high = out[frameIndex * bytesPerFrame + channelIndex * 2 + 1].toInt()
                val sample = ((high shl BITS_PER_SAMPLE / 2) or low).toShort()
                sum += sample
            }

            // Long division truncates toward zero: 100, 101 and 102 give 303 / 3 = 101, and -1, 0
            // and 0 give 0. An average of Shorts always fits in a Short.
            val averagedSample = (sum / channels).toShort()
            // The sample is written back little-endian, low byte first.
            output[outputOffset] = (averagedSample.toInt() and BYTE_MASK).toByte()
            output[outputOffset + 1] = (averagedSample.toInt() shr BITS_PER_SAMPLE / 2 and BYTE_MASK).toByte()
            outputOffset += MONO_CHANNELS * (BITS_PER_SAMPLE / BYTE_BITS)
        }

        return output
    }

    private fun isSupported(format: AudioFormat2): Boolean {
        // The codec match ignores case. With the default target, 16000 and 48000 pass, while 8000
        // (too low) and 22050 (not a multiple) are refused.
        return format.codec.equals(PCM_ENCODING, true) && format.channels == MONO_CHANNELS && format.bits == BITS_PER_SAMPLE && format.sampleRate >= bytesPerFrame && format.sampleRate % bytesPerFrame == 0
    }

    private fun append(bytes: ByteArray) {
        // A single chunk larger than the capacity keeps only its newest maxBytes bytes, and the
        // cut front counts as dropped.
        val payload = if (bytes.size <= maxBytes) {
            bytes
        } else {
            droppedBytes += (bytes.size - maxBytes).toLong()
            bytes.copyOfRange(bytes.size - maxBytes, bytes.size)
        }
        // Whole chunks are evicted from the oldest end until the new one fits, and only the unread
        // part of the head counts as dropped. For example, with a 64000-byte capacity, a
        // 40000-byte head at readOffset 10000 plus a 33000-byte chunk hold 63000 bytes; adding
        // 2000 removes the head, drops 30000 bytes and leaves 33000.
        while (bufferedBytes + payload.size > maxBytes && chunks.isNotEmpty()) {
            val removed = chunks.removeFirst()
            val dropped = removed.size - readOffset
            bufferedBytes -= dropped
            droppedBytes += dropped.toLong()
            // Any head after the first removal is entirely unread, so the offset starts again at
            // zero.
            readOffset = 0
        }
        chunks.addLast(payload)
        bufferedBytes += payload.size
    }
}
