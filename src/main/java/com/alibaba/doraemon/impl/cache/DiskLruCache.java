/*
 * open checks the arguments, wipes the entry files when the journal header differs, and then
 * rebuilds the index by scanning the directory. lruEntries maps each key's hash to its value-file
 * lengths in access order, and size is their sum; get, remove and completeEdit keep both in step
 * under the instance lock. An edit runs edit, then newOutputStream for each value, then commit,
 * which measures the files and evicts least recently used entries until size fits maxSize. close
 * only sets a flag that makes later get, edit and remove throw; a commit after close just ends its
 * edit.
 */
package com.alibaba.doraemon.impl.cache;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The bounded store behind CacheImpl and AvatarCacheImpl. Each entry has valueCount files named
 * after the MD5 of its key (keys are URLs), so any key is accepted. Editors write the value files
 * in place: mode 1 overwrites, mode 2 appends, mode 3 writes from a byte offset. The "journal"
 * file keeps appVersion and valueCount; the entries and their recency are read back from the
 * value files on open. Only this store's own files are touched, so the directory can hold others.
 */
public final class DiskLruCache implements Closeable {
    /**
     * Holds only the header appVersion + " " + valueCount, for example "3 2" for version 3 with
     * two values; any other content makes open delete every entry file.
     */
    private static final String JOURNAL = "journal";

    public final int appVersion;
    public final int valueCount;
    private final File directory;
    private final long maxSize;
    /**
     * Sum in bytes of all lengths held in lruEntries; bytes being written count only once commit
     * measures them.
     */
    private long size;
    private boolean closed;
    /**
     * Access-ordered (third argument true), so iteration starts at the least recently read or
     * committed entry, which is where trimToSize evicts first.
     */
    private final LinkedHashMap<String, long[]> lruEntries = new LinkedHashMap<>(16, 0.75f, true);
    /**
     * Bases that have an open Editor: edit refuses a second editor for them, remove refuses them,
     * and trimToSize skips them.
     */
    private final Set<String> editing = new HashSet<>();

    private DiskLruCache(File directory, int appVersion, int valueCount, long maxSize) {
        this.directory = directory;
        this.appVersion = appVersion;
        this.valueCount = valueCount;
        this.maxSize = maxSize;
    }

