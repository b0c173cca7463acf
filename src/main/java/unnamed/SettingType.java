package unnamed;

/** The recorder settings the developer settings view model saves one at a time. */
public enum SettingType {
    CLOUD_STORAGE,
    AUTO_GENERATE_MINUTES
}
