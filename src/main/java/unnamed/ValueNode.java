/*
 * Abstract JSON node for primitive values, serialized through JsonPrimitiveSerializer. Subclasses
 * supply describe, which toString returns, and isEmpty. The Companion's serializer method hands
 * back that serializer's single instance.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;

@Serializable(
   with = JsonPrimitiveSerializer.class
)
public abstract class ValueNode extends JsonNode {
   @NotNull
   public static final Companion Companion = new Companion(null);

   public ValueNode() {
      super(null);
   }

   @NotNull
   public abstract String describe();

   public abstract boolean isEmpty();

   @Override
   @NotNull
   public String toString() {
      return this.describe();
   }

   public ValueNode(DefaultConstructorMarker marker) {
      this();
   }

   public static final class Companion {
      public Companion() {
      }

      @NotNull
      public final ValueSource<ValueNode> serializer() {
         return JsonPrimitiveSerializer.INSTANCE;
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
