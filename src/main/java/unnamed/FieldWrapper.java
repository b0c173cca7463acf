/*
 * Wraps a reflected Field and forwards queries about its value, annotations, type, declaring
 * class, name and modifiers straight to that Field.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Collection;

public final class FieldWrapper {
   public final Field field;

   public FieldWrapper(Field field) {
      // Fails fast on a null field.
      field.getClass();

      this.field = field;
   }

   public Object getValue(Object target) throws IllegalAccessException {
      // For a static field the target is ignored, and Field.get throws IllegalAccessException when
      // access checks fail.
      return this.field.get(target);
   }

   public <T extends Annotation> T getAnnotation(Class<T> annotation) {
      return this.field.getAnnotation(annotation);
   }

   public Collection<Annotation> getAnnotations() {
      // The returned list is a fixed-size view over the array, so adding or removing elements
      // throws.
      return Arrays.asList(this.field.getAnnotations());
   }

   public Class<?> getType() {
      return this.field.getType();
   }

   public Type getGenericType() {
      return this.field.getGenericType();
   }

   public Class<?> getDeclaringClass() {
      return this.field.getDeclaringClass();
   }

   public String getName() {
      return this.field.getName();
   }

   public boolean hasModifier(int flag) {
      // True when any bit of the mask is set, so Modifier.STATIC | Modifier.FINAL matches a field
      // that is only static.
      return (flag & this.field.getModifiers()) != 0;
   }

   public boolean isSynthetic() {
      return this.field.isSynthetic();
   }
}
