package androidx.lifecycle

import android.app.Application

/**
 * A [d2.a_2.b_2] key for an [Application] value.
 */
object h0_2 : d2.a_2.b_2<Application>
