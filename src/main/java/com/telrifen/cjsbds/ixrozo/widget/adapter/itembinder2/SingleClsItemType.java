/*
 * Class and type callback kept while only one class is registered.
 */
package com.telrifen.cjsbds.ixrozo.widget.adapter.itembinder2;

final class SingleClsItemType {

    @SuppressWarnings("Unchecked")
    public Class clazz;

    @SuppressWarnings("Unchecked")
    public IViewItemTypeCallback typeCallback;
}
