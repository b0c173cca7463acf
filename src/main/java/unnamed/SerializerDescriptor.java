/*
 * Describes how to get a ValueSource from the ValueSources of a type's arguments, through the
 * single operation resolve. DirectSerializer ignores the list and returns its fixed instance.
 * ProvidedSerializer passes the list to a function and returns what that function builds. The
 * marker constructor only delegates to the no-arg one and is the constructor both nested
 * subclasses call with null.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.Nullable;
import org.jetbrains.annotations.NotNull;

public abstract class SerializerDescriptor {
   public SerializerDescriptor() {
   }

   @NotNull
   public abstract ValueSource<?> resolve(@NotNull List<? extends ValueSource<?>> typeArgumentsSerializers);

   public SerializerDescriptor(DefaultConstructorMarker marker) {
      this();
   }

   public static final class DirectSerializer extends SerializerDescriptor {
      @NotNull
      public final ValueSource<?> serializer;

      /**
       * 直接提供一个序列化器实例，适用于不涉及泛型或已知具体类型的对象。
       *
       * @param serializer 已实例化好的序列化器
       */
      public DirectSerializer(@NotNull ValueSource<?> serializer) {
         super(null);
         Intrinsics.checkNotNullParameter(serializer, "serializer");
         this.serializer = serializer;
      }

      @Override
      @NotNull
      public ValueSource<?> resolve(@NotNull List<? extends ValueSource<?>> typeArgumentsSerializers) {
         // The null check still applies even though the list is otherwise ignored, so a null
         // argument throws.
         Intrinsics.checkNotNullParameter(typeArgumentsSerializers, "typeArgumentsSerializers");
         return this.serializer;
      }

      @NotNull
      public final ValueSource<?> getSerializer() {
         return this.serializer;
      }

      @Override
      public boolean equals(@Nullable Object o) {
         // Two descriptors are equal when they wrap equal serializers, which matches hashCode
         // below.
         return o instanceof DirectSerializer && Intrinsics.areEqual(((DirectSerializer) o).serializer, this.serializer);
      }

      @Override
      public int hashCode() {
         return this.serializer.hashCode();
      }
   }

   /**
    * With no equals or hashCode override, two instances compare by identity even when they wrap
    * the same function.
    */
   public static final class ProvidedSerializer extends SerializerDescriptor {
      @NotNull
      public final Function1<List<? extends ValueSource<?>>, ValueSource<?>> provider;

      /**
       * 使用提供者函数动态创建序列化器，适用于需要根据泛型类型参数构造序列化器的场景。
       *
       * @param provider 序列化器提供者函数
       */
      public ProvidedSerializer(@NotNull Function1<? super List<? extends ValueSource<?>>, ? extends ValueSource<?>> provider) {
         super(null);
         Intrinsics.checkNotNullParameter(provider, "provider");
         // The cast only changes the declared wildcard type; the function is stored as passed.
         this.provider = (Function1) provider;
      }

      @Override
      @NotNull
      public ValueSource<?> resolve(@NotNull List<? extends ValueSource<?>> typeArgumentsSerializers) {
         Intrinsics.checkNotNullParameter(typeArgumentsSerializers, "typeArgumentsSerializers");
         // The function is called again on every resolve, so whether the ValueSource is fresh or
         // reused depends entirely on that function.
         return this.provider.invoke(typeArgumentsSerializers);
      }

      @NotNull
      public final Function1<List<? extends ValueSource<?>>, ValueSource<?>> getProvider() {
         return this.provider;
      }
   }
}
