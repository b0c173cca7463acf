package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The small-entry store of CacheImpl: whole values with their header bytes, kept under one path
 * (a folder, one file per key named by the key's MD5) and held below maxSize bytes by dropping
 * the least recently used entries. Each file holds the header length, the header, then the value.
 */
public final class ChocolateCache {
    private final File mDir;
    private final long mMaxSize;
    private final boolean mReadOnly;
    private long mSize;
    private final LinkedHashMap<String, Long> mEntries = new LinkedHashMap<>(16, 0.75f, true);

    /** One stored value: stream holds the value bytes, bytes the header given with it. */
    public static final class Entry {
        public final byte[] stream;
        public final byte[] bytes;

        Entry(byte[] stream, byte[] bytes) {
            this.stream = stream;
            this.bytes = bytes;
        }
    }

    private ChocolateCache(File dir, long maxSize, boolean readOnly) {
        mDir = dir;
        mMaxSize = maxSize;
        mReadOnly = readOnly;
    }

    /** Opens the store at path, or returns null when its folder can't be made. */
    public static ChocolateCache open(String path, int maxSize, boolean readOnly) {
        File dir = new File(path);
        if (!dir.isDirectory() && (readOnly || !dir.mkdirs())) {
            return null;
        }
        ChocolateCache cache = new ChocolateCache(dir, maxSize, readOnly);
        File[] files = dir.listFiles();
        if (files != null) {
            List<File> sorted = new ArrayList<>();
            for (File file : files) {
                if (file.isFile()) {
                    sorted.add(file);
                }
            }
            sorted.sort((a, b) -> Long.compare(a.lastModified(), b.lastModified()));
            for (File file : sorted) {
                cache.mEntries.put(file.getName(), file.length());
                cache.mSize += file.length();
            }
        }
        return cache;
    }

    private static String name(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(32);
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public boolean put(String key, byte[] value, byte[] header) {
        return put(key, value, value == null ? 0 : value.length, header);
    }

    /** Stores the first length bytes of value with header, replacing an earlier value. */
    public synchronized boolean put(String key, byte[] value, int length, byte[] header) {
        if (mReadOnly || key == null || value == null || length < 0 || length > value.length) {
            return false;
        }
        int headerLength = header == null ? 0 : header.length;
        long fileSize = 4L + headerLength + length;
        if (fileSize > mMaxSize) {
            return false;
        }
        String name = name(key);
        remove(name, false);
        File file = new File(mDir, name);
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            out.writeInt(headerLength);
            if (headerLength > 0) {
                out.write(header);
            }
            out.write(value, 0, length);
        } catch (IOException e) {
            file.delete();
            return false;
        }
        mEntries.put(name, fileSize);
        mSize += fileSize;
        trim();
        return true;
    }

    private void trim() {
        Iterator<Map.Entry<String, Long>> it = mEntries.entrySet().iterator();
        while (mSize > mMaxSize && it.hasNext()) {
            Map.Entry<String, Long> eldest = it.next();
            new File(mDir, eldest.getKey()).delete();
            mSize -= eldest.getValue();
            it.remove();
        }
    }

    /** The stored value and header, or null on a miss or a damaged file (which is dropped). */
    public synchronized Entry get(String key) {
        if (key == null) {
            return null;
        }
        String name = name(key);
        Long size = mEntries.get(name);
        if (size == null) {
            return null;
        }
        File file = new File(mDir, name);
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            int headerLength = in.readInt();
            if (headerLength < 0 || 4L + headerLength > size) {
                throw new IOException("bad header length " + headerLength);
            }
            byte[] header = new byte[headerLength];
            in.readFully(header);
            byte[] value = new byte[(int) (size - 4 - headerLength)];
            in.readFully(value);
            return new Entry(value, headerLength == 0 ? null : header);
        } catch (IOException e) {
            remove(name, true);
            return null;
        }
    }

    /** Whether key has a value of at least minLength bytes. */
    public synchronized boolean contains(String key, int minLength) {
        Entry entry = key == null ? null : get(key);
        return entry != null && entry.stream.length >= minLength;
    }

    public synchronized boolean remove(String key) {
        return key != null && remove(name(key), true);
    }

    private boolean remove(String name, boolean deleteFile) {
        Long size = mEntries.remove(name);
        if (size == null) {
            return false;
        }
        mSize -= size;
        File file = new File(mDir, name);
        return !deleteFile || file.delete() || !file.exists();
    }

    public synchronized boolean clear() {
        boolean ok = true;
        for (String name : new ArrayList<>(mEntries.keySet())) {
            ok &= remove(name, true);
        }
        return ok;
    }

    public synchronized long size() {
        return mSize;
    }

    public synchronized void close() {
        mEntries.clear();
        mSize = 0;
    }
}
