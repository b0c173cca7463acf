/*
 * A BaseRecorder whose release lowers the variable's referenceCount by one after the base release
 * has run.
 */
package unnamed;

public class DecrementingRecorder extends BaseRecorder {

    public DecrementingRecorder(RecorderAnchor anchor) {
        super(anchor);
    }

    @Override
    public void release(SolverVariable variable) {
        super.release(variable);
        variable.referenceCount--;
    }
}
