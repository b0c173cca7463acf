package unnamed;

/**
 * The action a {@link SpannableItem} pairs with its text. SpannableItem only holds it (getAction /
 * setAction); no file of the app shows its members, so none are declared.
 */
public interface SpanAction {
}
