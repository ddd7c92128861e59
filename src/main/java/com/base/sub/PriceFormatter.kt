package com.base.sub

import java.math.BigDecimal

object PriceFormatter {
    /** Cents to yuan without trailing zeros: "1990" -> "19.9", "2000" -> "20"; bad input "0". */
    fun changeF2Y(cents: String): String =
        runCatching { BigDecimal(cents).divide(BigDecimal(100)).stripTrailingZeros().toPlainString() }
            .getOrDefault("0")
}
