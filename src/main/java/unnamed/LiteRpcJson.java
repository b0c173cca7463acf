/*
 * Converts RPC payloads between bytes and JSON values through the shared INSTANCE: encode turns a
 * value into text bytes in UTF-8, decode parses bytes back into a JSON
 * value or falls back to plain text, and jsonToMap and mapToJson copy between a JSONObject and a
 * string map.
 */
package unnamed;

import kotlin.text.StringsKt;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.SourceDebugExtension;
import androidx.annotation.Nullable;
import org.jetbrains.annotations.NotNull;

@SourceDebugExtension("SMAP\nLiteRpcJson.kt\nKotlin\n*S Kotlin\n*F\n+ 1 LiteRpcJson.kt\ncom/example/notes/rpc/websocket/LiteRpcJson\n+ 2 _Maps.kt\nkotlin/collections/MapsKt___MapsKt\n*L\n1#1,56:1\n215#2,2:57\n*S KotlinDebug\n*F\n+ 1 LiteRpcJson.kt\ncom/example/notes/rpc/websocket/LiteRpcJson\n*L\n52#1:57,2\n*E\n")
public final class LiteRpcJson {
   @NotNull
   public static final LiteRpcJson INSTANCE = new LiteRpcJson();

   @NotNull
   public final byte[] encode(@Nullable Object value) {
      String text;
      if (value != null) {
         // Both null and JSONObject.NULL encode to zero bytes, which decode turns back into null;
         // any other value is encoded from its toString.
         text = value.equals(JSONObject.NULL) ? "" : (value instanceof JSONObject ? ((JSONObject)value).toString() : (value instanceof JSONArray ? ((JSONArray)value).toString() : value.toString()));
      } else {
         text = "";
      }

      byte[] bytes = text.getBytes(kotlin.text.Charsets.UTF_8);
      return bytes;
   }

   @NotNull
   public final Map<String, String> jsonToMap(@Nullable JSONObject json) {
      if (json == null) {
         Map empty = MapsKt.emptyMap();
         return empty;
      } else {
         LinkedHashMap result = new LinkedHashMap();
         Iterator keys = json.keys();

         while(keys.hasNext()) {
            String key = (String)keys.next();
            // optString gives every value its string form, so nested objects and numbers become
            // text; the LinkedHashMap keeps the order in which json.keys() returned the keys.
            String value = json.optString(key);
            result.put(key, value);
         }

         return result;
      }
   }

   @NotNull
   public final JSONObject mapToJson(@NotNull Map<String, String> map) throws JSONException {
      JSONObject json = new JSONObject();
      for (Map.Entry<String, String> entry : map.entrySet()) {
         // In org.json, putting a null value removes the key, so null map values leave no entry.
         json.put(entry.getKey(), entry.getValue());
      }

      return json;
   }

   @Nullable
   public final Object decode(@NotNull byte[] payload) {
      Object result;
      if (payload.length == 0) {
         result = null;
      } else {
         // Surrounding whitespace is trimmed first, so a payload of only whitespace decodes to
         // null just like an empty one.
         String text = StringsKt.trim(new String(payload, kotlin.text.Charsets.UTF_8)).toString();
         boolean isEmpty;
         if (text.length() == 0) {
            isEmpty = true;
         } else {
            isEmpty = false;
         }

         if (isEmpty) {
            result = null;
         } else {
            try {
               JSONTokener tokener = new JSONTokener(text);
               // nextValue reads only the first JSON value; for example '{"a":1} x' yields the
               // object and ignores the rest.
               result = tokener.nextValue();
               if (!(result instanceof JSONObject) && !(result instanceof JSONArray) && tokener.nextClean() != 0) {
                  // A bare literal followed by more text is plain text, not JSON.
                  result = text;
               }
            } catch (JSONException e) {
               // Not JSON: fall back to the trimmed text
               result = text;
            }
         }
      }

      return result;
   }
}
