package unnamed;

/** A language the transcript can be translated into: its key, native and shown names, and whether it is a paid one. */
public final class TranslateLanguage {
    public final String key;
    public final String nativeLang;
    public final String langText;
    public final boolean commerce;

    public TranslateLanguage(String key, String nativeLang, String langText, boolean commerce) {
        this.key = key;
        this.nativeLang = nativeLang;
        this.langText = langText;
        this.commerce = commerce;
    }

    public final String getKey() {
        return key;
    }

    public final String getNativeLang() {
        return nativeLang;
    }

    public final String getLangText() {
        return langText;
    }

    public final boolean getCommerce() {
        return commerce;
    }
}
