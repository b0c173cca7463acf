/*
 * Stand-in for UT's hit builders (com.ut.mini, not served): a hit is a map of fields.
 */
package com.ut.mini;

import java.util.HashMap;
import java.util.Map;

public final class UTHitBuilders {
    private UTHitBuilders() {
    }

    public static class UTHitBuilder {
        protected final Map<String, String> mFields = new HashMap<String, String>();

        public UTHitBuilder setProperty(String key, String value) {
            mFields.put(key, value);
            return this;
        }

        public UTHitBuilder setProperties(Map<String, String> properties) {
            if (properties != null) {
                mFields.putAll(properties);
            }
            return this;
        }

        public Map<String, String> build() {
            return new HashMap<String, String>(mFields);
        }
    }

    public static class UTCustomHitBuilder extends UTHitBuilder {
        public UTCustomHitBuilder(String eventId) {
            mFields.put("_event", "custom");
            mFields.put("_arg1", eventId);
        }

        public UTCustomHitBuilder setEventPage(String pageName) {
            mFields.put("_page", pageName);
            return this;
        }
    }

    public static class UTControlHitBuilder extends UTHitBuilder {
        public UTControlHitBuilder(String controlName) {
            this(UTPageHitHelper.getInstance().getCurrentPageName(), controlName);
        }

        public UTControlHitBuilder(String pageName, String controlName) {
            mFields.put("_event", "control");
            mFields.put("_page", pageName);
            mFields.put("_arg1", controlName);
        }
    }
}
