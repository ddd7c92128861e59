/*
 * Keeps a list of items and hands each row to an IBinder chosen by type. register stores the
 * binder in ItemTypePools under its layout id and a type callback under the item class, and
 * getItemViewType asks that callback for a view type. onCreateViewHolder then inflates that view
 * type as a layout and pairs it with the binder stored under the same id. Binding goes through the
 * binder held by each ItemViewHolder. headerOffset mirrors ExpandAdapter's header count through
 * the observer proxy, so holders can turn list positions into item indexes.
 */
package com.telrifen.cjsbds.ixrozo.widget.adapter.itembinder2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.itembinder.ItemTypeCallback;

import com.telrifen.cjsbds.ixrozo.utils.ScannerObjects;
import com.telrifen.cjsbds.ixrozo.widget.adapter.expand.AdapterDataObserverProxy;
import com.talmevan.kitcommon.log.LogHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * ItemAdapter 按数据类型分发到对应 IBinder 的适配器
 *
 * @param <T> 数据类型
 */
public class ItemAdapter<T> extends RecyclerView.Adapter implements ItemHubCallback<T> {

    private static final String TAG = "ItemAdapter";

    //数据集
    public final ArrayList<T> items = new ArrayList<>();

    public final ItemTypePools typePools = new ItemTypePools();

    //HeaderView 的数量偏移
    public int headerOffset;

    public OnItemListener itemListener;


    /**
     * Only the first listener is kept. It is copied into holders in onCreateViewHolder, so holders
     * created before it is set never get it.
     */
    public final void setOnItemListener(OnItemListener itemListener) {
        if (this.itemListener != null) {
            LogHelper.e(TAG, "已经设置过 OnItemListener ");
            return;
        }
        this.itemListener = itemListener;
    }

    public final void unregisterType(@NonNull Class<? extends T> clazz) {
        // If the class holds the single slot, the slot is cleared and the count reset to 0.
        // Otherwise the class is removed from the class map, and if it is in neither place nothing
        // is logged.
        if (typePools.singleClsItemType != null && typePools.singleClsItemType.clazz.equals(clazz)) {
            typePools.singleClsItemType.clazz = null;
            typePools.singleClsItemType.typeCallback = null;
            typePools.singleClsCount = 0;
            typePools.singleClsItemType = null;
        } else if (typePools.classTypeMap == null || typePools.classTypeMap.remove(clazz) == null) {
            return;
        }
        LogHelper.e(TAG, "已经注册过 [ " + clazz.getSimpleName() + " ] 。最新注册的会替代旧的。");
    }


    /**
     * 按位置获取 T 注意可能越界
     *
     * @param position int
     * @return 泛型
     */
    @NonNull
    public final T getItem(int position) {
        final T item = items.get(position);
        // items.get throws IndexOutOfBoundsException for a bad position; a null element fails the
        // ScannerObjects check, whose message names the position.
        ScannerObjects.checkNotNull(item, "No data added that matches position = " + position);
        return item;
    }

    /**
     * 注册 泛型的 IBinder
     *
     * @param clazz <? extends T> class type
     * @param binder the Item IBinder
     */
    public final void register(@NonNull Class<? extends T> clazz, @NonNull BaseItemBinder<? extends T> binder) {

        // Clearing the class first lets a later register for the same class replace its callback
        // instead of being ignored by Register.
        unregisterType(clazz);

        final Register pool = new Register(typePools);
        pool.targetClass = clazz;
        // The binder is keyed by its layout id, so two binders with the same layout replace each
        // other.
        pool.addBinders(binder);
        // 注册 Type 回调
        pool.registerTypeCallback(new ItemTypeCallback(binder));
    }

