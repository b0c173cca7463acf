package owt.base;

import owt.base.utils.GrayField;

/** The host's gray (feature switch) values that the OWT SDK reads. */
public interface GrayConfigProvider {
    boolean getBoolean(GrayField field);

    boolean getBoolean(String key, GrayField.Platform platform, boolean defaultValue);

    String getString(String key, GrayField.Platform platform, String defaultValue);
}
