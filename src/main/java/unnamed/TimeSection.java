package unnamed;

import java.io.Serializable;

/**
 * One entry of a publish media info's primaryItems/secondaryItems: the resolution the
 * entry asks for and its endTime, which MergeableInfo.toTimeRangeAdjusted copies onto the
 * resolution it returns (the larger of the primary and secondary entries' when asked).
 */
public class TimeSection implements Serializable {
    public Resolution resolution;
    public int endTime;
}
