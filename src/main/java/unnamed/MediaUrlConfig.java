/*
 * Builds media file names and URLs from encoded media ids, keeping the base URLs in one shared
 * mutable instance that the static configure methods rewrite in place. Ids become text by
 * serializing and passing the bytes to BaseEncoder with encodingBase, and decoding runs the
 * reverse; any Throwable on these paths is rethrown as MediaIdEncodingException. Static helpers
 * pack a type and a subtype into the leading decimal digits of a long id.
 */
package unnamed;

import com.selrovel.protocol.media.MediaIdEncodingException;
import com.selrovel.protocol.media.MediaIdExtDO;

public class MediaUrlConfig {
   public static final long ID_TYPE_DIVISOR = 100000000000000000L;
   public static final long ID_SUBTYPE_DIVISOR = 10000000000000000L;
   public static final MediaUrlConfig INSTANCE = new MediaUrlConfig();
   public static final JsonCodec MEDIA_ID_CODEC = MapperFactory.get("p");
   public String mediaBaseUrl = "https://static.media.example/media/";
   public String mediaBaseUrlCdn = "https://static.media.example/media/";
   public String downloadUrl = "https://download.media.example";
   public String downloadUrlCdn = "https://download-cdn.media.example";
   public int encodingBase = 11;

   /**
    * Returns the digit in the 10^16 place: for 340000000000000123 the remainder mod 10^17 is
    * 40000000000000123, and dividing that by 10^16 gives 4.
    */
   public static int extractSubtype(long mediaId) {
      return (int)(mediaId % 100000000000000000L / 10000000000000000L);
   }

   public static int extractType(long mediaId) {
      return (int)(mediaId / 100000000000000000L);
   }

   /**
    * For rawId 123, type 3 and subtype 4 this gives 340000000000000123; a rawId at or above 10^17
    * loses its high digits, and a subType above 9 spills into the type digit.
    */
   public static long composeMediaId(long rawId, int mediaType, int subType) {
      return rawId % 100000000000000000L + (long)mediaType * 100000000000000000L + (long)subType * 10000000000000000L;
   }

   public static MediaUrlConfig configureFromUrl(String baseUrl) {
      if(baseUrl == null) {
         return INSTANCE;
      } else {
         // Both "a/b/" and "a/b" give media bases "a/b/media/" and download bases "a/b", with the
         // CDN and plain fields set alike. An empty string takes the first branch, where
         // substring(0, -1) throws StringIndexOutOfBoundsException.
         int lastSlashIndex = baseUrl.lastIndexOf("/");
         if(lastSlashIndex == baseUrl.length() - 1) {
            INSTANCE.mediaBaseUrlCdn = INSTANCE.mediaBaseUrl = baseUrl.concat("media/");
            INSTANCE.downloadUrlCdn = INSTANCE.downloadUrl = baseUrl.substring(0, lastSlashIndex);
         } else {
            INSTANCE.mediaBaseUrlCdn = INSTANCE.mediaBaseUrl = baseUrl.concat("/media/");
            INSTANCE.downloadUrlCdn = INSTANCE.downloadUrl = baseUrl;
         }

         return INSTANCE;
      }
   }

   public static MediaUrlConfig configureUrls(String mediaBaseUrl, String cdnMediaBaseUrl, String downloadUrl, String cdnDownloadUrl) {
      // The two media bases are always overwritten, null included, while a null download base
      // keeps its previous value.
      INSTANCE.mediaBaseUrl = mediaBaseUrl;
      INSTANCE.mediaBaseUrlCdn = cdnMediaBaseUrl;
      if(downloadUrl != null) {
         INSTANCE.downloadUrl = downloadUrl;
      }

      if(cdnDownloadUrl != null) {
         INSTANCE.downloadUrlCdn = cdnDownloadUrl;
      }

      return INSTANCE;
   }

   public static MediaUrlConfig getInstance() {
      return INSTANCE;
   }

   public String encodeMediaId(MediaId mediaId) throws MediaIdEncodingException {
      try {
         byte[] bytes = (new MediaIdSerializer()).serialize(mediaId);
         return BaseEncoder.encode(bytes, this.encodingBase);
      } catch (Throwable e) {
         throw new MediaIdEncodingException(e);
      }
   }

   public String encodeMediaIdExt(MediaIdExtDO mediaIdExtDO) throws MediaIdEncodingException {
      try {
         byte[] bytes = MEDIA_ID_CODEC.serialize(mediaIdExtDO, true);
         // A null serialization result gives null instead of an exception.
         return bytes != null?BaseEncoder.encode(bytes, this.encodingBase):null;
      } catch (Throwable e) {
         throw new MediaIdEncodingException(e);
      }
   }

   public String buildFileName(MediaId mediaId, String mediaIdOrWrapped, String postfix) throws MediaIdEncodingException {
      return this.buildFileNameWithHd(mediaId, mediaIdOrWrapped, postfix, false);
   }

