/*
 * Lists app modules, each with a short string that getValue returns. Several strings differ from
 * the constant names, such as CMAIL giving mail, so read the string through getValue rather than
 * name().
 */
package unnamed;

public enum AppModule {
  IM("im"),
  DING("ding"),
  SCAN("scan"),
  CONTACT("contact"),
  CSPACE("cspace"),
  SEARCH("search"),
  LIVE("live"),
  TELEPHONE_CONF("conf"),
  SWORK("swork"),
  DOC("doc"),
  DEVICE("sdevice"),
  HOLMES("holmes"),
  CMAIL("mail"),
  CIRCLE("circle"),
  FLASHMINUTES("flashminutes"),
  FLUTTER("flutter"),
  JSAPI("jsapi"),
  CALENDAR("calendar"),
  GENERAL("general"),
  DEFAULT("default");

  /**
   * The field is public and not final, so any code can change a constant's string at run time.
   */
  public String value;

  AppModule(String value) {
    this.value = value;
  }

  public String getValue() {
    return value;
  }
}
