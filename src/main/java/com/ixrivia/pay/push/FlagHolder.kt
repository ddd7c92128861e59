/*
 * Holds one mutable Boolean flag, false until a caller sets it.
 */
package com.ixrivia.pay.push

class FlagHolder {
    var enabled: Boolean = false
}
