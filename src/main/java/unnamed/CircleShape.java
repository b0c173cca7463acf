package unnamed;

/** DtRoundButton's shape: a circle, drawn as a glyph. */
public class CircleShape extends SizeSpec implements IconSizeSpec {
    @Override
    public int getWidth() {
        return ConfigStore2.getDimen(UiResources.Dimens.roundButtonSize);
    }

    @Override
    public int getHeight() {
        return getWidth();
    }

    @Override
    public int getRotationDegrees() {
        return getWidth() / 2;
    }
}
