/*
 * Gives every item of a list adapter the same view type: the layout id of the binder that the
 * callback was built with.
 */
package app.itembinder;

import com.telrifen.cjsbds.ixrozo.widget.adapter.itembinder2.BaseItemBinder;
import com.telrifen.cjsbds.ixrozo.widget.adapter.itembinder2.IBinder;
import com.telrifen.cjsbds.ixrozo.widget.adapter.itembinder2.IViewItemTypeCallback;

public final class ItemTypeCallback implements IViewItemTypeCallback {

    public final IBinder binder;

    public ItemTypeCallback(BaseItemBinder baseItemBinder) {
        this.binder = baseItemBinder;
    }

    @Override
    public final int getItemType(Object item) {
        // The item is ignored. The cast always holds because the only constructor takes a
        // BaseItemBinder.
        return ((BaseItemBinder) binder).layoutId;
    }
}
