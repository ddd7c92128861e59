/*
 * Keeps shared, mutable density values in a companion of a class that cannot be instantiated.
 */
package com.ixrozo.pay.utils

class DensityFixUtil private constructor() {
    companion object {
        var density = 0f
        var densityDpi = 0
    }
}
