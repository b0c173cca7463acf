package unnamed;

/** DtTextButton's filled theme: the button filled with its color, the text in white. */
public class FilledTheme extends BaseColorConfig {
    @Override
    public int getPrimaryColor() {
        return ConfigStore2.getColor(ResourceIds3.ResourceIds.PRIMARY_COLOR);
    }

    @Override
    public int getSecondaryColor() {
        return ConfigStore2.getColor(ResourceIds3.ResourceIds.SECONDARY_COLOR);
    }

    @Override
    public int getAccentColor() {
        return 0;
    }

    @Override
    public int getTextColor() {
        return getSecondaryColor();
    }
}
