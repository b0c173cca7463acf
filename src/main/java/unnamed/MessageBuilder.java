/*
 * Builds a one-line text description from a name and an ordered list of named values, kept as a
 * singly linked list of MessageField nodes. Each add method appends a node at the tail and returns
 * the builder, so calls chain. toString walks the list from the node after the head and prints,
 * for example, Name{a=1, b=[1, 2]}.
 */
package unnamed;

import java.util.Arrays;

import javax.annotation.CheckForNull;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MessageBuilder {
   /**
    * Empty sentinel node that is never printed; the real entries start at head.next.
    */
   public final MessageField head;
   public final String name;
   /**
    * Last node of the list; each add links the new node after it and then moves it forward, which
    * keeps insertion order.
    */
   public MessageField tail;

   public MessageBuilder(String name, DefaultConstructorMarker marker) {
      this.head = new MessageField(0);
      this.tail = this.head;
      // Throws NullPointerException for a null name before the field is set.
      name.getClass();
      this.name = name;
   }

   /**
    * A null name prints the value with no "name=" prefix, and a null value prints as "null".
    */
   public final MessageBuilder addField(String name, @CheckForNull Object value) {
      MessageField field = new MessageField(0);
      this.tail.next = field;
      this.tail = field;
      field.value = value;
      field.name = name;
      return this;
   }

   // The entry is always named "errorCode", whatever name is passed.
   public final MessageBuilder addErrorCode(String name, int value) {
      String text = String.valueOf(value);
      MessageField field = new ErrorCodeField(0);
      this.tail.next = field;
      this.tail = field;
      field.value = text;
      field.name = "errorCode";
      return this;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder(32);
      builder.append(this.name).append('{');
      String separator = "";

      // The separator is empty for the first entry and ", " after it, so no leading comma appears.
      for(MessageField field = this.head.next; field != null; field = field.next) {
         Object value = field.value;
         builder.append(separator);
         String fieldName = field.name;
         if (fieldName != null) {
            builder.append(fieldName).append('=');
         }

         if (value != null && value.getClass().isArray()) {
            // Wrapping the array in an outer Object[] lets deepToString handle primitive arrays
            // and nested arrays alike. The outer brackets are then dropped: an int[] of 1 and 2
            // becomes "[[1, 2]]" and is appended as "[1, 2]".
            String text = Arrays.deepToString(new Object[]{value});
            builder.append(text, 1, text.length() - 1);
         } else {
            builder.append(value);
         }

         separator = ", ";
      }

      return builder.append('}').toString();
   }
}
