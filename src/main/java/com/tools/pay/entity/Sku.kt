package com.tools.pay.entity

/** The SDK's goods and subscription entities live in app.model; these names join them. */
typealias Sku = app.model.Sku
typealias SubscribeInfo = app.model.SubscribeInfo
