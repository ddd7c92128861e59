/*
 * Wraps an item adapter and puts fixed header and footer views around its rows. Positions below
 * the header count map to headers, positions past headers plus inner items map to footers, and the
 * rest go to the inner adapter shifted down by the header count. The view types of headers and
 * footers are their keys in the sparse arrays, and onCreateViewHolder looks those keys up before
 * delegating. When the RecyclerView registers its observer, an AdapterDataObserverProxy is
 * registered on the inner adapter so inner notifications reach the RecyclerView shifted up, and
 * addHeaderView pushes the new count into that proxy. In grid and staggered layouts, headers and
 * footers span the full row.
 */
package com.telrifen.cjsbds.ixrozo.widget.adapter.expand;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.List;

import com.telrifen.cjsbds.ixrozo.widget.adapter.itembinder2.ItemAdapter;
import com.talmevan.kitcommon.log.LogHelper;

public class ExpandAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "ExpandAdapter";
    /**
     * The first header gets view type 64, the next 65, and so on. onCreateViewHolder checks these
     * keys before the inner adapter, so an inner type with the same value would be served a header
     * view.
     */
    private static final int BASE_HEADER_VIEW_TYPE = 64;
    public final RecyclerView.Adapter wrappedAdapter;

    public final SparseArrayCompat<View> headerViews = new SparseArrayCompat<>();
    public final SparseArrayCompat<View> footerViews = new SparseArrayCompat<>();
    public final SparseArrayCompat<View> fullSpanTypes = new SparseArrayCompat<>();
    /**
     * Null until the first observer registers and again after unregistering; while it is null,
     * header count changes are not pushed anywhere.
     */
    public AdapterDataObserverProxy observerProxy;
    public final boolean spanSizeEnabled;
    public ExpandAdapter(ItemAdapter wrappedAdapter) {
        spanSizeEnabled = true;
        this.wrappedAdapter = wrappedAdapter;
    }

    public static class ExpandHolder extends RecyclerView.ViewHolder {

        public ExpandHolder(View itemView) {
            super(itemView);
        }
    }


    /**
     * 添加 HeaderView
     * 已经添加过的 HeaderView 不会重复添加
     * @param headerView HeaderView
     */
    public final void addHeaderView(View headerView) {
        if (headerViews.containsValue(headerView)) {
            LogHelper.debug(TAG, "---> addHeaderView() : already contains this HeaderView");
            return;
        }
        // The key is 64 plus the current count, so with two headers already present the new one
        // gets type 66. It sorts after them because SparseArrayCompat keeps keys in ascending
        // order.
        headerViews.put(BASE_HEADER_VIEW_TYPE + headerViews.size(), headerView);
        updateHeaderOffset();
    }


    /**
     * 是否是 footer View 的 position
     * @param position item 的角标
     * @return 是否是 footer View 的 position
     */
    public final boolean isFooterPosition(int position) {
        // With 2 headers and 5 inner items, positions 7 and above are footers.
        return position >= headerViews.size() + wrappedAdapter.getItemCount();
    }

    public final void updateHeaderOffset() {
        if (observerProxy == null) {
            LogHelper.debug(TAG, "---> mObserverProxy is null");
            return;
        }
        // Writes the count into the proxy so later inner notifications shift by it. It also hands
        // the count to the listener, which ItemAdapter uses to set its own headerOffset.
        final int count = observerProxy.headerOffset = headerViews.size();
        if (observerProxy.headerCountListener != null) {
            observerProxy.headerCountListener.onCountChanged(count);
        }
    }

    @Override
    public final int getItemCount() {
        return headerViews.size() + footerViews.size() + wrappedAdapter.getItemCount();
    }

    @Override
    public final int getItemViewType(int position) {
        // 头部则直接去取ViewType
        if (position < headerViews.size()) {
            // Header keys are added in ascending order from 64, so keyAt(position) is 64 plus the
            // position.
            return headerViews.keyAt(position);
        }
        // 尾部则取对应 FooterView 的 ViewType
        if (isFooterPosition(position)) {
            // With 2 headers and 5 inner items, position 8 is footer index 1.
            return footerViews.keyAt(position - headerViews.size() - wrappedAdapter.getItemCount());
        }
        // 按位置获取itemViewType
        return wrappedAdapter.getItemViewType(position - headerViews.size());
    }

    @Override
    public final void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        wrappedAdapter.onAttachedToRecyclerView(recyclerView);
        if (spanSizeEnabled) {
            final RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
            if (lm instanceof GridLayoutManager) {
                // GridLayoutManager 下 Header Item 和 Footer Item 占满一行
                final GridLayoutManager glm = (GridLayoutManager) lm;

                // The lookup already installed is kept and used for inner rows.
                final GridLayoutManager.SpanSizeLookup slp = glm.getSpanSizeLookup();
                // Read once here, so the shift applied to inner positions uses the header count at
                // attach time.
                final int headerCount = headerViews.size();

                // 重写 SpanSizeLookup#getSpanSize
                glm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        final int viewType = getItemViewType(position);
                        if (fullSpanTypes.get(viewType) != null || headerViews.get(viewType) == null && footerViews.get(viewType) == null) {
                            return slp.getSpanSize(position - headerCount);
                        }
                        //如果是 HeaderView 和 FooterView 就占满一行
                        return glm.getSpanCount();
                    }
                });
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Header and footer holders wrap fixed views, so there is nothing to bind. Inner rows get
        // the position minus the header count; for example, position 3 with 2 headers binds inner
        // item 1.
        if (position < headerViews.size() || isFooterPosition(position)) {
            return;
        }
        wrappedAdapter.onBindViewHolder(holder, position - headerViews.size());
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Same mapping as the two-argument bind, passing the payloads on.
        if (position < headerViews.size() || isFooterPosition(position)) {
            return;
        }
        wrappedAdapter.onBindViewHolder(holder, position - headerViews.size(), payloads);
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Header keys are tried first, then footer keys; any other view type is created by the
        // inner adapter.
        final View headerView = headerViews.get(viewType);
        if (headerView != null) {
            return new ExpandHolder(headerView);
        }

        final View footerView = footerViews.get(viewType);
        if (footerView != null) {
            return new ExpandHolder(footerView);
        }

        return wrappedAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public final void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        wrappedAdapter.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public final void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // 此策略仅适用于 StaggeredGridLayoutManager
        final int position = holder.getLayoutPosition();
        if (position < headerViews.size() || isFooterPosition(position)) {
            final ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                //瀑布流布局
                final StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) lp;
                layoutParams.setFullSpan(true);
            }
        }
    }

    @Override
    public final void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.registerAdapterDataObserver(observer);
        LogHelper.debug(TAG, "----> registerAdapterDataObserver()");
        //将 AdapterDataObserver 置为  ExpandAdapter::AdapterDataObserverProxy(Adapter) 这主要是 注册 观察者为了在适配器修改时 触发数据刷新
        //将真实的观察者保存在 ExpandAdapter::AdapterDataObserverProxy(Adapter) 里
        if (observerProxy == null) {
            // Only the first observer gets a proxy while one exists. The proxy starts with the
            // current header count, so headers added earlier are already counted.
            observerProxy = new AdapterDataObserverProxy(observer, headerViews.size());
            // Registering the proxy on the inner adapter is what lets ItemAdapter see it and
            // attach its header count listener.
            wrappedAdapter.registerAdapterDataObserver(observerProxy);
        }
    }

    @Override
    public final void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.unregisterAdapterDataObserver(observer);
        if (observerProxy != null) {
            // After this the inner adapter's events no longer reach the proxy. The observerProxy
            // field is cleared so the next registered observer gets a new proxy.
            wrappedAdapter.unregisterAdapterDataObserver(observerProxy);
            observerProxy = null;
        }
    }
}
