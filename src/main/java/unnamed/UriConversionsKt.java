/*
 * Conversions between Uri, File and String, built on the Android Uri and java.io.File APIs.
 */
package unnamed;

import android.net.Uri;

import java.io.File;
import org.jetbrains.annotations.NotNull;

@kotlin.jvm.internal.SourceDebugExtension("SMAP\nUri.kt\nKotlin\n*S Kotlin\n*F\n+ 1 Uri.kt\nandroidx/core/net/UriKt\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,46:1\n1#2:47\n*E\n")
public final class UriConversionsKt {

    @NotNull
    public static final File toFile(@NotNull Uri uri) {
        if (!kotlin.jvm.internal.Intrinsics.areEqual(uri.getScheme(), "file")) {
            String message = "Uri lacks 'file' scheme: " + uri;
            throw new IllegalArgumentException(message.toString());
        } else {
            String path = uri.getPath();
            if (path == null) {
                String message = "Uri path is null: " + uri;
                throw new IllegalArgumentException(message.toString());
            } else {
                return new File(path);
            }
        }
    }

    @NotNull
    public static final Uri toUri(@NotNull File file) {
        // Uri.fromFile yields a file-scheme Uri, so its output passes toFile's scheme check.
        return Uri.fromFile(file);
    }

    @NotNull
    public static final Uri parseUri(@NotNull String uri) {
        return Uri.parse(uri);
    }
}
