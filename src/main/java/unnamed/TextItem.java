/*
 * BaseItem subtype that adds only a public, mutable title string.
 */
package unnamed;

public class TextItem extends BaseItem {
    public String title;
}
