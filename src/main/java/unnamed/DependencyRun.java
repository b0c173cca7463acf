/*
 * Resolves a barrier's position in the constraint dependency graph. apply links the barrier's
 * start node to one edge node of each referenced widget, skipping widgets with visibility 8 unless
 * gone widgets are allowed. It also links the barrier's own run nodes off that start node. update
 * sets the start node from the smallest or largest linked edge value plus the margin, and
 * applyToWidget writes it to x or y. Barrier types 0 to 3 select left, right, top and bottom
 * edges.
 */
package unnamed;

public class DependencyRun extends WidgetRun {

    public DependencyRun(ConstraintWidget constraintWidget) {
        super(constraintWidget);
    }

    /**
     * Links in the opposite direction to the loops in apply: the node takes this start as a
     * target, and start lists the node among its dependencies.
     */
    private void addDependency(DependencyNode node) {
        this.start.dependencies.add(node);
        node.targets.add(this.start);
    }

    /**
     * Takes the min and max over the linked edge values. Left (0) and top (2) barriers use the
     * minimum, right (1) and bottom (3) the maximum, each plus the margin. For example, edges at
     * 40, 10 and 25 with margin 8 give 18 for a left barrier and 48 for a right one.
     */
    @Override
    public void update(Dependency pass) {
        Barrier barrier = (Barrier) this.widget;
        int barrierType = barrier.getBarrierType();
        int max = 0;
        // -1 means no value yet; with no targets, min stays -1 and max stays 0.
        int min = -1;
        for (DependencyNode dependency : this.start.targets) {
            int value = dependency.value;

            if (min == -1 || value < min) {
                min = value;
            }

            if (max < value) {
                max = value;
            }
        }

        if (barrierType == 0 || barrierType == 2) {
            this.start.resolve(barrier.getMargin() + min);
        } else {
            this.start.resolve(barrier.getMargin() + max);
        }
    }

    @Override
    public void apply() {
        ConstraintWidget item = this.widget;

        if (item instanceof Barrier) {
            this.start.delegateToWidgetRun = true;

            Barrier barrier = (Barrier) item;
            int barrierType = barrier.getBarrierType();
            boolean allowsGoneWidget = barrier.getAllowsGoneWidget();
            int i;

            // Type 0 is handled in the final else; a type above 3 gets no node type and no links.
            if (barrierType != 0) {
                if (barrierType == 1) {
                    this.start.type = DependencyNode.Type.RIGHT;

                    for (i = 0; i < barrier.mWidgetsCount; i++) {
                        ConstraintWidget widget = barrier.mWidgets[i];

                        // 8 is the GONE visibility
                        if (allowsGoneWidget || widget.getVisibility() != 8) {
                            DependencyNode target = widget.horizontalRun.end;

                            target.dependencies.add(this.start);
                            this.start.targets.add(target);
                        }
                    }

                    // After the referenced edges, the barrier's own horizontal start and end are
                    // hung off the barrier node.
                    this.addDependency(this.widget.horizontalRun.start);
                    this.addDependency(this.widget.horizontalRun.end);
                } else if (barrierType == 2) {
                    this.start.type = DependencyNode.Type.TOP;

                    for (i = 0; i < barrier.mWidgetsCount; i++) {
                        ConstraintWidget widget = barrier.mWidgets[i];

                        if (allowsGoneWidget || widget.getVisibility() != 8) {
                            DependencyNode target = widget.verticalRun.start;

                            target.dependencies.add(this.start);
                            this.start.targets.add(target);
                        }
                    }

                    this.addDependency(this.widget.verticalRun.start);
                    this.addDependency(this.widget.verticalRun.end);
                } else if (barrierType == 3) {
                    this.start.type = DependencyNode.Type.BOTTOM;

                    for (i = 0; i < barrier.mWidgetsCount; i++) {
                        ConstraintWidget widget = barrier.mWidgets[i];

                        if (allowsGoneWidget || widget.getVisibility() != 8) {
                            DependencyNode target = widget.verticalRun.end;

                            target.dependencies.add(this.start);
                            this.start.targets.add(target);
                        }
                    }

                    this.addDependency(this.widget.verticalRun.start);
                    this.addDependency(this.widget.verticalRun.end);
                }
            } else {
                this.start.type = DependencyNode.Type.LEFT;

                for (i = 0; i < barrier.mWidgetsCount; i++) {
                    ConstraintWidget widget = barrier.mWidgets[i];

                    if (allowsGoneWidget || widget.getVisibility() != 8) {
                        DependencyNode target = widget.horizontalRun.start;

                        target.dependencies.add(this.start);
                        this.start.targets.add(target);
                    }
                }

                this.addDependency(this.widget.horizontalRun.start);
                this.addDependency(this.widget.horizontalRun.end);
            }
        }
    }

    @Override
    public void applyToWidget() {
        ConstraintWidget item = this.widget;

        if (item instanceof Barrier) {
            int barrierType = ((Barrier) item).getBarrierType();

            // Types 0 and 1 are horizontal, so the value is an x position; the others give y.
            if (barrierType == 0 || barrierType == 1) {
                this.widget.setX(this.start.value);
            } else {
                this.widget.setY(this.start.value);
            }
        }
    }

    @Override
    public void clear() {
        // Drops the run group and clears the start node before the graph is rebuilt.
        this.runGroup = null;
        this.start.clear();
    }

    @Override
    public void reset() {
        // Only marks the node unresolved; its stored value and links stay in place.
        this.start.resolved = false;
    }

    @Override
    public boolean supportsWrapComputation() {
        return false;
    }
}
