package com.ixrivia.pay.ui

/**
 * 商品列表适配器的默认工厂函数。
 *
 * <p>函数类型为 {@code () -> ProductListAdapter}，无参调用时创建并返回一个
 * 新的 {@link ProductListAdapter}。</p>
 *
 * @return 一个新的 {@link ProductListAdapter} 实例
 */
internal val ProductListAdapterFactory: () -> ProductListAdapter = { ProductListAdapter() }
