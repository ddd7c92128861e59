/*
 * An event that carries only an integer code and no payload.
 */
package com.telrifen.cjsbds.ixrozo.eventbus

class EventEmptyMsg(val code: Int) : Event()
