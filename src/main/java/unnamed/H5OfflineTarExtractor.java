/*
 * Unpacks a tar archive into a target directory, reading it as 512-byte header blocks, each
 * followed by its data padded to a block multiple. extract drives the loop: readBlock fills a
 * header, verifyChecksum and parseOctal validate it, and readEntryName and isInsideRoot decide
 * where the entry goes. copyEntry and skipFully then consume the data and padding, so the stream
 * lands on the next header. Only directories and regular files are accepted, and limits on entry
 * count, entry size and total size are enforced as headers are read. Rejections and I/O errors are
 * returned as an ExtractResult carrying a reason rather than thrown.
 */
package unnamed;

import kotlin.io.CloseableKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import androidx.annotation.NonNull;

@SourceDebugExtension("SMAP\nH5OfflineTarExtractor.kt\nKotlin\n*S Kotlin\n*F\n+ 1 H5OfflineTarExtractor.kt\ncom/sample/memoapp/webview/offline/H5OfflineTarExtractor\n+ 2 _Arrays.kt\nkotlin/collections/ArraysKt___ArraysKt\n+ 3 Strings.kt\nkotlin/text/StringsKt__StringsKt\n*L\n1#1,220:1\n12555#2,2:221\n107#3:223\n79#3,22:224\n*S KotlinDebug\n*F\n+ 1 H5OfflineTarExtractor.kt\ncom/sample/memoapp/webview/offline/H5OfflineTarExtractor\n*L\n49#1:221,2\n160#1:223\n160#1:224,22\n*E\n")
public final class H5OfflineTarExtractor {

    @NonNull
    public static final String TAG = "H5OfflinePackage";
    /**
     * Header field offsets and lengths follow the ustar layout; numeric fields hold ASCII octal
     * text.
     */
    public static final int BLOCK_SIZE = 512;
    public static final int NAME_OFFSET = 0;
    public static final int NAME_LENGTH = 100;
    public static final int CHECKSUM_OFFSET = 148;
    public static final int CHECKSUM_LENGTH = 8;
    public static final int SIZE_OFFSET = 124;
    public static final int SIZE_LENGTH = 12;
    public static final int TYPE_FLAG_OFFSET = 156;
    public static final int PREFIX_OFFSET = 345;
    public static final int PREFIX_LENGTH = 155;
    /**
     * Type flags are compared as raw bytes: 48 is the ASCII '0' of a regular file, 0 is the older
     * NUL flag for the same, and 53 is ASCII '5' for a directory.
     */
    public static final byte TYPE_REGULAR = (byte) 48;
    public static final byte TYPE_REGULAR_OLD = (byte) 0;
    public static final byte TYPE_DIRECTORY = (byte) 53;
    /**
     * A space byte; the checksum field is summed as eight of these.
     */
    public static final int CHECKSUM_PLACEHOLDER = 32;

    @NonNull
    public static final H5OfflineTarExtractor INSTANCE = new H5OfflineTarExtractor();

    /**
     * Logs the reason and returns a result with zero files and zero bytes, so a rejection reports
     * nothing extracted, whatever came before it.
     */
    public final ExtractResult reject(String reason) {
        Logger7.d(TAG, "tar extract rejected reason=" + reason);
        return new ExtractResult(0, 0L, reason);
    }

    /**
     * Recomputes the header checksum as the unsigned sum of every byte, with the checksum field
     * itself counted as spaces, and compares it with the stored octal value. For a header that is
     * zero except for that field, the sum is 8 * 32 = 256, stored as octal 400. A malformed stored
     * value parses to -1 and fails.
     */
    public final boolean verifyChecksum(byte[] header) {
        long expected = parseOctal(header, 148, 8);
        if (expected < 0) {
            return false;
        }
        long sum = 0;
        for (int index = 0; index < header.length; index++) {
            if (148 <= index && index < 156) {
                sum += 32;
            } else {
                // Masking with 255 sums the byte as unsigned, so 0xFF adds 255 rather than -1.
                sum += header[index] & 255;
            }
        }
        return sum == expected;
    }

