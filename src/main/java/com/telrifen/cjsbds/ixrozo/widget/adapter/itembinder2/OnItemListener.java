/*
 * Callbacks that ItemAdapter gives each new holder; ItemViewHolder calls onItemClick on debounced
 * clicks.
 */
package com.telrifen.cjsbds.ixrozo.widget.adapter.itembinder2;

import android.view.View;

import androidx.annotation.NonNull;

public interface OnItemListener <O>{

    void onViewHolderCreated(@NonNull ItemViewHolder viewHolder);

    void onItemClick( @NonNull View view, ItemViewHolder holder, O item);
}
