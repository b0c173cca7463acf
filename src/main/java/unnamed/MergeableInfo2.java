/*
 * Serializable pair of texts with a merge that copies each non-empty field from source into
 * target.
 */
package unnamed;

import android.text.TextUtils;

import java.io.Serializable;

public class MergeableInfo2 implements Serializable {

    public String primaryText;

    public String secondaryText;

    /**
     * A null target or null source does nothing. Null or empty source fields keep the target's
     * value, so source ("", "b") merged into ("x", "y") gives ("x", "b").
     */
    public static void mergeInto(MergeableInfo2 target, MergeableInfo2 source) {
        if (target == null || source == null) {
            return;
        }
        if (!TextUtils.isEmpty(source.primaryText)) {
            target.primaryText = source.primaryText;
        }
        if (!TextUtils.isEmpty(source.secondaryText)) {
            target.secondaryText = source.secondaryText;
        }
    }
}
