/*
 * Holds one row's view, the binder that created it and a cache of child views found by id. It
 * registers itself as the row's click listener. On a click it turns its adapter position into an
 * item index by subtracting the ItemAdapter's headerOffset, fetches the item, and passes it to the
 * OnItemListener that ItemAdapter copied in.
 */
package com.telrifen.cjsbds.ixrozo.widget.adapter.itembinder2;

import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telrifen.cjsbds.ixrozo.utils.ScannerObjects;

/**
 * ItemViewHolder
 * 持有 IBinder 并处理子项点击
 *
 */
public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final ItemHubCallback hub;

    public final IBinder binder;

    public long lastClickTime;

    public OnItemListener itemListener;

    public final SparseArrayCompat<View> viewCache = new SparseArrayCompat<>();

    public ItemViewHolder(ItemHubCallback hub, View itemView, IBinder binder) {
        super(itemView);
        this.hub = hub;
        this.binder = binder;
        itemView.setOnClickListener(this);
    }


    public final Object getItem() {
        int position = getItemPosition();
        // getItemPosition can be negative, for example -1 with no headers when the holder has no
        // adapter position, and then null is returned.
        if (position >= 0 && hub != null && position <= (((ItemAdapter) hub).getItemCount() - 1)) {
            return ((ItemAdapter) hub).getItem(getItemPosition());
        }
        return null;
    }

    @NonNull
    public final IBinder getBinder() {
        ScannerObjects.checkNotNull(binder, "This ViewHolder.IBinder is null");
        return binder;
    }

    @SuppressWarnings("unchecked")
    public final int getItemPosition() {
        // With 2 headers and binding position 5, this gives item index 3.
        return hub != null ? getBindingAdapterPosition() - ((ItemAdapter) hub).headerOffset : getBindingAdapterPosition();
    }

    //默认该控件ID 对应的是 TextView
    public final void setText(int resId, String content) {
        TextView textView = (TextView) findCachedView(resId);
        if (textView == null) {
            return;
        }
        textView.setText(content);
    }

    /**
     * @param resId  UI控件ID
     * @return 对应的 View，查找结果会被缓存
     */
    @SuppressWarnings("unchecked")
    public final <V extends View> V findCachedView(int resId) {
        View itemView;
        // The index tells an absent key from a cached null, so an id with no view is looked up
        // once and then stays null.
        int indexOfKey = viewCache.indexOfKey(resId);
        if (indexOfKey < 0) {
            itemView = this.itemView.findViewById(resId);
            viewCache.put(resId, itemView);
        } else {
            itemView = viewCache.valueAt(indexOfKey);
        }
        return (V) itemView;
    }

    /** Same as findCachedView. */
    @SuppressWarnings("unchecked")
    public final <V extends View> V find(int resId) {
        return findCachedView(resId);
    }


    @SuppressWarnings("Unchecked")
    @Override
    public final void onClick(View v) {
        if (itemListener != null && hub != null) {
            final long timeMillis = SystemClock.uptimeMillis();
            // 500ms 内的重复点击忽略
            if (timeMillis - lastClickTime <= 500) {
                return;
            }
            // Only handled clicks update the stamp, so with clicks every 400 ms every other one
            // fires: 0 fires, 400 is dropped, 800 fires.
            lastClickTime = timeMillis;
            int position = getItemPosition();
            Object item = ((ItemAdapter) hub).getItem(position);
            itemListener.onItemClick(v, this, item);
        }
    }
}
