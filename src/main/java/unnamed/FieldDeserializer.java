/*
 * Base class for fastjson field deserializers. Each instance holds one FieldInfo and leaves
 * reading the JSON value to parseField in a subclass. For enum fields the constructor hashes every
 * constant name and sorts the hashes, keeping the constants in a parallel array, so getEnumByHash
 * can binary-search a hash taken from the input. The typed setters write through FieldInfo.field,
 * while setValue uses either that field or FieldInfo.method.
 */
package unnamed;


import com.alibaba.fastjson.JSONException;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Collection;
import java.util.Map;

public abstract class FieldDeserializer {
   public final com.alibaba.fastjson.util.FieldInfo fieldInfo;
   public final Class<?> objectType;
   public long[] enumHashes;
   public Enum[] enumValues;

   public FieldDeserializer(Class<?> objectType, com.alibaba.fastjson.util.FieldInfo fieldInfo, int i) {
      this.objectType = objectType;
      this.fieldInfo = fieldInfo;
      if (fieldInfo != null) {
         Class<?> fieldClass = fieldInfo.fieldClass;
         if (fieldClass.isEnum()) {
            Enum[] constants = (Enum[]) fieldClass.getEnumConstants();
            // hashes keeps declaration order so that each sorted hash can be matched back to its
            // constant.
            long[] hashes = new long[constants.length];
            this.enumHashes = new long[constants.length];

            int inner;
            int outer;
            for(outer = 0; outer < constants.length; ++outer) {
               String name = constants[outer].name();
               // 64-bit FNV-1a hash of the constant name
               long hash = -3750763034362895579L;

               for(inner = 0; inner < name.length(); ++inner) {
                  hash = (hash ^ (long)name.charAt(inner)) * 1099511628211L;
               }

               hashes[outer] = hash;
               this.enumHashes[outer] = hash;
            }

            // Sorting allows the binary search in getEnumByHash; enumValues is rebuilt in the same
            // sorted order.
            Arrays.sort(this.enumHashes);
            this.enumValues = new Enum[constants.length];

            for(outer = 0; outer < this.enumHashes.length; ++outer) {
               for(inner = 0; inner < hashes.length; ++inner) {
                  // If two names hashed alike, both sorted slots would map to the first constant
                  // with that hash.
                  if (this.enumHashes[outer] == hashes[inner]) {
                     this.enumValues[outer] = constants[inner];
                     break;
                  }
               }
            }
         }
      }

   }

   public abstract void parseField(com.alibaba.fastjson.parser.DefaultJSONParser parser, Object object, Type type, Map<String, Object> fieldValues);

   public Enum getEnumByHash(long hash) {
      // Fields that are not enums have no tables, so every lookup returns null.
      if (this.enumValues == null) {
         return null;
      } else {
         int index = Arrays.binarySearch(this.enumHashes, hash);
         // A negative search result means the hash is not present.
         return index < 0 ? null : this.enumValues[index];
      }
   }

   /**
    * The typed setters require FieldInfo.field to be non-null, and an IllegalAccessException
    * reaches the caller unwrapped, unlike in setValue.
    */
   public void setDoubleValue(Object object, double value) throws IllegalAccessException {
      com.alibaba.fastjson.util.FieldInfo info = this.fieldInfo;
      info.field.setDouble(object, value);
   }

   public void setFloatValue(Object object, float value) throws IllegalAccessException {
      com.alibaba.fastjson.util.FieldInfo info = this.fieldInfo;
      info.field.setFloat(object, value);
   }

   public void setIntValue(Object object, int value) throws IllegalAccessException {
      this.fieldInfo.field.setInt(object, value);
   }

   public void setLongValue(Object object, long value) throws IllegalAccessException {
      com.alibaba.fastjson.util.FieldInfo info = this.fieldInfo;
      info.field.setLong(object, value);
   }

   // Get-only map and collection properties are filled in place instead of replaced
   public void setValue(Object object, Object value) {
      // Null for a primitive field is skipped without error, which leaves the default value in
      // place.
      if(value != null || !this.fieldInfo.fieldClass.isPrimitive()) {
         com.alibaba.fastjson.util.FieldInfo info = this.fieldInfo;
         Field field = info.field;
         Method method = info.method;
         try {
            if(info.fieldAccess) {
               if(info.getOnly) {
                  if(Map.class.isAssignableFrom(info.fieldClass)) {
                     Map map = (Map)field.get(object);
                     // If the getter or field yields null, the incoming map is dropped and nothing
                     // is created.
                     if(map != null) {
                        map.putAll((Map)value);
                     }
                  } else {
                     // Any get-only type that is not a Map is cast to Collection, so a value of
                     // another type fails with a ClassCastException.
                     Collection collection = (Collection)field.get(object);
                     if(collection != null) {
                        collection.addAll((Collection)value);
                     }
                  }
               } else {
                  field.set(object, value);
               }
            } else if(info.getOnly) {
               if(Map.class.isAssignableFrom(info.fieldClass)) {
                  Map map = (Map)method.invoke(object);
                  if(map != null) {
                     map.putAll((Map)value);
                  }
               } else {
                  Collection collection = (Collection)method.invoke(object);
                  if(collection != null) {
                     collection.addAll((Collection)value);
                  }
               }
            } else {
               method.invoke(object, value);
            }
         } catch (Exception e) {
            // Every failure, including cast and invocation errors, is rethrown as a JSONException
            // that names the field.
            throw new JSONException("set property error, " + this.fieldInfo.name, e);
         }
      }
   }
}
