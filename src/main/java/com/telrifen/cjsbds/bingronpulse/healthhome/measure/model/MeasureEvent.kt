/*
 * Sealed hierarchy of measurement events whose only case is FrontMeasureFinishEvent.
 */
package com.telrifen.cjsbds.bingronpulse.healthhome.measure.model

sealed class MeasureEvent {
    object FrontMeasureFinishEvent : MeasureEvent()
}
