package unnamed;

/**
 * One cloud setting item that ListenerRegistry4 hands its listeners: a value under a module and
 * key, with the scope it takes effect in (ImCloudStore keeps it as JSON).
 */
public class CloudItem {
    public String module;
    public String key;
    public String value;
    public scopes effectScope = scopes.fromCode(0);

    /** What ServiceProxy's upload and modify calls hand on with a file (nothing reads it yet). */
    public interface Filter {
    }

    /**
     * The cloud settings the client reads by name (group = the item's module, name = its key).
     * VIP_USER: a positive value lets the client's alarms go up (AlarmReporter2.isRunning). No
     * caller gives its strings; these are the plainest: the alarm module's "vip_user" key.
     */
    public enum Key {
        VIP_USER("alarm", "vip_user");

        public final String group;
        public final String name;

        Key(String group, String name) {
            this.group = group;
            this.name = name;
        }
    }

    /**
     * The modules that CloudSettingsClient treats apart: a LOCALE_LANG setting goes up with the
     * client's user agent. No caller gives its string; this is the plainest.
     */
    public enum Module {
        LOCALE_LANG("locale_lang");

        public final String value;

        Module(String value) {
            this.value = value;
        }
    }

    /** An item's effect scope, by the code the server and ImCloudStore give it (0 when absent). */
    public static final class scopes {
        public final int code;

        private scopes(int code) {
            this.code = code;
        }

        public static scopes fromCode(int code) {
            return new scopes(code);
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof scopes && ((scopes) o).code == code;
        }

        @Override
        public int hashCode() {
            return code;
        }
    }

    public String getModule() {
        return module;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public scopes getEffectScope() {
        return effectScope;
    }
}
