package unnamed;

/** DtProgressButton's shape by its loadingType attribute: 1 a pill, 2 no corners, else round corners. */
public final class ButtonShapeFactory {
    private ButtonShapeFactory() {
    }

    public static FrameDimensions create(int type) {
        switch (type) {
            case 1:
                return new PillShapeCreator();
            case 2:
                return new DefaultSizeSpec();
            default:
                return new RoundRectSizeSpec();
        }
    }
}
