/*
 * Immutable pixel padding with one field per side and plain getters.
 */
package unnamed;

import androidx.annotation.Px;

public final class Padding
{
    public final int top;
    
    public final int bottom;
    
    public final int right;
    
    public final int left;
    
    /**
     * Sides are taken as left, top, right, bottom, unlike the field order, so swapped arguments
     * silently swap sides.
     */
    public Padding(@Px final int left, @Px final int top, @Px final int right, @Px final int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
    
    @Px
    public int getLeft() {
        return this.left;
    }
    
    @Px
    public int getRight() {
        return this.right;
    }
    
    @Px
    public int getTop() {
        return this.top;
    }
    
    @Px
    public int getBottom() {
        return this.bottom;
    }
}
