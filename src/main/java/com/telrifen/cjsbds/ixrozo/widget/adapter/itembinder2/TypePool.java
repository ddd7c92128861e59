package com.telrifen.cjsbds.ixrozo.widget.adapter.itembinder2;

/**
 * TypePool
 * 类型池标记接口
 */
interface TypePool {
}
