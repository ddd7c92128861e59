/*
 * A singleton function object with the (Int, String?) log callback shape.
 */
package com.ixrivia.pay

internal object InitLogCallback : (Int, String?) -> Unit {
    override fun invoke(level: Int, message: String?) {
    }
}
