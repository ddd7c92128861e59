/*
 * Shared registry: binders keyed by layout id, plus either one single-class type callback or a
 * class-to-callback map; singleClsCount counts registrations.
 */
package com.telrifen.cjsbds.ixrozo.widget.adapter.itembinder2;

import android.util.ArrayMap;
import android.util.SparseArray;

/**
 * ItemTypePools
 * 保存布局 ID 对应的 IBinder 以及数据类型对应的类型回调
 *
 */
public final class ItemTypePools implements TypePool {

    public final SparseArray<IBinder> binders = new SparseArray<>();

    public SingleClsItemType singleClsItemType;

    public ArrayMap<Class<?>, IViewItemTypeCallback> classTypeMap;

    public int singleClsCount;


}
