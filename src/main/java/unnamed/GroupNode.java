/*
 * A ConstraintWidget that keeps a growable list of other widgets, added through handleFailure.
 * copy rebuilds the list by mapping each source widget through the copy map. reset empties the
 * list, and handleResult ignores its argument.
 */
package unnamed;

import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer;
import java.util.Arrays;
import java.util.HashMap;

public class GroupNode extends ConstraintWidget implements PlaybackListener {
    /**
     * Only slots 0 to widgetCount-1 are live, and the initial capacity is 4.
     */
    public ConstraintWidget[] widgets;
    public int widgetCount;

    public GroupNode() {
        this.widgets = new ConstraintWidget[4];
        this.widgetCount = 0;
    }

    @Override
    public void copy(ConstraintWidget constraintWidget, HashMap<ConstraintWidget, ConstraintWidget> hashMap) {
        super.copy(constraintWidget, hashMap);
        // The source must be a GroupNode, or the cast throws ClassCastException.
        GroupNode groupNode = (GroupNode) constraintWidget;
        this.widgetCount = 0;
        int i = groupNode.widgetCount;
        for (int i2 = 0; i2 < i; i2++) {
            // A widget with no entry in hashMap maps to null and is dropped by handleFailure, so
            // the copy may hold fewer widgets.
            handleFailure(hashMap.get(groupNode.widgets[i2]));
        }
    }

    @Override
    public void reset() {
        this.widgetCount = 0;
        Arrays.fill(this.widgets, null);
    }

    @Override
    public void handleResult(ConstraintWidgetContainer result) {
    }

    @Override
    public void handleFailure(ConstraintWidget constraintWidget) {
        // Null and the group itself are ignored; a widget passed twice is stored twice.
        if (constraintWidget != this && constraintWidget != null) {
            int i = this.widgetCount + 1;
            ConstraintWidget[] constraintWidgetArr = this.widgets;
            // Double the capacity when the array is full.
            if (i > constraintWidgetArr.length) {
                // Adding a fifth widget gives i = 5 > 4, so capacity grows to 8 with the first
                // four entries kept.
                this.widgets = Arrays.copyOf(constraintWidgetArr, constraintWidgetArr.length * 2);
            }
            ConstraintWidget[] constraintWidgetArr2 = this.widgets;
            int i2 = this.widgetCount;
            constraintWidgetArr2[i2] = constraintWidget;
            this.widgetCount = i2 + 1;
        }
    }
}
