package unnamed;

/** DtTextButton's text theme: no fill and no border, the text in the button's color. */
public class TextTheme extends BaseColorConfig {
    @Override
    public int getPrimaryColor() {
        return ConfigStore2.getColor(ResourceIds3.ResourceIds.PRIMARY_COLOR);
    }

    @Override
    public int getSecondaryColor() {
        return getPrimaryColor();
    }

    @Override
    public int getAccentColor() {
        return 0;
    }
}
