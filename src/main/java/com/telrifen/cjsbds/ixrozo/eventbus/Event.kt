/*
 * Abstract base type for the event messages, with no members of its own.
 */
package com.telrifen.cjsbds.ixrozo.eventbus

abstract class Event
