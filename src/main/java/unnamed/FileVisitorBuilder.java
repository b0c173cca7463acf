/*
 * Declares a builder interface with four methods, each taking a two-argument function that returns
 * a FileVisitResult. Two of these functions receive a Path with its BasicFileAttributes, and two
 * receive a Path with an IOException. It is marked as an experimental Kotlin path API.
 */
package unnamed;

import kotlin.io.path.ExperimentalPathApi;

import java.io.IOException;
import java.nio.file.FileVisitResult;
import java.nio.file.Path;
import java.nio.file.attribute.BasicFileAttributes;
import kotlin.SinceKotlin;
import kotlin.jvm.functions.Function2;
import org.jetbrains.annotations.NotNull;

@ExperimentalPathApi
@SinceKotlin(version = "1.7")
public interface FileVisitorBuilder {
    void a(@NotNull Function2<? super Path, ? super BasicFileAttributes, ? extends FileVisitResult> function);

    void b(@NotNull Function2<? super Path, ? super IOException, ? extends FileVisitResult> function);

    void c(@NotNull Function2<? super Path, ? super BasicFileAttributes, ? extends FileVisitResult> function);

    void d(@NotNull Function2<? super Path, ? super IOException, ? extends FileVisitResult> function);
}
