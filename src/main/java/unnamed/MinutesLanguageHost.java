package unnamed;

/** A screen that hosts the language settings fragment and takes it away again when it is done. */
public interface MinutesLanguageHost {
    void closeLanguageSettings();
}
