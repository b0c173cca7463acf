/*
 * Wraps a java.util.Random as a Kotlin Random through AbstractPlatformRandom, which draws its
 * values from getImpl, and makes the wrapper Serializable.
 */
package unnamed;

import java.io.Serializable;
import java.util.Random;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class SerializableRandom extends kotlin.random.AbstractPlatformRandom implements Serializable {
   @NotNull
   public final Random impl;
   @NotNull
   public static final SerializableRandom.Companion Companion = new SerializableRandom.Companion((DefaultConstructorMarker)null);
   /**
    * Deserialization succeeds only when the stream carries this same value.
    */
   private static final long serialVersionUID = 0L;

   @Override
   @NotNull
   public Random getImpl() {
      return this.impl;
   }

   public SerializableRandom(@NotNull Random impl) {
      super();
      // A null impl throws NullPointerException here, so getImpl never returns null.
      Intrinsics.checkNotNullParameter(impl, "impl");
      this.impl = impl;
   }

   /**
    * Holds no members and is reachable only as the static Companion field.
    */
   public static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
