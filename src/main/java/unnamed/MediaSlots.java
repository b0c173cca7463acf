/*
 * Deprecated setters that write fields inherited from h0b. The edge setters store an xo3 into l,
 * i, j or k, and the corner setters store an r22 into a, b, c or d, either one field at a time or
 * all four at once. Only the reference is assigned, so setAllEdges or setAllCorners leaves one
 * object shared by all four fields.
 */
package unnamed;

@Deprecated
public class MediaSlots extends h0b {
    @Deprecated
    public void setAllEdges(xo3 edge) {
        this.l = edge;
        this.i = edge;
        this.j = edge;
        this.k = edge;
    }

    @Deprecated
    public void setBottomEdge(xo3 edge) {
        this.k = edge;
    }

    @Deprecated
    public void setBottomLeftCorner(r22 corner) {
        this.d = corner;
    }

    @Deprecated
    public void setBottomRightCorner(r22 corner) {
        this.c = corner;
    }

    @Deprecated
    public void setCorners(r22 topLeft, r22 topRight, r22 bottomRight, r22 bottomLeft) {
        this.a = topLeft;
        this.b = topRight;
        this.c = bottomRight;
        this.d = bottomLeft;
    }

    /**
     * Arguments run left, top, right, bottom into l, i, j, k, while setCorners runs clockwise from
     * top-left into a, b, c, d.
     */
    @Deprecated
    public void setEdges(xo3 left, xo3 top, xo3 right, xo3 bottom) {
        this.l = left;
        this.i = top;
        this.j = right;
        this.k = bottom;
    }

    @Deprecated
    public void setLeftEdge(xo3 edge) {
        this.l = edge;
    }

    @Deprecated
    public void setRightEdge(xo3 edge) {
        this.j = edge;
    }

    @Deprecated
    public void setTopEdge(xo3 edge) {
        this.i = edge;
    }

    @Deprecated
    public void setTopLeftCorner(r22 corner) {
        this.a = corner;
    }

    @Deprecated
    public void setTopRightCorner(r22 corner) {
        this.b = corner;
    }

    @Deprecated
    public void setAllCorners(r22 corner) {
        this.a = corner;
        this.b = corner;
        this.c = corner;
        this.d = corner;
    }
}
