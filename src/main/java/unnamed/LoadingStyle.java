package unnamed;

/**
 * The loading indicator's style in a UI kit button: a color and a size in pixels. DtTextButton's
 * style (ConfigurableInt) holds the color as its value and gives the size as the default;
 * DtProgressButton's (IntSetting, IntOption) hold the size as the value and give the color as the
 * default.
 */
public interface LoadingStyle {
    int getValue();

    int getDefaultValue();
}
