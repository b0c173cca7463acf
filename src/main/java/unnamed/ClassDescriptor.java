/*
 * Declares a query surface over a Kotlin class: modifier flags, constructors, members, nested
 * classes, sealed subclasses, supertypes, type parameters, names, and an object or companion
 * instance. It also takes on the contracts of the three interfaces it extends. The nested Since
 * class holds only empty static methods whose sole content is a SinceKotlin annotation, so calling
 * them has no effect.
 */
package unnamed;

import java.util.Collection;
import java.util.List;
import kotlin.SinceKotlin;
import kotlin.reflect.KCallable;
import kotlin.reflect.KClass;
import kotlin.reflect.KDeclarationContainer;
import kotlin.reflect.KFunction;
import kotlin.reflect.KType;
import kotlin.reflect.KTypeParameter;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Describes a class: its names, members, type information and modifiers.
 *
 * @param <T> the described class
 */
public interface ClassDescriptor<T> extends KDeclarationContainer, Annotated, VersionMarker {

    boolean isFinal();

    boolean isValue();

    @NotNull
    Collection<KFunction<T>> constructors();

    boolean isFun();

    /**
     * Takes a nullable argument, so implementations must accept null; the SinceKotlin annotation
     * restricts use to callers targeting Kotlin 1.1 or later.
     */
    @SinceKotlin(version = "1.1")
    boolean isInstance(@Nullable Object value);

    @Nullable
    KClass<?> companionObject();

    @NotNull
    Collection<KCallable<?>> members();

    boolean isData();

    @NotNull
    Collection<ClassDescriptor<?>> nestedClasses();

    boolean isSealed();

    /**
     * The element type is bounded by T, so each listed descriptor stands for a subtype of the
     * described class.
     */
    @NotNull
    List<ClassDescriptor<? extends T>> sealedSubclasses();

    @NotNull
    List<KType> supertypes();

    boolean isOpen();

    boolean isInner();

    boolean isCompanion();

    @Nullable
    T objectInstance();

    boolean isAbstract();

    /**
     * equals and hashCode are redeclared here, so implementations must override both and give
     * equal descriptors equal hash codes.
     */
    @Override
    boolean equals(@Nullable Object other);

    @NotNull
    List<KTypeParameter> typeParameters();

    @Nullable
    String simpleName();

    @Override
    int hashCode();

    @Nullable
    String qualifiedName();

    /**
     * Every method body is empty; the methods carry only their SinceKotlin version annotation, and
     * several share the 1.1 level.
     */
    final class Since {

        @SinceKotlin(version = "1.5")
        public static void markV15() {
        }

        @SinceKotlin(version = "1.3")
        public static void markV13() {
        }

        @SinceKotlin(version = "1.4")
        public static void markV14() {
        }

        @SinceKotlin(version = "1.1")
        public static void markV11A() {
        }

        @SinceKotlin(version = "1.1")
        public static void markV11B() {
        }

        @SinceKotlin(version = "1.1")
        public static void markV11C() {
        }

        @SinceKotlin(version = "1.1")
        public static void markV11D() {
        }

        @SinceKotlin(version = "1.1")
        public static void markV11E() {
        }

        @SinceKotlin(version = "1.1")
        public static void markV11F() {
        }

        @SinceKotlin(version = "1.1")
        public static void markV11G() {
        }

        @SinceKotlin(version = "1.1")
        public static void markV11H() {
        }

        @SinceKotlin(version = "1.1")
        public static void markV11I() {
        }

        @SinceKotlin(version = "1.1")
        public static void markV11J() {
        }
    }
}
