/*
 * Shared process-wide nullable flag that starts null until some code assigns it.
 */
package com.telrifen.cjsbds.identify.main.utils

object FileHelper {

    var available: Boolean? = null
}
