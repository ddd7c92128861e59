/*
 * Holds a single flag, refresh, which defaults to false.
 */
package com.ixrozo.pay.push

class PushGetMessage {
    var refresh: Boolean = false
}
