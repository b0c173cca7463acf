/*
 * Helpers that read and write an android.util.AtomicFile as bytes or text. Each write gets a
 * stream from startWrite, then commits it with finishWrite if the write returns normally, or
 * discards it with failWrite and rethrows if anything throws, so callers still see the error. The
 * $default variants take a bit mask and substitute UTF-8 when the mask flags the charset as
 * omitted.
 */
package unnamed;

import android.util.AtomicFile;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.NotNull;

@SourceDebugExtension({"SMAP\nAtomicFile.kt\nKotlin\n*S Kotlin\n*F\n+ 1 AtomicFile.kt\nandroidx/core/util/AtomicFileKt\n*L\n1#1,76:1\n30#1,13:77\n*S KotlinDebug\n*F\n+ 1 AtomicFile.kt\nandroidx/core/util/AtomicFileKt\n*L\n48#1:77,13\n*E\n"})
public final class AtomicFileKt {
    @NotNull
    public static final byte[] readBytes(@NotNull AtomicFile atomicFile) throws IOException {
        return atomicFile.readFully();
    }

    @NotNull
    public static final String readText(@NotNull AtomicFile atomicFile, @NotNull Charset charset) throws IOException {
        return new String(atomicFile.readFully(), charset);
    }

    // Bit 0 (value 1) flags charset as omitted; for example i = 1 reads with UTF-8. The obj
    // argument is ignored.
    public static String readText$default(AtomicFile atomicFile, Charset charset, int i, Object obj) throws IOException {
        if ((i & 1) != 0) {
            charset = kotlin.text.Charsets.UTF_8;
        }
        return readText(atomicFile, charset);
    }

    // The callback writes into the new stream; finishWrite runs only after it returns normally, so
    // a failed callback does not replace the file's existing contents.
    public static final void writeName(@NotNull AtomicFile atomicFile, @NotNull kotlin.jvm.functions.Function1<? super FileOutputStream, kotlin.Unit> writeName) throws IOException {
        FileOutputStream startWrite = atomicFile.startWrite();
        try {
            writeName.invoke(startWrite);
        } catch (Throwable e) {
            atomicFile.failWrite(startWrite);
            throw e;
        }
        atomicFile.finishWrite(startWrite);
    }

    public static final void writeBytes(@NotNull AtomicFile atomicFile, @NotNull byte[] array) throws IOException {
        FileOutputStream startWrite = atomicFile.startWrite();
        try {
            startWrite.write(array);
        } catch (Throwable e) {
            atomicFile.failWrite(startWrite);
            throw e;
        }
        atomicFile.finishWrite(startWrite);
    }

    public static final void writeText(@NotNull AtomicFile atomicFile, @NotNull String text, @NotNull Charset charset) throws IOException {
        byte[] bytes = text.getBytes(charset);
        writeBytes(atomicFile, bytes);
    }

    // Bit 1 (value 2) flags charset, the second argument after the file, as omitted; for example i
    // = 2 or i = 3 encodes with UTF-8.
    public static void writeText$default(AtomicFile atomicFile, String text, Charset charset, int i, Object obj) throws IOException {
        if ((i & 2) != 0) {
            charset = kotlin.text.Charsets.UTF_8;
        }
        writeText(atomicFile, text, charset);
    }
}
