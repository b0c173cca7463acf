/*
 * Turns a Date into its epoch-millisecond Long and a Long back into a Date; canHandle accepts Date
 * and its subclasses, but fromLong always builds a plain Date and ignores the type.
 */
package unnamed;

import java.lang.reflect.Type;
import java.util.Date;

public class DateLongConverter implements SerializeConverter, DeserializeConverter {
   @Override
   public Object toLong(Object value) {
      return ((Date)value).getTime();
   }

   @Override
   public Object fromLong(Object value, Type type) {
      return new Date(((Long)value).longValue());
   }

   @Override
   public boolean canHandle(Class<?> type) {
      return Date.class.isAssignableFrom(type);
   }
}
