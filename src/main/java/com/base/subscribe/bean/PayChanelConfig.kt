package com.base.subscribe.bean

/**
 * The pay channels a page offers, in the order it prefers them (0 WeChat, 1 Alipay, 5 Huawei,
 * 7 Honor). A product is offered on the channels of this list that it has a sku for.
 */
class PayChanelConfig(val payChannelList: List<Int>)
