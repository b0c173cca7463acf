package unnamed;

/** The translation settings handed to the summary web page: target language, bilingual view, and whether editing is on. */
public final class TranslateConfig {
    public final String targetLang;
    public final boolean isBilingual;
    public final boolean editState;

    public TranslateConfig(String targetLang, boolean isBilingual, boolean editState) {
        this.targetLang = targetLang;
        this.isBilingual = isBilingual;
        this.editState = editState;
    }
}
