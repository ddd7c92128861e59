package com.base.subscribe.base.dialog;

import com.base.subscribe.bean.ProductEntity;

import java.util.Collections;
import java.util.List;

import app.model.Sku;

/**
 * A retain dialog of the pay page bindProductPage(): setLocalDataInfoSkus hands it the skus it
 * offers without asking the pay backend; getMProduct is the product it offers.
 */
public abstract class SubBaseDialog extends SubBaseRetainDialog {
    private List<Sku> localSkus = Collections.emptyList();

    public abstract String bindProductPage();

    @Override
    public String onBindProductPage() {
        return bindProductPage();
    }

    public void setLocalDataInfoSkus(List<Sku> skus) {
        localSkus = skus;
    }

    @Override
    public List<Sku> getPresetProducts() {
        return localSkus;
    }

    public ProductEntity getMProduct() {
        return getExitProduct();
    }
}