   public String buildFileNameWithHd(MediaId mediaId, String mediaIdOrWrapped, String postfix, boolean isHd) throws MediaIdEncodingException {
      if(mediaIdOrWrapped == null) {
         mediaIdOrWrapped = this.encodeMediaId(mediaId);
      }

      // Only types whose lowercased enum name starts with "image" take the image rules. Version 2
      // images give id, "." and ext, ignoring postfix and isHd; other images give id, optional
      // "_hd", ".tfsprivate_" when burned or "_" otherwise, width_height, optional "." plus
      // postfix, then "." plus ext, so id "abc", HD, 100×200, postfix "jpg" and ext "png",
      // unburned, give "abc_hd_100_200.jpg.png". Other types join id and ext with ".tfsprivate."
      // when burned and "." otherwise.
      String ret = mediaId.getType().name().toLowerCase();
      String effectiveExtType = mediaId.getEffectiveExtType();
      if(ret.startsWith("image")) {
         String hdFlag = "";
         String rt;
         if(postfix != null && postfix.length() > 0) {
            rt = ".".concat(postfix);
         } else {
            rt = "";
         }

         if(mediaId.getVersion() == 2) {
            return StringJoiner.join(mediaIdOrWrapped, ".", effectiveExtType);
         } else {
            if(isHd) {
               hdFlag = "_hd";
            }

            return mediaId.getBurn()?mediaIdOrWrapped + hdFlag + ".tfsprivate_" + mediaId.getWidth() + "_" + mediaId.getHeight() + rt + "." + effectiveExtType:mediaIdOrWrapped + hdFlag + "_" + mediaId.getWidth() + "_" + mediaId.getHeight() + rt + "." + effectiveExtType;
         }
      } else {
         return mediaId.getBurn()?StringJoiner.join(mediaIdOrWrapped, ".tfsprivate.", effectiveExtType):StringJoiner.join(mediaIdOrWrapped, ".", effectiveExtType);
      }
   }

   public String buildDownloadName(MediaId mediaId, String wrappedMediaId) throws MediaIdEncodingException {
      if(mediaId == null) {
         if(wrappedMediaId == null) {
            throw new MediaIdEncodingException("mediaId empty");
         }

         mediaId = this.decodeMediaIdExt(wrappedMediaId);
      }

      String ret = mediaId.getEffectiveExtType();
      // A leading "$" is dropped before the extension is added, so "$abc" with ext "pdf" gives
      // "abc.pdf".
      return wrappedMediaId.startsWith("$")?wrappedMediaId.substring(1) + "." + ret:StringJoiner.join(wrappedMediaId, ".", ret);
   }

   public boolean isMediaUrl(String url) {
      return url.contains("/media/") || url.contains("ddmedia/");
   }

   public MediaId decodeMediaId(String wrappedMediaId) throws MediaIdEncodingException {
      try {
         byte[] bytes = BaseEncoder.decode(wrappedMediaId, this.encodingBase);
         MediaId mediaId = (new MediaIdDeserializer(bytes)).read();
         long multipledSequence = mediaId.sequence;
         // Splits the leading digits of sequence the way composeMediaId packs them:
         // 340000000000000123 gives idc 3 and authType 4.
         mediaId.idc = (int)(multipledSequence / 100000000000000000L);
         mediaId.authType = extractSubtype(multipledSequence);
         return mediaId;
      } catch (Throwable e) {
         throw new MediaIdEncodingException(e);
      }
   }

   public String buildImageUrl(String wrappedMediaId, String postfix, boolean isHd, boolean isWebp) throws MediaIdEncodingException {
      MediaId mediaId = this.decodeMediaId(wrappedMediaId);
      String filename;
      // Burned ids always use the CDN media base; for the others, an authType equal to CDN_ONLY's
      // code uses the CDN download base, with "/media/" appended when the version is 0, and any
      // other authType uses the plain media base. Each URL ends with "_.webp" when isWebp is set.
      if(mediaId.burn) {
         String baseUrl = this.mediaBaseUrlCdn;
         filename = this.buildFileNameWithHd(mediaId, wrappedMediaId, postfix, isHd);
         return new StringBuilder().append(baseUrl).append(filename).append(isWebp?"_.webp":"").toString();
      } else {
         String baseUrl = this.mediaBaseUrl;
         if(NetworkMode.CDN_ONLY.code == mediaId.authType) {
            StringBuilder ret = StringBuilderFactory.of(mediaId.version == 0?PathUtils2.appendPath(new StringBuilder(), this.downloadUrlCdn, "/media/"):this.downloadUrlCdn);
            filename = this.buildFileNameWithHd(mediaId, wrappedMediaId, postfix, isHd);
            return ret.append(filename).append(isWebp?"_.webp":"").toString();
         } else {
            filename = this.buildFileNameWithHd(mediaId, wrappedMediaId, postfix, isHd);
            return StringBuilderFactory.of(baseUrl).append(filename).append(isWebp?"_.webp":"").toString();
         }
      }
   }

   public MediaId decodeMediaIdExt(String wrappedMediaId) throws MediaIdEncodingException {
      try {
         byte[] bytes = BaseEncoder.decode(wrappedMediaId, this.encodingBase);
         return MediaIdConverter.fromMediaIdExt((MediaIdExtDO)MEDIA_ID_CODEC.deserialize(bytes, MediaIdExtDO.class));
      } catch (Throwable e) {
         throw new MediaIdEncodingException(e);
      }
   }

   public String buildDownloadUrl(String wrappedMediaId, String postfix) throws MediaIdEncodingException {
      MediaId mediaId = this.decodeMediaIdExt(wrappedMediaId);
      String filename = this.buildDownloadName(mediaId, wrappedMediaId);
      if(filename == null) {
         return null;
      } else {
         String baseUrl = this.downloadUrl;
         // Version 2 ids whose authType is NO_AUTH or CDN_ONLY go to the CDN download base; all
         // others use downloadUrl.
         if(2 == mediaId.getVersion() && (NetworkMode.NO_AUTH.code == mediaId.getAuthType() || NetworkMode.CDN_ONLY.code == mediaId.getAuthType())) {
            baseUrl = this.downloadUrlCdn;
         }

         baseUrl = StringJoiner.join(baseUrl, "/ddmedia/", filename);
         // A postfix is appended after "_" only when it is non-empty.
         if(postfix != null && postfix.length() > 0) {
            baseUrl = StringJoiner.join(baseUrl, "_", postfix);
         }

         return baseUrl;
      }
   }
}
