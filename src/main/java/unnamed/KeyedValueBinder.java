/*
 * Guideline reference for a constraint-layout State. The setters record an orientation and one
 * position, with keys converted to ints through the owning State's convertDimension, and apply
 * later copies them onto the Guideline. Either getConstraintWidget must run or setConstraintWidget
 * must receive a Guideline before apply, because apply writes to target directly.
 */
package unnamed;

import androidx.constraintlayout.core.state.Reference;
import androidx.constraintlayout.core.state.State;
import androidx.constraintlayout.core.state.helpers.Facade;
import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.widgets.Guideline;

/**
 * Holds one guideline's settings and writes them to a Guideline. Only one of primaryIndex,
 * secondaryIndex and floatValue is in effect at a time, because each setter resets the other two
 * to -1 or 0.
 */
public class KeyedValueBinder implements Reference, Facade {
    /**
     * Created lazily by getConstraintWidget and null until then or after a non-Guideline is set.
     */
    public Guideline target;
    public Object key;
    public final State keyPool;
    public int secondaryIndex = -1;
    public int primaryIndex = -1;
    public float floatValue = 0.0F;
    /**
     * Orientation given to setOrientation in apply; it stays 0 when setIntValue is never called.
     */
    public int intValue;

    public KeyedValueBinder(State colorSpace) {
        this.keyPool = colorSpace;
    }

    @Override
    public ConstraintWidget getConstraintWidget() {
        if (target == null) {
            target = new Guideline();
        }
        return target;
    }

    @Override
    public void apply() {
        target.setOrientation(intValue);
        int indexInt = primaryIndex;
        // Precedence is the begin offset, then the end offset, then the percent; a binder with no
        // setter called applies a percent of 0.
        if (indexInt != -1) {
            target.setGuideBegin(indexInt);
        } else {
            indexInt = secondaryIndex;
            if (indexInt != -1) {
                target.setGuideEnd(indexInt);
            } else {
                target.setGuidePercent(floatValue);
            }
        }
    }

    @Override
    public Facade getFacade() {
        return this;
    }

    @Override
    public Object getKey() {
        return key;
    }

    @Override
    public void setKey(Object obj) {
        key = obj;
    }

    @Override
    public void setConstraintWidget(ConstraintWidget widget) {
        // Any other widget type clears target, so the next getConstraintWidget creates a fresh
        // Guideline.
        if (widget instanceof Guideline) {
            target = (Guideline) widget;
        } else {
            target = null;
        }
    }

    public int getIntValue() {
        return intValue;
    }

    public void setSecondaryKey(Object obj) {
        primaryIndex = -1;
        // The converted key becomes the end offset, and clearing the other two fields makes it the
        // one apply uses.
        secondaryIndex = keyPool.convertDimension(obj);
        floatValue = 0.0f;
    }

    public void setFloatValue(float f) {
        primaryIndex = -1;
        secondaryIndex = -1;
        floatValue = f;
    }

    public void setIntValue(int i) {
        intValue = i;
    }

    public void setPrimaryKey(Object obj) {
        primaryIndex = keyPool.convertDimension(obj);
        secondaryIndex = -1;
        floatValue = 0.0f;
    }
}
