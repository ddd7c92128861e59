/*
 * Pairs a product id with the callback awaiting its purchase result.
 */
package com.tools.pay.platform

class PendingPurchase(productId: String, val callback: (Result<Boolean>) -> Unit) :
    HonorIap.ProductIdBase(productId)
