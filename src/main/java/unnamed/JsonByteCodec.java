/*
 * Converts objects to and from UTF-8 JSON bytes using fastjson. Serialization writes through a
 * writer from createSerializeWriter with fixed feature flags and closes it after each call; null
 * input gives an empty array, and null or empty bytes deserialize to null.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.SerializeWriter;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.lang.reflect.Type;

public class JsonByteCodec implements JsonCodec {
   public JsonByteCodec() {
   }

   public JsonByteCodec(int i) {
   }

   /**
    * Builds a fresh writer per call: slashes and tabs are written as escapes, circular references
    * are not detected, fields are not sorted, and non-string map keys are written as strings.
    */
   public static SerializeWriter createSerializeWriter() {
      SerializeWriter out = new SerializeWriter();
      out.config(SerializerFeature.WriteSlashAsSpecial, true);
      out.config(SerializerFeature.WriteTabAsSpecial, true);
      out.config(SerializerFeature.DisableCircularReferenceDetect, true);
      out.config(SerializerFeature.SortField, false);
      out.config(SerializerFeature.WriteNonStringKeyAsString, true);
      return out;
   }

   @Override
   public byte[] serialize(Object data, boolean writeContentType) throws Exception {
      if (data == null) {
         return new byte[0];
      } else {
         SerializeWriter out = null;

         byte[] bytes;
         try {
            out = createSerializeWriter();
            JSONSerializer jsonSerializer = new JSONSerializer(out);
            jsonSerializer.write(data);
            bytes = out.toBytes("UTF-8");
         } finally {
            // A failure while closing is swallowed, so it cannot replace the serialized bytes or
            // an exception already thrown by the write.
            if (out != null) {
               try {
                  out.close();
               } catch (Exception ignored) {
               }
            }

         }

         return bytes;
      }
   }

   @Override
   public Object deserialize(byte[] bytes, Type type) throws Exception {
      Object result;
      if (bytes != null && bytes.length > 0) {
         result = JSON.parseObject(bytes, type);
      } else {
         result = null;
      }

      return result;
   }

   @Override
   public Object[] deserializeArray(byte[] bytes, Type[] types) throws Exception {
      // Each element of the JSON array is parsed against the type at the same index in types, then
      // the list is turned into an array.
      return bytes != null && bytes.length > 0 ? JSON.parseArray(new String(bytes, "UTF8"), types).toArray(new Object[0]) : null;
   }
}