    /**
     * Rounds a size up to the next multiple of 512, the span the entry's data occupies in the
     * archive: 1000 has remainder 488 and becomes 1000 + 512 - 488 = 1024, while 0 and 512 stay as
     * they are.
     */
    public final long paddedSize(long size) {
        int blockSize = BLOCK_SIZE;
        long remainder = size % ((long) blockSize);
        return remainder == 0 ? size : (size + ((long) blockSize)) - remainder;
    }

    /**
     * Joins the ustar prefix field and the name field with a slash when the prefix is present, so
     * prefix "a/b" and name "c.txt" give "a/b/c.txt".
     */
    public final String readEntryName(byte[] header) {
        String nameField = H5OfflineTarExtractor.this.readString(header, NAME_OFFSET, NAME_LENGTH);
        String prefixField = H5OfflineTarExtractor.this.readString(header, PREFIX_OFFSET, PREFIX_LENGTH);
        if (prefixField.length() == 0) {
            return nameField;
        }
        return prefixField + "/" + nameField;
    }

    /**
     * Fills the whole buffer, looping because a single read may return fewer bytes. Returns false
     * only when the stream ends before any byte of the block, which is a clean end of input;
     * ending partway through a block throws.
     */
    public final boolean readBlock(InputStream inputStream, byte[] buffer) throws IOException {
        int offset = 0;
        while (offset < buffer.length) {
            int read = inputStream.read(buffer, offset, buffer.length - offset);
            if (read < 0) {
                if (offset == 0) {
                    return false;
                }
                throw new IOException("truncated tar block");
            }
            offset += read;
        }
        return true;
    }

    /**
     * Reads a numeric header field as octal text after trimming spaces and NULs at both ends. An
     * empty or all-padding field yields 0, and text that is not valid octal yields -1, which
     * callers treat as malformed; for example "0000644 " trims to "0000644" and parses to 420.
     */
    public final long parseOctal(byte[] header, int offset, int length) {
        String field = readString(header, offset, length);
        // trim spaces and NULs from both ends
        int start = 0;
        int end = field.length() - 1;
        boolean startFound = false;
        // The first phase advances start past leading padding; once a non-padding character is
        // found, the same loop walks end backward past trailing padding.
        while (start <= end) {
            char ch = field.charAt(!startFound ? start : end);
            boolean isPadding = ch == ' ' || ch == '\0';
            if (!startFound) {
                if (!isPadding) {
                    startFound = true;
                } else {
                    start++;
                }
            } else {
                if (!isPadding) {
                    break;
                }
                end--;
            }
        }
        String digits = field.substring(start, end + 1);
        if (digits.length() == 0) {
            return 0L;
        }
        Long parsed = StringsKt.toLongOrNull(digits, 8);
        return parsed != null ? parsed.longValue() : -1;
    }

    /**
     * Decodes the field as UTF-8 up to its first NUL byte or its full length, whichever comes
     * first; offset + length must lie within the header.
     */
    public final String readString(byte[] header, int offset, int length) {
        int start = offset;
        int end = start;
        while (end < offset + length && header[end] != 0) {
            end++;
        }
        return new String(header, start, end - start, Charsets.UTF_8);
    }

    /**
     * Discards exactly count bytes. skip may return 0 without being at the end, so that case falls
     * back to a read of at most 512 bytes, which also detects end of input and throws.
     */
    public final void skipFully(InputStream inputStream, long count) throws IOException {
        int chunk = 512;
        byte[] buffer = new byte[chunk];
        long remaining = count;
        while (remaining > 0) {
            long skipped = inputStream.skip(remaining);
            if (skipped > 0) {
                remaining -= skipped;
                continue;
            }
            int read = inputStream.read(buffer, 0, (int) Math.min(remaining, chunk));
            if (read < 0) {
                throw new IOException("truncated tar padding");
            }
            remaining -= read;
        }
    }

