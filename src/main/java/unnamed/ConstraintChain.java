/*
 * Walks a chain of layout widgets, linked through opposing anchors along one orientation, and
 * caches what a solver needs. This includes total size and margins, counts of visible and
 * match-constrained widgets, weight sums, and the first and last widgets of each kind. buildChain
 * also rewrites each widget's nextInChain and nextMatchInChain links for this orientation, so it
 * changes the widgets themselves. ensureBuilt runs it at most once, and the getters only hold
 * meaningful values after that.
 */
package unnamed;

import java.util.ArrayList;

public class ConstraintChain {

    public int chainSize;
    public LayoutWidget firstVisibleWidget;
    public boolean hasFixedSize;
    public boolean hasNegativeWeight;
    public boolean hasPositiveWeight;
    public LayoutWidget head;
    public boolean isBuilt;
    public boolean isCentered;
    public boolean isSolid;
    public boolean isWeighted;
    public LayoutWidget lastVisibleWidget;
    public LayoutWidget lastWidget;
    public LayoutWidget firstMatchWidget;
    public LayoutWidget lastMatchWidget;

    public LayoutWidget firstWidget;
    public int orientation;
    public int spacingSum;
    public int visibleCount;
    public float weightSum = 0.0f;
    public int matchCount;
    public int widgetCount;
    public ArrayList<LayoutWidget> matchWidgets;

    public ConstraintChain(LayoutWidget head, int orientation, boolean isCentered) {
        this.head = head;
        this.orientation = orientation;
        this.isCentered = isCentered;
    }

    /**
     * Widgets with visibility 8 never qualify. Otherwise the widget must be MATCH_CONSTRAINT with
     * match mode 0 or 3.
     */
    public static boolean isMatchConstrained(LayoutWidget widget, int orientation) {
        if (widget.getVisibility() != 8 && widget.sizeBehaviors[orientation] == LayoutWidget.SizeBehavior.MATCH_CONSTRAINT) {
            final int mode = widget.matchModes[orientation];
            if (mode == 0 || mode == 3) {
                return true;
            }
        }
        return false;
    }

    public void ensureBuilt() {
        if (!isBuilt) {
            buildChain();
        }
        isBuilt = true;
    }

