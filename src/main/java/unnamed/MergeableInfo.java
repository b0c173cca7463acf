/*
 * Serializable holder of a header, two TimeSection lists, a size and an enabled flag. mergeFrom
 * copies the set values of one instance onto another. toTimeRange and toTimeRangeAdjusted derive a
 * Resolution from the first sections of the lists.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;

public class MergeableInfo implements Serializable {

    public MergeableInfo2 header;

    public List<TimeSection> primaryItems;

    public List<TimeSection> secondaryItems;

    public int width;

    public int height;

    public boolean enabled;

    /**
     * Values flow from self into src, so src is the object changed. A null header, zero width or
     * height, or empty list in self leaves src's value in place. For example, self.width 0 keeps
     * src.width 320. A null argument makes the call do nothing.
     */
    public static void mergeFrom(MergeableInfo src, MergeableInfo self) {
        if(src == null || self == null) {
            return;
        }
        if(self.header != null) {
            src.header = self.header;
        }
        if(self.width != 0) {
            src.width = self.width;
        }
        if(self.height != 0) {
            src.height = self.height;
        }

        if (!CollectionUtils2.isEmpty(self.primaryItems)) {
            src.primaryItems = self.primaryItems;
        }

        if (!CollectionUtils2.isEmpty(self.secondaryItems)) {
            src.secondaryItems = self.secondaryItems;
        }

        // enabled is copied with no check, so a false in self always overwrites a true in src.
        src.enabled = self.enabled;

    }

    public Resolution toTimeRange() {
        return toTimeRangeAdjusted(false);
    }

    public Resolution toTimeRangeAdjusted(boolean docEnd) {
        // Returns null for an empty or null primary list. It also returns null when the first
        // primary section or its resolution is null, since tr stays null.
        if (CollectionUtils2.isEmpty(this.primaryItems)) {
            return null;
        }

        Resolution tr = null;

        TimeSection firstPrimarySection = this.primaryItems.get(0);
        if (firstPrimarySection != null && firstPrimarySection.resolution != null) {
            // A new Resolution is built from the first primary section's resolution, with its
            // endTime taken from that section.
            tr = new Resolution(firstPrimarySection.resolution);
            tr.endTime = firstPrimarySection.endTime;

            if (docEnd) {
                int firstSecondarySectionEndTime = 0;
                if (this.secondaryItems != null && this.secondaryItems.size() > 0) {
                    TimeSection firstSecondarySection = this.secondaryItems.get(0);
                    if (null != firstSecondarySection) {
                        firstSecondarySectionEndTime = firstSecondarySection.endTime;
                    }
                }
                // With docEnd the later end wins: primary 500 and secondary 800 give 800. A
                // missing secondary section counts as 0, so the primary end is kept.
                tr.endTime = Math.max(tr.endTime, firstSecondarySectionEndTime);
            }
        }

        return tr;
    }
}
