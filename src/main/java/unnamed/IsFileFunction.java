/*
 * Wraps File.isFile() as a one-argument Kotlin function, shared through INSTANCE, so
 * collectWebAssets can hand it to a sequence filter.
 */
package unnamed;

import java.io.File;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

/* Function reference to File.isFile(), used to keep only regular files. */
public final class IsFileFunction extends FunctionReferenceImpl implements Function1 {
    public static final IsFileFunction INSTANCE = new IsFileFunction();

    public IsFileFunction() {
        super(1, File.class, "isFile", "isFile()Z", 0);
    }

    @Override
    @NotNull
    public final Object invoke(@NotNull Object file) {
        File p0 = (File) file;
        // A null argument throws here before isFile is reached.
        Intrinsics.checkNotNullParameter(p0, "p0");
        return Boolean.valueOf(p0.isFile());
    }
}
