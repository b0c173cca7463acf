/*
 * Holds one cache read result: a data stream, the opaque description bytes, and the length and
 * integrity flag chosen by the caller. The byte-array constructor wraps an in-memory buffer, so
 * that entity is always marked complete, with its length equal to the buffer size. closeCacheData
 * releases the stream returned by getCacheData.
 */
package com.alibaba.doraemon.impl.cache;

import com.alibaba.doraemon.cache.CacheEntity;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class CacheEntityImpl implements CacheEntity {
    private InputStream mDataInputStream;
    private byte[] mDescription;
    private long mLength;
    private boolean mIntegrity;

    public CacheEntityImpl(InputStream dataInputStream, byte[] description, long length, boolean integrity) {
        this.mDataInputStream = dataInputStream;
        this.mDescription = description;
        this.mLength = length;
        this.mIntegrity = integrity;
    }

    /**
     * buffer must not be null, since its length is read; the stream starts at offset 0 and covers
     * the whole array.
     */
    public CacheEntityImpl(byte[] buffer, byte[] description) {
        mDataInputStream = new ByteArrayInputStream(buffer);
        mDescription = description;
        mIntegrity = true;
        mLength = buffer.length;
    }

    @Override
    public void closeCacheData() {
        // A close failure is printed and not passed on, so callers cannot tell whether the close
        // succeeded.
        if (mDataInputStream != null) {
            try {
                mDataInputStream.close();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public InputStream getCacheData() {
        return mDataInputStream;
    }

    @Override
    public byte[] getCacheDescription() {
        return mDescription;
    }

    @Override
    public boolean isIntegrity() {
        return mIntegrity;
    }

    @Override
    public long length() {
        return mLength;
    }
}
