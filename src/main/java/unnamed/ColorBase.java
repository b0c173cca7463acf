package unnamed;

public abstract class ColorBase {

    @ke8
    public ColorName getDefaultColor() {
        return ColorName.GRAY;
    }

    /**
     * Does nothing in this base class; no color is stored.
     */
    public void setColor(ColorName colorName){

    }

}
