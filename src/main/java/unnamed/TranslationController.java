/*
 * Declares a translation service that extends BaseService2, with nested listener types and plain
 * data holders passed in and out of its calls. Apart from the state getters, the calls report
 * their results asynchronously through callbacks.
 */
package unnamed;

import java.util.List;

/**
 * Translation service contract covering listening state, language selection and item fetch,
 * translate and delete calls; results arrive through ResultCallback16.
 */
public interface TranslationController extends BaseService2 {

    /**
     * Both the source and the target lists arrive in a single call.
     */
    public interface LanguageChangeListener {
        void onLanguagesChanged(List<LanguageInfo> sourceLanguages, List<LanguageInfo> targetLanguages);
    }

    public interface LanguageCallback {
        void onLanguage(LanguageInfo language);
    }

    /**
     * Mutable holder with public fields; url is the value deleteItem takes to identify an item.
     */
    public static class Item {
        public String title;
        public String subtitle;
        public boolean selected;
        public String url;
    }

    /**
     * Pairs the returned items with a separate count field.
     */
    public static class ItemsResult {
        public List<Item> items;
        public int totalCount;
    }

    /**
     * Immutable code and label pair; fetchItems takes a list of these.
     */
    public static class LanguagePair {
        public final String code;
        public final String label;

        public LanguagePair(String code, String label) {
            this.code = code;
            this.label = label;
        }
    }

    public static final String SI_KEY = "si";

    public static final String TRANSLATOR_KEY = "translator";
    public static final String LANGUAGE_KEY = "language";
    public static final String NO_LISTEN_TYPE_KEY = "no_listen_type";
    public static final String LISTEN_SOURCE_TYPE_KEY = "listen_source_type";

    boolean isListening();
    void start();
    boolean isPaused();
    boolean isEnabled();
    boolean isSupported(ConfMember participant);

    List<LanguageInfo> getLanguages();
    List<LanguageInfo> getTargetLanguages();
    LanguageInfo getSourceLanguage();
    LanguageInfo getTargetLanguage();

    void setAutoDetect(boolean autoDetect);
    /**
     * This callback and the one in addLanguage are declared without a type argument, unlike the
     * four item and config calls below.
     */
    void setLanguage(LanguageInfo language, ResultCallback16 callback);
    void setOnLanguageSelected(LanguageCallback listener);
    void removeOnLanguageSelected(LanguageCallback listener);
    void addLanguage(LanguageInfo language, ResultCallback16 resultCallback3);
    void addChangeListener(LanguageChangeListener listener);
    void removeChangeListener(LanguageChangeListener listener);
    /**
     * Returns a boolean instead of reporting through a callback.
     */
    boolean setVolume(float volume);
    void processLanguage();
    float getSpeed();

    /**
     * Results arrive as a list of Item through the callback.
     */
    void fetchItems(List<LanguagePair> languageCodes, ResultCallback16<List<Item>> callback);
    void loadConfig(ResultCallback16<ItemsResult> callback);
    void translate(String text, String targetLanguage, ResultCallback16<String> callback);
    /**
     * Takes the url of an Item and reports completion with a Void result.
     */
    void deleteItem(String url, ResultCallback16<Void> callback);
}
