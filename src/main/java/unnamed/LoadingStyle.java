package unnamed;

/**
 * The loading indicator's style in a UI kit button (ConfigurableInt): its color, which the button
 * sets from its style, and its size in pixels.
 */
public interface LoadingStyle {
    int getValue();

    int getDefaultValue();
}
