package unnamed;

/**
 * DtProgressButton's theme by its shapeType attribute: the outlined and text themes for the
 * types whose loading indicator DtProgressButton takes from IntOption and ExtendedIntSetting,
 * else the filled theme.
 */
public final class ButtonThemeFactory {
    private ButtonThemeFactory() {
    }

    public static SettingValue create(int type) {
        switch (type) {
            case 2:
            case 3:
            case 7:
            case 8:
                return new ColorConfig();
            case 9:
                return new TextTheme();
            default:
                return new FilledTheme();
        }
    }
}
