/*
 * A constraint widget that owns a list of child widgets and forwards calls down to them. D first
 * calls the superclass version and then calls D on each child in list order. A empties the child
 * list before calling the superclass version, and validateChildren walks nested containers
 * depth-first.
 */
package app.layout.widget;

import androidx.constraintlayout.core.widgets.ConstraintWidget;

import app.layout.core.WidgetVisitor;

import java.util.ArrayList;

public class ContainerWidget extends ConstraintWidget {
    public ArrayList<ConstraintWidget> children = new ArrayList<>();

    @Override
    public void A() {
        children.clear();
        super.A();
    }

    @Override
    public final void D(WidgetVisitor widgetVisitor) {
        super.D(widgetVisitor);
        // The size is read once, so children added during the loop are not visited, and removing
        // one mid-loop can make get(i) throw.
        int size = this.children.size();
        for (int i = 0; i < size; i++) {
            this.children.get(i).D(widgetVisitor);
        }
    }

    /**
     * Recurses only into children that are themselves ContainerWidgets; a null list makes the call
     * a no-op.
     */
    public void validateChildren() {
        ArrayList<ConstraintWidget> arrayList = this.children;
        if (arrayList == null) {
            return;
        }
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            ConstraintWidget constraintWidget = this.children.get(i);
            if (constraintWidget instanceof ContainerWidget) {
                ((ContainerWidget) constraintWidget).validateChildren();
            }
        }
    }
}