    @SuppressWarnings("Unchecked")
    public final void setItems(List<T> items) {
        // setItems does not notify observers; replaceItems does the same copy and then calls
        // notifyDataSetChanged.
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
        }
    }

    public final void replaceItems(List<T> items) {
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    /**
     * Drops the given items (e.g. the deleted records) and refreshes the list. A null list is
     * ignored.
     */
    public final void removeItems(java.util.Collection<?> removed) {
        // removeAll matches by equals and removes every occurrence; a refresh is sent only when at
        // least one item was removed.
        if (removed != null && this.items.removeAll(removed)) {
            notifyDataSetChanged();
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        T data = getItem(position);
        IViewItemTypeCallback<T> typeCallback = null;
        //如果是一个的话
        if (typePools.singleClsItemType != null && typePools.singleClsCount == 1) {
            // With exactly one registered class, every item uses its callback whatever its runtime
            // class.
            typeCallback = typePools.singleClsItemType.typeCallback;
        } else if (typePools.classTypeMap != null) {
            // The lookup is by exact runtime class, so an item whose class is a subclass of a
            // registered class finds no callback and reaches the exception below.
            typeCallback = typePools.classTypeMap.get(data.getClass());
        }
        if (typeCallback != null) {
            return typeCallback.getItemType(data);
        }
        throw new IllegalArgumentException("No IBinder added that matches position = " + position);
    }

    @Override
    public final void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        final ItemViewHolder mHolder = (ItemViewHolder) holder;
        if (payloads.isEmpty()) {
            // With no payloads, the base adapter routes to the two-argument onBindViewHolder for a
            // full bind. Otherwise only the binder's payload method runs, without the item.
            super.onBindViewHolder(mHolder, position, payloads);
        } else {
            mHolder.getBinder().onBindViewHolderPayloads(mHolder, payloads);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ItemViewHolder mHolder = (ItemViewHolder) holder;
        // The position passed on is the inner list index, since ExpandAdapter subtracts headers
        // before calling here.
        if (position >= 0 && position < getItemCount()) {
            IBinder<T> binder = mHolder.getBinder();
            T data = getItem(position);
            binder.onBindViewHolder(mHolder, data, position);
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type is used directly as a layout resource, so a type callback has to return
        // the layout id its binder was registered with.
        View convertView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        // viewType 对应就是  BaseItemBinder::layoutId;
        // layoutId 保存在 ItemTypePools 中
        IBinder<T> binder = typePools.binders.get(viewType);

        if (binder == null) {
            throw new NullPointerException("IBinder can't be found by layoutId in type pools");
        }
        //创建一个持有者 将 IBinder 和 ItemHub 为其提供与之数据交换的能力而赋予 该 ItemViewHolder 上
        ItemViewHolder holder = new ItemViewHolder(this, convertView, binder);

        if (itemListener != null) {
            // 每一个 子项 Item OnClickListener 点击事件 都由 OnItemListener 来实现和操作
            holder.itemListener = itemListener;
            // The listener sees the holder before the binder's onViewHolderCreated runs.
            itemListener.onViewHolderCreated(holder);
        }
        binder.onViewHolderCreated(holder);
        return holder;
    }

    @CallSuper
    @Override
    public final void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @CallSuper
    @Override
    public final boolean onFailedToRecycleView(@NonNull RecyclerView.ViewHolder holder) {
        ItemViewHolder mHolder = (ItemViewHolder) holder;
        mHolder.getBinder();
        // Returning false leaves a holder with transient state unrecycled.
        return false;
    }

    @CallSuper
    @Override
    public final void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        ItemViewHolder mHolder = (ItemViewHolder) holder;
        super.onViewAttachedToWindow(mHolder);
        mHolder.getBinder();
    }

    @CallSuper
    @Override
    public final void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        ItemViewHolder mHolder = (ItemViewHolder) holder;
        super.onViewDetachedFromWindow(mHolder);
        mHolder.getBinder();

    }

    @CallSuper
    @Override
    public final void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        ItemViewHolder mHolder = (ItemViewHolder) holder;
        super.onViewRecycled(mHolder);
        mHolder.getBinder();
    }


    @Override
    public final void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.registerAdapterDataObserver(observer);
        // 被 ExpandAdapter 包装时传入的是 AdapterDataObserverProxy，需要同步 HeaderView 的数量偏移
        if (observer instanceof AdapterDataObserverProxy) {
            final AdapterDataObserverProxy instance = (AdapterDataObserverProxy) observer;
            headerOffset = instance.headerOffset;
            LogHelper.e(TAG, "mHeaderOffset  = " + headerOffset);
            // HeaderView 数量变化时同步偏移量
            instance.headerCountListener = new AdapterDataObserverProxy.OnHeaderCountChangerListener() {

                @Override
                public void onCountChanged(int count) {
                    setHeaderCount(ItemAdapter.this, count);
                }
            };
        }
    }


    /**
     * Only updates the field; no rows are rebound, and holders read the new value the next time
     * they compute a position.
     */
    public static void setHeaderCount(ItemAdapter adapter, int count) {
        LogHelper.e(TAG, "HeaderView 数量更新 count = " + count);
        adapter.headerOffset = count;
    }


}
