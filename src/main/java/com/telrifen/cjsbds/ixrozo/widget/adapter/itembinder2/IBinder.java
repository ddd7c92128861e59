/*
 * Per-type binding contract that ItemAdapter calls: once when a holder is created, on each full
 * bind with the item and position, and on payload-only updates.
 */
package com.telrifen.cjsbds.ixrozo.widget.adapter.itembinder2;

import androidx.annotation.NonNull;

import java.util.List;

public interface IBinder <T>{
    void onViewHolderCreated(@NonNull ItemViewHolder viewHolder);

    void onBindViewHolder(@NonNull ItemViewHolder viewHolder, @NonNull T item,int position);

    void onBindViewHolderPayloads(@NonNull ItemViewHolder viewHolder, @NonNull List payloads);
}
