/*
 * Writes one class registration into ItemTypePools: addBinders stores binders by layout id, and
 * registerTypeCallback stores the type callback for targetClass, which must be set first.
 */
package com.telrifen.cjsbds.ixrozo.widget.adapter.itembinder2;

import android.util.ArrayMap;

import androidx.annotation.NonNull;

import com.telrifen.cjsbds.ixrozo.utils.ScannerObjects;

/**
 * Register
 * 向类型池注册 IBinder 和类型回调
 *
 */
public final class Register {


    public final TypePool typePool;

    public Class targetClass;

    public Register(ItemTypePools pool) {
        this.typePool = pool;
    }


    @SuppressWarnings("Unchecked")
    public final void registerTypeCallback(@NonNull IViewItemTypeCallback typeCallback) {
        ScannerObjects.checkNotNull(targetClass, "The target class can't find, mClass is null");
        ScannerObjects.checkNotNull(typePool, "mTypePool is null");
        Class clazz = targetClass;
        final ItemTypePools pools = (ItemTypePools) typePool;
        // The first class goes into the single slot, and the second moves that entry into the map
        // beside itself. For example, registering A then B leaves both in the map with a count of
        // 2.
        if (pools.singleClsItemType == null && pools.singleClsCount == 0) {
            SingleClsItemType type = new SingleClsItemType();
            type.clazz = clazz;
            type.typeCallback = typeCallback;
            pools.singleClsItemType = type;
        } else {
            if (pools.classTypeMap == null) {
                pools.classTypeMap = new ArrayMap<>();
            } else if (pools.classTypeMap.containsKey(clazz)) {
                // An already mapped class is ignored, and the count is not increased.
                return; //如果存在那么 return
            }
            if (pools.singleClsItemType != null) {
                Class reserveClass = pools.singleClsItemType.clazz;
                if (reserveClass == clazz) { //那就不再注册刷新 有关 HolderType
                    return;
                }
                //将原来的单一类型移入 classTypeMap
                pools.classTypeMap.put(reserveClass, pools.singleClsItemType.typeCallback);
                pools.singleClsItemType = null;
            }
            pools.classTypeMap.put(clazz, typeCallback);
        }
        //已注册的类型数量加 1
        pools.singleClsCount++;
    }


    @SuppressWarnings("Unchecked")
    public final void addBinders(@NonNull IBinder... binders) {
        ScannerObjects.checkNotNull(typePool, "mTypePool is null");
        final ItemTypePools pools = (ItemTypePools) typePool;
        //以布局 ID 为键保存 IBinder
        for (IBinder binder : binders) {
            // Each binder is cast to BaseItemBinder to read its layout id, so any other IBinder
            // implementation throws ClassCastException.
            pools.binders.put(((BaseItemBinder) binder).layoutId, binder);
        }
    }
}
