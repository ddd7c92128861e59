/*
 * Maps each pay channel to an integer code, for example HuaWei to 5 and None to -1. Because the
 * when has no else, a new channel must be mapped here.
 */
package com.ixrivia.pay

internal fun PayHelper.SupportPayChannel.toChannelCode(): Int =
    when (this) {
        PayHelper.SupportPayChannel.Ali -> 1
        PayHelper.SupportPayChannel.Wx -> 0
        PayHelper.SupportPayChannel.HuaWei -> 5
        PayHelper.SupportPayChannel.None -> -1
        PayHelper.SupportPayChannel.HONOR -> 7
    }
