package com.telrifen.cjsbds.ixrozo.widget.adapter.itembinder2;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import java.util.List;

/**
 * 已经简单封装好的 IBinder，onViewHolderCreated 与 onBindViewHolderPayloads 默认为空实现。
 * 对于列表的 Item 点击事件 统一由 OnItemListener 来处理。
 * @param <T> Item data.
 */
public abstract class BaseItemBinder<T> implements IBinder<T> {

    /**
     * The layout id is also the view type and the key under which this binder is stored in the
     * type pool.
     */
    @LayoutRes
    public final int layoutId;

    public BaseItemBinder(@LayoutRes int layoutId) {
        this.layoutId = layoutId;
    }
    /**
     * Optional hook; the default does nothing.
     */
    @Override
    public void onViewHolderCreated(ItemViewHolder viewHolder) {
    }



    @Override
    public void onBindViewHolderPayloads(@NonNull ItemViewHolder viewHolder, @NonNull List payloads) {
    }

}
