/*
 * Models a success-or-failure result as one Object: a failure is stored as a Failure holding a
 * Throwable, and any other value, null included, counts as success. Most logic lives in static
 * helpers that take that raw value, and the instance methods equals, hashCode and toString
 * delegate to them with the wrapped value. The Companion builds raw results, which boxResult can
 * then wrap.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import kotlin.SinceKotlin;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@MarkerAnnotation2
@SinceKotlin(
   version = "1.3"
)
public final class Result3<T> implements Serializable {
   @NotNull
   public static final Result3.Companion Companion = new Result3.Companion((DefaultConstructorMarker)null);
   @Nullable
   public final Object value;

   @ApiVersionMarker
   public Result3(Object value) {
      this.value = value;
   }

   public static final Result3 boxResult(Object value) {
      return new Result3<>(value);
   }

   @ApiVersionMarker
   @NotNull
   public static <T> Object unboxResult(@Nullable Object value) {
      return value;
   }

   public static boolean equalsImpl(Object value, Object other) {
      // Equal only to another Result3 whose value matches by null-safe equality.
      return other instanceof Result3 && Intrinsics.areEqual(value, ((Result3)other).value);
   }

   public static final boolean equalsValue(Object first, Object second) {
      return Intrinsics.areEqual(first, second);
   }

   @Nullable
   public static final Throwable exceptionOrNull(Object value) {
      return value instanceof Result3.Failure?((Result3.Failure)value).exception:null;
   }

   @kotlin.internal.InlineOnly
   public static final Object getOrNull(Object value) {
      // A failure and a success holding null both give null here; isFailure tells them apart.
      Object result;
      if(value instanceof Result3.Failure) {
         result = null;
      } else {
         result = value;
      }

      return result;
   }

   @ApiVersionMarker
   public static void throwOnFailure() {
   }

   public static int hashCodeImpl(Object value) {
      // A null success hashes to 0.
      return value == null?0:value.hashCode();
   }

   public static final boolean isFailure(Object value) {
      return value instanceof Result3.Failure;
   }

   public static final boolean isSuccess(Object value) {
      // Null counts as success because it is not a Failure.
      return !(value instanceof Result3.Failure);
   }

   @NotNull
   public static String toStringImpl(Object value) {
      // Prints "Success(42)" for 42, or the Failure's own "Failure(e)" text.
      return value instanceof Result3.Failure?((Result3.Failure)value).toString():"Success(" + value + ')';
   }

   @Override
   public boolean equals(Object other) {
      return equalsImpl(this.value, other);
   }

   @Override
   public int hashCode() {
      return hashCodeImpl(this.value);
   }

   public final Object getValue() {
      return this.value;
   }

   @Override
   @NotNull
   public String toString() {
      return toStringImpl(this.value);
   }

   public static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
      }

      @kotlin.internal.InlineOnly
      @kotlin.jvm.JvmName(
         name = "failure"
      )
      public final <T> Object createFailure(Throwable exception) {
         Checks.checkParameter(exception, "exception");
         Object failure = ResultFailures.create(exception);
         Result3.unboxResult(failure);
         return failure;
      }

      @kotlin.internal.InlineOnly
      @kotlin.jvm.JvmName(
         name = "success"
      )
      public final <T> Object createSuccess(T value) {
         // Returns the value unchanged, since a success needs no wrapper.
         Result3.unboxResult(value);
         return value;
      }
   }

   public static final class Failure implements Serializable {
      @kotlin.jvm.JvmField
      @NotNull
      public final Throwable exception;

      public Failure(@NotNull Throwable exception) {
         Checks.checkParameter(exception, "exception");
         this.exception = exception;
      }

      @Override
      public boolean equals(@Nullable Object other) {
         // Failures are equal when their exceptions are equal, compared null-safely.
         return other instanceof Result3.Failure && Intrinsics.areEqual(this.exception, ((Result3.Failure)other).exception);
      }

      @Override
      public int hashCode() {
         return this.exception.hashCode();
      }

      @Override
      @NotNull
      public String toString() {
         return "Failure(" + this.exception + ')';
      }
   }
}
