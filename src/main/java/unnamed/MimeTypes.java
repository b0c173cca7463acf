/*
 * Maps file names to a MIME type and an optional charset by their lowercased extension.
 * getExtension takes the text after the last dot, getMimeType looks it up in a fixed map built
 * once in the static block and falls back to BINARY_TYPE, and isKnownFile reports whether that
 * lookup would hit. Text types carry the utf-8 charset, while binary ones carry a null charset.
 */
package unnamed;

import kotlin.text.StringsKt;
import java.util.Locale;
import java.util.Map;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import androidx.annotation.NonNull;

public final class MimeTypes {
   @NonNull
   public static final String DEFAULT_MIME_TYPE = "application/octet-stream";
   @NonNull
   public static final String DEFAULT_CHARSET = "utf-8";
   public static final char EXTENSION_SEPARATOR = '.';
   @NonNull
   public static final MimeTypes INSTANCE = new MimeTypes(0);
   /**
    * Must stay declared above the static block, because static initializers run in textual order
    * and the block reads this field when it builds the map.
    */
   @NonNull
   public static final MimeType JS_TYPE = new MimeType("text/javascript", "utf-8");
   /**
    * Returned for any extension missing from the map, including names that have no extension.
    */
   @NonNull
   public static final MimeType BINARY_TYPE = new MimeType("application/octet-stream", null);
   @NonNull
   public static final Map<String, MimeType> MIME_BY_EXTENSION;

   public MimeTypes() {
   }

   public MimeTypes(int unused) {
   }

   @NonNull
   public final MimeType getMimeType(@NonNull String fileName) {
      MimeType mimeType = MIME_BY_EXTENSION.get(this.getExtension(fileName));
      if (mimeType == null) {
         mimeType = BINARY_TYPE;
      }

      return mimeType;
   }

   /**
    * Same lookup as getMimeType without the fallback, so "README" or "photo." is reported as
    * unknown.
    */
   public final boolean isKnownFile(@NonNull String fileName) {
      return MIME_BY_EXTENSION.containsKey(this.getExtension(fileName));
   }

   /**
    * Returns the text after the last dot, lowercased, or "" when there is no dot or the name ends
    * with it. "photo.PNG" gives "png"; "app.min.js" gives "js"; "photo." gives "".
    */
   public final String getExtension(String fileName) {
      // A leading dot counts as well, so ".json" gives "json".
      int dotIndex = fileName.lastIndexOf('.');
      if (dotIndex >= 0 && dotIndex != fileName.length() - 1) {
         String extension = fileName.substring(dotIndex + 1);
         Locale locale = Locale.ROOT;
         return extension.toLowerCase(locale);
      } else {
         return "";
      }
   }

   static {
      // Equal types are built as separate objects per extension (html and htm, json and map, jpg
      // and jpeg), so JS_TYPE is the only instance shared by several keys.
      MimeType htmlType = new MimeType("text/html", "utf-8");
      MimeType htmType = new MimeType("text/html", "utf-8");
      MimeType cssType = new MimeType("text/css", "utf-8");
      MimeType jsonType = new MimeType("application/json", "utf-8");
      MimeType mapType = new MimeType("application/json", "utf-8");
      MimeType svgType = new MimeType("image/svg+xml", "utf-8");
      MimeType xmlType = new MimeType("text/xml", "utf-8");
      MimeType txtType = new MimeType("text/plain", "utf-8");
      MimeType wasmType = new MimeType("application/wasm", null);
      MimeType pngType = new MimeType("image/png", null);
      MimeType jpgType = new MimeType("image/jpeg", null);
      MimeType jpegType = new MimeType("image/jpeg", null);
      MimeType gifType = new MimeType("image/gif", null);
      MimeType webpType = new MimeType("image/webp", null);
      MimeType avifType = new MimeType("image/avif", null);
      MimeType bmpType = new MimeType("image/bmp", null);
      MimeType icoType = new MimeType("image/x-icon", null);
      MimeType heicType = new MimeType("image/heic", null);
      MimeType heifType = new MimeType("image/heif", null);
      MimeType woffType = new MimeType("font/woff", null);
      MimeType woff2Type = new MimeType("font/woff2", null);
      MimeType ttfType = new MimeType("font/ttf", null);
      MimeType otfType = new MimeType("font/otf", null);
      MimeType eotType = new MimeType("application/vnd.ms-fontobject", null);
      MimeType mp4Type = new MimeType("video/mp4", null);
      MimeType webmType = new MimeType("video/webm", null);
      MimeType mp3Type = new MimeType("audio/mpeg", null);
      MimeType wavType = new MimeType("audio/wav", null);
      MimeType oggType = new MimeType("audio/ogg", null);
      MimeType m4aType = new MimeType("audio/mp4", null);
      MimeType pdfType = new MimeType("application/pdf", null);
      MIME_BY_EXTENSION = MapsKt.mapOf(new Pair[]{new Pair<>("html", htmlType), new Pair<>("htm", htmType), new Pair<>("js", JS_TYPE), new Pair<>("mjs", JS_TYPE), new Pair<>("cjs", JS_TYPE), new Pair<>("css", cssType), new Pair<>("json", jsonType), new Pair<>("map", mapType), new Pair<>("svg", svgType), new Pair<>("xml", xmlType), new Pair<>("txt", txtType), new Pair<>("wasm", wasmType), new Pair<>("png", pngType), new Pair<>("jpg", jpgType), new Pair<>("jpeg", jpegType), new Pair<>("gif", gifType), new Pair<>("webp", webpType), new Pair<>("avif", avifType), new Pair<>("bmp", bmpType), new Pair<>("ico", icoType), new Pair<>("heic", heicType), new Pair<>("heif", heifType), new Pair<>("woff", woffType), new Pair<>("woff2", woff2Type), new Pair<>("ttf", ttfType), new Pair<>("otf", otfType), new Pair<>("eot", eotType), new Pair<>("mp4", mp4Type), new Pair<>("webm", webmType), new Pair<>("mp3", mp3Type), new Pair<>("wav", wavType), new Pair<>("ogg", oggType), new Pair<>("m4a", m4aType), new Pair<>("pdf", pdfType)});
   }
}
