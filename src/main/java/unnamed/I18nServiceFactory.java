package unnamed;

/**
 * Makes the language (i18n) service GaeaManager hands the Gaea engine; only the native engine
 * calls into it, and none is loaded, so nothing does.
 */
public final class I18nServiceFactory {
    private I18nServiceFactory() {
    }

    public static I18nService create() {
        return new I18nService();
    }

    public static final class I18nService {
    }
}
