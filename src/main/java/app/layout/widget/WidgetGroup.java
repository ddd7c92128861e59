/*
 * A widget holding a fixed-size child array, where childCount tells how many leading slots are in
 * use. addChildrenToLayout first adds every child to the layout state's widget collection, and
 * only after that hands each child in turn to LayoutHelper.collect.
 */
package app.layout.widget;

import androidx.constraintlayout.core.widgets.ConstraintWidget;

import app.layout.group.LayoutHelper;
import app.layout.group.LayoutState;

import java.util.ArrayList;

public class WidgetGroup extends ConstraintWidget implements WidgetContainer {
    /**
     * Starts with room for four children; only indices below childCount are ever read.
     */
    public ConstraintWidget[] children = new ConstraintWidget[4];
    public int childCount = 0;

    @Override // WidgetContainer
    public void validate() {
    }
    public final void addChildrenToLayout(int layoutType, LayoutState layoutState, ArrayList containers) {
        int count = childCount;
        for (int i = 0; i < count; i++) {
            ConstraintWidget widget = children[i];
            // Skips widgets that are already present, so a child is added only once even if an
            // earlier collection step put it there.
            if (!layoutState.widgets.contains(widget)) {
                layoutState.widgets.add(widget);
            }
        }
        int childCount = this.childCount;
        for (int i = 0; i < childCount; i++) {
            LayoutHelper.collect(children[i], layoutType, containers, layoutState);
        }
    }

}
