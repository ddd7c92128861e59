/*
 * A function object whose behaviour is chosen by kind: each branch casts the stored target and the
 * single argument to the types it needs, does one piece of work and returns a result. Kind 0 maps
 * a string through ProductEntity.mapValue with the target's keys. Kinds 1 to 3 push values into
 * objects from the zoom image library, and any other kind applies a Throwable-transforming
 * function.
 */
package com.base.subscribe.bean

import android.view.MotionEvent

import com.github.drarilio.zoomimage.util.OffsetCompat
import com.github.drarilio.zoomimage.util.d
import com.github.drarilio.zoomimage.view.zoom.ZoomableEngine
import com.github.drarilio.zoomimage.view.zoom.internal.ScrollBarHelper
import com.github.drarilio.zoomimage.view.zoom.internal.TouchHelper
import com.github.drarilio.zoomimage.zoom.internal.ZoomableCore

import kotlin.math.roundToInt

class ForwardingFunction(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val keys = target as Array<String>
                return ProductEntity.mapValue(value as String, keys)
            }
            1 -> {
                val engine = target as ZoomableEngine
                val core = value as ZoomableCore
                // Copies core's values into the engine's holders one at a time; several holders
                // receive a value passed through d() next to the one holding the raw value.
                engine.u.value = core.t
                engine.v.value = core.u
                engine.w.value = core.v
                engine.x.value = core.w
                engine.y.value = core.x
                engine.z.value = core.y
                engine.A.value = core.z
                engine.B.value = core.z.d()
                engine.C.value = core.A
                engine.D.value = core.A.d()
                engine.E.value = core.B
                engine.F.value = core.B.d()
                engine.G.value = core.C
                engine.H.value = core.C.d()
                engine.I.value = core.E
                engine.J.value = core.E.d()
                engine.K.value = core.D
                engine.L.value = core.F
                return Unit
            }
            2 -> {
                val helper = target as ScrollBarHelper
                val alpha = value as Float
                // The float alpha is rounded, so 127.6 becomes 128, and then helper.a is
                // invalidated.
                helper.e.alpha = alpha.roundToInt()
                helper.a.invalidate()
                return Unit
            }
            3 -> {
                val helper = target as TouchHelper
                val event = value as MotionEvent
                helper.d = OffsetCompat(event.x, event.y)
                // Records the touch point as an offset and returns true.
                return true
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val function = target as (Throwable) -> Throwable
                val e = value as Throwable
                // keep the copy only when it carries the original message
                return runCatching {
                    val copy = function(e)
                    if (e.message != copy.message && copy.message != e.toString()) null else copy
                }.getOrNull()
            }
        }
    }
}
