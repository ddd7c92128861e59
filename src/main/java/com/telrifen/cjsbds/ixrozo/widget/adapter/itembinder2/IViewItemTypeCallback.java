package com.telrifen.cjsbds.ixrozo.widget.adapter.itembinder2;

import androidx.annotation.NonNull;

/**
 * 一个返回正确布局资源id的接口
 * @param <T> Item data.
 */
public interface IViewItemTypeCallback <T>{

     /**
      * 返回取决于实体对象的正确布局资源id
      * @param item 数据项
      * @return layout id
      */
     int getItemType(@NonNull T item);
}
