/*
 * Extracts a zip archive into a directory and stops at the first entry that breaks a rule. extract
 * walks the entries in order and checks the entry count, duplicate names, EntryNameValidator and
 * the canonical path. For files it then runs checkDeclaredSize against header values and copyEntry
 * against bytes actually read, passing the running total so both checks cover the whole archive.
 * Every failure path, including IOException, goes through reject, which logs the reason and
 * returns a zero-count ExtractResult; success returns the file and byte counts with a null reason.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import org.jetbrains.annotations.NotNull;

/**
 * Safely extracts a zip package into a target directory while enforcing the
 * offline package security limits.
 */
public final class ZipExtractor {

    @NotNull
    public static final String LOG_TAG = "H5OfflinePackage";
    public static final int BUFFER_SIZE = 8 * 1024;
    @NotNull
    public static final ZipExtractor INSTANCE = new ZipExtractor();

    public ZipExtractor() {
    }

    /**
     * Extracts the given zip file into {@code targetDir}, checking every entry:
     * <ul>
     *     <li>entry name must pass name validation</li>
     *     <li>entry name must not be duplicated</li>
     *     <li>resolved path must stay inside the target directory</li>
     *     <li>entry count and uncompressed total size must stay within limits</li>
     *     <li>per-entry declared size and compression ratio must stay within limits</li>
     * </ul>
     * Any violation interrupts/fails the extraction.
     *
     * @return the number of extracted files and bytes, or the rejection reason
     */
    @NotNull
    public ExtractResult extract(
            @NotNull File zipFile,
            @NotNull File targetDir,
            @NotNull ExtractLimits limits
    ) {
        Set<String> seenNames = new HashSet<>();
        try {
            // The canonical form resolves ".." and symbolic links, so the prefix test below
            // compares real locations.
            String targetPath = targetDir.getCanonicalPath();
            try (ZipFile zip = new ZipFile(zipFile)) {
                int entryCount = 0;
                long totalSize = 0L;
                int fileCount = 0;
                Enumeration<? extends ZipEntry> entries = zip.entries();
                while (entries.hasMoreElements()) {
                    ZipEntry entry = entries.nextElement();
                    entryCount++;
                    // Counting happens before any other check, so with a limit of 100 the 101st
                    // entry is rejected whether it is a file or a directory.
                    if (entryCount > limits.maxEntryCount) {
                        return reject("entry count exceeds " + limits.maxEntryCount);
                    }
                    if (!seenNames.add(entry.getName())) {
                        return reject("duplicated entry name=" + entry.getName());
                    }
                    String nameError = EntryNameValidator.validate(entry.getName());
                    if (nameError != null) {
                        return reject(nameError + " name=" + entry.getName());
                    }
                    File destFile = new File(targetDir, entry.getName());
                    String destPath = destFile.getCanonicalPath();
                    // The appended separator stops a sibling from passing: with target /data/pkg,
                    // an entry resolving to /data/pkg2/a fails the test, and so does an entry
                    // resolving to the target itself.
                    if (!destPath.startsWith(targetPath + File.separator)) {
                        return reject("zip slip name=" + entry.getName());
                    }
                    if (entry.isDirectory()) {
                        if (!destFile.isDirectory() && !destFile.mkdirs()) {
                            return reject("cannot create directory name=" + entry.getName());
                        }
                    } else {
                        String sizeError = checkDeclaredSize(entry, limits, totalSize);
                        if (sizeError != null) {
                            return reject(sizeError + " name=" + entry.getName());
                        }
                        File parent = destFile.getParentFile();
                        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                            return reject("cannot create parent directory name=" + entry.getName());
                        }
                        long written = copyEntry(zip, entry, destFile, limits, totalSize);
                        if (written < 0) {
                            return reject("actual size exceeds limits name=" + entry.getName());
                        }
                        // Only file entries add to the total, and they add the bytes actually
                        // written rather than the declared size.
                        totalSize += written;
                        fileCount++;
                    }
                }
                return new ExtractResult(fileCount, totalSize, null);
            }
        } catch (IOException e) {
            return reject("io error=" + e.getMessage());
        }
    }

    public String checkDeclaredSize(
            ZipEntry entry,
            ExtractLimits limits,
            long currentTotal
    ) {
        // getSize and getCompressedSize return -1 when unknown; -1 passes the first check, skips
        // the total check through size > 0 and yields a negative ratio, leaving the byte limits in
        // copyEntry to catch such entries.
        long size = entry.getSize();
        long compressedSize = entry.getCompressedSize();
        if (size > limits.maxEntrySize) {
            return "declared entry size exceeds " + limits.maxEntrySize;
        }
        if (size > 0 && currentTotal + size > limits.maxTotalSize) {
            return "declared total size exceeds " + limits.maxTotalSize;
        }
        // The compressedSize > 0 test prevents division by zero; the integer division truncates,
        // so size 1999 over compressed size 1000 counts as ratio 1.
        if (compressedSize > 0 && size / compressedSize > limits.maxCompressionRatio) {
            return "compression ratio exceeds " + limits.maxCompressionRatio;
        }
        return null;
    }

    /**
     * Copies one entry while enforcing the actual byte limits.
     *
     * @return the number of bytes written, or -1 if the actual extraction
     * exceeded the limits.
     */
    public long copyEntry(
            ZipFile zip,
            ZipEntry entry,
            File destFile,
            ExtractLimits limits,
            long currentTotal
    ) throws IOException {
        long written = 0L;
        try (InputStream in = zip.getInputStream(entry);
             FileOutputStream out = new FileOutputStream(destFile)) {
            byte[] buffer = new byte[BUFFER_SIZE];
            int length;
            while ((length = in.read(buffer)) > 0) {
                // The count is raised before writing, so the chunk that would cross a limit is
                // never written: with maxEntrySize 10000, the first 8192-byte read is written, and
                // the second brings the count to 16384 and returns -1.
                written += length;
                if (written > limits.maxEntrySize
                        || currentTotal + written > limits.maxTotalSize) {
                    return -1;
                }
                out.write(buffer, 0, length);
            }
        }
        return written;
    }

    public ExtractResult reject(String reason) {
        Logger7.debug(LOG_TAG, "extract rejected reason=" + reason);
        return new ExtractResult(0, 0L, reason);
    }
}