    /**
     * Compares canonical paths, which resolve ".." segments and symbolic links, so an entry like
     * "../x" under root "/data/out" resolves to "/data/x" and is refused. Appending the separator
     * keeps a sibling such as "/data/outside" from passing as a prefix match.
     */
    public final boolean isInsideRoot(File file, String rootPath) throws IOException {
        String canonical = file.getCanonicalPath();
        if (Intrinsics.areEqual(canonical, rootPath)) {
            return true;
        }
        Intrinsics.checkNotNullExpressionValue(canonical, "canonical");
        return StringsKt.startsWith(canonical, rootPath + File.separator, false);
    }

    /**
     * Creates or truncates the file and writes exactly size bytes. It reads no more than the
     * remaining count, so the padding after the data stays in the stream for skipFully. An early
     * end of input closes the output and then throws.
     */
    public final void copyEntry(InputStream inputStream, File file, long size) throws IOException {
        FileOutputStream output = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[BLOCK_SIZE];
            long remaining = size;
            while (remaining > 0) {
                int read = inputStream.read(buffer, 0, (int) Math.min(remaining, BLOCK_SIZE));
                if (read <= 0) {
                    throw new IOException(new StringBuilder().append("unexpected tar end, missing ").append(remaining).append("B for ").append(file.getName()).toString());
                }
                output.write(buffer, 0, read);
                remaining -= read;
            }
        } catch (Throwable e) {
            CloseableKt.closeFinally(output, e);
            throw e;
        }
        output.close();
    }

    /**
     * Extracts entries in archive order until end of input or the first all-zero block; a second
     * terminating block is not read. Each entry is checked in a fixed order before any file is
     * touched for it, and the first failed check returns a rejection at once; files written for
     * earlier entries are left in place. The success result counts regular files only, with the
     * summed sizes of those files.
     */
    @NonNull
    public final ExtractResult extract(@NonNull File tarFile, @NonNull File targetDir, @NonNull TarExtractLimits limits) {
        Intrinsics.checkNotNullParameter(tarFile, "tarFile");
        Intrinsics.checkNotNullParameter(targetDir, "targetDir");
        Intrinsics.checkNotNullParameter(limits, "limits");
        long totalBytes = 0;
        int entryCount = 0;
        int extractedCount = 0;
        // Names of every entry seen so far; a repeated name is rejected instead of overwriting the
        // earlier file.
        HashSet<String> seenNames = new HashSet<>();
        try {
            // Canonicalised once so each entry's canonical path can be prefix-matched against it.
            String rootCanonicalPath = targetDir.getCanonicalPath();
            final BufferedInputStream input = new BufferedInputStream(new FileInputStream(tarFile), 8192);
            try {
                byte[] block = new byte[BLOCK_SIZE];
                while (true) {
                    if (!H5OfflineTarExtractor.this.readBlock(input, block)) {
                        break;
                    }
                    int idx = 0;
                    while (idx < block.length && block[idx] == 0) {
                        idx += 1;
                    }
                    // an all-zero block marks the end of the archive
                    if (idx >= block.length) {
                        break;
                    }
                    // The header is checked before any field is trusted, so a corrupt block is
                    // rejected rather than misread.
                    if (!verifyChecksum(block)) {
                        ExtractResult extractResult = reject("invalid tar header checksum");
                        input.close();
                        return extractResult;
                    } else {
                        String entryName = readEntryName(block);
                        if (entryName.length() == 0) {
                            ExtractResult extractResult2 = reject("empty tar entry name");
                            input.close();
                            return extractResult2;
                        }
                        // A non-null return is taken as the reason the name is unacceptable.
                        String nameReason = EntryNameValidator.validate(entryName);
                        if (nameReason != null) {
                            ExtractResult extractResult3 = reject(nameReason + " name=" + entryName);
                            input.close();
                            return extractResult3;
                        } else if (!seenNames.add(entryName)) {
                            ExtractResult extractResult4 = reject("duplicated entry name=" + entryName);
                            input.close();
                            return extractResult4;
                        } else {
                            // Counts every accepted header, directories included, so maxEntryCount
                            // caps both kinds.
                            entryCount++;
                            if (entryCount > limits.maxEntryCount) {
                                ExtractResult extractResult5 = reject("entry count exceeds " + limits.maxEntryCount);
                                input.close();
                                return extractResult5;
                            } else {
                                // Size is checked before the type, so a malformed or oversized
                                // size rejects even a directory entry.
                                long entrySize = parseOctal(block, SIZE_OFFSET, SIZE_LENGTH);
                                if (entrySize < 0) {
                                    ExtractResult extractResult6 = reject("malformed size name=" + entryName);
                                    input.close();
                                    return extractResult6;
                                } else if (entrySize > limits.maxEntrySize) {
                                    ExtractResult extractResult7 = reject("entry size exceeds " + limits.maxEntrySize + " name=" + entryName);
                                    input.close();
                                    return extractResult7;
                                } else {
                                    byte typeFlag = block[156];
                                    long paddedSize = paddedSize(entrySize);
                                    File target = new File(targetDir, entryName);
                                    Intrinsics.checkNotNullExpressionValue(rootCanonicalPath, "rootCanonicalPath");
                                    if (!isInsideRoot(target, rootCanonicalPath)) {
                                        ExtractResult extractResult8 = reject("tar slip name=" + entryName);
                                        input.close();
                                        return extractResult8;
                                    } else if (typeFlag == TYPE_DIRECTORY) {
                                        // A directory carrying data would leave bytes that the
                                        // next header read would take as a header; with a zero
                                        // size there is also no padding to skip.
                                        if (entrySize != 0) {
                                            ExtractResult extractResult9 = reject("directory contains data name=" + entryName);
                                            input.close();
                                            return extractResult9;
                                        } else if (!target.isDirectory() && !target.mkdirs()) {
                                            ExtractResult extractResult10 = reject("cannot create directory name=" + entryName);
                                            input.close();
                                            return extractResult10;
                                        }
                                    } else if (typeFlag == TYPE_REGULAR || typeFlag == TYPE_REGULAR_OLD) {
                                        // The running total is checked before the file is written,
                                        // so the entry that would pass maxTotalSize is never
                                        // created.
                                        totalBytes += entrySize;
                                        if (totalBytes > limits.maxTotalSize) {
                                            ExtractResult extractResult11 = reject("total size exceeds " + limits.maxTotalSize + " name=" + entryName);
                                            input.close();
                                            return extractResult11;
                                        }
                                        File parent = target.getParentFile();
                                        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                                            ExtractResult extractResult12 = reject("cannot create parent directory name=" + entryName);
                                            input.close();
                                            return extractResult12;
                                        }
                                        copyEntry(input, target, entrySize);
                                        // Consumes the padding after the data so the next
                                        // readBlock starts on a header; a 1000-byte entry skips 24
                                        // bytes.
                                        skipFully(input, paddedSize - entrySize);
                                        extractedCount++;
                                    } else {
                                        // Any other type flag is refused.
                                        ExtractResult extractResult13 = reject("unsupported tar type=" + typeFlag + " name=" + entryName);
                                        input.close();
                                        return extractResult13;
                                    }
                                }
                            }
                        }
                    }
                }
                input.close();
                return new ExtractResult(extractedCount, totalBytes, null);
            } catch (Throwable e) {
                CloseableKt.closeFinally(input, e);
                throw e;
            }
        } catch (IOException e) {
            return reject("io error=" + e.getMessage());
        }
    }
}
