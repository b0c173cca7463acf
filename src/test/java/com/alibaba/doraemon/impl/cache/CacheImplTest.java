/*
 * Exercises the disk caches behind Doraemon's artifacts. The AUDIOCACHE artifact is a CacheImpl,
 * and a second CacheImpl on the same context reads back its small and streamed entries. Huge
 * entries can be written in pieces by offset and then appended to, and a stream that reports a bad
 * read leaves an entry marked incomplete. The underlying DiskLruCache evicts by recency and drops
 * its contents when opened with another app version.
 */
package com.alibaba.doraemon.impl.cache;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.cache.Cache;
import com.alibaba.doraemon.cache.CacheEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import unnamed.AppState;

/** The disk caches: the audio cache artifact keeps small and streamed entries across a restart. */
@RunWith(RobolectricTestRunner.class)
public class CacheImplTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        AppState.INSTANCE.start(RuntimeEnvironment.getApplication(), null, null);
    }

    /**
     * Drains the entity's stream in 1 KB reads until -1, then closes it through the entity rather
     * than the stream.
     */
    private static byte[] readAll(CacheEntity entity) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream in = entity.getCacheData();
        byte[] buf = new byte[1024];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        entity.closeCacheData();
        return out.toByteArray();
    }

    private static byte[] bytes(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    @Test
    public void audioCacheArtifactKeepsEntriesAfterRestart() throws IOException {
        Cache cache = (Cache) Doraemon.getArtifact("AUDIOCACHE");
        assertTrue(cache instanceof CacheImpl);
        String smallKey = "https://example.test/a.amr?v=1";
        String hugeKey = "https://example.test/b.opus";
        assertTrue(cache.write(smallKey, bytes("small voice"), bytes("meta")));
        assertTrue(cache.wirteHuge(hugeKey, new ByteArrayInputStream(bytes("a long recording")), bytes("duration=3")));

        // A new CacheImpl over the same context can only find what the first one wrote to disk, as
        // after a restart.
        CacheImpl restarted = new CacheImpl(context);
        CacheEntity small = restarted.read(smallKey);
        assertArrayEquals(bytes("small voice"), readAll(small));
        assertArrayEquals(bytes("meta"), small.getCacheDescription());
        CacheEntity huge = restarted.read(hugeKey);
        assertTrue(huge.isIntegrity());
        // "a long recording" is 16 UTF-8 bytes, the length the streamed entry reports.
        assertEquals(16, huge.length());
        assertArrayEquals(bytes("duration=3"), huge.getCacheDescription());
        assertArrayEquals(bytes("a long recording"), readAll(huge));

        restarted.remove(smallKey);
        assertFalse(restarted.has(smallKey));
        assertNull(restarted.read(smallKey));
        restarted.remove(hugeKey);
        assertFalse(restarted.has(hugeKey));
        assertNull(restarted.read(hugeKey));
    }

    @Test
    public void hugeEntriesGrowByOffsetAndAppendAndKeepTheirCompleteness() throws IOException {
        CacheImpl cache = new CacheImpl(context);
        String key = "https://example.test/part.opus";
        // First part at offset 0 with the complete flag false, so has reports the key absent until
        // the entry is finished.
        assertTrue(cache.wirteHuge(key, 0, new ByteArrayInputStream(bytes("first-")), false, null));
        assertFalse(cache.has(key));
        // Offset 6 is the length of "first-"; passing true marks the entry complete, so has now
        // finds it.
        assertTrue(cache.wirteHuge(key, 6, new ByteArrayInputStream(bytes("second")), true, null));
        assertTrue(cache.has(key));
        assertArrayEquals(bytes("first-second"), readAll(cache.read(key)));

        // appendHuge writes after the existing 12 bytes, giving the 17-byte "first-second+more".
        assertTrue(cache.appendHuge(key, new ByteArrayInputStream(bytes("+more")), null));
        assertArrayEquals(bytes("first-second+more"), readAll(cache.read(key)));

        // read(byte[]) yields one byte, then -255, a negative count other than -1; the write
        // returns false and the partial entry reads as incomplete.
        InputStream cutShort = new InputStream() {
            private boolean sent;

            @Override
            public int read() {
                return -1;
            }

            @Override
            public int read(byte[] b) {
                if (sent) {
                    return -255;
                }
                sent = true;
                b[0] = 'x';
                return 1;
            }
        };
        assertFalse(cache.wirteHuge("https://example.test/cut.opus", cutShort, null));
        CacheEntity cut = cache.read("https://example.test/cut.opus");
        assertFalse(cut.isIntegrity());
        // The incomplete entry's stream is closed even though its data is never read.
        cut.closeCacheData();
    }

    @Test
    public void hugeStoreDropsLeastRecentlyUsedEntriesBeyondItsLimit() throws IOException {
        File dir = new File(context.getCacheDir(), "infra-lru");
        // App version 1, two values per entry and a 10-byte limit; each key writes 4 bytes, so
        // three keys (12 bytes) go over the limit.
        DiskLruCache store = DiskLruCache.open(dir, 1, 2, 10);
        for (String key : new String[]{"k1", "k2", "k3"}) {
            DiskLruCache.Editor editor = store.edit(key);
            editor.newOutputStream(0, 1, 0).write(bytes("abcd"));
            editor.commit();
        }
        // After k3 the store holds 12 bytes, over 10, so the least recently used k1 is evicted,
        // leaving 8.
        assertNull(store.get("k1"));
        assertNotNull(store.get("k3"));
        assertEquals(8, store.size());

        // Reopening with the same version rebuilds the state from disk, so the size and k2
        // survive.
        DiskLruCache reopened = DiskLruCache.open(dir, 1, 2, 10);
        assertEquals(8, reopened.size());
        assertNotNull(reopened.get("k2"));
        // Version 2 differs from the 1 the store was written with, so the store discards its
        // contents and opens empty.
        DiskLruCache newVersion = DiskLruCache.open(dir, 2, 2, 10);
        assertNull(newVersion.get("k2"));
        assertEquals(0, newVersion.size());
    }
}
