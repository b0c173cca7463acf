/*
 * Two extension helpers for a kotlinx.serialization polymorphic module builder. Each checks its
 * arguments for null and cannot complete when called as an ordinary method: needClassReification
 * throws, and the throw null after it would otherwise raise a NullPointerException.
 */
package unnamed;

import kotlin.reflect.KClass;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.modules.PolymorphicModuleBuilder;

import kotlin.jvm.internal.Intrinsics;

public final class PolymorphicRegistryKt {
   // Inline reified helpers: the body only works where the type argument is inlined.
   public static final <Base, T extends Base> void registerSubclass(PolymorphicModuleBuilder<? super Base> registry, KClass<T> clazz) {
      Intrinsics.checkNotNullParameter(registry, "<this>");
      Intrinsics.checkNotNullParameter(clazz, "clazz");
      Intrinsics.needClassReification();
      throw null;
   }

   public static final <Base, T extends Base> void registerSerializer(PolymorphicModuleBuilder<? super Base> registry, KSerializer<T> serializer) {
      Intrinsics.checkNotNullParameter(registry, "<this>");
      Intrinsics.checkNotNullParameter(serializer, "serializer");
      Intrinsics.needClassReification();
      throw null;
   }
}
