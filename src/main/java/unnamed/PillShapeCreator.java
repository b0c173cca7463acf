package unnamed;

/** DtTextButton's pill shape: the default size with fully rounded ends. */
public class PillShapeCreator extends DefaultSizeSpec {
    @Override
    public int getRotationDegrees() {
        return getHeight() / 2;
    }
}
