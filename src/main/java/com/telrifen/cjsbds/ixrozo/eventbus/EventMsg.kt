/*
 * An event that carries an integer code and an optional payload of any type, which may be null.
 */
package com.telrifen.cjsbds.ixrozo.eventbus

class EventMsg(val code: Int, val payload:Any?) : Event()