    public static DiskLruCache open(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
        if (maxSize <= 0 || valueCount <= 0) {
            throw new IllegalArgumentException("maxSize and valueCount must be > 0");
        }
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("cannot create " + directory);
        }
        DiskLruCache cache = new DiskLruCache(directory, appVersion, valueCount, maxSize);
        File journal = new File(directory, JOURNAL);
        String header = appVersion + " " + valueCount;
        // readText answers null for a missing journal, so a first open also clears stray entry
        // files and writes a fresh header.
        if (!header.equals(readText(journal))) {
            // Files are deleted before the new header is written, so a crash in between leaves the
            // old or a partial header, and the next open clears again.
            cache.deleteEntryFiles();
            try (OutputStream out = new FileOutputStream(journal)) {
                out.write(header.getBytes(StandardCharsets.UTF_8));
            }
        }
        cache.readEntries();
        return cache;
    }

    private static String readText(File file) throws IOException {
        if (!file.isFile()) {
            return null;
        }
        byte[] data = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
        }
        return new String(data, StandardCharsets.UTF_8);
    }

    private static boolean isEntryFile(String name) {
        int dot = name.indexOf('.');
        // Accepts exactly 32 lowercase hex digits, a dot, then a decimal index; indexOf finds the
        // first dot, so "journal" or a name with a second dot is rejected.
        return dot == 32 && name.substring(0, dot).matches("[0-9a-f]{32}") && name.substring(dot + 1).matches("[0-9]+");
    }

    private void deleteEntryFiles() {
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile() && isEntryFile(file.getName())) {
                    file.delete();
                }
            }
        }
    }

    /** Entries with every value file present come back, least recently modified first. */
    private void readEntries() {
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        Map<String, Long> modified = new LinkedHashMap<>();
        for (File file : files) {
            String name = file.getName();
            if (file.isFile() && isEntryFile(name)) {
                String base = name.substring(0, 32);
                Long last = modified.get(base);
                // Keeps the newest time per base: base.0 at 100 and base.1 at 250 give the entry
                // the time 250.
                modified.put(base, Math.max(last == null ? 0 : last, file.lastModified()));
            }
        }
        List<Map.Entry<String, Long>> order = new ArrayList<>(modified.entrySet());
        // Ascending order puts the oldest entries in first, so they sit at the eldest end of the
        // access-ordered map.
        order.sort((a, b) -> Long.compare(a.getValue(), b.getValue()));
        for (Map.Entry<String, Long> item : order) {
            String base = item.getKey();
            long[] lengths = new long[valueCount];
            boolean complete = true;
            for (int i = 0; i < valueCount; i++) {
                File file = valueFile(base, i);
                // An entry counts only when all indexes 0 to valueCount - 1 exist; one missing
                // file deletes the whole base. size may end above maxSize here, because nothing
                // trims until the next commit.
                complete &= file.isFile();
                lengths[i] = file.length();
            }
            if (complete) {
                lruEntries.put(base, lengths);
                for (long length : lengths) {
                    size += length;
                }
            } else {
                deleteValues(base);
            }
        }
    }

    private File valueFile(String base, int index) {
        return new File(directory, base + "." + index);
    }

    private void deleteValues(String base) {
        for (int i = 0; i < valueCount; i++) {
            valueFile(base, i).delete();
        }
    }

    private static String hash(String key) {
        if (key == null) {
            throw new IllegalArgumentException("key is null");
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(32);
            for (byte b : digest) {
                // Masking with 0xff stops negative bytes from sign-extending: byte -1 becomes 255
                // and formats as "ff", so each byte always gives two digits.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must supply MD5, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }

    private void checkNotClosed() {
        if (closed) {
            throw new IllegalStateException("cache is closed");
        }
    }

    /** The entry's values, or null when it has none. */
    public synchronized Snapshot get(String key) throws IOException {
        checkNotClosed();
        String base = hash(key);
        // On this access-ordered map, the lookup also moves the entry to the most recently used
        // end.
        long[] lengths = lruEntries.get(base);
        if (lengths == null) {
            return null;
        }
        InputStream[] ins = new InputStream[valueCount];
        try {
            for (int i = 0; i < valueCount; i++) {
                ins[i] = new FileInputStream(valueFile(base, i));
            }
        } catch (IOException e) {
            for (InputStream in : ins) {
                if (in != null) {
                    in.close();
                }
            }
            return null;
        }
        // The lengths are the ones measured at commit; the streams read the files in place, so a
        // later edit can change what they return.
        return new Snapshot(ins, lengths.clone());
    }

    /** An editor for the key, or null while another edit of it is open. */
    public synchronized Editor edit(String key) throws IOException {
        checkNotClosed();
        String base = hash(key);
        // add fails when the base is already being edited, which is how a second edit gets null;
        // the entry itself need not exist yet.
        if (!editing.add(base)) {
            return null;
        }
        return new Editor(base);
    }

    public synchronized boolean remove(String key) throws IOException {
        checkNotClosed();
        String base = hash(key);
        if (editing.contains(base)) {
            return false;
        }
        long[] lengths = lruEntries.remove(base);
        if (lengths == null) {
            return false;
        }
        for (long length : lengths) {
            size -= length;
        }
        deleteValues(base);
        return true;
    }

    private void trimToSize() {
        Iterator<Map.Entry<String, long[]>> it = lruEntries.entrySet().iterator();
        // Stops once size fits or every entry has been visited, so size stays above maxSize when
        // only edited entries remain.
        while (size > maxSize && it.hasNext()) {
            Map.Entry<String, long[]> eldest = it.next();
            if (editing.contains(eldest.getKey())) {
                continue;
            }
            for (long length : eldest.getValue()) {
                size -= length;
            }
            deleteValues(eldest.getKey());
            it.remove();
        }
    }

    private synchronized void completeEdit(String base) {
        // The base is released even after close, so an edit begun before close still ends, but the
        // index is then left as it was.
        editing.remove(base);
        if (closed) {
            return;
        }
        // Old lengths are subtracted and the new ones are measured from disk, so appends and
        // offset writes count by final file size: a 100-byte value appended with 50 bytes replaces
        // 100 by 150.
        long[] old = lruEntries.remove(base);
        if (old != null) {
            for (long length : old) {
                size -= length;
            }
        }
        long[] lengths = new long[valueCount];
        for (int i = 0; i < valueCount; i++) {
            lengths[i] = valueFile(base, i).length();
            size += lengths[i];
        }
        lruEntries.put(base, lengths);
        // The entry was just put at the most recent end, so it is evicted last, unless it alone
        // exceeds maxSize.
        trimToSize();
    }

    public File getDirectory() {
        return directory;
    }

    public long getMaxSize() {
        return maxSize;
    }

    public synchronized long size() {
        return size;
    }

    @Override
    public synchronized void close() throws IOException {
        // Only sets the flag; snapshot streams stay open and the files stay on disk.
        closed = true;
    }

    /** Closes the store and deletes its files and journal. */
    public synchronized void delete() throws IOException {
        close();
        deleteEntryFiles();
        new File(directory, JOURNAL).delete();
        lruEntries.clear();
        size = 0;
    }

    /**
     * Holds the streams opened by one get; the caller must close it to release them.
     */
    public final class Snapshot implements Closeable {
        private final InputStream[] ins;
        private final long[] lengths;

        private Snapshot(InputStream[] ins, long[] lengths) {
            this.ins = ins;
            this.lengths = lengths;
        }

        public InputStream getInputStream(int index) {
            return ins[index];
        }

        public long getLength(int index) {
            return lengths[index];
        }

        @Override
        public void close() {
            for (InputStream in : ins) {
                try {
                    in.close();
                } catch (IOException ignored) {
                    // already closed by its reader
                }
            }
        }
    }

    public final class Editor {
        private final String base;
        private boolean done;

        private Editor(String base) {
            this.base = base;
        }

        /**
         * mode 1 overwrites the value, mode 2 appends to it, mode 3 writes from byte offset on
         * and keeps what lies before.
         */
        public OutputStream newOutputStream(int index, int mode, long offset) throws IOException {
            // done is set only by commit, so before then streams can be opened repeatedly, even
            // for the same index.
            if (done) {
                throw new IllegalStateException("edit already committed");
            }
            File file = valueFile(base, index);
            // rw keeps the bytes before the offset and does not truncate: writing 3 bytes at
            // offset 4 into a 10-byte file changes bytes 4 to 6 and leaves the length at 10.
            if (mode == 3) {
                final RandomAccessFile raf = new RandomAccessFile(file, "rw");
                raf.seek(offset);
                return new OutputStream() {
                    @Override
                    public void write(int b) throws IOException {
                        raf.write(b);
                    }

                    @Override
                    public void write(byte[] b, int off, int len) throws IOException {
                        raf.write(b, off, len);
                    }

                    @Override
                    public void close() throws IOException {
                        raf.close();
                    }
                };
            }
            // Mode 2 appends; every mode other than 2 and 3, including 1, truncates the file and
            // writes from the start.
            return new FileOutputStream(file, mode == 2);
        }

        /** Makes the entry readable; missing values are stored empty. */
        public void commit() throws IOException {
            if (done) {
                return;
            }
            done = true;
            // Every index gets a file, so readEntries accepts the entry after a restart.
            for (int i = 0; i < valueCount; i++) {
                File file = valueFile(base, i);
                if (!file.exists()) {
                    new FileOutputStream(file).close();
                }
            }
            completeEdit(base);
        }
    }
}
