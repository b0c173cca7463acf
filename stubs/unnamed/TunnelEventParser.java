/* Stand-in for a class of the AMap location SDK that no registry serves. */
package unnamed;

import org.json.JSONObject;

/** Reads the upload tunnel's cloud settings (a version and the settings object). */
public final class TunnelEventParser {
    private TunnelEventParser() {
    }

    /** The settings, or null when they carry no version. */
    public static JsonBean parseEvent(JSONObject json) {
        TunnelSettings settings = new TunnelSettings(json);
        settings.parse(json);
        return settings.isValid() ? settings : null;
    }

    public static final class TunnelSettings extends JsonBean {
        public TunnelSettings(JSONObject src) {
            super(src);
        }

        @Override
        public boolean isValid() {
            return version > 0;
        }

        @Override
        public void parse(JSONObject source) {
            version = source.optInt("version", 0);
        }
    }
}
