/*
 * Constraint-layout helper reference that stores a spread factor (default 0.5) and a chain style
 * (default SPREAD) for its helper; this class only holds the values and applies neither.
 */
package unnamed;

import androidx.constraintlayout.core.state.HelperReference;
import androidx.constraintlayout.core.state.State;

public class SpreadOptions extends HelperReference {

    public float spreadFactor = 0.5f;

    public State.Chain spreadType = State.Chain.SPREAD;

    public SpreadOptions(State state, State.Helper type) {
        super(state, type);
    }

    public void setSpreadFactor(float spreadFactor) {
        this.spreadFactor = spreadFactor;
    }

    public float getSpreadFactor() {
        return this.spreadFactor;
    }

    public State.Chain getSpreadType() {
        return this.spreadType;
    }

    public void setSpreadType(State.Chain spreadType) {
        this.spreadType = spreadType;
    }

}
