package com.telrifen.cjsbds.ixrozo.widget.adapter.itembinder2;

/**
 * ItemHubCallback
 * 用于相应的适配器的回调方法
 *
 */
interface ItemHubCallback<T>{

}
