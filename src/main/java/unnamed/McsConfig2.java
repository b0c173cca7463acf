/*
 * Holds the publish and client sections parsed from JSON config text. load reads the bundled
 * mcs_config.json asset once into the static configJson and parses it on every call, so each call
 * returns a new object. parse keeps the source text in conf, and merge layers another config's
 * non-null sections onto this one.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;

import android.content.Context;

public class McsConfig2 {
   public PublishConfigWrapper publishConfig;
   public ClientConfig clientConfig;
   /** The JSON text the config was read from (the room's; its "subscribeConfig" is read by CameraStreamSelector). */
   public String conf;
   /**
    * Shared across calls; once it is non-empty, load never rereads the asset, and any value set
    * here is what later load calls parse.
    */
   public static String configJson;

   public static synchronized McsConfig2 load(Context context) {
      // With no cached text and a null context, parse gets empty text and load returns null.
      if (StringUtils9.isEmpty(configJson) && context != null) {
         configJson = FileIo.readAsset(context.getAssets(), "mcs_config.json");
      }

      return parse(configJson);
   }

   public static McsConfig2 parse(String json) {
      if (StringUtils9.isEmpty(json)) {
         return null;
      }

      try {
         McsConfig2 config = fromJson(JsonUtils3.parseObject(json));
         if (config != null) {
            config.conf = json;
         }
         return config;
      } catch (Throwable e) {
         return null;
      }
   }

   public static McsConfig2 fromJson(JSONObject json) {
      if (json == null) {
         return null;
      } else {
         McsConfig2 config = new McsConfig2();
         config.publishConfig = PublishConfigWrapper.parse(json.getJSONObject("publishConfig"));
         config.clientConfig = ClientConfig.parse(json.getJSONObject("clientConfig"));
         return config;
      }
   }

   public void merge(McsConfig2 other) {
      if (other != null) {
         if (other.publishConfig != null) {
            if (this.publishConfig == null) {
               this.publishConfig = other.publishConfig;
            } else {
               // When both sides have a publish section it is merged in place through
               // PublishConfigWrapper, whereas the client section is replaced whole.
               PublishConfigWrapper.merge(this.publishConfig, other.publishConfig);
            }
         }

         if (other.clientConfig != null) {
            this.clientConfig = other.clientConfig;
         }

         if (!StringUtils9.isEmpty(other.conf)) {
            this.conf = other.conf;
         }

      }
   }
}
