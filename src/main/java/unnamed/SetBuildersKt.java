/*
 * Static set helpers. The builder functions create a Kotlin SetBuilder, let the caller fill it
 * through a lambda or directly, then seal it with build. The others make a singleton set or a
 * TreeSet filled from varargs. A set returned by build no longer accepts changes, so sets from
 * createSetBuilder are filled first and passed to build last.
 */
package unnamed;

import kotlin.collections.builders.SetBuilder;

import java.util.Collections;
import java.util.Comparator;
import java.util.Set;
import java.util.TreeSet;
import kotlin.SinceKotlin;
import kotlin.internal.InlineOnly;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public class SetBuildersKt {
    @kotlin.PublishedApi
    @SinceKotlin(version = "1.3")
    @InlineOnly
    public static final <E> Set<E> buildSetWithCapacity(int capacity, Function1<? super Set<E>, Unit> builderAction) {
        Intrinsics.checkNotNullParameter(builderAction, "builderAction");
        SetBuilder builder = new SetBuilder(capacity);
        ((Function1) builderAction).invoke(builder);
        // build freezes the builder, so the returned set is read-only.
        return (Set<E>) builder.build();
    }

    @kotlin.PublishedApi
    @SinceKotlin(version = "1.3")
    @InlineOnly
    public static final <E> Set<E> buildSet(Function1<? super Set<E>, Unit> builderAction) {
        Intrinsics.checkNotNullParameter(builderAction, "builderAction");
        SetBuilder builder = new SetBuilder();
        ((Function1) builderAction).invoke(builder);
        return (Set<E>) builder.build();
    }

    @kotlin.PublishedApi
    @SinceKotlin(version = "1.3")
    @NotNull
    public static final <E> Set<E> createSetBuilder() {
        return new SetBuilder();
    }

    @kotlin.PublishedApi
    @SinceKotlin(version = "1.3")
    @NotNull
    public static <E> Set<E> createSetBuilderWithCapacity(int capacity) {
        return new SetBuilder(capacity);
    }

    @kotlin.PublishedApi
    @SinceKotlin(version = "1.3")
    @NotNull
    public static <E> Set<E> build(@NotNull Set<E> builder) {
        Intrinsics.checkNotNullParameter(builder, "builder");
        // The cast means any Set that is not a SetBuilder throws ClassCastException; pass only
        // sets from the create functions.
        return ((SetBuilder) builder).build();

    }

    @NotNull
    public static <T> Set<T> setOfElement(T t) {
        // Collections.singleton returns an immutable one-element set and accepts a null element.
        Set set = Collections.singleton(t);
        Intrinsics.checkNotNullExpressionValue(set, "singleton(element)");
        return set;
    }

    @NotNull
    public static final <T> TreeSet<T> sortedSetWith(@NotNull Comparator<? super T> comparator, @NotNull T... elements) {
        Intrinsics.checkNotNullParameter(comparator, "comparator");
        Intrinsics.checkNotNullParameter(elements, "elements");
        // Elements are ordered and deduplicated by the comparator; of two elements it ranks equal,
        // only the first is kept.
        TreeSet set = new TreeSet(comparator);
        ArraysKt.toCollection(elements, set);
        return set;
    }

    @NotNull
    public static <T> TreeSet<T> sortedSetOf(@NotNull T... elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        // Natural ordering: elements must be Comparable, otherwise adding throws
        // ClassCastException.
        TreeSet set = new TreeSet();
        ArraysKt.toCollection(elements, set);
        return set;
    }

}
