package unnamed;

public final class Padding
{
    public final int top;
    
    public final int bottom;
    
    public final int right;
    
    public final int left;
    
    /**
     * Arguments go in the order left, top, right, bottom, which differs from the field order.
     * Callers must pass them in this order.
     */
    public Padding(@DimensionValue final int left, @DimensionValue final int top, @DimensionValue final int right, @DimensionValue final int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
    
    @DimensionValue
    public int getLeft() {
        return this.left;
    }
    
    @DimensionValue
    public int getRight() {
        return this.right;
    }
    
    @DimensionValue
    public int getTop() {
        return this.top;
    }
    
    @DimensionValue
    public int getBottom() {
        return this.bottom;
    }
}
