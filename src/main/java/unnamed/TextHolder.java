/*
 * Mutable BaseInfo subtype carrying one text value, which may be null.
 */
package unnamed;

public class TextHolder extends BaseInfo {
  public String text;

  public String getText() {
    return text;
  }

  public void setText(String text) {
    this.text = text;
  }
}
