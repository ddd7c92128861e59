/*
 * Holds a single mutable enabled flag, which starts out false.
 */
package com.ixrivia.pay.push

class PushFlags {

    var enabled = false
}
