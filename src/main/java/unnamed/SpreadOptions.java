package unnamed;

public class SpreadOptions extends SpreadBase {

    /**
     * Defaults are spreadFactor 0.5 and spreadType SPREAD. setSpreadFactor stores any value as
     * given.
     */
    public float spreadFactor = 0.5f;

    public ColorSpace.SpreadType spreadType = ColorSpace.SpreadType.SPREAD;

    public SpreadOptions(ColorSpace state, ColorSpace.RequestType type) {
        super(state, type);
    }

    public void setSpreadFactor(float spreadFactor) {
        this.spreadFactor = spreadFactor;
    }

    public float getSpreadFactor() {
        return this.spreadFactor;
    }

    public ColorSpace.SpreadType getSpreadType() {
        return ColorSpace.SpreadType.SPREAD;
    }

    public void setSpreadType(ColorSpace.SpreadType spreadType) {
        this.spreadType = spreadType;
    }

}
