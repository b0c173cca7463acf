package unnamed;

/** DtTextButton's round shape: the default size with rounded corners. */
public class RoundRectSizeSpec extends DefaultSizeSpec {
    @Override
    public int getRotationDegrees() {
        return ConfigStore2.getDimen(UiResources.Dimens.cornerRadius);
    }
}
