/*
 * Wraps an upstream sample stream and attaches bytes from a second source stream to each sample as
 * supplemental data. readData reads upstream, fillCache then reads the source ahead to that
 * sample's time and caches each source sample, prefixed with its format's initialization data, by
 * time, and findCachedData picks the newest entry at or before the upstream time. A source time
 * going backwards sets discontinuity, which clears the cache and stops attaching and source error
 * checks until reset. isReady, skipData and getPreferredSize come from upstream alone.
 */
package unnamed;

import android.util.LongSparseArray;

import androidx.media3.decoder.DecoderInputBuffer;
import androidx.media3.exoplayer.FormatHolder;

import java.io.IOException;
import java.nio.ByteBuffer;
import androidx.annotation.Nullable;

public final class SupplementalDataReader implements SampleStream2 {
    public static final int DEFAULT_CACHE_SIZE = 16;
    /**
     * Keyed by source time in microseconds; LongSparseArray keeps keys sorted, so index 0 is the
     * oldest entry.
     */
    public final LongSparseArray<byte[]> cache;
    public boolean discontinuity;
    public final FormatHolder formatHolder;
    public boolean endOfStream;
    public final SampleStream2 upstream;
    public final DecoderInputBuffer inputBuffer;
    /**
     * Starts at a sentinel meaning no source sample yet, so the first sample cannot trigger a
     * discontinuity.
     */
    public long lastTimeUs;
    @Nullable
    public byte[] lastKey;
    public final int maxCacheSize;
    public final SampleStream2 source;

    public SupplementalDataReader(SampleStream2 upstream, SampleStream2 source, androidx.media3.common.Format format) {
        this.upstream = upstream;
        this.source = source;
        formatHolder = new FormatHolder();
        inputBuffer = new DecoderInputBuffer(1);
        cache = new LongSparseArray<>();
        maxCacheSize = computeCacheSize(format);
        lastTimeUs = -9223372036854775807L;
    }

    public static void attachCachedData(DecoderInputBuffer buffer, byte[] keyData) {
        buffer.resetSupplementalData(keyData.length);
        buffer.supplementalData.put(keyData);
        buffer.addFlag(268435456);
    }

    public static int computeCacheSize(androidx.media3.common.Format format) {
        // Holds the reorder depth plus 2 entries, e.g. 4 reorder samples give 6; a format
        // reporting -1 gets 18.
        return format.maxNumReorderSamples != -1 ? format.maxNumReorderSamples + 2 : 18;
    }

    @Override
    public void maybeThrowError() throws IOException {
        upstream.maybeThrowError();
        // Once discontinuity is set the source is no longer read, so its errors are not raised;
        // upstream errors are checked on every call.
        if (!discontinuity) {
            source.maybeThrowError();
        }
    }

    public final void trimCache() {
        while (cache.size() > maxCacheSize) {
            cache.removeAt(0);
        }
    }

    @Nullable
    public final byte[] findCachedData(long time) {
        byte[] value = null;
        // Searches from the newest time down, e.g. keys 0, 33000 and 66000 with time 50000 return
        // the 33000 entry.
        for (int i = cache.size() - 1; i >= 0; i--) {
            if (cache.keyAt(i) <= time) {
                value = cache.valueAt(i);
                break;
            }
        }
        if (value != null) {
            lastKey = value;
        }
        return lastKey;
    }

    @Override
    public int getPreferredSize() {
        return upstream.getPreferredSize();
    }

    @Override
    public boolean isReady() {
        return upstream.isReady();
    }

    public SampleStream2 getSource() {
        return source;
    }

    public SampleStream2 getUpstream() {
        return upstream;
    }

    // Reads the source stream ahead up to the given time and caches each sample keyed by its time.
    public final void fillCache(long until) {
        // After the source ends nothing more is read, and lookups use what is already cached.
        if (endOfStream) {
            return;
        }
        while (true) {
            inputBuffer.clear();
            int result = source.readData(formatHolder, inputBuffer, 0);
            // Result -3 ends the read-ahead for now; the next readData call tries again.
            if (result == -3) {
                return;
            }
            // Result -5 caches nothing and reads again; formatHolder now holds the format whose
            // initialization data prefixes later entries.
            if (result == -5) {
                continue;
            }
            if (inputBuffer.isEndOfStream()) {
                endOfStream = true;
                return;
            }
            long time = inputBuffer.timeUs;
            // The flag stays set until reset, so from then on no sample is cached and readData
            // attaches nothing.
            if (lastTimeUs != -9223372036854775807L && time < lastTimeUs) {
                discontinuity = true;
                cache.clear();
                lastKey = null;
            }
            lastTimeUs = time;
            DecoderInputBuffer buffer = inputBuffer;
            ByteBuffer srcBuffer = buffer.data;
            if (!discontinuity && srcBuffer != null) {
                buffer.flip();
                androidx.media3.common.Format format = formatHolder.format;
                // E.g. two initialization arrays of 10 and 4 bytes and a 100-byte sample make a
                // 114-byte entry.
                int removeLen = 0;
                if (format != null) {
                    for (int i = 0; i < format.initializationData.size(); i++) {
                        removeLen += format.initializationData.get(i).length;
                    }
                }
                byte[] keyData = new byte[srcBuffer.remaining() + removeLen];
                int fillPos = 0;
                if (format != null) {
                    for (int i2 = 0; i2 < format.initializationData.size(); i2++) {
                        byte[] data = format.initializationData.get(i2);
                        System.arraycopy(data, 0, keyData, fillPos, data.length);
                        fillPos += data.length;
                    }
                }
                srcBuffer.get(keyData, fillPos, srcBuffer.remaining());
                cache.put(time, keyData);
                // Drops the oldest times once the cache exceeds maxCacheSize.
                trimCache();
            }
            // Stops after the first sample past until, which stays cached for a later upstream
            // sample.
            if (time > until) {
                return;
            }
        }
    }

    /**
     * Clears the cache, the fallback data, the sentinel time and both flags so the next fillCache
     * starts fresh.
     */
    public void reset() {
        cache.clear();
        lastKey = null;
        lastTimeUs = -9223372036854775807L;
        discontinuity = false;
        endOfStream = false;
        inputBuffer.clear();
    }

    @Override
    public int skipData(long offset) {
        return upstream.skipData(offset);
    }

    @Override
    public int readData(FormatHolder holder, DecoderInputBuffer buffer, int readFlags) {
        byte[] keyData;
        int readResult = upstream.readData(holder, buffer, readFlags);
        if (readResult == -4 && !buffer.isEndOfStream()) {
            // Reads with flag bit 4 or 1 set, and every read after a discontinuity, pass through
            // without supplemental data.
            if ((readFlags & 4) != 0 || (readFlags & 1) != 0 || discontinuity) {
                keyData = null;
            } else {
                // Filling must come first so source samples up to this time are in the cache for
                // the lookup.
                fillCache(buffer.timeUs);
                keyData = findCachedData(buffer.timeUs);
            }
            if (keyData != null) {
                attachCachedData(buffer, keyData);
            }
        }
        // The upstream result is returned unchanged whether or not data was attached.
        return readResult;
    }
}