    public final void buildChain() {
        // Anchors come in start/end pairs per orientation. Orientation 0 uses indexes 0 and 1, and
        // orientation 1 uses 2 and 3.
        final int anchorIndex = this.orientation * 2;
        boolean b = true;
        LayoutWidget widget = head;
        isSolid = true;
        LayoutWidget previous = widget;
        boolean reachedEnd = false;
        while (!reachedEnd) {
            // Counts every widget, including those with visibility 8, which are still walked
            // through.
            ++widgetCount;
            LayoutWidget next = null;
            // Links are cleared before relinking, so stale links from an earlier build do not
            // survive.
            widget.nextInChain[this.orientation] = null;
            widget.nextMatchInChain[this.orientation] = null;
            if (widget.getVisibility() != 8) {
                ++visibleCount;
                if (widget.getSizeBehavior(this.orientation) != LayoutWidget.SizeBehavior.MATCH_CONSTRAINT) {
                    // Only non-match widgets add their length, while every visible widget adds
                    // both margins. Example: widths 100 and 50 with margins of 8 on each side give
                    // 182, and trimming the outer margins below leaves 166.
                    this.chainSize = widget.getLength(this.orientation) + this.chainSize;
                }
                this.chainSize = widget.anchors[anchorIndex].getMargin() + this.chainSize;
                this.chainSize = widget.anchors[anchorIndex + 1].getMargin() + this.chainSize;
                this.spacingSum = widget.anchors[anchorIndex].getMargin() + this.spacingSum;
                this.spacingSum = widget.anchors[anchorIndex + 1].getMargin() + this.spacingSum;
                if (firstWidget == null) {
                    firstWidget = widget;
                }
                // Updated for every visible widget, so it ends as the last visible one.
                lastMatchWidget = widget;
                if (widget.sizeBehaviors[this.orientation] == LayoutWidget.SizeBehavior.MATCH_CONSTRAINT) {
                    final int mode = widget.matchModes[this.orientation];
                    // Modes 0, 3 and 2 count toward matchCount and weightSum, but only modes 0 and
                    // 3 enter matchWidgets.
                    if (mode == 0 || mode == 3 || mode == 2) {
                        ++matchCount;
                        final float weight = widget.weights[this.orientation];
                        if (weight > 0.0f) {
                            weightSum += weight;
                        }
                        if (isMatchConstrained(widget, this.orientation)) {
                            // A zero weight counts as positive here.
                            if (weight < 0.0f) {
                                hasNegativeWeight = b;
                            }
                            else {
                                hasPositiveWeight = b;
                            }
                            if (matchWidgets == null) {
                                matchWidgets = new ArrayList<LayoutWidget>();
                            }
                            matchWidgets.add(widget);
                        }
                        if (firstMatchWidget == null) {
                            firstMatchWidget = widget;
                        }
                        final LayoutWidget lastVisibleWidget = this.lastVisibleWidget;
                        if (lastVisibleWidget != null) {
                            // Links the match widgets into their own list through
                            // nextMatchInChain, separate from nextInChain.
                            lastVisibleWidget.nextMatchInChain[this.orientation] = widget;
                        }
                        this.lastVisibleWidget = widget;
                    }
                    // Any non-zero match mode, min or max in this orientation clears isSolid.
                    if (this.orientation == 0) {
                        if (widget.horizontalMatchMode != 0) {
                            isSolid = false;
                        }
                        else if (widget.horizontalMatchMin != 0 || widget.horizontalMatchMax != 0) {
                            isSolid = false;
                        }
                    }
                    else if (widget.verticalMatchMode != 0) {
                        isSolid = false;
                    }
                    else if (widget.verticalMatchMin != 0 || widget.verticalMatchMax != 0) {
                        isSolid = false;
                    }
                    // A dimension ratio sets hasFixedSize and also clears isSolid.
                    if (widget.dimensionRatio != 0.0f) {
                        isSolid = false;
                        this.hasFixedSize = b;
                    }
                }
            }
            // previous equals widget only on the first pass, so the head gets no incoming link.
            if (previous != widget) {
                previous.nextInChain[this.orientation] = widget;
            }
            // the next widget belongs to the chain only if it points back to this one
            final LayoutAnchor target = widget.anchors[anchorIndex + 1].target;
            if (target != null) {
                final LayoutWidget candidate = target.owner;
                final LayoutAnchor backTarget = candidate.anchors[anchorIndex].target;
                if (backTarget != null && backTarget.owner == widget) {
                    next = candidate;
                }
            }
            // Without a reciprocal link the walk ends, and widget stays on the last widget, which
            // becomes lastWidget.
            if (next == null) {
                next = widget;
                reachedEnd = true;
            }
            previous = widget;
            widget = next;
        }
        // The outer margins of the first and last visible widgets are removed from chainSize but
        // remain in spacingSum.
        final LayoutWidget firstWidget = this.firstWidget;
        if (firstWidget != null) {
            this.chainSize -= firstWidget.anchors[anchorIndex].getMargin();
        }
        final LayoutWidget lastMatchWidget = this.lastMatchWidget;
        if (lastMatchWidget != null) {
            this.chainSize -= lastMatchWidget.anchors[anchorIndex + 1].getMargin();
        }
        this.lastWidget = widget;
        // A centered horizontal chain records its tail here, and every other chain records its
        // head.
        if (this.orientation == 0 && this.isCentered) {
            this.firstVisibleWidget = widget;
        }
        else {
            this.firstVisibleWidget = head;
        }
        // isWeighted is true only when both negative and non-negative weights were seen among mode
        // 0 and 3 widgets.
        if (!hasPositiveWeight || !hasNegativeWeight) {
            b = false;
        }
        isWeighted = b;
    }

    public LayoutWidget getHead() {
        return head;
    }

    public LayoutWidget getFirstMatch() {
        return firstMatchWidget;
    }

    public LayoutWidget getFirstVisible() {
        // Returns the first visible widget.
        return firstWidget;
    }

    public LayoutWidget getFirstEnd() {
        // Returns the widget chosen at the end of buildChain: the tail for centered horizontal
        // chains, otherwise the head.
        return firstVisibleWidget;
    }

    public LayoutWidget getLastEnd() {
        return lastWidget;
    }

    public LayoutWidget getLastMatch() {
        // Returns the last match widget in modes 0, 2 or 3.
        return lastVisibleWidget;
    }

    public LayoutWidget getLastVisible() {
        // Returns the last visible widget.
        return lastMatchWidget;
    }

    public float getWeightSum() {
        return weightSum;
    }
}
