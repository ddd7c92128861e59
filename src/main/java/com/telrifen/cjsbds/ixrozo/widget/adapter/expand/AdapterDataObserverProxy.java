/*
 * Forwards change notifications from a wrapped adapter to another observer, adding headerOffset to
 * every start position so inner position 0 lands after the header rows. onChanged passes through
 * unshifted because it covers the whole set. ExpandAdapter creates the proxy and keeps
 * headerOffset equal to its header count, and ItemAdapter installs headerCountListener to mirror
 * that count.
 */
package com.telrifen.cjsbds.ixrozo.widget.adapter.expand;

import androidx.recyclerview.widget.RecyclerView;

public class AdapterDataObserverProxy extends RecyclerView.AdapterDataObserver {

    public final RecyclerView.AdapterDataObserver observer;
    public int headerOffset;
    public OnHeaderCountChangerListener headerCountListener;

    public AdapterDataObserverProxy(RecyclerView.AdapterDataObserver observer, int headerOffset) {
        this.observer = observer;
        this.headerOffset = headerOffset;
    }

    @Override
    public final void onChanged() {
        observer.onChanged();
    }

    @Override
    public final void onItemRangeChanged(int positionStart, int itemCount) {
        // With headerOffset 2, an inner change at 3 for 4 items is reported as a change at 5 for 4
        // items.
        observer.onItemRangeChanged(positionStart + headerOffset, itemCount);
    }

    @Override
    public final void onItemRangeInserted(int positionStart, int itemCount) {
        observer.onItemRangeInserted(positionStart + headerOffset, itemCount);
    }

    @Override
    public final void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        observer.onItemRangeMoved(fromPosition + headerOffset, toPosition + headerOffset, itemCount);
    }

    @Override
    public final void onItemRangeRemoved(int positionStart, int itemCount) {
        observer.onItemRangeRemoved(positionStart + headerOffset, itemCount);
    }

    @Override
    public final void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        observer.onItemRangeChanged(positionStart + headerOffset, itemCount, payload);
    }

    public interface OnHeaderCountChangerListener {

        // HeaderView 数量变化回调
        void onCountChanged(int count);
    }
}
