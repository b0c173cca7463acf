/*
 * Lists the app's modules, each with a lowercase string value. The value can differ from the
 * constant name: TELE_CONF carries "conf" and CMAIL carries "mail".
 */
package unnamed;

public enum AppModule2 {

    IM("im"),

    HYBRID("hybrid"),

    DING("ding"),

    CUSTOMIZE("customize"),

    SCAN("scan"),

    CONTACT("contact"),

    CSPACE("cspace"),

    GENERAL("general"),

    SEARCH("search"),

    LIVE("live"),

    I18N("i18n"),

    TELE_CONF("conf"),

    SWORK("swork"),

    DOC("doc"),

    SDEVICE("sdevice"),

    HOLMES("holmes"),

    CMAIL("mail"),

    CIRCLE("circle"),

    FLASHMINUTES("flashminutes");

    public final String value;

    AppModule2(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
