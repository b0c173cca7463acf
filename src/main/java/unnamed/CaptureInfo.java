/*
 * Value object describing a capture source by id, facing flag, priority and external flag, with
 * equals, hashCode and toString all built from those same four fields.
 */
package unnamed;

import java.util.Objects;

public class CaptureInfo {

    public boolean front;
    public String id;
    public int priority;
    public boolean external;

    public CaptureInfo(String id, boolean front) {
        // Priority defaults to 0 here, and external stays false until setExternal is called.
        this(id, front, 0);
    }

    public CaptureInfo(String id, boolean front, int priority) {
        this.id = id;
        this.front = front;
        this.priority = priority;
    }

    /**
     * Returns this so the flag can be chained onto construction, e.g. new CaptureInfo(id,
     * false).setExternal(true).
     */
    public CaptureInfo setExternal(boolean external) {
        this.external = external;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CaptureInfo captureInfo = (CaptureInfo) o;
        return front == captureInfo.front && priority == captureInfo.priority && external == captureInfo.external && Objects.equals(id, captureInfo.id);
    }

    @Override
    public int hashCode() {
        // The fields are public and mutable, so changing one while the object sits in a hash set
        // or map changes its hash.
        return Objects.hash(front, id, priority, external);
    }

    @Override
    public String toString() {
        return "CaptureInfo{" + "front=" + front + ", id='" + id + '\'' + ", priority=" + priority + ", external=" + external + '}';
    }
}
