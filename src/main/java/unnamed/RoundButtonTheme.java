package unnamed;

/** DtRoundButton's theme: a filled circle in the skin color with the label in white. */
public class RoundButtonTheme extends FilledTheme {
    @Override
    public int getPrimaryColor() {
        return ConfigStore2.getColor(ResourceIds3.ResourceIds.SKIN_COLOR_DEFAULT);
    }
}
